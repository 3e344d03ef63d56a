/*
 * Data source keyed Presentation. Its default config is read as UTF-8 from the first available
 * file; if every read fails, it falls back to a built-in JSON string.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PresentationSource extends DataSource {

    public PresentationSource() {
        super("Presentation");
    }

    @Override
    protected boolean isEnabled() {
        // Returning false makes the acceptance check in doUpdate fail for this source. Fetched
        // data then only reaches the cache file, and a retry is scheduled.
        return false;
    }

    @Override
    protected boolean isOnlineOnly() {
        return false;
    }

    // custom file first, then the copy in the files dir, then the bundled asset
    @Override
    protected String getDefaultValue() {
        String path = null;
        try {
            // A RemoteException while getting the path is reported, and the custom file is
            // skipped.
            path = AppRuntime.getInstance().getSettings().getCustomPath();
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
        File customFile = null;
        if (!TextUtils.isEmpty(path)) {
            customFile = new File(path);
        }
        File root = AppRuntime.getInstance().getContext().getFilesDir();
        File dstFile = new File(root, "tp_config");
        InputStream in = null;
        try {
            // A custom path that does not exist falls through to tp_config in the files dir.
            if (customFile != null && customFile.exists()) {
                in = new FileInputStream(customFile);
            } else if (dstFile.exists()) {
                in = new FileInputStream(dstFile);
            } else {
                AssetManager mgr = AppRuntime.getInstance().getContext().getAssets();
                in = mgr.open("tp_config");
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileUtil.copyStream(in, baos);
            // An IOException at any stage, including a missing asset, is reported and leads to the
            // built-in JSON below.
            return baos.toString("utf-8");
        } catch (IOException e) {
            ErrorReporter.report(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }
        }
        // Built-in default with the shape the request code reads: a config map with enable,
        // update_interval in seconds, connection, module_name and domain_name, and a urlpack whose
        // entries become body fields.
        String defaults = "{\"config\":{\"update_interval\":3600,\"enable\":1,\"module_name\":\"notification_center\",\"conf_version\":1,\"connection\":\"Any\",\"domain_name\":{\"name\": \"domain_name\",\"value\":\"http://ws2.data.example\",\"assign\":0}},\"urlpack\":{\"locale\":{\"enable\":1,\"value\":\"zh-cn\",\"name\":\"locale\",\"assign\":1},\"data_name\":{\"enable\":1,\"value\":\"Presentation\",\"name\":\"data_name\",\"assign\":0}}}";
        return defaults;
    }

    @Override
    protected String getCurrentValue() {
        // Uses the first value appended in the last run. If no value was appended, this throws
        // IndexOutOfBoundsException, which doUpdate's catch reports.
        return values.get(0);
    }
}
