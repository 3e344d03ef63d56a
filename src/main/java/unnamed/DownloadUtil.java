/*
 * Works out where downloaded files are cached and what they are named, and reads and sets the ETag
 * headers used for conditional HTTP requests. getCacheFile joins the directory from
 * getCacheDirectory with a name that appendExtension builds from the given code and the extension
 * of the URL's last path segment. getCacheDirectory prefers the path from AppRuntime settings and
 * creates its last segment if needed. Otherwise it falls back to the external cache when storage
 * is mounted, or else to the app's internal cache.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.net.HttpURLConnection;

public class DownloadUtil
{
    public static String getETag(HttpURLConnection conn)
    {
        // Null when the response carries no ETag header.
        return conn.getHeaderField("ETag");
    }

    public static void setIfNoneMatch(HttpURLConnection conn, String etag)
    {
        try
        {
            // This throws IllegalStateException once the connection is open; the exception is
            // swallowed, so the request goes out without the header.
            conn.addRequestProperty("If-None-Match", etag);
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    public static File getCacheDirectory()
    {
        File res = null;
        String logPath;

        try
        {
            logPath = AppRuntime.getInstance().getSettings().getCacheDirPath();
        }
        catch (Exception e)
        {
            // Any failure while reading the settings yields null.
            return res;
        }

        if (logPath != null && !logPath.isEmpty())
        {
            res = new File(logPath);
            // mkdir makes only the last path segment, so a missing parent leaves the path absent
            // and the fallback below applies.
            if (!res.exists())
                res.mkdir();
            if (!res.exists())
            {
                if (isExternalStorageMounted())
                    res = AppRuntime.getInstance().getContext().getExternalCacheDir();
                else
                    res = AppRuntime.getInstance().getContext().getCacheDir();
            }
        }
        else
        {
            if (isExternalStorageMounted())
                res = AppRuntime.getInstance().getContext().getExternalCacheDir();
            else
                res = AppRuntime.getInstance().getContext().getCacheDir();
        }

        if (AppRuntime.DEBUG)
            Log.i("DownloadUtil", "Storage path of DownloadUtil: "
                    + res.getAbsolutePath());
        return res;
    }

    public static File getCacheFile(String fileMd5Code, String url)
    {
        File res = new File(getCacheDirectory(), appendExtension(fileMd5Code, url));
        return res;
    }

    private static String appendExtension(String fileMd5Code, String url)
    {
        // A last path segment without a dot adds no extension; the extension keeps its
        // dot, so "a/b.png" with code "x" gives "x.png".
        int index = url.lastIndexOf(".");
        String extension = index > url.lastIndexOf("/") ? url.substring(index, url.length()) : "";
        String res = fileMd5Code + extension;
        return res;
    }

    private static boolean isExternalStorageMounted()
    {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

}
