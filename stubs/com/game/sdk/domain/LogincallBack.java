// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.domain;

public class LogincallBack {
	public String username;
	public String sign;
	public long logintime;

	public LogincallBack(String username, String sign, long logintime) {
		this.username = username;
		this.sign = sign;
		this.logintime = logintime;
	}
}
