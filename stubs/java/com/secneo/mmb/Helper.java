// Stand-in for the app protection helper: nothing to install here.
package com.secneo.mmb;

import android.content.Context;

public class Helper {
	public static void install(Context context) {
	}
}
