/*
 * encryptDES and decryptDES mirror each other through getCipher: text becomes UTF-8 bytes, then
 * the cipher, then single-line Base64, and decryption reverses each step. Only the same key reads
 * a value back.
 */
package com.cybevia.fishdoctorproject.des;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES/ECB/PKCS5Padding over UTF-8, Base64 without line breaks: the cipher of every form value
 * and of the encrypted replies.
 */
public class DesParser {

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] data = getCipher(Cipher.ENCRYPT_MODE, encryptKey).doFinal(encryptString.getBytes("UTF-8"));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        // A wrong key or damaged input can throw here, for example on padding or bad Base64, and
        // the exception reaches the caller.
        byte[] data = getCipher(Cipher.DECRYPT_MODE, decryptKey).doFinal(Base64.decode(decryptString, Base64.NO_WRAP));
        return new String(data, "UTF-8");
    }

    private static Cipher getCipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec reads only the first 8 bytes of the key's UTF-8 form and throws if there are
        // fewer. A new Cipher is built on every call, so no cipher state is shared between calls.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }
}
