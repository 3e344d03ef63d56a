/*
 * Runs external commands and copies streams into files; copyLibFromApk uses writeStreamToFile and
 * chmod. exec gathers a child process's stderr and stdout into one string. Both exec and
 * writeStreamToFile move bytes through copyStream with a 4096-byte buffer. Failures are passed to
 * ErrorReporter instead of thrown, except in copyStream, which leaves its IOException to the
 * caller.
 */
package com.daltedex.deatting.libloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ErrorReporter;

public class ShellUtils {

    private static final String LOG_TAG =
        ShellUtils.class.getSimpleName();

    /**
     * Returns stderr, a newline, then stdout, decoded with the platform default charset. Returns
     * "" if starting or reading fails, and destroys the child process in all cases.
     */
    public static String exec(String[] command) {

        InputStream in = null;
        InputStream es = null;
        Process p = null;
        String returnString = null;
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            final ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream();
            p = builder.start();
            es = p.getErrorStream();
            int ch;

            // stdout is drained on its own thread meanwhile, so a child that fills the stdout pipe
            // before closing stderr does not block.
            in = p.getInputStream();
            final InputStream stdout = in;
            final ByteArrayOutputStream stdoutBytes = new ByteArrayOutputStream();
            Thread stdoutReader = new Thread(() -> {
                try {
                    copyStream(stdout, stdoutBytes);
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            });
            stdoutReader.start();
            // 先读错误输出，再读标准输出
            while ((ch = es.read()) != -1) {
                byteArrayOutputStream.write(ch);
            }
            // The separator is added even when stderr is empty, so a command that writes only to
            // stdout yields output starting with "\n".
            byteArrayOutputStream.write('\n');
            // Waits for the reader thread so that stdoutBytes is complete before it is appended.
            stdoutReader.join();
            stdoutBytes.writeTo(byteArrayOutputStream);
            final byte[] resultBytes = byteArrayOutputStream.toByteArray();
            returnString = new String(resultBytes);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            try {
                if (es != null) {
                    es.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
            if (p != null) {
                p.destroy();
            }
        }
        return returnString == null ? "" : returnString;
    }

    private static final int BUFFER_SIZE = 4096;

    /**
     * @param file so库写入的地址
     * @param in   so库的流
     */
    public static void writeStreamToFile(File file, InputStream in) {

        // Silently does nothing on null arguments; callers must check the file afterwards.
        if (in == null || file == null) {
            return;
        }
        // 不存在先创建
        if (!file.exists()) {
            try {
                file.createNewFile();

            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }

        FileOutputStream outputStream = null;
        try {
            // Opening without append truncates any existing content, so the file holds only the
            // stream's bytes.
            outputStream = new FileOutputStream(file);
            copyStream(in, outputStream);
        } catch (FileNotFoundException e) {
            ErrorReporter.report(e);
        } catch (IOException e) {
            ErrorReporter.report(e);

        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ErrorReporter.report(e);
                }
            }
        }
    }

    /**
     * Copies until read signals end of stream, then flushes. Neither stream is closed; that is
     * left to the caller.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {

        byte[] buf = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        out.flush();
    }

    /**
     * The permission uses chmod's own syntax, such as "755"; the command's output is discarded.
     */
    public static void chmod(String permission, String path) {
        ShellUtils.exec(new String[]{"chmod", permission, path});
    }

}
