package com.daltedex.veeu.account.login;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text asset such as the login country list.
 */
public class AssetHelper {

    /** An unreadable asset gives "", which callers' JSON parsing rejects. */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Read in 4 KB chunks; the loop ends only at -1 (end of stream), not at a short read.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoded only after all the bytes are read, so a multi-byte character split across
            // two chunks still decodes whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
