/*
 * Failure that is neither transport nor business, carrying a code and a message; HttpSubscriber
 * wraps such throwables with code -2.
 */
package com.calbedor.library.rx.http.exception;

/**
 * 其他错误，如数据解析错误或是其他错误，与数据有关
 */

public class OtherLibException extends RuntimeException {

  public int code;
  public String msg;

  public OtherLibException(int code, String msg) {
    super(msg);
    this.code = code;// -2
    this.msg = msg;
  }
}
