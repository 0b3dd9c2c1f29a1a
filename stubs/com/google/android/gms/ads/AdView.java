// Stand-in for Google Mobile Ads' banner, which no registry serves: a plain solid strip that keeps the request it loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdRequest loadedRequest;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF808080);
	}

	public void loadAd(AdRequest request) {
		// Only kept; the real banner fetches and shows an ad.
		loadedRequest = request;
	}
}
