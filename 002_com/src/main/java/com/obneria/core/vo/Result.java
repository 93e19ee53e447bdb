/*
 * success always uses code 200 and failure code 500 with null data. Callers must tell outcomes
 * apart by code, since success may also carry null data, as a delayed send does.
 */
package com.obneria.core.vo;

/**
 * 接口统一返回体
 */
public class Result<T> {

	private final int code;          // 返回码

	private final String message;    // 返回信息

	private final T data;            // 返回数据

	private Result(int code, String message, T data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public static <T> Result<T> success(T data) {
		return new Result<>(200, "成功", data);
	}

	public static <T> Result<T> failure(String message) {
		return new Result<>(500, message, null);
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}
}
