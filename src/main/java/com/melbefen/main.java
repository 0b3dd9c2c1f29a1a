/*
 * Fullscreen activity that shows a grid of sound buttons backed by a SoundPool. Grid cells 0–6
 * play their matching clip once per click. Cell 7 works differently: the touch listener sets the
 * static allButtonPressed flag while the finger is down. Meanwhile a timmerupdate worker thread,
 * started in onResume, posts a message every 80 ms to a statusHandler, whose handleMessage calls
 * allButtonPressed() on the main thread to play a random clip. onPause clears timmerupdate.running
 * to end that thread, onDestroy releases the pool, and onStart/onStop report the activity to the
 * analytics tracker.
 */
package com.melbefen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Random;

public class main extends Activity{
	/**
	 * Static flag read by allButtonPressed(); it is true only between an ACTION_DOWN on cell 7 and
	 * the next ACTION_UP or ACTION_CANCEL anywhere on the grid.
	 */
	static boolean allButtonPressed;
	final Context mContext = this;
	GridView gridView;
	View background;
	TextView txt;
	int background_color = 0;
	/**
	 * Grid labels; the array index is the grid position the click and touch listeners test, so
	 * reordering entries changes which clip each cell plays. Index 7 is the play-all cell and has
	 * no click branch.
	 */
	static final String SOUNDS[] = {"Amen\n(Southern)", "Fast Amen (Southern)","Hallelujah","Hallelujah (Emphatic)!","Hallelujah (Crowd)!", "Glory Hallelujah", "Glory Hallelujah!","Play All!"};
	public static class Fonts {
		public static Typeface SCRIPT;
	}
	SoundPool soundPool;
	/**
	 * Sample IDs returned by SoundPool.load; each stays -1 if its asset fails to open.
	 */
	int southernAmenFast2Id = -1, southernAmenId = -1,
			Fifty_year_old_HallelujahId = -1, Twentyfive_year_old_HallelujahId = -1, Crowd_HallelujahId = -1, Man_Glory_HallelujahId = -1, Glory_HallelujahId = -1;
	static final int appearance_delay = 2;
	static int appearance_delay_count = 0;

	private void initializeTypefaces() {
		Fonts.SCRIPT = Typeface.createFromAsset(getAssets(), "FREEBSC_.ttf");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // requestWindowFeature must run before setContentView, otherwise the framework throws
	    // because content has already been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		
	    width = getResources().getDisplayMetrics().widthPixels;
	    height = getResources().getDisplayMetrics().heightPixels;
	    
	    
	    this.initializeTypefaces();
	
	    // Reset here so a flag left over from an earlier instance of this activity cannot start
	    // random playback.
	    allButtonPressed = false;

		
	    // Look up the AdView as a resource and load a request.
	    AdView adView = this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
        .build();
	    adView.loadAd(adRequest);
	    
		AppBrain.initApp(this);

	    random = new Random(); 
		gridView = findViewById(R.id.gridView1);
	    gridView.setAdapter(new CustomGridAdapter(this, SOUNDS));
	    
	    
	    gridView.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	            if (position == 0){ 
	            	soundPool.play(southernAmenId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 1){ 
	            	soundPool.play(southernAmenFast2Id, 1, 1, 0, 0, 1);
	            }
	            else if (position == 2){ 
	            	soundPool.play(Fifty_year_old_HallelujahId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 3){ 
	            	soundPool.play(Twentyfive_year_old_HallelujahId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 4){ 
	            	soundPool.play(Crowd_HallelujahId, 1, 1, 0, 0, 1);
	            }
	    	    else if (position == 5){ 
	            	soundPool.play(Man_Glory_HallelujahId, 1, 1, 0, 0, 1);
	            }
	    	    else if (position == 6){ 
	            	soundPool.play(Glory_HallelujahId, 1, 1, 0, 0, 1);
	            }
	        }
	    });
	    
	    // Only tracks the press state of cell 7; returning false lets the GridView still handle
	    // the event, so item clicks keep firing.
	    gridView.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent me) {
	        	float currentXPosition = me.getX();
				float currentYPosition = me.getY();
				// pointToPosition gives the cell under the finger, or AdapterView.INVALID_POSITION
				// (-1) between or outside cells, which never equals 7.
				int position = gridView.pointToPosition((int)currentXPosition, (int)currentYPosition);	  
	        	if(me.getActionMasked() == MotionEvent.ACTION_DOWN) {
	        		//finger down on the button.
	 	            if (position == 7){
	 	               allButtonPressed = true;
	 	            }
	        	}
	        	else if(me.getActionMasked() == MotionEvent.ACTION_UP || me.getActionMasked() == MotionEvent.ACTION_CANCEL) {
	        		// finger released, on the button or off it, or the gesture was cancelled.
	        		allButtonPressed = false;
	        	}
	        	return false;
	        }
	    });
	    
	    // setOnItemClickListener replaces any earlier listener, so this registration is the one
	    // that handles clicks; positions 0–6 map to the seven clips in SOUNDS order.
	    gridView.setOnItemClickListener(new OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

	            if (position == 0){ 
	            	soundPool.play(southernAmenId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 1){ 
	            	soundPool.play(southernAmenFast2Id, 1, 1, 0, 0, 1);
	            }
	            else if (position == 2){ 
	            	soundPool.play(Fifty_year_old_HallelujahId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 3){ 
	            	soundPool.play(Twentyfive_year_old_HallelujahId, 1, 1, 0, 0, 1);
	            }
	            else if (position == 4){ 
	            	soundPool.play(Crowd_HallelujahId, 1, 1, 0, 0, 1);
	            }
	    	    else if (position == 5){ 
	            	soundPool.play(Man_Glory_HallelujahId, 1, 1, 0, 0, 1);
	            }
	    	    else if (position == 6){ 
	            	soundPool.play(Glory_HallelujahId, 1, 1, 0, 0, 1);
	            }
	        }
	    });
	    
	    this.setup();
	    
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Allows up to 29 simultaneous streams, so rapid taps and play-all ticks overlap rather
		// than stopping each other; the last argument is the sample-rate quality, 0 for the
		// default.
		soundPool = new SoundPool(29, AudioManager.STREAM_MUSIC, 0);
		// Each asset is opened as a file descriptor, loaded at priority 1, and the descriptor
		// closed; a failed open shows a toast and leaves that ID at -1.
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Southernmanamen.mp3");
		    // load() returns at once and decodes in the background, so the ID exists before the
		    // sample is ready to play.
		    southernAmenId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Man_GloryHallelujah.mp3");
		    Man_Glory_HallelujahId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		try {
		    AssetFileDescriptor afd = getAssets().openFd("GLORY_HALLELUJAH_02.mp3");
		    Glory_HallelujahId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Southernmanamenfast2.mp3");
		    southernAmenFast2Id = soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Twentyfiveyearold_man_Hallelujah.mp3");
		    Twentyfive_year_old_HallelujahId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Studiocrowd_Hallelujah.mp3");
		    Crowd_HallelujahId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		
		try {
		    AssetFileDescriptor afd = getAssets().openFd("Fiftyyearold_man_Hallelujah.mp3");
		    Fifty_year_old_HallelujahId= soundPool.load(afd, 1);
		    afd.close();
		    } catch (IOException e) {
		    Toast.makeText(getApplicationContext(),
		            "Couldn't load sound effect from asset, " + e.getMessage(),
		            Toast.LENGTH_SHORT).show();
		    }
		
		// Plays five of the samples with left and right volume 0, so nothing is audible; these
		// calls run right after the asynchronous loads above.
		soundPool.play(southernAmenId, 0, 0, 0, 0, 1);
		soundPool.play(southernAmenFast2Id, 0, 0, 0, 0, 1);
		soundPool.play(Twentyfive_year_old_HallelujahId, 0, 0, 0, 0, 1);
		soundPool.play(Fifty_year_old_HallelujahId, 0, 0, 0, 0, 1);
		soundPool.play(Crowd_HallelujahId, 0, 0, 0, 0, 1);
	}
	Random random;
	int clipIndex;
	/**
	 * Called by statusHandler about every 80 ms while the worker runs, and does nothing unless
	 * cell 7 is held. nextInt(7) returns 0–6, matching the click positions; for example, 4 plays
	 * the crowd clip.
	 */
	public void allButtonPressed(){
		if(allButtonPressed){
		    clipIndex = random.nextInt(7);
            if (clipIndex == 0){ 
            	soundPool.play(southernAmenId, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 1){ 
            	soundPool.play(southernAmenFast2Id, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 2){ 
            	soundPool.play(Fifty_year_old_HallelujahId, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 3){ 
            	soundPool.play(Twentyfive_year_old_HallelujahId, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 4){ 
            	soundPool.play(Crowd_HallelujahId, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 5){ 
            	soundPool.play(Man_Glory_HallelujahId, 1, 1, 0, 0, 1);
            }
            else if (clipIndex == 6){ 
            	soundPool.play(Glory_HallelujahId, 1, 1, 0, 0, 1);
            }
		}
	}
	
	void playSound(int sampleId) {
	}

	@Override
	public void onBackPressed() {
		// Shows an AppBrain interstitial, then closes the activity instead of the default back
		// handling.
		AppBrain.getAds().showInterstitial(this);
		finish();
	}

	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	private void setup() {
		loadClip();
	}

	private void stop() {
	}

	private void loadClip() {
	}

	private void DownloadOtherApps_click() {
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("The Amen App", "onPause called.");
		// Clearing the static flag ends the loop in timmerupdate.run after its current 80 ms
		// sleep, so play-all ticks stop while paused.
		timmerupdate.running = false;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag must be true before start(), or the new loop exits at once. Each resume starts
		// a fresh worker whose statusHandler is bound to this activity.
		timmerupdate.running = true;
		statusHandler statusBackHandler = new statusHandler(this);
		Thread workerThread = new Thread(new timmerupdate(statusBackHandler));
		Log.d("Amen App", "Amen App thread started.");
		workerThread.start();

	}
    /**
     * Screen size in pixels, filled from display metrics in onCreate.
     */
    static int width;
    static int height;
    static int rated;
    static boolean up_down;
	@Override 
	public void onDestroy() {
	    super.onDestroy();
	    // Frees the pool's native resources; the pool cannot play sounds after this.
	    soundPool.release();
	}
	
	@Override
	public void onStop() {
		super.onStop(); 
		// Paired with activityStart in onStart so the tracker records the span when the activity
		// is visible.
		EasyTracker.getInstance(mContext).activityStop(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(mContext).activityStart(this);
	}									

	/**
	 * Starts the intent and reports whether any activity could handle it; returns false when
	 * ActivityNotFoundException is thrown.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try {
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
