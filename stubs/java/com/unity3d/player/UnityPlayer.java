// Stand-in for Unity's player (the engine is not here): a plain black view, and what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	/** Each UnitySendMessage as "object.method(message)", in order. */
	public static final List<String> received = new ArrayList<String>();
	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
		setBackgroundColor(Color.BLACK);
		setFocusable(true);
	}

	/**
	 * Unity passes this to the named object inside the engine; this stub only prints the call and
	 * adds it to received.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		String call = gameObject + "." + method + "(" + message + ")";
		System.out.println("UnitySendMessage " + call);
		received.add(call);
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
	}

	public View getView() {
		return this;
	}

	public void pause() {
	}

	public void resume() {
	}

	public void quit() {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public void configurationChanged(Configuration newConfig) {
	}
}
