/*
 * Encodes and decodes strings through Base64Fog, with both calls using the same fixed key so that
 * decode reverses encode.
 */
package com.eldedor.android.mediation;

import com.github.megatronking.stringfog.lib.Base64Fog;

public final class StringCodec {

    public static String encode(String value) {
        return Base64Fog.encode(value, "ct_med");
    }

    public static String decode(String value) {
        return Base64Fog.decode(value, "ct_med");
    }
}
