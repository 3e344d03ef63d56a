/*
 * Static helpers that check whether a package is installed and store the app-wall JSON in the
 * app's private file wall_config.txt. AppWallLoader writes this file after a successful fetch and
 * reads it back in loadCached. Every caught failure is reported to ErrorReporter and turned into a
 * default result instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class WallConfigStore {

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            // A missing package raises NameNotFoundException, which is reported and yields false.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException exc) {
            ErrorReporter.report(exc);
        }

        return info != null;
    }

    public static void writeConfig(Context context, String data) {
        try {
            // MODE_PRIVATE replaces any earlier contents instead of appending.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("wall_config.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (Exception exc) {
            ErrorReporter.report(exc);
        }
    }

    public static String readConfig(Context context) {
        String json = "";
        try {
            InputStream inputStream = context.openFileInput("wall_config.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                StringBuilder stringBuilder = new StringBuilder();

                // Lines are joined without separators, and a missing or unreadable file leaves the
                // result empty.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                inputStream.close();
                json = stringBuilder.toString();
            }
        } catch (FileNotFoundException exc) {
            ErrorReporter.report(exc);
        } catch (IOException exc) {
            ErrorReporter.report(exc);
        }

        return json;
    }
}
