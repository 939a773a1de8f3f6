/*
 * Sends SDK data through the shared HttpClient with a fixed 20000 ms timeout. Device ids go as a
 * retried form post whose outcome is only logged. Log batches go as a single-attempt JSON-array
 * post whose outcome is forwarded to the caller's listener.
 */
package com.calbedor.tasdk.httpservice;

import android.content.Context;

import com.calbedor.tasdk.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * @description: Http服务实现类
 */
public class TAHttpServiceImpl implements TAHttpService {

    // 请求超时时间
    private static final int TIMEOUT = 20000;

    private static final String TAG = "TASDKHttpServiceImpl";

    private HttpClient mHttpClient;

    private Context mContext;

    public TAHttpServiceImpl(Context context) {
        this.mContext = context;
        // mHttpClient is always null at this point, so each instance fetches the singleton, which
        // was built from whichever context reached HttpClient first.
        if (mHttpClient == null) {
            this.mHttpClient = HttpClient.getInstance(context);
        }
    }

    @Override
    public void sendDeviceId(HashMap<String, String> uuid, String url) {
        // 设定超时时间的Http请求
        mHttpClient.stringRequestPost(url, uuid, TIMEOUT, new HttpStringRequestListener() {
            // The result is only logged; the caller gets no callback.
            @Override
            public void onCompletion(String res, Exception err) {
                // 请求失败
                if (err != null) {
                    LogUtils.TALog(TAG, "sendDeviceIdErro");
                } else {
                    LogUtils.TALog(TAG, "sendDeviceIdSuccess");
                }
            }
        });
    }

    @Override
    public void sendTaDate(JSONArray jsonArray,
                           HashMap<String, String> headers,
                           String url,
                           final HttpStringRequestListener listener) {
        // 发送指定的日志
        mHttpClient.jsonArrayRequestPost(url, headers, jsonArray, TIMEOUT, new HttpJsonArrayRequestListener() {
            @Override
            public void onCompletion(String res, Exception err) {
                // On failure the listener receives the string "erro" instead of a null body,
                // together with the error.
                if (err == null) {
                    // 发送请求成功
                    listener.onCompletion(res, null);
                } else {
                    // 发送失败
                    listener.onCompletion("erro", err);
                }
            }
        });
    }

}
