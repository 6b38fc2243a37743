/*
 * Second stage of the boost, started by MemoryBoostTask. doInBackground runs the activity's
 * animateAppScan again, and onPostExecute works on the activity's processList. Each entry marked
 * selected gets a kill signal and a killBackgroundProcesses request for its package. It then adds
 * the rounded-up runningAppsMemoryMb to availRamMb, writes that sum and the total into the Y
 * columns of prefStore with status "1", and shows the result text next to the OK button.
 */
package com.example.demopsychobooster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;
import android.util.Log;
import android.view.View;

import com.example.demopsychobooster.model.AppEntry;
import com.example.demopsychobooster.settings.AppConstants;

public class MemoryCleanTask extends AsyncTask{
    final DashBoardActivity activity;

    public MemoryCleanTask(DashBoardActivity activity){
        this.activity = activity;
    }

    protected Integer cleanMemory(Context... contexts) {
        this.activity.animateAppScan();
        return Integer.valueOf(0);
    }

    protected void showResult(Integer result){
        super.onPostExecute(result);
        this.activity.scanIndex = 0;
        DashBoardActivity.adTickCount = 0;
        this.activity.popupProgress.setVisibility(View.GONE);
        this.activity.popupOkButton.setVisibility(View.VISIBLE);
        // Becomes true only when at least one entry is selected, so a list with nothing selected
        // keeps all its entries.
        boolean processRemoved = false;
        for (int i = 0; i < this.activity.processList.size(); i++) {
            AppEntry appEntry = (AppEntry) this.activity.processList.get(i);
            Log.i("RamCleanerActivity", "onclick:" + appEntry.getName());
            if (appEntry.isSelected()) {
                processRemoved = true;
                // kill the selected process, then ask the system to drop its package's background work
                Process.sendSignal(appEntry.getPid(), Process.SIGNAL_KILL);
                this.activity.activityManager.killBackgroundProcesses(appEntry.getPackageName());
            }
        }
        // Once any kill happened, every entry is dropped, selected or not. System.gc is only a
        // request to the runtime.
        if (processRemoved){
            this.activity.processList.clear();
            System.gc();
        }
        try {
            // Rounded up, so runningAppsMemoryMb 12.2 adds 13; with availRamMb 300 the message
            // shows 313 MB.
            int extraMb = (int) Math.ceil(this.activity.runningAppsMemoryMb);
            System.out.println("xxx available mem " + this.activity.availRamMb);
            System.out.println("xxx total mem " + extraMb);
            String str = "Double congratulations, your device now has much faster memory throughput now with all background junk apps killed. \n\nTotal Memory Cleared: " + (this.activity.availRamMb + extraMb) + " MB ";
            this.activity.prefStore.putString(AppConstants.totalMemYColumn, "" + this.activity.totalRamMb);
            this.activity.prefStore.putString(AppConstants.availMemYColumn, "" + (this.activity.availRamMb + extraMb));
            this.activity.prefStore.putString(AppConstants.boostStatusColumn, "1");
            this.activity.prefStore.save();
            // setText sits inside the try, so if building the text or saving fails, the popup
            // keeps the "Boosting More Memory..." text set by MemoryBoostTask.
            this.activity.popupMessage.setText(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Object doInBackground(Object... params){
        return this.cleanMemory((Context[]) params);
    }

    @Override
    protected void onPostExecute(Object result){
        this.showResult((Integer) result);
    }

    @Override
    protected void onPreExecute(){
        // Runs on the UI thread before doInBackground and repeats MemoryBoostTask's reset, so the
        // bar restarts at 0 of 100 for this stage.
        this.activity.popupProgress.setProgressDrawable(this.activity.progressDrawable);
        DashBoardActivity.adTickCount = 0;
        this.activity.popupProgress.setMax(100);
        this.activity.popupProgress.setProgress(0);
        this.activity.popupProgress.setVisibility(View.VISIBLE);
    }
}
