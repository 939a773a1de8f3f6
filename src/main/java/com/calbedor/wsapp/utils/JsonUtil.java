package com.calbedor.wsapp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 序列化 Json 工具类
 */
public class JsonUtil {

    private static Gson gson = new Gson();

    /**
     * Json 字符串转单个Bean对象
     *
     * @param clazz Bean的Class对象
     * @param <T>   范型
     * @return
     */
    public static <T> T json2Bean(Class<T> clazz, String jsonStr) {
        // Returns null both for invalid JSON and when Gson yields null for null or empty input.
        T obj = null;
        try {
            obj = gson.fromJson(jsonStr, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Object对象转Json字符串
     *
     * @param src
     * @return
     */
    public static String object2String(Object src) {
        return gson.toJson(src);
    }

    /**
     * Json 字符串 转 List
     *
     * @param clazz Bean的Class对象
     * @return
     */
    public static<T> ArrayList<T> json2List(Class<T> clazz, String jsonStr) {
        // T is erased at runtime, so this type is effectively a list of unknown elements; Gson
        // fills it with maps rather than instances of clazz.
        Type listType = new TypeToken<ArrayList<T>>() {
        }.getType();
        return gson.fromJson(jsonStr, listType);
    }

    /**
     * Json 字符串转单个Bean对象
     *
     * @param data
     * @param type
     * @param <T>  范型
     * @return
     */
    public static <T> T json2Bean(String data, Type type) {
        // No catch here, unlike the class-based overload, so syntax errors reach the caller.
        T obj = null;
        obj = gson.fromJson(data, type);
        return obj;
    }
}
