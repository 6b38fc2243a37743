/*
 * Timer task that on each run posts a ProgressUpdater to MainActivity's UI thread, since a
 * TimerTask runs on the timer's own thread.
 */
package com.example.demopsychobooster;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final MainActivity activity;

	ProgressTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.runOnUiThread(new ProgressUpdater( this ));
	}

}
