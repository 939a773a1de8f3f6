/*
 * Wraps one Volley RequestQueue in a lazily created singleton and offers two POST helpers that
 * report through a single onCompletion callback: the response with a null error, or a null
 * response with the VolleyError. The JSON-array post sends caller headers and makes one attempt
 * only, while the string post sends form fields and allows two retries. Both take the timeout in
 * milliseconds through DefaultRetryPolicy and return at once, with the result arriving later
 * through the listener.
 */
package com.calbedor.tasdk.httpservice;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * @description: Http请求
 */
public class HttpClient {

    /**
     * Created by the first getInstance call; the Context given to later calls is ignored.
     */
    private static HttpClient mSingletonInstance = null;
    private RequestQueue mRequestQueue = null;

    /**
     * The queue is built once here and shared by every caller of getInstance.
     */
    private HttpClient(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
    }

    /**
     * 单例模式实例化对象
     * @param context 上下文
     * @return 单例对象
     */
    public static HttpClient getInstance(Context context) {
        if (mSingletonInstance == null) {
            mSingletonInstance = new HttpClient(context);
        }
        return mSingletonInstance;
    }

    /**
     * 发送JSONArray数组数据
     * @param url 请求路径
     * @param headers 请求头
     * @param params 请求参数
     * @param timeout 请求超时时间
     * @param listener 回调监听
     */
    public void jsonArrayRequestPost(final String url,
                                     final HashMap<String, String> headers,
                                     JSONArray params,
                                     final int timeout,
                                     final HttpJsonArrayRequestListener listener) {
        // Built with params and a String listener, so the callback receives the raw response text
        // rather than parsed JSON.
        final MyJsonArrayRequest jsonArrayRequest = new MyJsonArrayRequest(
                Request.Method.POST,
                url,
                params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onCompletion(response, null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onCompletion(null, error);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The caller's map is used as the request headers exactly as passed.
                return headers;
            }
        };
        // 添加超时参数
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                timeout,
                0, // 关闭自动重连
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With zero retries a timeout or failure reaches the error listener after the first
        // attempt; a 20000 ms timeout means an answer within about 20 seconds.
        mRequestQueue.add(jsonArrayRequest);
    }

    /**
     * 请求String对象
     * @param url 请求url
     * @param params 请求参数对象
     * @param timeout 请求超时时间
     * @param listener 请求的监听对象
     */
    public void stringRequestPost(final String url,
                                  final HashMap<String, String> params,
                                  final int timeout,
                                  final HttpStringRequestListener listener) {

        // Same callback shape as the JSON post, but Volley form-encodes the body from params.
        final StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onCompletion(response, null);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onCompletion(null, error);
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        // 添加超时参数
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                timeout, // 超时时间
                2, // 失败重连次数
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)); // 重连退避倍数
        // Volley lengthens the timeout by timeout times the multiplier on each retry, so with the
        // default multiplier of 1 and a 20000 ms start the three attempts wait up to 20000, 40000
        // and 80000 ms.
        mRequestQueue.add(stringRequest);
    }

}
