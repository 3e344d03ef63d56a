/*
 * Reads /proc text files and converts a process's stat line into CPU time in milliseconds.
 * getProcessCpuTime reads /proc/<pid>/stat through readFileText, splits the text on runs of
 * spaces, and sums the user and system time fields. Any failure gives -1.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProcReader {

    public static long getProcessCpuTime(final int pid) {
        try {
            final String statData = readFileText("/proc/" + pid + "/stat");
            // Splitting on runs of spaces keeps repeated spaces from producing empty fields.
            final String[] stats = statData.split(" +");
            // More than 15 fields are required so that zero-based indices 13 and 14, the stat
            // file's utime and stime, both exist.
            if (stats.length > 15) {
                final long utimeJiffies = Long.parseLong(stats[13]);
                final long stimeJiffies = Long.parseLong(stats[14]);

                // For example, utime 120 plus stime 30 is 150 jiffies, which becomes 1500 ms.
                return jiffiesToMillis(utimeJiffies + stimeJiffies);
            }
        } catch (final Exception stupidProcException) { }

        // Returned for a missing file (the empty text splits into one field and fails the length
        // check), a short line, or a number that fails to parse.
        return -1;
    }

    /**
     * Returns "" for a missing path, a directory, or a read error, because content is assigned
     * only after the loop finishes. Every line gets "\n" appended, so a one-line file comes back
     * with a trailing newline.
     */
    public static String readFileText(String path) {
        String content = "";
        File file = new File(path);
        if (file.exists()) {
            if (!file.isDirectory()) {
                InputStream instream = null;
                InputStreamReader inputreader = null;
                BufferedReader buffreader = null;
                try {
                    instream = new FileInputStream(file);
                    if (instream != null) {
                        inputreader = new InputStreamReader(instream);
                        buffreader = new BufferedReader(inputreader);
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ((line = buffreader.readLine()) != null) {
                            builder.append(line);
                            builder.append("\n");
                        }
                        content = builder.toString();
                    }
                } catch (IOException e) {
                } finally {
                    // Each stream is closed on its own and close failures are ignored, so one
                    // failed close does not skip the others.
                    if (instream != null) {
                        try {
                            instream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (inputreader != null) {
                        try {
                            inputreader.close();
                        } catch (IOException e) {
                        }
                    }
                    if (buffreader != null) {
                        try {
                            buffreader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
        return content;
    }

    /**
     * For example, 37 jiffies becomes 370 ms.
     */
    private static long jiffiesToMillis(final long jiffies) {
        // Here we assume that there are 100 jiffies in a second
        return 10L * jiffies;
    }

}
