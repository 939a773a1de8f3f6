/*
 * Transport-level request failure carrying a numeric code and its message; HttpSubscriber creates
 * it with code -1.
 */
package com.calbedor.library.rx.http.exception;

/**
 * HTTP错误
 */

public class HttpLibException extends RuntimeException {

  public int code;
  public String msg;

  public HttpLibException(int code, String msg) {
    super(msg);
    this.code = code;// -1
    this.msg = msg;
  }
}
