/*
 * Refreshes the dashboard's memory figures, then schedules the activity's animationTask on its
 * handler to run five seconds later.
 */
package com.example.demopsychobooster;

class DashBoardRefreshRunnable implements Runnable {
	
	final DashBoardActivity activity;
	
	DashBoardRefreshRunnable( DashBoardActivity activity ){
		this.activity =  activity;
	}

	@Override
	public void run() {
		
		activity.refreshMemoryInfo();

		activity.handler.postDelayed(activity.animationTask, 5000);
	}

	
}
