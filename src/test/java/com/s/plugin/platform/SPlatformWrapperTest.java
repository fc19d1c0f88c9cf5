package com.s.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.game.sdk.TTWSDKManager;
import com.game.sdk.util.Constants;
import com.game.sdk.util.Util;
import com.s.plugin.platform.base.SPlatformListener;
import com.s.plugin.platform.entity.SErrorPlatform;
import com.s.plugin.platform.entity.SPayInfo;
import com.s.plugin.platform.entity.SRoleInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SPlatformWrapperTest {
	/**
	 * Each listener callback appends one string here. setUp's init adds "init" first, so every
	 * test's list starts with it.
	 */
	private final List<String> events = new ArrayList<String>();
	private Map<String, Object> loginParams;
	private ActivityController<Activity> controller;
	private Activity activity;
	private SPlatformWrapper platform;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		platform = new SPlatformWrapper();
		platform.init(activity, new SPlatformListener() {
			public void onInitSuccess() { events.add("init"); }
			public void onLoginSuccess(Map<String, Object> params) { loginParams = params; events.add("login " + params.get("username")); }
			public void onLoginFailure(SErrorPlatform error) { events.add("loginFailure " + error.code + " " + error.msg); }
			public void onLogout() { events.add("logout"); }
			public void onPaySuccess() { events.add("paySuccess"); }
			public void onPayFailure(SErrorPlatform error) { events.add("payFailure " + error.code + " " + error.msg); }
			public void onExit() { events.add("exit"); }
			public void onAntiAddictionQuerySuccess(int result) { events.add("antiAddiction " + result); }
		});
	}

	/**
	 * Clicks a button of the newest dialog, then idles the main looper so callbacks it posted run
	 * before the test goes on.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Types the account into the EditText that the stub's showLogin set as the newest dialog's
	 * view, then confirms.
	 */
	private static void login(String account) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(account);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void initReportsSuccess() {
		assertEquals(List.of("init"), events);
	}

	@Test
	public void loginAsksPrivacyOnceThenHandsAccountToGame() {
		platform.doLogin();
		// The first doLogin shows the privacy dialog rather than the login dialog.
		assertEquals("用户协议及隐私保护指引", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		// Accepting stores "false" under NEWVERSION_ISFIRST_INSTALL in the stub's preferences,
		// which is why the second doLogin below goes straight to the login dialog.
		assertEquals("false", Util.getString(activity, Constants.NEWVERSION_ISFIRST_INSTALL, ""));
		login("player1");
		assertEquals(List.of("init", "login player1"), events);
		assertNotNull(loginParams.get("sign"));
		// logintime is in seconds, and the check allows 5 seconds of drift from now.
		assertEquals(System.currentTimeMillis() / 1000, Long.parseLong((String) loginParams.get("logintime")), 5);

		platform.doLogin();
		login("");
		// An empty account gives code 1 with the stub's message; index 2 follows "init" and "login
		// player1".
		assertEquals("loginFailure " + SErrorPlatform.CODE_CUSTOM_ERROR + " 账号不能为空", events.get(2));
	}

	@Test
	public void accountSwitchReportsLogout() {
		platform.doAccountSwitch();
		assertEquals(List.of("init", "logout"), events);
	}

	@Test
	public void userCenterLogoutReportsLogoutAndLoginStartsAgain() {
		// Setting the flag first skips the privacy dialog. logoutFromUserCenter calls the listener
		// the wrapper passed to TTWSDKManager.logout, and the wrapper then reports logout and
		// opens the login dialog.
		Util.putString(activity, Constants.NEWVERSION_ISFIRST_INSTALL, "false");
		TTWSDKManager.getInstance(activity).logoutFromUserCenter();
		login("player2");
		assertEquals(List.of("init", "logout", "login player2"), events);
	}

	@Test
	public void paySendsWholePriceAndReportsTheAnswer() {
		SRoleInfo role = new SRoleInfo();
		role.roleId = "r1";
		SPayInfo payInfo = new SPayInfo();
		payInfo.productName = "gems";
		// 6.5 reaches the SDK as "6", so the money string carries no fraction.
		payInfo.productPrice = 6.5;
		platform.doPay(role, payInfo);
		assertEquals("payFailure " + SErrorPlatform.CODE_PAY_ERROR + " 未支付: gems 6元", events.get(1));

		// paid is static and shared by all tests, so it is reset in finally even if doPay throws.
		TTWSDKManager.paid = true;
		try {
			platform.doPay(role, payInfo);
		} finally {
			TTWSDKManager.paid = false;
		}
		assertEquals("paySuccess", events.get(2));
	}

	@Test
	public void exitReportsOnlyWhenConfirmed() {
		platform.doExit();
		// The stub's negative button has no listener, so cancelling reports nothing.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(List.of("init"), events);
		platform.doExit();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("init", "exit"), events);
	}

	@Test
	public void antiAddictionQueryReportsTwo() {
		platform.doAntiAddictionQuery();
		assertEquals(List.of("init", "antiAddiction 2"), events);
	}

	@Test
	public void lifecycleOfInitActivityAloneReachesSdk() {
		// A second activity is built and paused to show that only the activity given to init
		// reaches the SDK.
		Robolectric.buildActivity(Activity.class).setup().pause();
		// Pause, resume, pause and destroy each log once; stop is not forwarded, which leaves four
		// entries.
		controller.pause().resume().pause().stop().destroy();
		List<String> logged = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TTWSDKManager")) {
			logged.add(item.msg);
		}
		assertEquals(List.of("onPause", "onResume", "onPause", "onDestroy"), logged);
	}
}
