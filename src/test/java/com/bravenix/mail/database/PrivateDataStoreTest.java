/*
 * Builds the private data store the way the generated dependency code does. It uses a
 * cryptographer over the Robolectric context and a system accounts repository over the real
 * AccountManager. One test writes an account's secrets and reads them back, both through the store
 * and straight from AccountManager's user data. The other checks the answers for an empty secret
 * and for an unknown account.
 */
package com.bravenix.mail.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.di.CryptographerModule;
import com.bravenix.mail.di.CryptographerModule_ProvideDataCryptographerFactory;
import com.bravenix.mail.di.CryptographerModule_ProvidePrivateDataStoreFactory;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.repositories.accounts.SystemAccountsRepository_Factory;
import com.bravenix.stubs.keystore.AndroidKeyStoreStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivateDataStoreTest {
    private Context context;
    private AccountManager accountManager;
    private IPrivateDataStore store;

    @Before
    public void setUp() {
        // This is done first, before any cryptographer is created below.
        AndroidKeyStoreStandIn.install();
        context = RuntimeEnvironment.getApplication();
        accountManager = AccountManager.get(context);
        ISystemAccountsRepository accounts =
                SystemAccountsRepository_Factory.newSystemAccountsRepository(context, accountManager);
        CryptographerModule module = new CryptographerModule();
        store = CryptographerModule_ProvidePrivateDataStoreFactory.proxyProvidePrivateDataStore(module,
                CryptographerModule_ProvideDataCryptographerFactory.proxyProvideDataCryptographer(module, context),
                accounts);
    }

    @Test
    public void passwordIsKeptEncryptedAndReadBack() {
        store.storeAccount("alice@example.org", "s3cret!", "ldap-pass").blockingAwait();

        // The one password given to storeAccount is read back under both the IMAP and the SMTP
        // keys.
        assertEquals("s3cret!", store.getText("alice@example.org", "imap_password"));
        assertEquals("s3cret!", store.getText("alice@example.org", "smtp_password"));
        assertEquals("ldap-pass", store.getText("alice@example.org", "ldap_password"));

        Account account = new Account("alice@example.org", "com.bravenix.mail");
        // The value is read past the store, from AccountManager, so the check sees what is kept on
        // the device rather than the store's decrypted answer.
        String raw = accountManager.getUserData(account, "imap_password");
        assertFalse(raw.isEmpty());
        assertNotEquals("s3cret!", raw);
    }

    @Test
    public void missingSecretReadsAsAbsent() {
        store.storeAccount("bob@example.org", "pw", "").blockingAwait();

        // An empty LDAP secret and an account that was never stored both read as an empty string,
        // not as null or an error.
        assertEquals("", store.getText("bob@example.org", "ldap_password"));
        assertEquals("", store.getText("nobody@example.org", "imap_password"));
    }
}
