// Stand-in for the com.daltedex.android.http library's response converter: parses a JSON body
// with Gson.
package com.daltedex.android.http;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ResponseConverter {
    private final Gson gson = new Gson();

    public <T> T convert(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
