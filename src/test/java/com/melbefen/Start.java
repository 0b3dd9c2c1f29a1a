package com.melbefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs the app's launcher activity in Robolectric, follows it to the main
 * screen, prints the grid's labels and writes target/main.png. Run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Uses the manifest's launcher entry, so the test follows the same path as a tap on the app
	 * icon.
	 */
	static Intent launcher() {
		Application app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}

	/** Starts the activity that the package manager resolves the intent to. */
	static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Fails with a NullPointerException when no activity resolves the intent.
		String name = pm.resolveActivity(intent, 0).activityInfo.name;
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so its views are laid out.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Waits, in real time, for the activity that the app starts next. */
	static Intent nextStarted() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// At most 100 rounds of 50 ms, about 5 s; idling the main looper lets posted starts run.
		for (int i = 0; i < 100 && shadowOf(app).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Removes the intent it returns, so the next call waits for a later start; null after a
		// timeout.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void start() throws Exception {
		Activity splash = launch(launcher()).get();
		System.out.println("Started " + splash.getLocalClassName());
		Activity main = launch(nextStarted()).get();
		System.out.println("Splash finished: " + splash.isFinishing() + "; now showing " + main.getLocalClassName());
		GridView grid = main.findViewById(R.id.gridView1);
		for (int i = 0; i < grid.getChildCount(); i++) {
			System.out.println("Cell " + i + ": " + ((TextView) grid.getChildAt(i)).getText());
		}
		View root = main.getWindow().getDecorView();
		// The decor view has its laid-out size only because launch ran setup.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/main.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/main.png");
		// Lowers the worker's running flag before the run ends.
		timmerupdate.running = false;
	}
}
