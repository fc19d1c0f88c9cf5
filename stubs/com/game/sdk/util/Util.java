// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Util {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("bzsdk", Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}
}
