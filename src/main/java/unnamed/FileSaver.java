/*
 * Small file helpers: copyFile duplicates one file into another through copyStream, and readAsset
 * loads a packaged Android asset as a single string. copyFile and readAsset report failures to
 * ErrorReporter and turn them into return values, false or null, instead of throwing. copyStream
 * throws IOException to its caller.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileSaver {
    /**
     * Returns true only after the whole source has been streamed into dest, and a missing source
     * returns false at once.
     */
    public static boolean copyFile(File src, File dest) {
        boolean result = false;
        if (src.exists()) {
            if (!dest.exists()) {
                try {
                    // A false from createNewFile returns false. An IOException here is only
                    // reported, and the method still goes on to open dest below.
                    if (!dest.createNewFile()) {
                        return result;
                    }
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }

            FileInputStream in = null;
            FileOutputStream out = null;

            try {
                in = new FileInputStream(src);
                // FileOutputStream truncates an existing dest, so the copy replaces the old
                // content rather than appending to it.
                out = new FileOutputStream(dest);
                copyStream(in, out);
                result = true;
            } catch (FileNotFoundException e) {
                ErrorReporter.report(e);
            } catch (IOException e) {
                ErrorReporter.report(e);
            } finally {
                // Each stream is closed in its own try, so a failing close of the input still lets
                // the output close.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }

            }
        }

        return result;
    }

    /**
     * Copies in 4 KB chunks until read signals the end of the stream. Neither stream is closed
     * here, so the caller keeps ownership of both.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[4096];

        int readCount;
        while ((readCount = inputStream.read(buffer)) > 0) {
            outputStream.write(buffer, 0, readCount);
        }

        // Flushing pushes out any buffered bytes before the caller closes or reuses the output
        // stream.
        outputStream.flush();
    }

    public static String readAsset(Context context, String asset) {
        StringBuffer buf = null;
        InputStreamReader isr = null;
        BufferedReader bf = null;

        String line;
        try {
            isr = new InputStreamReader(context.getResources().getAssets().open(asset));
            bf = new BufferedReader(isr);
            buf = new StringBuffer();

            // readLine strips line terminators and nothing is added back, so an asset with the
            // lines "a" and "b" comes back as "ab".
            while ((line = bf.readLine()) != null) {
                buf.append(line);
            }

            line = buf.toString();
            // The finally block still runs before this value is returned, which closes both
            // readers.
            return line;
        } catch (Exception e) {
            ErrorReporter.report(e);
            // Any failure, including an asset that cannot be opened, makes the method return null.
            line = null;
        } finally {
            try {
                isr.close();
                bf.close();
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

        }

        return line;
    }
}
