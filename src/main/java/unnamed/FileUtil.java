/*
 * Provides file helpers: copying one stream into another, computing the MD5 of a file's content as
 * lowercase hex, and deleting a file or a whole directory tree. getFileMd5 reports every failure
 * through ErrorReporter and then returns null instead of throwing.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil
{
    public static void copyStream(InputStream in, OutputStream out) throws IOException
    {
        byte[] buffer = new byte[4096];
        int read;
        // Stops when read returns 0 or -1; both streams stay open for the caller to close.
        while ((read = in.read(buffer)) > 0)
            out.write(buffer, 0, read);
        out.flush();
    }

    public static String getFileMd5(File file)
    {
        String res = null;
        FileInputStream in = null;

        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int c;
            while ((c = in.read(buffer)) > 0)
                md5.update(buffer, 0, c);

            byte[] digest = md5.digest();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; ++i)
                builder.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));

            if (AppRuntime.debugMode)
            {
                Log.d("Presentation/FileUtil", "md5: " + builder.toString());
            }
            res = builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            ErrorReporter.report(e);
        }
        catch (FileNotFoundException e)
        {
            ErrorReporter.report(e);
        }
        catch (IOException e)
        {
            ErrorReporter.report(e);
        }
        finally
        {
            // Runs on success and failure alike, so the file handle is released in every case.
            try
            {
                if (in != null)
                    in.close();
            }
            catch (IOException e)
            {
                ErrorReporter.report(e);
            }
        }
        return res;
    }

    public static void deleteFile(File f)
    {
        if (f != null)
        {
            if (f.isDirectory())
            {
                // Children are deleted first because File.delete cannot remove a non-empty
                // directory; listFiles returns null on an I/O error, and every delete result is
                // ignored.
                File[] subs = f.listFiles();
                if (subs != null)
                {
                    for (File sub : subs)
                    {
                        deleteFile(sub);
                    }
                }

                f.delete();
            }
            else
            {
                f.delete();
            }
        }
    }
}
