/*
 * Small file helpers for the monitor's config file. Each one swallows IOExceptions, so a failure
 * shows up to callers only as a null read or an unwritten file.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

class TextFileUtils {
    static void deleteFile(File file) {
        if(null != file && file.exists()) {
            // The result of delete is ignored.
            file.delete();
        }
    }

    public static String readFirstLine(String fileName) {

        String firstLine = null;
        File file = new File(fileName);
        if(file.exists() && file.isFile()){
            FileReader fr = null;
            BufferedReader br = null;
            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                // Null when the file is absent, not a regular file, empty or unreadable.
                firstLine = br.readLine();
            } catch (IOException e) {
            } finally {
                if(null != br) {
                    try {
                        br.close();
                    }
                    catch (IOException e1) {
                    }
                }
                if(null != fr) {
                    try {
                        fr.close();
                    }
                    catch (IOException e1) {
                    }
                }
            }
        }
        return firstLine;
    }

    public static void writeFile(String fileName, String content) {
        BufferedWriter bw = null;
        try {
            // FileOutputStream replaces any existing content, and OutputStreamWriter encodes with
            // the platform default charset.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName)));
            bw.write(content);
        } catch (IOException e) {
        } finally {
            if(null != bw) {
                try {
                    // Closing flushes the buffered text; any failure here or while writing is
                    // ignored.
                    bw.close();
                }
                catch (IOException e1) {
                }
            }
        }
    }
}
