// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.domain;

public interface OnLoginListener {
	void loginSuccess(LogincallBack logincallBack);

	void loginError(LoginErrorMsg loginErrorMsg);
}
