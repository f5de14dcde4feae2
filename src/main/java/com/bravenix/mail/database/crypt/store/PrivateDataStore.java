/*
 * Keeps per-account secrets as user data in the system accounts repository, passing each value
 * through the cryptographer on the way in and on the way out. The cryptographer is initialized in
 * the constructor and, if that fails, again before each read or write until it succeeds. Long
 * tokens are split into three parts under numbered keys when stored, and joined back in order when
 * read. Account and LDAP password storage return Completables whose writes run only when
 * subscribed.
 */
package com.bravenix.mail.database.crypt.store;

import android.text.TextUtils;

import com.bravenix.mail.database.crypt.cryptographer.IDataCryptographer;
import com.bravenix.mail.repositories.accounts.ISystemAccountsRepository;
import com.bravenix.mail.utils.Log;

import io.reactivex.Completable;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class PrivateDataStore implements IPrivateDataStore {
  /**
   * Minimum part length for splitting a token; with 1, any token of at least three characters is
   * split.
   */
  private static final int MAX_ENCRYPTION_STEP = 1;
  private IDataCryptographer dataCryptographer;
  private ISystemAccountsRepository systemAccountsRepository;
  /**
   * False while init() has not succeeded. Each read or write retries init(); while it still fails,
   * values are written and read as plain text.
   */
  private boolean keyStoreInitialized;


  public PrivateDataStore(IDataCryptographer cryptographer,
                          ISystemAccountsRepository systemAccountsRepository) {
    dataCryptographer = cryptographer;
    this.systemAccountsRepository = systemAccountsRepository;
    try {
      dataCryptographer.init();
      keyStoreInitialized = true;
    } catch (GeneralSecurityException | IOException e) {
      Log.e(e);
    }
  }

  /**
   * Synchronized so that only one caller at a time retries init() and all callers see a consistent
   * flag.
   */
  private synchronized boolean ensureKeyStoreInitialized() {
    if (!keyStoreInitialized) {
      try {
        dataCryptographer.init();
        keyStoreInitialized = true;
      } catch (GeneralSecurityException | IOException e) {
        Log.e(e);
      }
    }
    return keyStoreInitialized;
  }

  @Override
  public String getGoogleToken(String userName) {
    String t1 = getText(userName, "gmail_access_token1");
    String t2 = getText(userName, "gmail_access_token2");
    String t3 = getText(userName, "gmail_access_token3");
    // Missing parts come back as empty strings, so a token that was stored unsplit reads back
    // whole.
    return t1 + t2 + t3;
  }

  @Override
  public String getText(String account, String key) {
    String tokenText = systemAccountsRepository.getUserData(account, key);
    // A missing or empty stored value returns an empty string without touching the cryptographer.
    if (!TextUtils.isEmpty(tokenText)) {
      if (ensureKeyStoreInitialized()) {
        return dataCryptographer.decryptText(tokenText);
      } else {
        return tokenText;
      }
    }
    return "";
  }

  @Override
  public String getToken(String userName) {
    String t1 = getText(userName, "access_token1");
    String t2 = getText(userName, "access_token2");
    String t3 = getText(userName, "access_token3");
    return t1 + t2 + t3;
  }

  @Override
  public Completable storeAccount(String email, String password, String ldapPassword) {
    return this.systemAccountsRepository.addAccount(email, password)
        .andThen(Completable.fromAction(() -> {
          storeText(email, "imap_password", password);
          storeText(email, "smtp_password", password);
          if (ldapPassword != null && !ldapPassword.isEmpty()) {
            storeText(email, "ldap_password", ldapPassword);
          }
        }));
  }

  @Override
  public void storeGoogleToken(String email, String googleToken) {
    if (googleToken.isEmpty()) {
      return;
    }
    // Same three-way split as storeToken, under a separate set of keys.
    int tokenRestrictLength = googleToken.length() / 3;
    if (tokenRestrictLength >= MAX_ENCRYPTION_STEP) {
      String s1 = googleToken.substring(0, tokenRestrictLength);
      String s2 = googleToken.substring(tokenRestrictLength, tokenRestrictLength * 2);
      String s3 = googleToken.substring(tokenRestrictLength * 2);
      storeText(email, "gmail_access_token1", s1);
      storeText(email, "gmail_access_token2", s2);
      storeText(email, "gmail_access_token3", s3);
    } else {
      storeText(email, "gmail_access_token1", googleToken);
    }
  }

  @Override
  public Completable storeLdapPassword(String email, String ldapPassword) {
    return Completable.fromAction(() -> {
      // A null or empty password completes without writing anything.
      if (ldapPassword != null && !ldapPassword.isEmpty()) {
        storeText(email, "ldap_password", ldapPassword);
      }
    });
  }

  @Override
  public void storeText(String account, String key, String value) {
    // With DataCryptographerJBM2, a failed encryption returns an empty string, and that empty
    // string is what gets stored.
    if (ensureKeyStoreInitialized()) {
      systemAccountsRepository.setUserData(account, key, dataCryptographer.encryptText(value));
    } else {
      systemAccountsRepository.setUserData(account, key, value);
    }
  }

  @Override
  public void storeToken(String email, String token) {
    // An empty token is ignored, leaving any previously stored parts in place.
    if (token.isEmpty()) {
      return;
    }
    // Example: a 10-character token gives a part length of 3 and splits as 0-3, 3-6 and 6-10, so
    // the last part takes the remainder. A 2-character token gives 0 and is stored whole under the
    // first key.
    int tokenRestrictLength = token.length() / 3;
    if (tokenRestrictLength >= MAX_ENCRYPTION_STEP) {
      String s1 = token.substring(0, tokenRestrictLength);
      String s2 = token.substring(tokenRestrictLength, tokenRestrictLength * 2);
      String s3 = token.substring(tokenRestrictLength * 2);
      storeText(email, "access_token1", s1);
      storeText(email, "access_token2", s2);
      storeText(email, "access_token3", s3);
    } else {
      storeText(email, "access_token1", token);
    }
  }
}
