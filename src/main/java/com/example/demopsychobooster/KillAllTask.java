package com.example.demopsychobooster;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.example.demopsychobooster.model.ProcessInfo;

/**
 * Kills the packages of the selected rows off the UI thread, then shows a result dialog with the
 * memory freed.
 */
class KillAllTask extends AsyncTask< Void , Void , Void> {
	
	private final TaskListActivity c;
	
	KillAllTask(TaskListActivity c){
		this.c = c;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		int killed_count = 0;
		
		try {
			
			for( int i = 0; i < c.processAdapter.getCount(); i++){
                
				ProcessInfo p = c.processAdapter.getProcess(i);
                
				if (p.isSelected() == true)
                {
                  Log.d("TaskList: ", p.getPackageName());
                  c.activityManager.killBackgroundProcesses(p.getPackageName());
                  killed_count++;
                }
			}
			
			c.killedCount = killed_count;
			
			// Gives the system time to reclaim memory before onPostExecute reads it.
			Thread.sleep( 1500 );
			
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		
		return null;
	}
	

	@Override
	protected void onPostExecute(Void result) {

		
		if (this.c.progressDialog != null) {
			this.c.progressDialog.dismiss();
		}

		android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();

		c.activityManager.getMemoryInfo(mi);

		c.memoryAfter = mi.availMem;

		// Freed memory never goes below 0. With 800 MB available before and 900 MB after, it is
		// 104857600 bytes, shown as "100 MB".
		if (this.c.memoryAfter > this.c.memoryBefore) {

			this.c.freedMemory = (int) (this.c.memoryAfter - this.c.memoryBefore);

		} else {

			this.c.freedMemory = 0;
		}

		ResultDialogFragment f = new ResultDialogFragment();
		f.setActivity( c );

		f.setKilledCount(String.valueOf(this.c.killedCount));

		f.setFreedMemory( TaskListActivity.formatMemory(this.c.freedMemory, 0));

		f.setCancelable(false);

		f.show( c.getSupportFragmentManager(), "dialog");

	}



	protected void onPreExecute() {
		
		 this.c.progressDialog = new ProgressDialog( c.getApplicationContext() );
		 this.c.progressDialog.setMessage("please wait...");
		 this.c.progressDialog.setCancelable(false);
	
	}
}
