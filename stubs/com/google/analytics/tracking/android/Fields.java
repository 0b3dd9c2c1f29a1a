// Part of a small working replacement for Google Analytics v3, which no registry serves: the field names of a hit.
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
	public static final String CAMPAIGN_SOURCE = "&cs";
	public static final String CAMPAIGN_MEDIUM = "&cm";
}
