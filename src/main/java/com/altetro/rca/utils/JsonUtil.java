package com.altetro.rca.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Reads single values out of a JSON response text and maps texts to beans. Every method returns a
 * neutral value ("", false or null) instead of throwing when the text is not the expected JSON.
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    /**
     * The value under key as text: a string as it is, true/false and numbers as written, an
     * object or array as its JSON. A missing key or a JSON null gives "".
     */
    public static String getJsonCodeFromString(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has(key) || jsonObject.isNull(key)) {
                return "";
            }
            return String.valueOf(jsonObject.get(key));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * true only for a JSON true or the text "true" under key.
     */
    public static boolean getJsonBoolean(String json, String key) {
        try {
            return new JSONObject(json).optBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The raw value under key (String, Boolean, Number, JSONObject or JSONArray); "" when missing.
     */
    public static Object getJsonValue(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.has(key) || jsonObject.isNull(key)) {
                return "";
            }
            return jsonObject.get(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Maps the object under key to clazz; null when it is missing or does not fit.
     */
    public static <T> T getJsonObject(String json, Class<T> clazz, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json).optJSONObject(key);
            if (jsonObject == null) {
                return null;
            }
            return gson.fromJson(jsonObject.toString(), clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps the whole text to clazz; null when the text is not JSON of that shape.
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("json2Bean: " + e);
            return null;
        }
    }

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
