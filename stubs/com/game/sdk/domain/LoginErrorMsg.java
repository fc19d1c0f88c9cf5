// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.domain;

public class LoginErrorMsg {
	public String msg;

	public LoginErrorMsg(String msg) {
		this.msg = msg;
	}
}
