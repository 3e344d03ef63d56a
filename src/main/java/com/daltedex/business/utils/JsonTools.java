package com.daltedex.business.utils;

import com.google.gson.Gson;

public final class JsonTools {
    /**
     * A single shared instance; Gson is thread-safe, so callers reuse it instead of creating their
     * own.
     */
    public static final Gson gson = new Gson();

    private JsonTools() {
    }
}
