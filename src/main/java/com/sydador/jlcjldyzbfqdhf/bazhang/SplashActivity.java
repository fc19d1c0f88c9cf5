/*
 * Portrait splash screen; when the SDK splash stops, it opens YouGuSdkSplashActivity and finishes
 * itself, so Back does not return to it.
 */
package com.sydador.jlcjldyzbfqdhf.bazhang;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.game.sdk.ui.BzSdkSplashActivity;
import com.s.core.activity.YouGuSdkSplashActivity;

public class SplashActivity extends BzSdkSplashActivity {

    @Override
    public int getSplashOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    public void onSplashStop() {
        startActivity(new Intent(this, YouGuSdkSplashActivity.class));
        finish();
    }
}
