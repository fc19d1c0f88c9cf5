// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnLogoutListener;
import com.game.sdk.domain.OnPaymentListener;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;

public class TTWSDKManager {
	private static final String TAG = "TTWSDKManager";
	private static TTWSDKManager instance;
	/** Set by tests alone; the stand-in never takes money. */
	public static boolean paid;
	private Context context;
	private OnLogoutListener userCenterLogout;

	public static TTWSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new TTWSDKManager();
		}
		instance.context = context;
		return instance;
	}

	public void logout(OnLogoutListener listener) {
		userCenterLogout = listener;
	}

	/** The player logs out in the SDK's user centre. */
	public void logoutFromUserCenter() {
		userCenterLogout.logoutEvent();
	}

	public void showLogin(Activity activity, boolean showUserCenter, final OnLoginListener listener) {
		final EditText account = new EditText(activity);
		new AlertDialog.Builder(activity).setView(account)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String username = account.getText().toString().trim();
						if (username.isEmpty()) {
							listener.loginError(new LoginErrorMsg("账号不能为空"));
							return;
						}
						long logintime = System.currentTimeMillis() / 1000;
						String sign = Integer.toHexString((username + logintime).hashCode());
						listener.loginSuccess(new LogincallBack(username, sign, logintime));
					}
				}).show();
	}

	public void logoutUser(OnLogoutListener listener) {
		listener.logoutEvent();
	}

	public void showPay(Activity activity, String roleId, String roleName, String money, String serverId,
			String serverName, String productName, String productDesc, String attach, OnPaymentListener listener) {
		if (paid) {
			listener.paymentSuccess(new PaymentCallbackInfo());
		} else {
			listener.paymentError(new PaymentErrorMsg("未支付: " + productName + " " + money + "元"));
		}
	}

	public void onKeyDownEvent(final OnLogoutListener listener) {
		new AlertDialog.Builder(context).setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.logoutEvent();
					}
				}).setNegativeButton("取消", null).show();
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "onResume");
	}

	public static void onDestroy(Context context) {
		Log.d(TAG, "onDestroy");
	}
}
