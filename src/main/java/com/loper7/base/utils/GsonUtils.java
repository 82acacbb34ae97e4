package com.loper7.base.utils;

import com.google.gson.Gson;

/**
 * One shared Gson for turning beans into JSON and back.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
