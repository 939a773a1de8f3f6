/*
 * Receives a request result: err is null on success, non-null on failure.
 */
package com.calbedor.tasdk.httpservice;

/**
 * @description: String字符串请求回调
 */
public interface HttpStringRequestListener {
    void onCompletion(String res, Exception err);
}
