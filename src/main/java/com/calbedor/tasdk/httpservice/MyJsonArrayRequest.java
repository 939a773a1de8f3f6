/*
 * Volley request that sends a JSONArray as the request body and hands the raw response text to the
 * listener instead of parsing it. The array is turned into its JSON text once, in the constructor;
 * on reply, parseNetworkResponse decodes the bytes with the charset from the response headers and
 * passes the cache headers on to Volley.
 */
package com.calbedor.tasdk.httpservice;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;

/**
 * 以 JSON 数组为请求体的 POST，响应体作为字符串返回
 */
public class MyJsonArrayRequest extends JsonRequest<String> {

    public MyJsonArrayRequest(int method, String url, JSONArray body, Response.Listener<String> listener,
                              Response.ErrorListener errorListener) {
        // A null array sends no body, because the null check stops toString being called on it.
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to utf-8 when the Content-Type header names no charset.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is reported to the error listener as a ParseError rather
            // than thrown.
            return Response.error(new com.android.volley.ParseError(e));
        }
    }
}
