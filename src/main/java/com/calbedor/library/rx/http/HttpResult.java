/*
 * Gson envelope for API replies: a payload under "response" or "data", plus a code and a message.
 */
package com.calbedor.library.rx.http;

import com.google.gson.annotations.SerializedName;

/**
 * 统一的请求结果格式
 */

public class HttpResult<T> {
    @SerializedName(value = "response", alternate = {"data"})
    public T response;
    public int code;
    public String message;
}
