/*
 * Contract for storing secrets as key/value pairs per account email. The two methods that return a
 * Completable do their work only when subscribed; the rest act immediately.
 */
package com.bravenix.mail.database.crypt.store;

import io.reactivex.Completable;

public interface IPrivateDataStore {

  @Deprecated
  void storeToken(String email, String text);

  @Deprecated
  String getToken(String email);

  void storeText(String email, String key, String value);

  String getText(String email, String key);

  Completable storeAccount(String email, String password, String ldapPassword);

  @Deprecated
  void storeGoogleToken(String email, String googleToken);

  @Deprecated
  String getGoogleToken(String email);

  Completable storeLdapPassword(String email, String ldapPassword);
}
