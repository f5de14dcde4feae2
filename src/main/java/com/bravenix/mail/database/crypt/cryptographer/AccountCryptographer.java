/*
 * Gives each account its own key pair by using the account email as the key alias, and picks the
 * key-store implementation for the running API level when constructed. Every interface call is
 * forwarded unchanged to that delegate, so init() must run before any text is encrypted or
 * decrypted.
 */
package com.bravenix.mail.database.crypt.cryptographer;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.security.GeneralSecurityException;

@Deprecated
public class AccountCryptographer implements IDataCryptographer {

  private final IDataCryptographer cryptographer;
  private final String accountEMail;

  public AccountCryptographer(Context context, String accountEMail) {
    this.accountEMail = accountEMail;
    // API 23 and later get the M variant; older devices fall back to the JBM2 variant.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      cryptographer = new AccountCryptographerM(context);
    } else {
      cryptographer = new AccountCryptographerJBM2(context);
    }
  }

  @Override
  public String decryptText(String str) {
    return cryptographer.decryptText(str);
  }

  @Override
  public String encryptText(String str) {
    return cryptographer.encryptText(str);
  }

  @Override
  public void init() throws GeneralSecurityException, IOException {
    cryptographer.init();
  }

  /**
   * Non-static so that getAlias() can read the enclosing accountEMail.
   */
  private final class AccountCryptographerJBM2 extends DataCryptographerJBM2 {

    public AccountCryptographerJBM2(Context context) {
      super(context);
    }

    @Override
    protected String getAlias() {
      return accountEMail;
    }
  }

  private final class AccountCryptographerM extends DataCryptographerM {

    public AccountCryptographerM(Context context) {
      super(context);
    }

    @Override
    protected String getAlias() {
      return accountEMail;
    }
  }
}
