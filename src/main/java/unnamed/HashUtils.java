/*
 * Hashing helpers that return lowercase hex strings, plus a secret key derived from a literal.
 * ActivateClient uses md5Stream for the enc field and sha256Sign for enc_data. md5Stream and
 * sha256Sign report their errors and return null; md5Hex returns its input unchanged on failure.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashUtils{

    /**
     * Hashes the UTF-8 bytes in 1024-byte chunks, then writes each byte as two hex digits: 0x0f
     * becomes 15 + 256 = 271, "10f" in hex, and drops its first digit to give "0f".
     */
    static String md5Stream(String s) {
        String ret = null;
        InputStream inputStream = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            inputStream = new ByteArrayInputStream(s.getBytes("utf-8"));
            byte[] buf = new byte[1024];
            while (true) {
                int readLen = inputStream.read(buf);
                if (readLen <= 0) {
                    break;
                }
                md.update(buf, 0, readLen);
            }
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                sb.append(Integer.toString(((digest[i] & 255) + 256), 16).substring(1));
            }
            ret = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.report(e);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return ret;
    }

    /**
     * Uses the platform default charset. BigInteger drops leading zeros, so the hex is
     * left-padded: a 30-character result gets two zeros in front.
     */
    public static String md5Hex(String pwd) {

        String enmd5 = pwd;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pwd.getBytes());
            BigInteger hash = new BigInteger(1, md5.digest());
            enmd5 = hash.toString(16);
            if (enmd5.length() < 32) {
                StringBuilder builder = new StringBuilder(enmd5);
                for (int pad = 0; pad < 32 - enmd5.length(); pad++) {
                    builder.insert(0, 0);
                }
                enmd5 = builder.toString();
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return enmd5;
    }

    /**
     * Hashes the secret key, not the input, with SHA-256; it shifts the input's characters and
     * combines their UTF-8 bytes with that hash through CodecUtils.
     */
    protected static String sha256Sign(String sourceValue) {
        String result = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            digester.update(getSecretKey().getBytes("UTF-8"));
            byte[] shaValue = digester.digest();
            sourceValue = CodecUtils.shiftChars(sourceValue);
            byte[] dataToSign = sourceValue.getBytes("UTF-8");
            return CodecUtils.combine(dataToSign, shaValue);
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report(e);
        } catch (NoSuchAlgorithmException e2) {
            ErrorReporter.report(e2);
        }
        return result;
    }

    /**
     * Derives the key from the literal by two CodecUtils character shifts.
     */
    protected static String getSecretKey() {
        String obfSk = "7becaa2e054b959b3b7c8c95034949e4abdea5a2";
        return CodecUtils.unshiftChars(CodecUtils.shiftChars(obfSk, 8), 14);
    }
}
