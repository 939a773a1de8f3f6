/*
 * Receives a JSON-array POST result: err is null on success, non-null on failure.
 */
package com.calbedor.tasdk.httpservice;

/**
 * @description: JSONArray请求回调监听
 */
public interface HttpJsonArrayRequestListener {
    void onCompletion(String res, Exception err);
}
