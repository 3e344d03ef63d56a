// Stand-in for StringFog's runtime (not served): the app's hidden strings are not part of this build, so values pass through unchanged; it decodes nothing.
package com.github.megatronking.stringfog.lib;

public final class Base64Fog {
    private Base64Fog() {
    }

    public static String encode(String data, String key) {
        return data;
    }

    public static String decode(String data, String key) {
        return data;
    }
}
