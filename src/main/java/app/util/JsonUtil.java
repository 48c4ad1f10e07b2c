/*
 * Converts objects to JSON and back with a new Gson per call; a null object, string or class gives
 * null without calling Gson.
 */
package app.util;

import com.google.gson.Gson;

/**
 * json工具类
 */
public class JsonUtil {
    public static String toJson(Object obj) {
        if (obj != null) {
            return new Gson().toJson(obj);
        }
        return null;
    }

    public static <T> T fromJson(String jsonStr, Class<T> clazz) {
        if (jsonStr != null && clazz != null) {
            return new Gson().fromJson(jsonStr, clazz);
        }
        return null;
    }
}
