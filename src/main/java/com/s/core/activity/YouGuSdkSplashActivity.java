package com.s.core.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * The second splash screen, opened when the channel SDK's splash ends.
 */
public class YouGuSdkSplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placeholder splash art: one solid colour, unlike the first splash's.
		View splash = new View(this);
		splash.setBackgroundColor(Color.rgb(0x16, 0x65, 0x34));
		setContentView(splash);
	}
}
