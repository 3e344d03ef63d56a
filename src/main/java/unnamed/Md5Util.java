/*
 * Hashes a string with MD5 into 32 lowercase hex characters, using the same encoding as
 * FileUtil.getFileMd5, and returns null after reporting any failure.
 */
package unnamed;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{
    public static String getMd5String(String urlPath)
    {

        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash depends on it; a null
            // argument throws here and ends in the second catch.
            md5.update(urlPath.getBytes());
            
            byte[] digest = md5.digest();

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < digest.length; ++i)
                builder.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));

            if (AppRuntime.debugMode)
            {
                Log.d("Presentation/MD5Util", "md5: " + builder.toString());
            }
            return builder.toString();

        }
        catch (NoSuchAlgorithmException e)
        {
            ErrorReporter.report(e);
        }
        catch (Exception e)
        {
            ErrorReporter.report(e);
        }
        return null;
    }

}
