/*
 * On each Timer tick, posts a new ProgressUpdateThree step to the dashboard's UI thread, because
 * views must not be changed from the Timer's own thread.
 */
package com.example.demopsychobooster;

import java.util.TimerTask;

class ProgressTimerTaskThree extends TimerTask{
    final DashBoardActivity activity;
    private final int maxTicks;

    ProgressTimerTaskThree(DashBoardActivity activity,int maxTicks){
        this.activity = activity;
        this.maxTicks = maxTicks;
    }

    @Override
    public void run(){
        this.activity.runOnUiThread(new ProgressUpdateThree(this, this.maxTicks));
    }
}
