/*
 * Mixed static utilities: version lookup, MD5 hex digests, network type, quiet closing of cursors
 * and transactions, and whole-file reads. Expected failures are logged or reported and turned into
 * fallback results instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CursorCloser {
    static int getVersionCode(Context ctx) {
        // Stays 0 when ctx is null or the package lookup fails.
        int version = 0;
        if (ctx != null) {
            try {
                String pkgName = ctx.getApplicationContext().getPackageName();
                PackageInfo pi = ctx.getPackageManager().getPackageInfo(pkgName, 0);
                version = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                ErrorReporter.report(e);
            }
        }
        return version;
    }

    public static String md5(String plainText) {
        MessageDigest mDigest = null;
        try {
            mDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            EzalterLog.logException(e);
        }
        // Without an MD5 provider the result is the hex of String.hashCode, which is shorter and
        // is not a digest.
        if (mDigest == null) {
            return Integer.toHexString(plainText.hashCode());
        }
        // getBytes uses the platform default charset, so non-ASCII input hashes according to that
        // charset.
        mDigest.update(plainText.getBytes());
        byte[] bytes = mDigest.digest();
        StringBuffer sb = new StringBuffer();
        for (byte aByte : bytes) {
            // Masking with 0xFF maps the signed byte to 0..255. For example, -1 becomes 255 and
            // gives "ff", while 10 gives "a", padded to "0a". Each byte therefore yields two
            // characters, and the result is 32 lowercase hex digits.
            String s = Integer.toHexString(0xFF & aByte);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static int getNetworkType(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // -1 means no manager or no active network; otherwise the value is a ConnectivityManager
        // TYPE_ constant.
        if (connMgr == null || connMgr.getActiveNetworkInfo() == null) {
            return -1;
        } else {
            return connMgr.getActiveNetworkInfo().getType();
        }
    }

    static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                EzalterLog.logException(e);
            }
        }
    }

    static void endTransactionQuietly(SQLiteDatabase db) {
        if (db != null) {
            try {
                db.endTransaction();
            } catch (Exception e) {
                // Besides logging, the failure is recorded as a SQLITE_EXCEPTION usage event.
                EzalterStats.recordSqliteException("endDBTransaction", e.getMessage());
                EzalterLog.logException(e);
            }
        }
    }

    static String readFile(String filePath) {
        File file = new File(filePath);
        return readFileContent(file);
    }

    /**
     * Returns "" when the file cannot be opened or read; either way the stream is closed in
     * finally.
     */
    private static String readFileContent(File file) {
        String body = "";
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            // The file is read in one call, with the buffer sized by available(). A shorter read
            // only logs a warning, and the full buffer is still decoded with the default charset.
            int length = fin.available();
            byte[] buffer = new byte[length];
            int size = fin.read(buffer);
            if (size != length) {
                EzalterLog.logWarn("Ezalter#Utils", "readFromFile: expect read size=[%d]", length);
            }
            body = new String(buffer);
        } catch (IOException e) {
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
        return body;
    }
}
