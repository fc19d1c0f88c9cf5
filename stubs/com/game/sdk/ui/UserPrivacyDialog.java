// Stand-in: the channel SDK, a sign-in and billing service, can't be had here.
package com.game.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

public class UserPrivacyDialog extends AlertDialog {

	public UserPrivacyDialog(Context context, int style) {
		super(context, style);
	}

	public void setTitleText(String text) {
		setTitle(text);
	}

	public void setWebLoadUrl(String url) {
		WebView webView = new WebView(getContext());
		webView.loadUrl(url);
		setView(webView);
	}

	public void setUserContinueListener(final View.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, "同意并继续", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick(getButton(which));
			}
		});
	}
}
