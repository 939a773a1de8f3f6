/*
 * Parses a points-log page. count is read directly, and logs is built entry by entry through
 * Log.createLogFromJson, so it is an empty list when the array is absent.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the points log, with the total number of entries.
 */
public class IntegralDetail implements Serializable {
    public int count;
    public List<Log> logs;

    /**
     * A null json throws on the first read inside the try, so the result has count 0 and logs
     * null.
     */
    public static IntegralDetail createIntegralDetailFromJson(JSONObject json) {
        IntegralDetail entity = new IntegralDetail();
        try {
            entity.count = json.getIntValue("count");
            JSONArray logsArray = json.getJSONArray("logs");
            entity.logs = new ArrayList<>();
            if (logsArray != null) {
                for (int i = 0; i < logsArray.size(); i++) {
                    // An exception from any entry ends the loop, and the entries already added
                    // stay in logs.
                    entity.logs.add(Log.createLogFromJson(logsArray.getJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * One entry of the points log.
     */
    public static class Log implements Serializable {
        public String title;
        public int integral;
        public long createdAt;      // seconds

        /**
         * This parser has no try, so its errors reach the outer parser's catch.
         */
        public static Log createLogFromJson(JSONObject json) {
            Log log = new Log();
            log.title = json.getString("title");
            log.integral = json.getIntValue("integral");
            log.createdAt = json.getLongValue("created_at");
            return log;
        }
    }
}
