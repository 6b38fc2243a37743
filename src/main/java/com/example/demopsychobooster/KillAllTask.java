/*
 * Kills the background processes of each selected row in TaskListActivity's adapter off the UI
 * thread, then reports the result in a ResultDialogFragment. State passes through the activity's
 * fields: TaskListActivity.onClick stores memoryBefore before execute, doInBackground writes
 * killedCount, and onPostExecute reads available memory again into memoryAfter to derive
 * freedMemory.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.example.demopsychobooster.model.ProcessInfo;

class KillAllTask extends AsyncTask< Void , Void , Void> {
	
	private final TaskListActivity activity;
	
	KillAllTask(TaskListActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		int killedCount = 0;
		
		try {
			
			for( int i = 0; i < activity.processAdapter.getCount(); i++){
                
				ProcessInfo process = activity.processAdapter.getProcess(i);
                
				if (process.isSelected() == true)
                {
                  Log.d("TaskList: ", process.getPackageName());
                  activity.activityManager.killBackgroundProcesses(process.getPackageName());
                  killedCount++;
                }
			}
			
			// Written on the worker thread and read in onPostExecute, which runs only after
			// doInBackground returns.
			activity.killedCount = killedCount;
			
			// The pause delays onPostExecute and the result dialog by 1.5 s; an interrupt cuts it
			// short but the method still returns normally.
			Thread.sleep( 1500 );
			
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		
		return null;
	}
	

	@Override
	protected void onPostExecute(Void result) {

		
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
		}

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

		activity.activityManager.getMemoryInfo(mi);

		activity.memoryAfter = mi.availMem;

		// Available memory can fall between the two readings, so freedMemory is clamped to 0; e.g.
		// 800 MB before and 950 MB after gives 150 MB.
		if (this.activity.memoryAfter > this.activity.memoryBefore) {

			this.activity.freedMemory = (int) (this.activity.memoryAfter - this.activity.memoryBefore);

		} else {

			this.activity.freedMemory = 0;
		}

		ResultDialogFragment dialog = new ResultDialogFragment();
		dialog.setActivity( activity );

		dialog.setKilledCount(String.valueOf(this.activity.killedCount));

		// Formatted with 0 decimals, e.g. 157286400 bytes shows as "150 MB".
		dialog.setFreedMemory( TaskListActivity.formatMemory(this.activity.freedMemory, 0));

		dialog.setCancelable(false);

		dialog.show( activity.getSupportFragmentManager(), "dialog");

	}



	protected void onPreExecute() {
		
		 this.activity.progressDialog = new ProgressDialog( activity.getApplicationContext() );
		 this.activity.progressDialog.setMessage("please wait...");
		 this.activity.progressDialog.setCancelable(false);
	
	}
}
