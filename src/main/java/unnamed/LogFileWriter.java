package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends log lines to one file in the given directory; AsyncLogWriter calls it from its single log
 * thread only.
 */
class LogFileWriter {
    private final File file;

    LogFileWriter(String dir, String name) {
        // A null dir or name leaves file null, which turns every write into a no-op.
        this.file = dir == null || name == null ? null : new File(dir, name);
    }

    /**
     * A missing directory is created; a write that fails loses the line but not the caller.
     */
    void write(String line) {
        if (file == null) {
            return;
        }
        FileWriter out = null;
        try {
            file.getParentFile().mkdirs();
            // Opened in append mode and closed after each line, so every line is flushed to the
            // file once write returns.
            out = new FileWriter(file, true);
            out.write(line);
            out.write('\n');
        } catch (IOException e) {
            android.util.Log.w("LogFileWriter", e.toString());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
