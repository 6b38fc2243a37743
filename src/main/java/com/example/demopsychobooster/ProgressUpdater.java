/*
 * Advances the splash loading arc by one on each tick on the UI thread. Ticks 1 to 100 move the
 * arc; tick 101 cancels and purges the splash timer, resets the static count to 0 and opens the
 * dashboard.
 */
package com.example.demopsychobooster;

class ProgressUpdater implements Runnable {

	final ProgressTimerTask task;

	ProgressUpdater(ProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		MainActivity.splashTickCount = MainActivity.splashTickCount + 1;

		if (MainActivity.splashTickCount > 100) {
			task.activity.splashTimer.cancel();
			task.activity.splashTimer.purge();
			MainActivity.splashTickCount = 0;
			task.activity.openDashboard();

		} else {
			task.activity.loadingArc.setProgress(task.activity.loadingArc
					.getProgress() + 1);
		}

	}

}
