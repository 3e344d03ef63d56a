/*
 * Helpers for the log files in the app's external cache directory. The main one is keepTailBytes,
 * which shortens a file to its last N bytes. It copies that tail to a ".tmp" file next to the
 * original, copies it back over the original with copyFile and copyStream, then deletes the temp
 * file. IO errors are passed to ErrorReporter rather than thrown.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class LogFileUtil {

    /**
     * Creates the log directory if it is missing, so callers can open the returned file straight
     * away. The file itself is not created.
     */
    public static File getLogFile(String fileName) {
        File dir = new File(AccountSession.getContext().getExternalCacheDir() + "/veeu/log");
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return new File(dir.getAbsolutePath(), fileName);
        } else {
            return new File(dir.getAbsolutePath(), fileName);
        }
    }

    public static boolean pathExists(String path) {
        return !TextUtils.isEmpty(path) && fileExists(new File(path));
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Returns false if the path is missing or an IOException occurs. Example: a 10000-byte file
     * with expectByte 4000 is read from offset 6000, and 4000 bytes are written to path.tmp and
     * then copied back over the original.
     */
    public static boolean keepTailBytes(String path, long expectByte) {
        if (pathExists(path)) {
            String tempPath = path + ".tmp";
            File srcFile = new File(path);
            File destFile = new File(tempPath);
            try {
                RandomAccessFile randomFile = new RandomAccessFile(path, "rw");
                OutputStream outStream = new FileOutputStream(tempPath);
                long fileSize = randomFile.length();
                // If the file already fits, it is left unchanged. The empty temp file that opening
                // the stream created is removed in the finally block.
                if (expectByte >= fileSize) {
                    outStream.close();
                    randomFile.close();
                    return true;
                }

                randomFile.seek(fileSize - expectByte);
                byte[] byteBuff = new byte[4096];
                int hasRead = 0;
                while ((hasRead = randomFile.read(byteBuff)) > 0) {
                    outStream.write(byteBuff, 0, hasRead);
                }

                outStream.close();
                randomFile.close();

                // The arguments are reversed on purpose: the temp file is the source and the
                // original path is the target.
                copyFile(destFile, srcFile);
                return true;

            } catch (IOException e) {
                ErrorReporter.report(e);
            } finally {
                // Runs on every path, including the early return, so the ".tmp" file never stays
                // on disk.
                deleteFile(destFile);
            }
        }
        return false;

    }

    /**
     * Errors are reported, not thrown, so the caller is not told about a failed copy. Nothing
     * happens if srcFile doesn't exist.
     */
    public static void copyFile(File srcFile, File destFile) {
        FileInputStream srcStream = null;
        FileOutputStream destStream = null;
        if (srcFile.exists()) {
            if (!destFile.exists()) {
                try {
                    destFile.createNewFile();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }

            try {
                srcStream = new FileInputStream(srcFile);
                // Opening a FileOutputStream truncates the target, so its old content is replaced
                // rather than added to.
                destStream = new FileOutputStream(destFile);
                copyStream(srcStream, destStream);
            } catch (FileNotFoundException e) {
                ErrorReporter.report(e);
            } catch (IOException e) {
                ErrorReporter.report(e);
            } finally {
                if (srcStream != null) {
                    try {
                        srcStream.close();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }
                if (destStream != null) {
                    try {
                        destStream.close();
                    } catch (IOException e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        }
    }

    /**
     * Reads until read returns no bytes and flushes at the end. It doesn't close either stream;
     * the caller must do that.
     */
    static void copyStream(InputStream srcStream, OutputStream destStream) throws IOException {
        byte[] buff = new byte[4096];
        int hasRead = 0;
        while ((hasRead = srcStream.read(buff)) > 0) {
            destStream.write(buff, 0, hasRead);
        }
        destStream.flush();
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    /**
     * Writes only the stack frames, each as "\tat <frame>" followed by CRLF. The exception type
     * and message are left out, and an empty trace gives "".
     */
    public static String stackTraceToString(Exception e) {
        String eMessage = "";
        StackTraceElement[] trace = e.getStackTrace();
        for (StackTraceElement traceElement : trace)
            eMessage += "\tat " + traceElement + "\r\n";
        return eMessage;
    }

}
