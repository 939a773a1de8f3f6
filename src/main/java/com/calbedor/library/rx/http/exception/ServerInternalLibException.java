/*
 * Business error carrying the code and message its creator supplies; HttpSubscriber forwards it to
 * _onError unchanged.
 */
package com.calbedor.library.rx.http.exception;

/**
 * 业务错误
 */

public class ServerInternalLibException extends RuntimeException {

  public int code;
  public String msg;

  public ServerInternalLibException(int code, String msg) {
    super(msg);
    this.code = code;
    this.msg = msg;
  }
}
