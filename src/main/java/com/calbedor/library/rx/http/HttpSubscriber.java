/*
 * RxJava subscriber base that turns any request failure into one of the library's RuntimeException
 * types before handing it to _onError. Retrofit HTTP-status errors, connection failures, socket
 * timeouts and timeouts become HttpLibException with code -1. A ServerInternalLibException passes
 * through unchanged. Any other throwable becomes OtherLibException with code -2, and a null error
 * becomes UnknownLibException. Subclasses still implement onNext and _onError;
 * ExceptionUtil.dealException can show the result as a toast.
 */
package com.calbedor.library.rx.http;

import android.text.TextUtils;
import android.util.Log;

import com.calbedor.library.rx.http.exception.HttpLibException;
import com.calbedor.library.rx.http.exception.OtherLibException;
import com.calbedor.library.rx.http.exception.ServerInternalLibException;
import com.calbedor.library.rx.http.exception.UnknownLibException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 统一的异常结果处理
 */

public abstract class HttpSubscriber<T> extends Subscriber<T> {

  @Override public void onCompleted() {
    Log.v("HttpService", "Request Completed");
  }

  @Override public void onError(Throwable e) {
    if (e != null) {
      e.printStackTrace();
      if (e instanceof HttpException ||
          e instanceof ConnectException ||
          e instanceof SocketTimeoutException ||
          e instanceof TimeoutException) {
        Log.e("HttpService", "Request Error --- " + e.toString());
        // A message of "timeout" gives "网络故障 timeout"; a null or empty message leaves just "网络故障".
        String errorMsg =
            TextUtils.isEmpty(e.getMessage()) ? "网络故障" : "网络故障 " + e.getMessage();
        _onError(new HttpLibException(-1, errorMsg));
      } else if (e instanceof ServerInternalLibException) {
        //业务层级的错误
        _onError((ServerInternalLibException) e);
      } else {
        //其他错误
        String errorMsg = TextUtils.isEmpty(e.getMessage()) ? "其他错误" : "其他错误 " + e.getMessage();
        _onError(new OtherLibException(-2, errorMsg));
      }
    } else {
      //未知错误
      _onError(new UnknownLibException());
    }
  }

  public abstract void _onError(RuntimeException e);
}
