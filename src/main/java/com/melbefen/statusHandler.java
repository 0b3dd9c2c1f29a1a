/*
 * Handler, created on the main thread in main.onResume, that turns each message from the
 * timmerupdate worker into a call to main.allButtonPressed(), so play-all playback runs on the UI
 * thread.
 */
package com.melbefen;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class statusHandler extends Handler{
	Bundle b = new Bundle();
	int color_value, led_state;
	public static final String tag = "ReportStatusHandler";
	private main parentActivity = null;
	public statusHandler(main inParentActivity ) {
		parentActivity = inParentActivity;
	}
	@Override
    public void handleMessage(Message msg){
         playAllTick();
    }
    private void playAllTick() {
    	parentActivity.allButtonPressed();
    }
}
