/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, writing and reading Base64
 * text. Both directions build the key with generateKey and use the same fixed IV of 16 zero bytes,
 * so the two methods must change together. Empty text maps to a fixed constant and back.
 */
package com.selnolor.helper;

import android.util.Base64;

import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TrippleDes {

  private static final String ALGORITHM = "AES";
  public static String encrypt(String text, String key) throws Exception {
    if (text.equals(""))
      return "ZWCJy7y4QAeZsxHpzyfX4Q==";
    // The key text becomes bytes in the platform default charset; decrypt uses the same
    // conversion.
    Key key2 = generateKey(key.getBytes());
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    cipher.init(Cipher.ENCRYPT_MODE, key2,
        new IvParameterSpec(new byte[16]));
    byte[] plainTextBytes = text.getBytes();
    byte[] cipherText = cipher.doFinal(plainTextBytes);
    return new String(Base64.encode(cipherText, Base64.DEFAULT ));
  }

  /**
   * Keeps the first 16 key bytes, zero-filling a shorter input and cutting a longer one, so two
   * keys that share their first 16 bytes act the same.
   */
  private static Key generateKey(final byte[] charBytes) throws Exception {
    byte[] keyValue = new byte[16];
    Arrays.fill(keyValue, (byte) 0x0);
    System.arraycopy(charBytes, 0, keyValue, 0,
        charBytes.length < 16 ? charBytes.length : 16);
    Key key = new SecretKeySpec(keyValue, ALGORITHM);
    return key;
  }

  public static String decrypt(String encryptedText, String key)
      throws Exception {
    // Both an empty string and the constant that encrypt returns for empty text give "" without
    // touching the cipher.
    if ((encryptedText.equals("")) || (encryptedText.equals("ZWCJy7y4QAeZsxHpzyfX4Q==")))
      return "";
    Key key2 = generateKey(key.getBytes());
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    cipher.init(Cipher.DECRYPT_MODE, key2,
        new IvParameterSpec(new byte[16]));
    byte[] cipherText = Base64.decode(encryptedText, Base64.DEFAULT );
    byte[] plainText = cipher.doFinal(cipherText);
    return new String(plainText);
  }
}
