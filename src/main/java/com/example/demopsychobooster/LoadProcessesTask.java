/*
 * Loads the running app processes on a worker thread and shows them in TaskListActivity's list.
 * doInBackground calls loadProcesses, which filters by importance, builds ProcessInfo entries and
 * records the largest memory value in the static TaskListActivity.maxProcessMemory. onPostExecute
 * hands the list to showProcesses, which sorts it, installs a new ProcessListAdapter wrapped for
 * swipe-dismiss and entry animation, and swaps the progress bar for the list. onPreExecute has to
 * run first, since that swap sits behind a null check on the ProgressDialog it creates.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.example.demopsychobooster.model.InstalledAppsList;
import com.example.demopsychobooster.model.ProcessComparator;
import com.example.demopsychobooster.model.ProcessInfo;
import com.example.demopsychobooster.process.ProcessListAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoadProcessesTask extends AsyncTask<Void, Void, ArrayList> {

	private Context context;
	
	final TaskListActivity activity;
	
	public LoadProcessesTask( TaskListActivity activity, Context context) {
		this.context = context;
		this.activity = activity;
	}
	
	/**
	 * This app's own processes are skipped by substring match, so a name like "<own
	 * package>:remote" is excluded as well.
	 */
	protected ArrayList loadProcesses(Void... params) {
		ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
		
		// Reset before the scan so the maximum covers only this load; being static, it is shared
		// by every TaskListActivity instance.
		TaskListActivity.maxProcessMemory = 0;
		
		ArrayList<ProcessInfo> procList = new ArrayList<ProcessInfo>();
		
		InstalledAppsList installedApps = new InstalledAppsList(this.context);
		
		for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {
			
			String processName = procInfo.processName;
			
			// only perceptible (numbered as before API 26), service, foreground or background
			// processes are listed
			if (!processName.contains( activity.getPackageName()) && ( procInfo.importance == RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26
					|| procInfo.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE
					|| procInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					|| procInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND)) {
				
				ProcessInfo proc = new ProcessInfo(this.context ,procInfo);
				
				proc.loadAppInfo(installedApps);
				
				// Non-system processes start selected, so KillAllTask will target them; the six
				// names in isSystemProcess start unselected.
				if (! activity.isSystemProcess(processName)) {
					
					proc.setSelected(true);
				}
			
				// Processes for which no app info was found are dropped without a memory lookup.
				if (proc.hasAppInfo()) {
				
					android.os.Debug.MemoryInfo[] memInfo = activityManager.getProcessMemoryInfo(new int[] { procInfo.pid });
					
					for (android.os.Debug.MemoryInfo mi : memInfo) {
					
						// getTotalPss is in kilobytes, so multiplying by 1024 gives bytes, e.g.
						// 20480 KB becomes 20971520 bytes (20 MB).
						proc.setMemory(mi.getTotalPss() * 1024);
					
						if (mi.getTotalPss() * 1024 > TaskListActivity.maxProcessMemory) {

							TaskListActivity.maxProcessMemory = mi.getTotalPss() * 1024;
						
						}
					
					}
				
					// Rows whose memory stayed 0 are left out of the list.
					if (proc.memory > 0) {
						procList.add(proc);
					}
				
				}
			}
		}

		return procList;
	}
	
	protected void showProcesses(ArrayList<ProcessInfo> procList) {
		Collections.sort(procList, new ProcessComparator());
		// Uses context for the adapter and views owned by activity, so it runs from onPostExecute on
		// the UI thread.
		activity.processAdapter = new ProcessListAdapter(this.context, procList );
		
		activity.processList.setFocusableInTouchMode(true);
		
		// The SwipeDismissAdapter reports swiped rows to the activity's onDismiss; the outer
		// adapter adds the bottom-in animation and is given the list view before setAdapter.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(new SwipeDismissAdapter(activity.processAdapter, activity));
		
		swingBottomInAnimationAdapter.setAbsListView(activity.processList);
		
		activity.processList.setAdapter(swingBottomInAnimationAdapter);
		
		// Dismissing and nulling the dialog, and the progress bar to list swap, both happen only
		// when onPreExecute's dialog is still set.
		if (activity.progressDialog != null) {
			
			activity.progressDialog.dismiss();
			
			activity.progressDialog = null;
			
			activity.progressBar.setVisibility(View.GONE);
			
        	activity.processList.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected ArrayList doInBackground(Void... params) {
		return loadProcesses(params);
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		showProcesses(result);
	}

	protected void onPreExecute() {

		activity.progressDialog = new ProgressDialog(this.context);
		activity.progressDialog.setMessage("Loading...");
		activity.progressDialog.setCancelable(false);
	}


}
