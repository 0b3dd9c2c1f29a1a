// Part of a small working replacement for Google Analytics v3, which no registry serves: keeps its hits in memory and logs them, with no server.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	private final Map<String, String> fields = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public void set(String field, String value) {
		fields.put(field, value);
	}

	/** Records one hit: the tracker's own fields, overridden by the given ones. */
	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(fields);
		hit.putAll(params);
		// Kept in memory only; Google Analytics v3 dispatches hits to its servers.
		hits.add(hit);
		Log.d("GAv3", "hit " + hit);
	}
}
