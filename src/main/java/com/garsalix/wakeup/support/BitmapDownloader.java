/*
 * Fetches an image with an HTTP GET through HttpUtils and decodes the bytes into a Bitmap,
 * returning null when the request throws an IOException or the bytes do not decode.
 */
package com.garsalix.wakeup.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class BitmapDownloader {

    public static Bitmap downloadBitmap(String url) {
        Bitmap iconDrawable = null;
        byte[] downData = null;
        try {
            downData = HttpUtils.doGetBytes(url, null, true);
        } catch (IOException e) {
            WakeupLog.logError(e);
        }

        if (downData != null) {
            iconDrawable = BitmapFactory.decodeByteArray(downData, 0, downData.length);
        }
        return iconDrawable;
    }

}
