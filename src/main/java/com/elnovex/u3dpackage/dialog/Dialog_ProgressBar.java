/*
 * onCreat must run before show or Cancel, since both use the dialog and text view it creates; it
 * returns this so it can be chained onto the constructor. show sets new text each time and Cancel
 * only dismisses, so the same dialog can be shown again.
 */
package com.elnovex.u3dpackage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.elnovex.asdk.R;

/** A waiting dialog with a text; it cannot be cancelled by the user. */
public class Dialog_ProgressBar {
	private final Activity activity;
	private Dialog dialog;
	private TextView textView;

	public Dialog_ProgressBar(Activity activity) {
		this.activity = activity;
	}

	public Dialog_ProgressBar onCreat() {
		dialog = new Dialog(activity, R.style.CustomProgressDialog);
		dialog.setContentView(R.layout.zxsdk_dialog_myprogressbar);
		dialog.setCancelable(false);
		textView = dialog.findViewById(R.id.progress_text);
		return this;
	}

	public void show(String text) {
		textView.setText(text);
		dialog.show();
	}

	public void Cancel() {
		dialog.dismiss();
	}
}
