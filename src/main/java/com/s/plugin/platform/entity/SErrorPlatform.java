/*
 * Carries an error code and message to the game's listener; getCustomError gives code 1 and
 * getPayError gives code 2.
 */
package com.s.plugin.platform.entity;

public class SErrorPlatform {
	public static final int CODE_CUSTOM_ERROR = 1;
	public static final int CODE_PAY_ERROR = 2;

	public int code;
	public String msg;

	public SErrorPlatform(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public static SErrorPlatform getCustomError(String msg) {
		return new SErrorPlatform(CODE_CUSTOM_ERROR, msg);
	}

	public static SErrorPlatform getPayError(String msg) {
		return new SErrorPlatform(CODE_PAY_ERROR, msg);
	}
}
