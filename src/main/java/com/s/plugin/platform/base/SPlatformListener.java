package com.s.plugin.platform.base;

import com.s.plugin.platform.entity.SErrorPlatform;

import java.util.Map;

/**
 * The game's callback for the platform's results.
 */
public interface SPlatformListener {
	void onInitSuccess();

	/** The game verifies these params with its server. */
	void onLoginSuccess(Map<String, Object> params);

	void onLoginFailure(SErrorPlatform error);

	void onLogout();

	void onPaySuccess();

	void onPayFailure(SErrorPlatform error);

	void onExit();

	void onAntiAddictionQuerySuccess(int result);
}
