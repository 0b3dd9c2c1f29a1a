package com.melbefen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.util.Map;

public class splash extends Activity {
	Bitmap bm;
	protected boolean _active = true;
	/**
	 * At 100 ms per check, 500 ms means five sleeps before moving on.
	 */
	protected int _splashTime = 500; // time to display the splash screen in ms
	protected boolean splashThreadRunning = true;
	private static final String GA_PROPERTY_ID = "UA-XXXXXXXX-X";
	private static final String CAMPAIGN_SOURCE_PARAM = "utm_source";
	private static final String SCREEN_LABEL = "Home Screen";
	Tracker mTracker;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// set the background image

		setContentView(R.layout.splash);
		// get ready to show the image resource in the view
		bm = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
		// find the front layout
		View front = findViewById(R.id.background);
		// set the image on the front layout
		Drawable bg_image = new BitmapDrawable(getResources(), bm);
		front.setBackgroundDrawable(bg_image);
		
		// Google Analytics tracker to track the user and referral source.
		mTracker = GoogleAnalytics.getInstance(this)
				.getTracker(GA_PROPERTY_ID);
 
		// Waits up to _splashTime, then finishes and starts the main screen; a touch sets _active
		// false to end the wait early.
		Thread splashTread = new Thread() {
			public void run() {
				while (splashThreadRunning == true) {
					int waited = 0;
					try {
						while (_active && (waited < _splashTime)) {
							sleep(100);
							// Time stops counting once _active is false, so the inner loop exits
							// on the next check.
							if (_active) {
								waited += 100;
							}
						}
					} catch (InterruptedException e) {
						// do nothing
					} finally {
						// Runs on interrupt too, so the main screen always starts once this thread
						// ends; clearing the flag stops the outer loop after one pass.
						finish();
						// Starts main through the action string "com.melbefen.main", which must
						// match an intent filter for that activity.
						startActivity(new Intent("com.melbefen.main"));
						splashThreadRunning = false;
					}
				}
			}
		}; // end Thread

		splashTread.start();
	} // end onCreate

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this); 

		// Set the screen name to report.
		mTracker.set(Fields.SCREEN_NAME, SCREEN_LABEL);
		// Get the launching Intent.
		Intent intent = getIntent();
		// Get the campaign data from the Intent.
		Uri campaignData = intent.getData();
		mTracker.send(MapBuilder.createAppView()
				.setAll(getReferrerMapFromUri(campaignData)).build());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// recycle the bitmap
		bm.recycle();
	}

	/**
	 * Returning true consumes every touch; only ACTION_DOWN skips the remaining splash time.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// action down
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}
	
	
	/*
	 * Returns a Map containing the campaign data from the referral link.
	 */
	Map<String, String> getReferrerMapFromUri(Uri campaignData) {
	    MapBuilder paramsMap = new MapBuilder();

	    // If no URI return empty Map.
	    if (campaignData == null) {
	        return paramsMap.build();
	    }

	    // Source is the only required campaign field. No need to continue if
	    // not present.
	    if (campaignData.getQueryParameter(CAMPAIGN_SOURCE_PARAM) != null) {
	        // MapBuilder.setCampaignParamsFromUrl parses Google Analytics campaign
	        // ("UTM") parameters from a string URL into a Map that can be set on
	        // Google Analytics method calls.  This Map can also be used as is for
	        // tracking a custom campaign.  
	        paramsMap.setCampaignParamsFromUrl(campaignData.toString());
	    } else if (campaignData.getAuthority() != null) {
	        // Do custom campaign tracking.
	        paramsMap.set(Fields.CAMPAIGN_MEDIUM, "referral");
	        paramsMap.set(Fields.CAMPAIGN_SOURCE, campaignData.getAuthority());
	    }

	    return paramsMap.build();
	}

}
