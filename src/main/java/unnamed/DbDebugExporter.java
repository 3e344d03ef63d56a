/*
 * Copies the app's database file to external storage for inspection, and does nothing unless
 * EzalterClient.debugMode is set. ExpDbReader calls it after reading triggered diversions and
 * default parameters.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.daltedex.ezalter.EzalterClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DbDebugExporter {
    public static void copyDatabaseToExternal(Context context, String dbName) {
        if (!EzalterClient.debugMode)
            return;
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            String appPackageName = context.getApplicationInfo().packageName;
            if (sd.canWrite()) {
                // Resolves to /data/<package>/databases/<dbName> under the data directory; the
                // copy goes to debug_<dbName> at the external storage root and overwrites any
                // earlier copy.
                String currentDBPath = String.format("//data//%s//databases//%s", appPackageName, dbName);
                String backupDBPath = String.format("debug_%s", dbName);
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, backupDBPath);

                boolean dbExists = currentDB.exists();
                if (dbExists) {
                    //noinspection resource
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    //noinspection resource
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including I/O errors while copying, reaches the caller wrapped in an
            // Error.
            throw new Error(e);
        }
    }
}
