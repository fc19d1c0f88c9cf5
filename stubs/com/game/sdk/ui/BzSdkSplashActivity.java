// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class BzSdkSplashActivity extends Activity {

	public abstract int getSplashOrientation();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getSplashOrientation());
		// Placeholder splash art: one solid colour.
		View splash = new View(this);
		splash.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x8a));
		setContentView(splash);
		new Handler(getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				onSplashStop();
			}
		}, 2000);
	}
}
