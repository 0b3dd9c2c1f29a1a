/*
 * Drives the main screen in Robolectric, started from the same intent the splash uses. Grid cells
 * are touched by dispatching synthetic events at each cell's centre. Plays are counted through a
 * SoundPool shadow that keys each loaded clip by its asset offset and length. The tests expect
 * cells 0 to 6 to play one clip each, and cell 7 to play clips repeatedly while held, until it is
 * released, cancelled or the screen pauses. Further tests cover the banner's request, the back
 * key's interstitial request and the tracker's start and stop events.
 */
package com.melbefen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSoundPoolByAsset.class)
public class MainTest {
	/** The clip of each grid cell, 0 to 6. */
	static final String[] CLIPS = {"Southernmanamen.mp3", "Southernmanamenfast2.mp3",
			"Fiftyyearold_man_Hallelujah.mp3", "Twentyfiveyearold_man_Hallelujah.mp3",
			"Studiocrowd_Hallelujah.mp3", "Man_GloryHallelujah.mp3", "GLORY_HALLELUJAH_02.mp3"};

	ActivityController<? extends main> controller;
	main screen;
	GridView grid;
	ShadowSoundPool sounds;

	@Before
	@SuppressWarnings("unchecked")
	public void startMainAsSplashDoes() throws Exception {
		// The cast is unchecked because launch only promises a controller of some Activity. The
		// intent resolves to main, and setup has already run it to resumed.
		controller = (ActivityController<? extends main>) Start.launch(new Intent("com.melbefen.main"));
		screen = controller.get();
		grid = screen.findViewById(R.id.gridView1);
		sounds = Shadow.extract(screen.soundPool);
		// Plays made during setup are dropped, so every count in a test starts at zero.
		sounds.clearPlayed();
	}

	@After
	public void stopWorkers() {
		// The static running flag is cleared after each test so that it does not stay set after
		// the test ends.
		timmerupdate.running = false;
	}

	List<ShadowSoundPool.Playback> playsOf(int cell) throws Exception {
		// Opening the same asset again gives the same offset and length, so the lookup key matches
		// the one the shadow recorded at load time.
		try (AssetFileDescriptor clip = screen.getAssets().openFd(CLIPS[cell])) {
			return sounds.getPathPlaybacks(ShadowSoundPoolByAsset.pathOf(clip));
		}
	}

	void touch(int cell, int action) {
		// getChildAt indexes laid-out children, so this works only while all eight cells are on
		// screen; index 7 is the eighth cell.
		View view = grid.getChildAt(cell);
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				view.getLeft() + view.getWidth() / 2f, view.getTop() + view.getHeight() / 2f, 0));
	}

	/** Clips played by the worker's messages over 300 ms. */
	int playsInAWhile() throws Exception {
		// The first pause and idle let already-queued messages run, and their plays are then
		// discarded. Only plays made during the following 300 ms are counted.
		Thread.sleep(100);
		shadowOf(getMainLooper()).idle();
		sounds.clearPlayed();
		Thread.sleep(300);
		shadowOf(getMainLooper()).idle();
		int plays = 0;
		for (int cell = 0; cell < CLIPS.length; cell++) {
			plays += playsOf(cell).size();
		}
		return plays;
	}

	@Test
	public void gridShowsTheLabelsAndEachCellPlaysItsOwnClip() throws Exception {
		for (int cell = 0; cell < main.SOUNDS.length; cell++) {
			assertEquals(main.SOUNDS[cell], ((TextView) grid.getChildAt(cell)).getText().toString());
		}
		for (int cell = 0; cell < CLIPS.length; cell++) {
			touch(cell, MotionEvent.ACTION_DOWN);
			touch(cell, MotionEvent.ACTION_UP);
			// Any delayed messages due within 300 ms run here, before the plays are counted.
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
			List<ShadowSoundPool.Playback> plays = playsOf(cell);
			assertEquals(CLIPS[cell], 1, plays.size());
			assertEquals(1f, plays.get(0).leftVolume, 0f);
		}
	}

	@Test
	public void holdingPlayAllPlaysUntilReleasedAnywhereOrCancelledAndOnlyWhileResumed() throws Exception {
		// The baseline confirms that nothing plays before any touch.
		assertEquals(0, playsInAWhile());
		touch(7, MotionEvent.ACTION_DOWN);
		assertTrue(playsInAWhile() > 0);
		touch(7, MotionEvent.ACTION_UP);
		assertEquals(0, playsInAWhile());
		touch(7, MotionEvent.ACTION_DOWN);
		// The finger slides onto cell 0 and lifts there, so play-all must stop even when it is
		// released away from its own cell.
		touch(0, MotionEvent.ACTION_MOVE);
		touch(0, MotionEvent.ACTION_UP);
		assertEquals(0, playsInAWhile());
		touch(7, MotionEvent.ACTION_DOWN);
		touch(7, MotionEvent.ACTION_CANCEL);
		assertEquals(0, playsInAWhile());
		touch(7, MotionEvent.ACTION_DOWN);
		controller.pause();
		assertEquals(0, playsInAWhile());
		// No new touch is sent, so plays resume only if the held state survived the pause.
		controller.resume();
		assertTrue(playsInAWhile() > 0);
	}

	@Test
	public void playAllPicksAmongTheGridsSevenClips() throws Exception {
		// The static flag is set directly and allButtonPressed is called by hand, so no background
		// timing is involved.
		main.allButtonPressed = true;
		for (int cell = 0; cell < CLIPS.length; cell++) {
			final int pick = cell;
			screen.random = new Random() {
				public int nextInt(int bound) {
					// A bound of 7 means play-all draws only from the seven clip cells and never
					// from its own cell.
					assertEquals(7, bound);
					return pick;
				}
			};
			sounds.clearPlayed();
			screen.allButtonPressed();
			assertEquals(CLIPS[cell], 1, playsOf(cell).size());
		}
	}

	@Test
	public void bannerLoadsAnAdRequest() {
		assertNotNull(((AdView) screen.findViewById(R.id.adView)).loadedRequest);
	}

	@Test
	public void backAsksForAnInterstitialAndFinishes() {
		// The ads object is a single static shared by every test, so the count is taken relative
		// to its value before the key press.
		int requests = AppBrain.getAds().interstitialRequests;
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(requests + 1, AppBrain.getAds().interstitialRequests);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reportsItsStartAndStop() {
		List<String> events = EasyTracker.getInstance(screen).events;
		assertEquals("start main", events.get(events.size() - 1));
		controller.pause().stop();
		assertEquals("stop main", events.get(events.size() - 1));
	}
}
