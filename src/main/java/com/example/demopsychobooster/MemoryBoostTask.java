/*
 * Runs the first stage of a two-stage boost on the dashboard activity. onPreExecute resets and
 * shows the popup progress bar, doInBackground calls the activity's animateAppScan off the UI
 * thread, and onPostExecute stores the activity's RAM figures in prefStore. It then switches the
 * popup to a "Boosting More Memory..." state and starts MemoryCleanTask as the second stage. All
 * state it touches lives on the activity: scanIndex, the static adTickCount, the popup views and
 * the RAM fields.
 */
package com.example.demopsychobooster;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.example.demopsychobooster.settings.AppConstants;

public class MemoryBoostTask extends AsyncTask{
    final DashBoardActivity activity;

    public MemoryBoostTask(DashBoardActivity activity){
        this.activity = activity;
    }

    /**
     * Reached only through doInBackground on the worker thread. The returned 0 is passed on to
     * showBoostResult, which uses it for nothing beyond the super call.
     */
    protected Integer boostMemory(Context... contexts){
        this.activity.animateAppScan();
        return Integer.valueOf(0);
    }

    protected void showBoostResult(Integer result){
        super.onPostExecute(result);
        // Puts scanIndex and the shared static adTickCount back to 0 before MemoryCleanTask
        // begins, so the second stage starts from 0 on both counters.
        this.activity.scanIndex = 0;
        DashBoardActivity.adTickCount = 0;
        this.activity.popupProgress.setVisibility(View.GONE);
        try {
            String str = "Congratulations, you have successfully cleared additional memory in your android device. You should get a smoother performance now. \n\nMemory Cleared: " + this.activity.availRamMb + " MB\n\nTotal Memory: " + this.activity.totalRamMb + " MB\n\nUsed Memory: " + (this.activity.totalRamMb - this.activity.availRamMb) + " MB";
            // The same totals go to the plain, X and Y columns, and the status becomes "1", all in
            // one commit. A refresh during the second stage reads the Y columns, which
            // MemoryCleanTask overwrites when it ends.
            this.activity.prefStore.putString(AppConstants.totalMemColumn, "" + this.activity.totalRamMb);
            this.activity.prefStore.putString(AppConstants.availMemColumn, "" + this.activity.availRamMb);
            this.activity.prefStore.putString(AppConstants.totalMemXColumn, "" + this.activity.totalRamMb);
            this.activity.prefStore.putString(AppConstants.availMemXColumn, "" + this.activity.availRamMb);
            this.activity.prefStore.putString(AppConstants.totalMemYColumn, "" + this.activity.totalRamMb);
            this.activity.prefStore.putString(AppConstants.availMemYColumn, "" + this.activity.availRamMb);
            this.activity.prefStore.putString(AppConstants.boostStatusColumn, "1");
            this.activity.prefStore.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.popupMessage.setVisibility(View.VISIBLE);
        this.activity.popupMessage.setText("Boosting More Memory...");
        this.activity.popupOkButton.setVisibility(View.GONE);
        this.activity.popupProgress.setVisibility(View.VISIBLE);
        // Passes an empty Context[] so the cast in MemoryCleanTask.doInBackground succeeds; that
        // task's own onPreExecute resets the progress bar again.
        new MemoryCleanTask(this.activity).execute(new Context[0]);
    }

    @Override
    protected Object doInBackground(Object... params){
        return this.boostMemory((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result){
        this.showBoostResult((Integer) result);
    }

    @Override
    protected void onPreExecute(){
        // onPreExecute runs on the UI thread before doInBackground, so the bar is already visible
        // at 0 of 100 when the scan animation starts.
        this.activity.popupProgress.setProgressDrawable(this.activity.progressDrawable);
        DashBoardActivity.adTickCount = 0;
        this.activity.popupProgress.setMax(100);
        this.activity.popupProgress.setProgress(0);
        this.activity.popupProgress.setVisibility(View.VISIBLE);
    }
}
