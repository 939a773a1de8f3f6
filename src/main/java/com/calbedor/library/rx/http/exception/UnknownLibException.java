package com.calbedor.library.rx.http.exception;

/**
 * 未知错误
 */

public class UnknownLibException extends RuntimeException {
}
