/*
 * Used with flatMap to unwrap an HttpResult: code 0 emits response, even when it is null. Any
 * other code ends the stream, e.g. code -1 reaches onError as ServerInternalLibException carrying
 * that code and message.
 */
package com.calbedor.library.rx.http;

import com.calbedor.library.rx.http.exception.ServerInternalLibException;

import rx.Observable;
import rx.functions.Func1;

/**
 * code 为 0 时取出数据，否则作为业务错误抛出
 */
public class HttpResultFunc<T> implements Func1<HttpResult<T>, Observable<T>> {
    @Override
    public Observable<T> call(HttpResult<T> result) {
        if (result.code != 0) {
            return Observable.error(new ServerInternalLibException(result.code, result.message));
        }
        return Observable.just(result.response);
    }
}
