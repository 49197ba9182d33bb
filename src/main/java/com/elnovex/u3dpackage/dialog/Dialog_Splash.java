package com.elnovex.u3dpackage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elnovex.asdk.R;

/** The splash over the game's view while it loads; it goes away by itself. */
public class Dialog_Splash {
	public static final long SHOW_MILLIS = 3000;

	public static void Show(Activity activity, View view) {
		final Dialog dialog = new Dialog(activity, R.style.DialogSplash);
		dialog.setContentView(R.layout.zxsdk_dialog_splash);
		dialog.setCancelable(false);
		dialog.show();
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, SHOW_MILLIS);
	}
}
