/*
 * Chainable holder of query values: put returns this, so calls can be strung together. A repeated
 * key keeps its first position but takes the last value.
 */
package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in the order they were put; CloudBlobRequest sends them as the query string
 * of a GET.
 */
public class Params {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
