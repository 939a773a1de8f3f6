/*
 * Retrofit service that GETs a path relative to its base-URL constant and emits the raw,
 * unconverted response body.
 */
package com.calbedor.library.rx.http.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 加载接口，返回string
 */

public interface RemoteApiForceCache {
    public final static String end_point = "http://news-portal.example/";

    /**
     * encoded = true inserts the argument without escaping, so a value like "news/list.json" keeps
     * its slash.
     */
    @GET("{url}")
    Observable<ResponseBody> loadCacheString(@Path(value = "url", encoded = true) String url);
}
