/*
 * Screen that lists running app processes, kills one when its row is swiped away or all selected
 * ones on the kill button, and shows a banner ad when a network is available. onCreate starts a
 * LoadProcessesTask, which fills processList and processAdapter. Swipes arrive in onDismiss: names
 * in isSystemProcess go through a KillConfirmDialog that calls back onProcessKill, other rows are
 * killed at once. The kill button stores available memory in memoryBefore and runs KillAllTask,
 * which fills killedCount, memoryAfter and freedMemory; onReload repeats the load.
 */
package com.example.demopsychobooster;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.example.demopsychobooster.network.AdPolicy;
import com.example.demopsychobooster.model.ProcessInfo;
import com.example.demopsychobooster.process.ProcessListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import phone.cleaner.speedoptimizer.R;

public class TaskListActivity extends FragmentActivity implements
		View.OnClickListener, OnDismissCallback, ReloadListener, ProcessKillListener {

	/**
	 * Both are written by KillAllTask and shown in its result dialog; freedMemory holds bytes.
	 */
	int killedCount, freedMemory;

	/**
	 * Largest process memory in bytes from the last LoadProcessesTask scan; static, so it is
	 * shared across instances of this activity.
	 */
	public static int maxProcessMemory = 0;

	private AdView adView;

	ListView processList;

	ProcessListAdapter processAdapter = null;

	ProgressDialog progressDialog = null;

	/**
	 * Available memory in bytes before and after a kill-all run.
	 */
	long memoryBefore, memoryAfter;

	ActivityManager activityManager = null;

	AdPolicy adPolicy;

	Boolean adEnabled = false;

	LinearLayout adContainer;

	LinearLayout progressBar;

	private Button killButton;

	/**
	 * Chooses the unit by the thresholds 1024, 1048576 and 1073741824 bytes and formats with size
	 * decimals in the default locale; e.g. 1536 with size 1 gives "1.5 KB", and values below 1024
	 * print as whole bytes.
	 */
	public static String formatMemory(long memory, int size) {
		String memStr = "";

		if (1024 > memory) {
			memStr = String.valueOf(memory) + " B";
		} else if (1048576 > memory) {
			memStr = String.valueOf(String.format("%." + size + "f",
					(float) memory / 1024))
					+ " KB";
		} else if (1073741824 > memory) {
			memStr = String.valueOf(String.format("%." + size + "f",
					(float) memory / 1048576))
					+ " MB";
		} else {
			// The GB branch always prints 2 decimals whatever size is; 2147483648 bytes gives
			// "2.00 GB".
			memStr = String.valueOf(String.format("%." + 2 + "f",
					(float) memory / 1.073742E09F))
					+ " GB";
		}
		return memStr;
	}

	/**
	 * Exact matches only against six names, so "com.android.phone:x" is not treated as a system
	 * process.
	 */
	final boolean isSystemProcess(String packageName) {
		if (packageName.equals("android")
				|| packageName.equals("android.process.acore")
				|| packageName.equals("system")
				|| packageName.equals("com.android.phone")
				|| packageName.equals("com.android.systemui")
				|| packageName.equals("com.android.launcher")) {
			return true;
		}
		return false;
	}

	@Override
	public void onReload() {
		progressBar.setVisibility(View.VISIBLE);
		processList.setVisibility(View.GONE);
		new LoadProcessesTask(TaskListActivity.this, TaskListActivity.this)
				.execute();
	}

	/**
	 * position is the adapter index the dialog stored when it was made; the package is killed
	 * first, then its row removed.
	 */
	@Override
	public void onProcessKill(int position) {
		ProcessInfo proc = processAdapter.getProcess(position);
		activityManager.killBackgroundProcesses(proc.getPackageName());
		processAdapter.remove(processAdapter.getProcess(position));
		processAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		// The positions arrive in descending order, so removing one row does not shift the rows
		// still to be handled.
		for (int position : reverseSortedPositions) {

			ProcessInfo proc = processAdapter.getProcess(position);

			String packageName = proc.getPackageName();
			if (isSystemProcess(packageName)) {
				KillConfirmDialog dialog = new KillConfirmDialog();
				dialog.setPosition(position);
				dialog.setIconRes(proc.getIcon());
				dialog.setTitle(proc.getLabel());
				dialog.setListener(this);
				dialog.setCancelable(false);
				dialog.show(getSupportFragmentManager(), "killfrag");
				// The system row is not removed here; it stays until the dialog's Clean button
				// calls onProcessKill.
				processAdapter.notifyDataSetChanged();

			} else {

				// killBackgroundProcesses takes a package name, so every process of that package
				// is affected.
				activityManager.killBackgroundProcesses(proc.getPackageName());
				processAdapter.remove(processAdapter.getProcess(position));
				processAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);

		// Stored before KillAllTask starts so its onPostExecute can compare it with a fresh
		// reading.
		memoryBefore = mi.availMem;

		KillAllTask task = new KillAllTask(this);
		task.execute();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdRequest adRequest = new AdRequest.Builder().build();
		setContentView(R.layout.task_list_layout);

		processList = (ListView) findViewById(R.id.list);

		killButton = (Button) findViewById(R.id.btnKill);

		killButton.setOnClickListener(this);

		progressBar = (LinearLayout) findViewById(R.id.llProgressBar);

		processList.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);

		// The task gets the application context, which it uses for its ActivityManager, the
		// adapter and the ProgressDialog.
		new LoadProcessesTask(this, getApplicationContext()).execute();

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		adPolicy = new AdPolicy(this);

		adEnabled = adPolicy.isNetworkAvailable();

		// Without a network no AdView is created and a toast reports that the connection is
		// missing.
		if (adEnabled) {

			adView = new AdView(this);
			adView.setAdUnitId(AdUnitIds.bannerAdUnitId);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.loadAd(adRequest);

			adContainer = (LinearLayout) findViewById(R.id.m_adContainer);
			adContainer.addView(adView);
		} else {

			Toast.makeText( getApplicationContext(),  "Internet Connection not available", Toast.LENGTH_SHORT).show();
		}

	}

}
