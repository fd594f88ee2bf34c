package com.altetro.rca.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Gson helpers: objects to JSON text and back, and single values out of a response text.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String class2Json(Object object) {
        return gson.toJson(object);
    }

    /**
     * null when the text is not JSON of that shape.
     */
    public static <T> T json2Class(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.e("json2Class: " + e);
            return null;
        }
    }

    /**
     * The value under key as text: a string or number as it is, an object or array as its JSON;
     * "" when the key is missing or null.
     */
    public static String getJsonCodeFromString(String json, String key) {
        JsonObject jsonObject = string2JsonObject(json);
        if (jsonObject == null) {
            return "";
        }
        JsonElement element = jsonObject.get(key);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Parses a JSON object text; null when the text is empty or not an object.
     */
    public static JsonObject string2JsonObject(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
