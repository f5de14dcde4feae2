/*
 * Identity cryptographer: both text calls return their input unchanged, and init() does nothing
 * and cannot fail. DataCryptographerJBM2 extends it and overrides all three methods.
 */
package com.bravenix.mail.database.crypt.cryptographer;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class DataCryptographerLegacy implements IDataCryptographer {

  @Override
  public String decryptText(String str) {
    return str;
  }

  @Override
  public String encryptText(String str) {
    return str;
  }

  @Override
  public void init() throws GeneralSecurityException, IOException {}
}
