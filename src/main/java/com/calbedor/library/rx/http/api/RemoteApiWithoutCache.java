/*
 * Retrofit service for form-encoded POSTs. The target URL is supplied per call through @Url, each
 * map entry becomes a form field, and the raw response body is emitted.
 */
package com.calbedor.library.rx.http.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 获取string（不使用缓存）
 */

public interface RemoteApiWithoutCache {
    public final static String end_point = "http://news-portal.example/";

    @FormUrlEncoded
    @POST()
    Observable<ResponseBody> postString(@Url String url, @FieldMap Map<String, String> params);
}
