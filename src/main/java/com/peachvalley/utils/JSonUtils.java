package com.peachvalley.utils;

import com.alibaba.fastjson.JSON;
import com.seldafen.util.Logger;

public class JSonUtils {

    /**
     * Maps the JSON text onto the class by its setters; null when the text can't be parsed.
     */
    public static <T> T parseObjectWithoutException(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            Logger.e("JSonUtils", "parse exception: " + e.getMessage());
            return null;
        }
    }
}
