// Stand-in for the AppBrain ad SDK, which no registry serves: it shows no ad and only counts the requests.
package com.appbrain;

import android.content.Context;
import android.util.Log;

public class AppBrain {
	private static final Ads ADS = new Ads();

	public static void initApp(Context context) {
		Log.d("AppBrain", "initApp (stand-in)");
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		public int interstitialRequests;

		public boolean showInterstitial(Context context) {
			interstitialRequests++;
			Log.d("AppBrain", "interstitial requested (stand-in, no ad shown)");
			// Always false, as no ad is shown; AppBrain reports whether one was.
			return false;
		}
	}
}
