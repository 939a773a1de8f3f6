package com.calbedor.tasdk.httpservice;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * @description: 请求接口类
 */
public interface TAHttpService {

    /**
     * 发送设备信息
     * @param uuid 设备信息参数
     * @param url 请求路径
     */
    void sendDeviceId(HashMap<String, String> uuid, String url);

    /**
     * 发送批量日志
     * @param headers 请求头[Header]
     * @param jsonArray 日志
     * @param url 请求路径
     */
    void sendTaDate(JSONArray jsonArray,
                    HashMap<String, String> headers,
                    String url,
                    HttpStringRequestListener listener);

}
