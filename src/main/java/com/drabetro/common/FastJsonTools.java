/*
 * Thin wrappers over fastjson's JSON class that parse into one bean, parse into a list of beans,
 * or serialize any object, all with the library's default settings.
 */
package com.drabetro.common;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to beans and back, with fastjson.
 */
public class FastJsonTools {

    public static <T> T createJsonBean(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    public static <T> List<T> createJsonArray(String json, Class<T> cls) {
        return JSON.parseArray(json, cls);
    }

    public static String createJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
