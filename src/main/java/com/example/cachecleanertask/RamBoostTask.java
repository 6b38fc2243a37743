/*
 * Background task behind the RAM cleaner screen. Before it runs, it resets and shows the progress
 * bar. In the background it steps the bar through the running processes and asks the package
 * manager, through the reflected freeStorageAndNotify, to free up to the data partition's full
 * size. It waits on a latch for the completion callback and then steps the bar again. Afterwards,
 * on the UI thread, it hides the bar and shows the finished text and the OK button.
 */
package com.example.cachecleanertask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

public class RamBoostTask extends AsyncTask<Context, Integer, Integer> {
	final RamCleanerActivity activity;

	public RamBoostTask(RamCleanerActivity activity) {
		this.activity = activity;
	}

	protected Integer runBoost(final Context[] params) {
		activity.animateProgress();
		// RemoveCompletedObserver counts this down once when the platform reports completion, and
		// await blocks until then.
		final CountDownLatch latch = new CountDownLatch(1);
		final StatFs statFs = new StatFs(Environment.getDataDirectory()
				.getAbsolutePath());
		try {
			// Asks for as much free space as the whole partition holds; for example, 1,000,000
			// blocks of 4096 bytes request 4,096,000,000 bytes, and the cast keeps the product in
			// long.
			this.activity.freeStorageMethod.invoke(this.activity.getPackageManager(),
					(long) statFs.getBlockCount() * statFs.getBlockSize(),
					new RemoveCompletedObserver(this, latch));
			latch.await();
			activity.animateProgress();
			// The result is 0 on every path, including the failure paths below.
			return Integer.valueOf(0);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return Integer.valueOf(0);
	}

	/**
	 * Runs on the UI thread through onPostExecute and resets the step and the shared counter, so
	 * the next run starts from zero.
	 */
	protected void showBoostResult(final Integer result) {
		super.onPostExecute(result);
		activity.boostStep = 0;
		RamCleanerActivity.progressCounter = 0;
		activity.progressBar.setVisibility(View.GONE);
		activity.bottomButtons.setVisibility(View.GONE);
		activity.okButton.setVisibility(View.VISIBLE);
		activity.nextText.setText("Congratulation, You have successfully cleared your cache memory.");
		try {
			// Both extras must be present and numeric. Otherwise the exception is caught; the
			// finished text above is shown either way.
			activity.totalMemory = Long.parseLong(activity.getIntent()
					.getExtras().getString("totalMemory")); 
			activity.availableMemory = Long.parseLong(activity.getIntent()
					.getExtras().getString("availableMegs"));
			String memoryBeforeBoosting = "Congratulations, you have successfully cleared additional memory in your android device. You should get a smoother performance now. \n\nMemory Cleared: "
					+ activity.availableMemory + " MB\n\nTotal Memory: " + activity.totalMemory
					+ " MB\n\nUsed Memory: " + (activity.totalMemory - activity.availableMemory) + " MB";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before the background step, so the drawable and views must already
		// be set in onCreate.
		activity.progressBar.setProgressDrawable(activity.progressDrawable);
		RamCleanerActivity.progressCounter = 0;
		activity.progressBar.setMax(100);
		activity.progressBar.setProgress(RamCleanerActivity.progressCounter);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(Context... params) {
		return runBoost(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showBoostResult(result);
	}

}
