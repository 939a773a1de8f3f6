/*
 * Shows a toast for each of the library's request-error types, using either fixed text or the
 * exception's own message.
 */
package com.calbedor.library.util;

import com.calbedor.library.rx.http.exception.HttpLibException;
import com.calbedor.library.rx.http.exception.OtherLibException;
import com.calbedor.library.rx.http.exception.ServerInternalLibException;
import com.calbedor.library.rx.http.exception.UnknownLibException;

/**
 * 处理XXException相关类
 */

public class ExceptionUtil {
  /**
   * Network errors get fixed text whatever their message says. Business and other errors show
   * their msg field. Any other RuntimeException type, or null, shows nothing.
   */
  public static void dealException(RuntimeException e) {
    if (e instanceof HttpLibException) {
      ToastUtil.getInstance().showToast("网络故障，请重试");
    } else if (e instanceof ServerInternalLibException) {
      ToastUtil.getInstance().showToast(((ServerInternalLibException) e).msg);
    } else if (e instanceof OtherLibException) {
      ToastUtil.getInstance().showToast(((OtherLibException) e).msg);
    } else if (e instanceof UnknownLibException) {
      ToastUtil.getInstance().showToast("未知错误");

    }
  }
}
