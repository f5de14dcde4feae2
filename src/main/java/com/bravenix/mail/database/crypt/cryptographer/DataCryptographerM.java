/*
 * Creates the data cryptographer's key pair on API 23 and later; only key generation is
 * overridden, so encryption, decryption and the alias all come from the parent class.
 */
package com.bravenix.mail.database.crypt.cryptographer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;

/**
 * The API 23+ variant: the same key store use as JBM2, with the key pair described by
 * KeyGenParameterSpec, which replaced KeyPairGeneratorSpec in API 23.
 */
@TargetApi(Build.VERSION_CODES.M)
public class DataCryptographerM extends DataCryptographerJBM2 {

    public DataCryptographerM(Context context) {
        super(context);
    }

    @Override
    protected void generateKeys() throws GeneralSecurityException {
        // The key may only encrypt and decrypt, with PKCS#1 v1.5 padding; Android Keystore rejects
        // a cipher that asks this key for another padding or purpose.
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(
                getAlias(), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(KEYSIZE)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();
        KeyPairGenerator generator = KeyPairGenerator.getInstance(CRYPT_ALGORITHM, ANDROID_KEY_STORE);
        generator.initialize(spec);
        // The returned pair is not kept, because the provider stores it under the alias, where
        // later calls look it up.
        generator.generateKeyPair();
    }
}
