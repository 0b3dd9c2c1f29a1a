// Part of a small working replacement for Google Analytics v3, which no registry serves: builds the fields of one hit.
package com.google.analytics.tracking.android;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {
	private final Map<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set(Fields.HIT_TYPE, "appview");
	}

	public MapBuilder set(String field, String value) {
		map.put(field, value);
		return this;
	}

	public MapBuilder setAll(Map<String, String> fields) {
		map.putAll(fields);
		return this;
	}

	/** Takes the campaign source and medium from the url's utm_source and utm_medium parameters. */
	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		putIfPresent(Fields.CAMPAIGN_SOURCE, uri.getQueryParameter("utm_source"));
		putIfPresent(Fields.CAMPAIGN_MEDIUM, uri.getQueryParameter("utm_medium"));
		return this;
	}

	private void putIfPresent(String field, String value) {
		if (value != null) {
			map.put(field, value);
		}
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
