package com.bravenix.mail.database.crypt.cryptographer;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Encrypts the secrets the private data store keeps. init() prepares the key and must succeed
 * before the other calls.
 */
public interface IDataCryptographer {

    void init() throws GeneralSecurityException, IOException;

    String encryptText(String text);

    String decryptText(String encryptedText);
}
