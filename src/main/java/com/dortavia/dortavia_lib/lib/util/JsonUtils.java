/*
 * Wraps Gson and org.json so callers can parse JSON into objects, lists or single fields without
 * handling exceptions: every read method turns bad input into null or a caller-supplied default.
 * The string-keyed readers parse the text into a JSONObject and pass it to their JSONObject
 * overloads, which check the key and do the lookup. Each Gson call builds a fresh default Gson
 * instance.
 */
package com.dortavia.dortavia_lib.lib.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */

public class JsonUtils {
    /**
     * 解析json
     *
     * @param json
     * @param classOfT
     * @return
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Null input gives null, and any Gson failure is swallowed and also gives null, so a null
        // result does not tell missing input from malformed input.
        if (json == null) {
            return null;
        }

        com.google.gson.Gson gson;
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        gson = builder.create();

        try {
            return gson.fromJson(json.trim(), classOfT);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 解析 json数组
     *
     * @param jsonString
     * @param classOfT
     * @return
     */
    public static <T> ArrayList<T> fromJsonList(String jsonString,
                                                Class<T> classOfT) {
        if (jsonString == null || "".equals(jsonString)) {
            return null;
        }
        com.google.gson.Gson gson;
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        gson = builder.create();

        ArrayList<T> arrayList = new ArrayList<T>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString.trim());
            for (int i = 0, len = jsonArray.length(); i < len; i++) {

                // Every element must be an object; an element of another type, such as a number or
                // JSON null, makes the cast fail and the whole call returns null rather than a
                // partial list.
                JSONObject o = (JSONObject) jsonArray.get(i);
                if (o != null) {
                    T t = gson.fromJson(o.toString(), classOfT);
                    arrayList.add(t);
                }
            }

            return arrayList;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 从json中获取制定字符
     */
    public static String optString(String json, String key, String defVal) {
        if (StringUtils.isEmpty(json)) {
            return defVal;
        }
        String str = defVal;
        try {
            JSONObject jsonObject = new JSONObject(json);
            str = optString(jsonObject, key, defVal);
        } catch (JSONException e) {
        }

        return str;
    }

    public static String optString(JSONObject json, String key, String defVal) {
        if (json == null || StringUtils.isEmpty(key)) {
            return defVal;
        }

        String str = defVal;
        try {
            // A missing key throws here and leaves the default in place.
            str = json.getString(key);
        } catch (JSONException e) {
        }

        return str;
    }

    public static Integer optInteger(String json, String key, Integer defVal) {
        if (StringUtils.isEmpty(json)) {
            return defVal;
        }
        Integer value = defVal;
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = optInteger(jsonObject, key, defVal);
        } catch (JSONException e) {
        }

        return value;
    }

    public static Integer optInteger(JSONObject json, String key, Integer defVal) {
        if (json == null || StringUtils.isEmpty(key)) {
            return defVal;
        }

        Integer value = defVal;
        try {
            // A missing key, or a value that cannot be read as an int, leaves the default; an
            // empty key was already turned away above.
            value = json.getInt(key);
        } catch (JSONException e) {
        }

        return value;
    }

    public static String toJson(Object obj) {
        // Null maps to null rather than to the JSON text "null".
        if (obj == null){
            return null;
        }
        com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
        com.google.gson.Gson gson = builder.create();
        return gson.toJson(obj);
    }
}
