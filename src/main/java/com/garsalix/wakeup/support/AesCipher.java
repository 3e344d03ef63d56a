/*
 * Encrypts and decrypts strings with AES in CBC mode, building the key and IV from the stored
 * strings as UTF-8 bytes on every call. encrypt pads the text with zero bytes up to a whole block,
 * because the transformation adds no padding of its own, and returns the ciphertext as Base64
 * without line breaks. decrypt reverses those steps and strips the trailing zero bytes. Either
 * method logs the exception and returns null when any step throws.
 */
package com.garsalix.wakeup.support;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private String algorithm = "AES";
    /**
     * With no padding mode, doFinal accepts only input whose length is a whole multiple of the
     * block size, so encrypt does its own zero padding to meet that.
     */
    private String transformation = "AES/CBC/NoPadding";
    private String key;
    private String iv;

    public AesCipher(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    public String encrypt(String text) {
        String result = null;
        try {
            Cipher c = Cipher.getInstance(transformation);
            int blockSize = c.getBlockSize();
            byte[] dataBytes = text.getBytes();
            int plaintextLength = dataBytes.length;
            // Rounds the length up to the next multiple of the block size: with AES's 16-byte
            // block, 20 bytes become 20 + (16 - 4) = 32, while 32 bytes stay 32.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            // A new byte array starts zero-filled, so the bytes after the copied text are the
            // padding.
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), algorithm);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("utf-8"));
            c.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = c.doFinal(plaintext);
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            WakeupLog.logError(e);
        }
        return result;
    }

    public String decrypt(String code) {
        String result = null;
        try {
            byte[] encrypted1 = Base64.decode(code, Base64.NO_WRAP);
            Cipher c = Cipher.getInstance(transformation);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), algorithm);
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("utf-8"));
            c.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            byte[] original = c.doFinal(encrypted1);
            StringBuilder sb = new StringBuilder();
            int len = original.length;
            while (len > 0 && original[len - 1] == 0) len--;
            sb.append(new String(original, 0, len, "utf-8"));
            result = sb.toString();
        } catch (Exception e) {
            WakeupLog.logError(e);
        }
        return result;
    }
}
