/*
 * Worker Runnable that, while the static running flag is true, sends an empty message to its
 * handler and sleeps 80 ms, about 12 ticks a second (1000 / 80 = 12.5). main sets the flag and
 * starts a worker in onResume and clears it in onPause; every instance shares that flag.
 */
package com.melbefen;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class timmerupdate implements Runnable {
	static boolean running = true;
	static int color_value = 0;
	Message m;
	long startTime = 0L;
	long elapsed = 0;
	int led_state = 0;
	String manuName = Build.MANUFACTURER.toLowerCase();
	static boolean screenOn;
	Handler statusBackMainThreadHandler = null;

	public timmerupdate() {
		Log.d("The Amen App", "Strobe thread constructed");
	}

	public timmerupdate(Handler h) {
		statusBackMainThreadHandler = h; // all UI elements are accessed via
											// this handler
		Log.d("The Amen App", "Thread constructed");
		color_value = 0;
	}
	public void run() {
		while (running) {
			try {
				informStart();
				Thread.sleep(80);
			} catch (InterruptedException e) {
				Log.d("tag", e.getMessage());
				e.printStackTrace();
			}
		}
		Log.d("The Amen App", "Timmerupdate.java thread stopped.");
	}

	public void informStart() {
		m = statusBackMainThreadHandler.obtainMessage(); // create a new
															// message
		statusBackMainThreadHandler.sendMessage(m);
	}

}
