// Part of a small working replacement for Google Analytics v3, which no registry serves: records and logs which activity started or stopped.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker {
	private static final EasyTracker INSTANCE = new EasyTracker();
	public final List<String> events = new ArrayList<String>();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
		record("start " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		record("stop " + activity.getClass().getSimpleName());
	}

	private void record(String event) {
		events.add(event);
		Log.d("GAv3", event);
	}
}
