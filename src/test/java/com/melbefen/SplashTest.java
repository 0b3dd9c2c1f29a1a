/*
 * Checks that the launcher intent resolves to the splash screen, which starts nothing during setup
 * and later hands on to main while finishing. It also checks that only a touch down cuts the wait
 * short, and that the screen reports an appview hit carrying the campaign from its launch data,
 * along with start and stop events. Finally it checks that getReferrerMapFromUri falls back to the
 * referring host or to nothing.
 */
package com.melbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void launcherShowsSplashThenHandsOnToMain() throws Exception {
		splash screen = (splash) Start.launch(Start.launcher()).get();
		// Nothing may be started synchronously while setup runs.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		// This waits in real time for up to 100 rounds of 50 ms, idling the main looper between
		// them.
		Intent next = Start.nextStarted();
		assertTrue(screen.isFinishing());
		assertEquals(main.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(next, 0).activityInfo.name);
	}

	@Test
	public void onlyTouchDownCutsTheWaitShort() throws Exception {
		ActivityController<splash> controller = Robolectric.buildActivity(splash.class, Start.launcher());
		// A 60 s wait is set before setup, so any start seen in this test comes from a touch.
		controller.get()._splashTime = 60000;
		splash screen = controller.setup().get();
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		// The 300 ms pause gives a move event time to trigger a start, if it wrongly did.
		Thread.sleep(300);
		assertNull(shadowOf(screen.getApplication()).peekNextStartedActivity());
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals("com.melbefen.main", Start.nextStarted().getAction());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void reportsItsScreenWithTheLaunchCampaignAndItsStartAndStop() throws Exception {
		// The campaign comes from the utm_source and utm_medium query parameters of the launch
		// data.
		Intent intent = Start.launcher().setData(Uri.parse("amen://open?utm_source=newsletter&utm_medium=email"));
		ActivityController<splash> controller = Robolectric.buildActivity(splash.class, intent).setup();
		List<Map<String, String>> hits = controller.get().mTracker.hits;
		Map<String, String> hit = hits.get(hits.size() - 1);
		assertEquals("appview", hit.get(Fields.HIT_TYPE));
		assertEquals("Home Screen", hit.get(Fields.SCREEN_NAME));
		assertEquals("newsletter", hit.get(Fields.CAMPAIGN_SOURCE));
		assertEquals("email", hit.get(Fields.CAMPAIGN_MEDIUM));
		List<String> events = EasyTracker.getInstance(controller.get()).events;
		assertEquals("start splash", events.get(events.size() - 1));
		controller.pause().stop();
		assertEquals("stop splash", events.get(events.size() - 1));
		// The splash's own hand-on to main is taken off the queue here, inside this test.
		Start.nextStarted();
	}

	@Test
	public void campaignFallsBackToTheReferringHostOrNothing() {
		// The screen is built without a lifecycle because the method under test needs only its
		// argument.
		splash screen = new splash();
		// The URI has a host and utm_medium but no utm_source, so the expected result is medium
		// "referral" with the host as source.
		Map<String, String> referral = screen.getReferrerMapFromUri(Uri.parse("http://example.com/x?utm_medium=email"));
		assertEquals("referral", referral.get(Fields.CAMPAIGN_MEDIUM));
		assertEquals("example.com", referral.get(Fields.CAMPAIGN_SOURCE));
		// A URI with neither query nor host, and a null URI, are both expected to give an empty
		// map.
		assertTrue(screen.getReferrerMapFromUri(Uri.parse("amen:/open")).isEmpty());
		assertTrue(screen.getReferrerMapFromUri(null).isEmpty());
	}
}
