/*
 * Encrypts and decrypts short strings with an RSA key pair held in the Android key store under the
 * alias from getAlias(), producing Base64 text. init() loads the store and creates the key pair
 * when the alias is missing. It must run before either text call, because until then the cipher
 * and store are unset. Both text calls take one static lock and reuse the same Cipher. After a
 * crypto or I/O failure they re-run init() and return an empty string instead of throwing.
 */
package com.bravenix.mail.database.crypt.cryptographer;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.text.TextUtils;
import android.util.Base64;

import com.bravenix.mail.utils.InputStreamUtil;
import com.bravenix.mail.utils.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DataCryptographerJBM2 extends DataCryptographerLegacy {
  static final String ALIAS = "alias";
  static final String ANDROID_KEY_STORE = "AndroidKeyStore";
  static final String CRYPT_ALGORITHM = "RSA";
  static final String TRANSFORMATION_KEY = CRYPT_ALGORITHM + "/ECB/PKCS1Padding";
  static final int KEYSIZE = 512;
  private static final String ENCODING_TYPE = "UTF-8";
  /**
   * Static, so encryption and decryption are serialized across every instance, not just within
   * one.
   */
  private static final Object KEY_STORE_MONITOR = new Object();
  private Context context;
  private Cipher cipher;
  private KeyStore keyStore;

  public DataCryptographerJBM2(Context context) {
    this.context = context;
  }

  /**
   * Caller must hold KEY_STORE_MONITOR, since the shared cipher is re-initialized on each call.
   */
  private String decryptTextUnsafeThread(String str) {
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    try {
      KeyStore.PrivateKeyEntry privateKeyEntry =
          (KeyStore.PrivateKeyEntry) keyStore.getEntry(getAlias(), null);
      if (privateKeyEntry == null) {
        throw new GeneralSecurityException("No key entry for alias");
      }
      PrivateKey privateKey = privateKeyEntry.getPrivateKey();
      cipher.init(Cipher.DECRYPT_MODE, privateKey);
      InputStream cipherInputStream =
          new CipherInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)), cipher);
      // The stream is drained one byte at a time into a list, then copied into an array for UTF-8
      // decoding.
      List<Byte> tmpArray = new ArrayList<>();
      int b;
      while ((b = cipherInputStream.read()) != -1) {
        tmpArray.add((byte) b);
      }
      byte[] values = new byte[tmpArray.size()];
      for (int i = 0; i < values.length; i++) {
        values[i] = tmpArray.get(i);
      }
      return new String(values, 0, values.length, ENCODING_TYPE);
    } catch (GeneralSecurityException | IOException e) {
      Log.e(e);
      // Reloads the store and cipher so the next call starts fresh; the failure is only logged and
      // the caller gets an empty string.
      reInit();
      return "";
    }
  }

  private String encryptTextUnsafeThread(String str) {
    String cipherText = "";
    CipherOutputStream cipherOutputStream = null;
    try {
      if (TextUtils.isEmpty(str)) {
        return "";
      }
      KeyStore.PrivateKeyEntry privateKeyEntry =
          (KeyStore.PrivateKeyEntry) keyStore.getEntry(getAlias(), null);
      if (privateKeyEntry == null) {
        throw new GeneralSecurityException("No key entry for alias");
      }
      // Encryption needs only the public half, which is taken from the certificate stored with the
      // private key entry.
      PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
      cipher.init(Cipher.ENCRYPT_MODE, publicKey);
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      cipherOutputStream = new CipherOutputStream(outputStream, cipher);
      cipherOutputStream.write(str.getBytes(ENCODING_TYPE));
      // Closing finishes the cipher and flushes the final block; reading the buffer before this
      // would give incomplete output.
      cipherOutputStream.close();
      cipherText = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    } catch (GeneralSecurityException | IOException e) {
      Log.e(e);
      reInit();
    } finally {
      // Also closes the stream when an exception skipped the explicit close above.
      InputStreamUtil.closeQuiet(cipherOutputStream);
    }
    return cipherText;
  }

  /**
   * Runs while the lock is held; a failure here is only logged, so the next text call retries
   * through the same path.
   */
  private void reInit() {
    try {
      init();
    } catch (GeneralSecurityException | IOException e) {
      Log.e(e);
    }
  }

  @Override
  public String decryptText(String encryptedText) {
    synchronized (KEY_STORE_MONITOR) {
      return decryptTextUnsafeThread(encryptedText);
    }
  }

  @Override
  public String encryptText(String text) {
    synchronized (KEY_STORE_MONITOR) {
      return encryptTextUnsafeThread(text);
    }
  }

  protected void generateKeys() throws GeneralSecurityException {
    // The generated certificate is valid from now until one year later.
    Calendar end = Calendar.getInstance();
    end.add(Calendar.YEAR, 1);

    KeyPairGeneratorSpec.Builder builder =
        new KeyPairGeneratorSpec.Builder(context)
            .setAlias(getAlias())
            .setSubject(new X500Principal("CN=" + escapeDnValue(getAlias())))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(new Date(System.currentTimeMillis()))
            .setEndDate(end.getTime());

    KeyPairGeneratorSpec spec = builder.build();
    KeyPairGenerator generator =
        KeyPairGenerator.getInstance(CRYPT_ALGORITHM, ANDROID_KEY_STORE);
    generator.initialize(spec);
    generator.generateKeyPair();
  }

  @Override
  public void init() throws GeneralSecurityException, IOException {
    cipher = Cipher.getInstance(TRANSFORMATION_KEY);
    keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
    // The Android key store must be loaded, with a null parameter, before any alias lookup.
    keyStore.load(null);
    if (!keyStore.containsAlias(getAlias())) {
      generateKeys();
    }
  }

  /**
   * Default alias shared by every instance of this class; AccountCryptographer overrides it to
   * keep a separate key pair per account.
   */
  protected String getAlias() {
    return ALIAS;
  }

  /**
   * Puts a backslash before any of , + " \ < > ; = anywhere in the value, before a leading '#' or
   * space, and before a trailing space. Example: #a,b becomes \#a\,b.
   */
  private static String escapeDnValue(String value) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (",+\"\\<>;=".indexOf(c) >= 0
          || (i == 0 && (c == '#' || c == ' '))
          || (i == value.length() - 1 && c == ' ')) {
        sb.append('\\');
      }
      sb.append(c);
    }
    return sb.toString();
  }
}
