/*
 * On each Timer tick, posts a new ProgressUpdateOne step to the dashboard's UI thread, because
 * views must not be changed from the Timer's own thread.
 */
package com.example.demopsychobooster;

import java.util.TimerTask;

class ProgressTimerTaskOne extends TimerTask{
    final DashBoardActivity activity;
    private final int maxTicks;

    ProgressTimerTaskOne(DashBoardActivity activity,int maxTicks){
        this.activity = activity;
        this.maxTicks = maxTicks;
    }

    @Override
    public void run(){
        this.activity.runOnUiThread(new ProgressUpdateOne(this, this.maxTicks));
    }
}
