/*
 * Starts the app under Robolectric in a single test and prints the login screen's view tree to
 * standard output. GameServer.startAsProxy runs first, then the application class is printed and
 * Activity_Login is created and resumed. The main looper is then idled so posted startup work runs
 * before the tree is walked. print writes one line per view, depth first, indenting two more
 * spaces at each level.
 */
package com.elnovex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elnovex.u3dpackage.activity.Activity_Login;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does (mvn test -Dtest=AppStart): the server stand-in, the application
 * from the manifest and Activity_Login, then prints what the login screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		GameServer.startAsProxy();
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity login = Robolectric.setupActivity(Activity_Login.class);
		// Without idling, work posted to the main looper during onCreate or onResume would not
		// have run yet when the tree is printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("screen of " + login.getClass().getName() + ":");
		print(login.findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			try {
				// Ids that are not defined as resources, such as generated ones, make this throw,
				// so the number is printed instead.
				line += " @" + view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				line += " #" + view.getId();
			}
		}
		if (view.getContentDescription() != null) {
			line += " \"" + view.getContentDescription() + "\"";
		}
		// For example, a clickable ImageView with id logo and a 100x40 drawable prints ImageView
		// @logo image 100x40 clickable; a drawable with no intrinsic size reports -1.
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line += " image " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x" + ((ImageView) view).getDrawable().getIntrinsicHeight();
		}
		if (view.getBackground() != null) {
			line += " background " + view.getBackground().getIntrinsicWidth() + "x" + view.getBackground().getIntrinsicHeight();
		}
		line += view.isClickable() ? " clickable" : "";
		System.out.println(line);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
