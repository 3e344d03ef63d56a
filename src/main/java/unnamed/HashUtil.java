/*
 * Hashing helpers that turn a digest into a hex string. hashFile streams a file through a
 * MessageDigest and formats the result with Integer.toHexString. hashString and hashBytes compute
 * SHA-1 through digest and format it with the HEX_DIGITS table in toHex. Failures are reported to
 * ErrorReporter: hashFile then returns an empty string, and the SHA-1 path returns null.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    static final char[] HEX_DIGITS = {};

    public HashUtil() {
    }

    public static String hashFile(File file) {
        // Null, missing paths and directories are rejected with an empty string before any stream
        // is opened.
        if (file != null && file.isFile() && file.exists()) {
            String result = "";
            byte[] buffer = new byte[8192];
            FileInputStream fin = null;

            try {
                MessageDigest md = MessageDigest.getInstance("");
                fin = new FileInputStream(file);

                int read;
                // Reads 8 KB at a time until read returns -1, so a file of any size is hashed
                // without loading it whole.
                while ((read = fin.read(buffer)) != -1) {
                    md.update(buffer, 0, read);
                }

                byte[] bytes = md.digest();
                int length = bytes.length;

                for (int index = 0; index < length; ++index) {
                    byte b = bytes[index];
                    // Masking with 255 turns the signed byte into 0..255 before formatting. Byte
                    // -1 becomes 255 and prints "ff", while 10 prints "a" and is padded to "0a",
                    // so every byte yields exactly two characters.
                    String shaStr = Integer.toHexString(b & 255);
                    if (shaStr.length() == 1) {
                        shaStr = "0" + shaStr;
                    }

                    result = result + shaStr;
                }

                return result;
            } catch (Exception e) {
                ErrorReporter.report(e);
            } finally {
                if (fin != null) {
                    try {
                        fin.close();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }

            }

            // This is reached only after an exception, and every step that can throw comes before
            // any hex is appended, so it returns the initial empty result.
            return result;
        } else {
            return "";
        }
    }

    public static String hashString(String src) {
        // getBytes uses the platform default charset, so text outside ASCII can hash differently
        // on platforms whose defaults differ.
        return hashBytes(src.getBytes());
    }

    public static String hashBytes(byte[] src) {
        return toHex(sha1(src));
    }

    private static byte[] digest(byte[] src, String algorithm) {
        byte[] hash = null;
        // Null or zero-length input skips hashing and yields null, which toHex passes through
        // unchanged, so hashString("") returns null rather than the hash of empty input.
        if (src != null && src.length > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(src);
                hash = md.digest();
            } catch (NoSuchAlgorithmException e) {
                ErrorReporter.report(e);
            }
        }

        return hash;
    }

    private static byte[] sha1(byte[] src) {
        return digest(src, "SHA-1");
    }

    private static String toHex(byte[] bytes) {
        String des = null;
        if (bytes != null) {
            int length = bytes.length;
            if (length > 0) {
                // Two characters per byte, so a 20-byte SHA-1 becomes 40 characters.
                char[] pos = new char[length << 1];
                int r = 0;

                for (int i = 0; i < length; ++i) {
                    // The byte is sign-extended to int, so the & 15 after the shift is what keeps
                    // the index in 0..15. For byte 0xAB (-85), the shift leaves 0x0FFFFFFA and
                    // masking gives 10 for the high digit, while 0xAB & 15 gives 11 for the low
                    // digit.
                    pos[r++] = HEX_DIGITS[bytes[i] >>> 4 & 15];
                    pos[r++] = HEX_DIGITS[bytes[i] & 15];
                }

                des = new String(pos);
            }
        }

        return des;
    }
}
