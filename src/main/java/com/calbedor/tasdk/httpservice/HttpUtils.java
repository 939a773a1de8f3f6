/*
 * Prepares a log upload. createHeaders gathers each entity's pv and the base-36 time at the start
 * of its vt. createHeadersWhitBase folds these into one time and one index, then hashes them
 * together with the first pv's trailing uuid into the TACODE header, placed beside the TAAPPKEY
 * app key. getParamter turns the same entity list into an org.json JSONArray through Gson.
 */
package com.calbedor.tasdk.httpservice;

import com.google.gson.Gson;
import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.CustomEventBase;
import com.calbedor.tasdk.entity.PageCustomEventBase;
import com.calbedor.tasdk.main.TAController;
import com.calbedor.tasdk.utils.LogUtils;
import com.calbedor.tasdk.utils.MD5Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * @description: Http请求辅助类
 */
public class HttpUtils {
    private static String TAG = "TASDKHttpUtils";

    /**
     * 将所有数据的pv和vt重新拼接，生成统一的TACODE和TAAPPKey
     */
    public static HashMap<String, String> createHeaders(List<Object> Bases) {
        List<String> pvs = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        try {
            for (Object obj : Bases) {
                // Matching on the exact class name means subclasses and any other type are skipped
                // without adding a pv or a time.
                String className = obj.getClass().getName();
                if (className.equals("com.calbedor.tasdk.entity.Base")) {
                    Base base = (Base) obj;
                    pvs.add(base.getPv());
                    // The first eight characters are read as base 36, so a vt starting "00000zzz"
                    // becomes 46655.
                    long time = Long.parseLong(base.getVt().substring(0, 8), 36);
                    times.add(time);
                } else if (className.equals("com.calbedor.tasdk.entity.CustomEventBase")) {
                    CustomEventBase base = (CustomEventBase) obj;
                    pvs.add(base.getPv());
                    long time = Long.parseLong(base.getVt().substring(0, 8), 36);
                    times.add(time);
                } else if (className.equals("com.calbedor.tasdk.entity.PageCustomEventBase")) {
                    PageCustomEventBase base = (PageCustomEventBase) obj;
                    pvs.add(base.getPv());
                    long time = Long.parseLong(base.getVt().substring(0, 8), 36);
                    times.add(time);
                }
            }
        } catch (Exception e) {
            // On any exception the loop stops and whatever was collected so far is still passed
            // on.
            return createHeadersWhitBase(pvs, times);
        }
        return createHeadersWhitBase(pvs, times);
    }

    /**
     * 访问日志体的拼接,生成统一的访问头
     * @param pvs 序号列表
     * @param times 时间列表
     */
    public static HashMap<String, String> createHeadersWhitBase(List<String> pvs, List<Long> times) {
        HashMap<String, String> headers = new HashMap<>();
        try {
            String appKey = TAController.mAppKey;
            // An empty list throws here, and the catch below returns the map with no headers.
            long time = times.get(0);
            String vss = pvs.get(0);
            // For a pv such as "a_12_uuid", nos1 is "a_12" and indexText is "12".
            String nos1 = vss.substring(0, vss.lastIndexOf("_"));
            String indexText = nos1.substring(nos1.lastIndexOf("_") + 1);
            int index = Integer.parseInt(indexText);
            if (pvs.size() > 1) {
                for (int i = 1; i < pvs.size(); i++) {
                    // Each step halves the sum of the next value and the running result with
                    // integer division, so later items weigh more than in a mean: times 10, 20, 30
                    // give (20+10)/2 = 15, then (30+15)/2 = 22. The index follows the same rule.
                    time = (times.get(i) + time) / 2;
                    String vss1 = pvs.get(i);
                    String nos2 = vss1.substring(0, vss1.lastIndexOf("_"));
                    String nextIndexText = nos2.substring(nos2.lastIndexOf("_") + 1);
                    index = (Integer.parseInt(nextIndexText) + index) / 2;
                }
            }
            String vt = Long.toString(time, 36);
            String localIndex = index + "";
            String uuid = vss.substring(vss.lastIndexOf("_") + 1);
            // With uuid "u", time 22 written in base 36 as "m" and index 7, the hashed input is
            // "um7".
            String header = uuid + vt + localIndex;
            String md5Header = MD5Util.get(header);
            headers.put("TACODE", md5Header);
            headers.put("TAAPPKEY", appKey);
        } catch (Exception e) {
        }
        // Both puts come after every step that can throw, so the map holds both headers or
        // neither.
        return headers;
    }

    /**
     * 将数据的实体类转换成JSON对象
     * @param bases Base的list泛型集合
     */
    public static JSONArray getParamter(List<Object> bases) {
        Gson gson = new Gson();
        JSONArray jsonBase = null;
        try {
            // Gson writes each element by its runtime class, using the field names as keys.
            String sysJson = gson.toJson(bases);
            try {
                jsonBase = new JSONArray(sysJson);
            } catch (Exception e) {
                // 转换异常
                LogUtils.TALog(TAG, "JSON转换异常");
            }
        } catch (Exception e) {
        }
        // Null when the Gson text cannot be parsed as a JSONArray; that error is only logged.
        return jsonBase;
    }

}
