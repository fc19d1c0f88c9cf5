// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.domain;

public class PaymentErrorMsg {
	public String msg;

	public PaymentErrorMsg(String msg) {
		this.msg = msg;
	}
}
