/*
 * Bridges a game and a channel SDK. init keeps the activity and the game's listener, registers for
 * the application's activity lifecycle callbacks, and then calls the subclass's initSDK. Requests
 * from the game enter through the public methods: they do nothing here or, for payment, store the
 * role and product and hand the subclass a fresh order. The subclass reports outcomes through the
 * protected do... methods, and each of them forwards to the listener. Lifecycle callbacks reach
 * onPause, onResume and onDestroy only for the activity given to init. The listener is null until
 * init runs, so no reporting method may run before it.
 */
package com.s.plugin.platform.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayInfo;
import com.s.plugin.platform.entity.SPayOrder;
import com.s.plugin.platform.entity.SRoleInfo;

import java.util.Map;
import java.util.UUID;

/**
 * The base of a channel plug-in. The game calls the public methods; the plug-in reports back
 * through the do...() methods, which reach the game's listener.
 */
public abstract class SBasePlatform implements Application.ActivityLifecycleCallbacks {
	protected boolean isDidCallInitSDK;
	/**
	 * Set true only by doInitSDKSuccess, and nothing in this class resets it.
	 */
	protected boolean isInitSucceed;
	protected boolean isDidCallLogin;
	/**
	 * roleInfo and payInfo are filled by doPay(SRoleInfo, SPayInfo) just before the subclass's
	 * doPay(SPayOrder) runs. The order carries only an id, so the subclass reads the role and
	 * product from these fields.
	 */
	protected SRoleInfo roleInfo;
	protected SPayInfo payInfo;
	private Activity activity;
	private SPlatformListener listener;

	public Activity getActivity() {
		return activity;
	}

	public void init(Activity activity, SPlatformListener listener) {
		this.activity = activity;
		this.listener = listener;
		// Application callbacks fire for every activity of the app, which is why each override
		// below compares against the stored activity.
		activity.getApplication().registerActivityLifecycleCallbacks(this);
		// initSDK runs last, with listener and activity already set, so a subclass may call
		// doInitSDKSuccess at once.
		initSDK();
	}

	/**
	 * doLogin, doAccountSwitch and doExit do nothing unless a subclass overrides them.
	 */
	public void doLogin() {
	}

	public void doAccountSwitch() {
	}

	public void doExit() {
	}

	public void doPay(SRoleInfo roleInfo, SPayInfo payInfo) {
		this.roleInfo = roleInfo;
		this.payInfo = payInfo;
		SPayOrder order = new SPayOrder();
		// A new random UUID string on each call, so repeating a payment gives a new order id.
		order.orderId = UUID.randomUUID().toString();
		doPay(order);
	}

	public void doAntiAddictionQuery() {
		doPlatformAntiAddiction();
	}

	protected void doInitSDKSuccess() {
		// The flag is set before the listener is told, so code inside onInitSuccess already sees
		// isInitSucceed true.
		isInitSucceed = true;
		listener.onInitSuccess();
	}

	protected void doLoginVerify(Map<String, Object> params) {
		listener.onLoginSuccess(params);
	}

	protected void doLoginFailure(SErrorPlatform error) {
		listener.onLoginFailure(error);
	}

	protected void doAccountSwitchLogoutSuccess() {
		listener.onLogout();
	}

	protected void doPaySuccess() {
		listener.onPaySuccess();
	}

	protected void doPayFailure(SErrorPlatform error) {
		listener.onPayFailure(error);
	}

	protected void doPlatformExit() {
		listener.onExit();
	}

	protected void doAntiAddictionQuerySuccess(int result) {
		listener.onAntiAddictionQuerySuccess(result);
	}

	protected void onPause() {
	}

	protected void onResume() {
	}

	protected void onDestroy() {
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Reference comparison, so another activity of the same app pausing is ignored.
		if (activity == this.activity)
			onPause();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		if (activity == this.activity)
			onResume();
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		if (activity == this.activity)
			onDestroy();
	}

	/**
	 * Created, started, stopped and save-state events are not passed on.
	 */
	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	protected abstract void initSDK();

	protected abstract void doPay(SPayOrder sPayOrder);

	protected abstract void doPlatformAntiAddiction();

	public abstract String getPlatformKey();

	public abstract String getPlatformSDKVersion();
}
