/*
 * Checks that SplashActivity requests portrait and that, once two seconds of main-looper time
 * pass, it starts YouGuSdkSplashActivity and finishes itself.
 */
package com.sydador.jlcjldyzbfqdhf.bazhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.s.core.activity.YouGuSdkSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashOpensSecondSplashAndFinishes() {
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		// The stub base posts onSplashStop 2000 ms after onCreate, so idling for two seconds runs
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(YouGuSdkSplashActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
