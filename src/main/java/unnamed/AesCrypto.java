/*
 * Converts strings to Base64 ciphertext and back, with a key made by hashing a salt plus the two
 * CryptoKeys values through a MessageDigest. encryptString pads the text to a multiple of 32
 * bytes, derives the key, and passes both to encrypt, which puts a random 16-character IV in front
 * of the ciphertext before Base64 encoding. decryptString reverses this: decrypt Base64-decodes,
 * deciphers and drops the leading IV-length bytes, then unpad removes the padding using the count
 * held in the last byte. Errors go to ErrorReporter and come back as an empty string or null, not
 * as exceptions.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    private static String salt;

    static{
        salt = StringFogDecoder.decode("");
    }

    /**
     * The parts are joined as salt, key 1, key 2 in that order. Any change in order or content
     * gives a different digest, so data encrypted earlier could no longer be decrypted.
     */
    private static String getSecret(){
        return salt + CryptoKeys.getKey(1) + CryptoKeys.getKey(2);
    }

    /**
     * Each character is chosen on its own and uniformly from the alphabet by SecureRandom, so a
     * count of 0 returns "".
     */
    public static String randomString(int count){
        String chars = StringFogDecoder.decode("");
        Random random = new SecureRandom();
        StringBuilder buffer = new StringBuilder();
        for(int offset = 0; offset < count; ++offset) {
            int i = random.nextInt(chars.length());
            buffer.append(chars.charAt(i));
        }
        return buffer.toString();
    }


    /**
     * Returns left followed by right. encrypt uses it to put the IV bytes in front of the
     * ciphertext.
     */
    public static byte[] concat( byte[] left, byte[] right ) {
        byte[] out = new byte[left.length + right.length];
        System.arraycopy(left, 0, out, 0, left.length);
        System.arraycopy(right, 0, out, left.length, right.length);
        return out;
    }


    /**
     * Only the prefix's length is used, not its content. If data is shorter than the prefix,
     * copyOfRange throws, and decrypt's catch turns that into an empty result.
     */
    public static byte[] stripPrefix( byte[] prefix, byte[] data ) {
        return Arrays.copyOfRange(data, prefix.length, data.length);
    }

    /**
     * The last byte gives how many bytes to remove. For example, 44 bytes ending in 12 give the
     * first 32 bytes. The result is null for null or empty input, or when the count is negative or
     * at least the array length. A count of 0 returns an unchanged copy.
     */
    public static byte[] unpad( byte[] data ) {
        byte[] result = null;
        int length;

        if(data != null && data.length != 0) {
            length = data[data.length - 1];
            length = data.length - length;
            if(length > 0 && length <= data.length) {
                result = new byte[length];
                System.arraycopy(data, 0, result, 0, length);
            }
        }
        return result;
    }

    public static String pad( String string ) {
        // Stays 32 if the encoding lookup fails, so 32 padding characters are added.
        int count = 32;
        try{
            count = string.getBytes(StringFogDecoder.decode("")).length % 32;
            // The count is between 1 and 32 and never 0. A 20-byte string gets 12 characters of
            // value 12. A 32-byte string gets a full extra block of 32 characters of value 32, so
            // unpad can always find a count.
            count = 32 - count;
        }catch (UnsupportedEncodingException ex){
            ErrorReporter.report(ex);
        }

        char letter = (char) count;
        StringBuilder sb = new StringBuilder(string);
        for(int i = 0; i < count; ++i) {
            sb.append(letter);
        }
        return sb.toString();
    }

    public static String encrypt( byte[] data, byte[] secret ) {
        String result = "";
        try {
            SecretKeySpec skc = new SecretKeySpec(secret, StringFogDecoder.decode(""));
            Cipher cipher = Cipher.getInstance(StringFogDecoder.decode(""));
            // The same random string serves as the IV and is sent in front of the ciphertext, so
            // the receiver can strip it by length.
            String rand = randomString(16);
            cipher.init(Cipher.ENCRYPT_MODE, skc, new IvParameterSpec(rand.getBytes()));
            byte[] byte3 = concat(rand.getBytes(), cipher.doFinal(data));
            result = Base64Codec.encode(byte3);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return result;
    }


    public static String decrypt( byte[] data, byte[] secret ) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance(StringFogDecoder.decode(""));
            SecretKeySpec skc = new SecretKeySpec(secret, StringFogDecoder.decode(""));
            // A fresh random string of the same length is the IV here, not the one sent. Its byte
            // length also decides how many leading bytes stripPrefix removes.
            String rand = randomString(16);
            cipher.init(Cipher.DECRYPT_MODE, skc, new IvParameterSpec(rand.getBytes()));
            byte[] bytes = cipher.doFinal(Base64Codec.decode(data));
            // the first block carries the sender's IV and is dropped
            byte[] byte3 = stripPrefix(rand.getBytes(), bytes);

            result = new String(byte3);
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return result;
    }


    public static String encryptString(String content) {
        String result = null;
        // Null or empty input returns null without touching the cipher.
        if( TextUtils.isEmpty(content)) {
            return result;
        }

        try {
            MessageDigest md = MessageDigest.getInstance(StringFogDecoder.decode(""));
            md.update(getSecret().getBytes(StringFogDecoder.decode("")));
            byte[] secret = md.digest();
            result = encrypt(pad(content).getBytes(StringFogDecoder.decode("")), secret);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException ex) {
            ErrorReporter.report(ex);
        }
        return result;
    }

    public static String decryptString(String content) {
        String result = null;
        if( TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            MessageDigest md = MessageDigest.getInstance(StringFogDecoder.decode(""));
            md.update(getSecret().getBytes(StringFogDecoder.decode("")));
            byte[] secret = md.digest();
            String de = decrypt(content.getBytes(StringFogDecoder.decode("")), secret);
            // When decrypt failed it returns "", whose empty byte array makes unpad return null,
            // so the method returns null.
            byte[] out = unpad(de.getBytes(StringFogDecoder.decode("")));
            if(out != null) {
                return new String(out);
            }
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException ex) {

            ErrorReporter.report(ex);
        }
        return null;
    }

}
