package com.altetro.rca.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Gson helpers: objects to JSON text and back, and single values out of a response text. All but
 * string2JsonObject hand over to JsonUtil.
 */
public class JsonUtils {

    public static String class2Json(Object object) {
        return JsonUtil.objectToJson(object);
    }

    /**
     * null when the text is not JSON of that shape.
     */
    public static <T> T json2Class(String json, Class<T> clazz) {
        return JsonUtil.json2Bean(json, clazz);
    }

    /**
     * The value under key as text; see JsonUtil.getJsonCodeFromString.
     */
    public static String getJsonCodeFromString(String json, String key) {
        return JsonUtil.getJsonCodeFromString(json, key);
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
