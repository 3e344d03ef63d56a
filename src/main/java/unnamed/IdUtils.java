/*
 * Makes identifiers: page names are the MD5 hex of a nanoTime-based string, and event ids come
 * from a counter stored in the default SpUtils preferences.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;

public class IdUtils {

    public static String generatePageName() {
        return md5("PageName_" + System.nanoTime());
    }

    /**
     * 生成一个全局唯一的事件的自增主键id
     *
     * @return 生成的事件id
     */
    public static synchronized int nextGlobalEventId() {
        // When the key is missing the default is -1, so the first id handed out is 0.
        int id = SpUtils.getInstance().getInt("global_event_id", -1);
        id += 1;
        // Committed synchronously so the counter survives a crash. The read then write is
        // guarded by the class lock.
        SpUtils.getInstance().putInt("global_event_id", id, true);
        return id;
    }


    private static String md5(String str) {
        String md5 = str;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            // BigInteger drops leading zero digits. A digest whose first byte is 0x0a gives 31 hex
            // characters, so one '0' is added in front to make 32.
            md5 = new BigInteger(1, md.digest()).toString(16);
            if (md5.length() < 32) {
                StringBuilder sb = new StringBuilder(md5);
                for (int i = 0; i < 32 - md5.length(); i++) {
                    sb.insert(0, 0);
                }
                md5 = sb.toString();
            }
        } catch (Exception exception) {
            // If the digest fails, the input string is returned without hashing.
            ErrorReporter.report(exception);
        }
        return md5;
    }
}
