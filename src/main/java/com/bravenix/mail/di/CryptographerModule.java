/*
 * Binds the data cryptographer and the private data store as singletons. The cryptographer
 * implementation is picked from the running Android API level. The store is built on top of
 * whichever cryptographer was chosen, together with the system accounts repository.
 */
package com.bravenix.mail.di;

import android.content.Context;
import android.os.Build;

import com.bravenix.mail.database.crypt.cryptographer.DataCryptographerJBM2;
import com.bravenix.mail.database.crypt.cryptographer.DataCryptographerLegacy;
import com.bravenix.mail.database.crypt.cryptographer.DataCryptographerM;
import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.database.crypt.store.IPrivateDataStore;
import com.bravenix.mail.database.crypt.store.PrivateDataStore;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CryptographerModule {

    @Provides
    @Singleton
    IDataCryptographer provideDataCryptographer(Context context) {
        // Checks run from newest to oldest. API 23 and up gets DataCryptographerM, API 18 to 22
        // gets DataCryptographerJBM2, and anything older gets DataCryptographerLegacy, which needs
        // no Context. For example, API 21 fails the first test and passes the second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new DataCryptographerM(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new DataCryptographerJBM2(context);
        } else {
            return new DataCryptographerLegacy();
        }
    }

    @Provides
    @Singleton
    IPrivateDataStore providePrivateDataStore(
            IDataCryptographer cryptographer,
            ISystemAccountsRepository accountsRepository
    ) {
        // The store receives the same singleton cryptographer that provideDataCryptographer
        // returned.
        return new PrivateDataStore(cryptographer, accountsRepository);
    }
}
