/*
 * Advances usedStorageArc by one progress unit per call, run on the UI thread by
 * ProgressUpdateTwo's timer task.
 */
package com.example.demopsychobooster;

/**
 * One animation step for usedStorageArc, driven by the shared static usedArcTickCount.
 */
class ProgressUpdateTwo implements Runnable{
    final ProgressTimerTaskTwo task;
    private final int maxTicks;

    ProgressUpdateTwo(ProgressTimerTaskTwo task,int maxTicks){
        this.task = task;
        this.maxTicks = maxTicks;
    }

    @Override
    public void run(){
        DashBoardActivity.usedArcTickCount = DashBoardActivity.usedArcTickCount + 1;
        // The count goes up before this check. With maxTicks 5, calls 1 to 5 each add 1 to the
        // arc, and the sixth call cancels usedArcTimer and resets the count to 0 for the next
        // animation.
        if (DashBoardActivity.usedArcTickCount > this.maxTicks){
            this.task.activity.usedArcTimer.cancel();
            this.task.activity.usedArcTimer.purge();
            DashBoardActivity.usedArcTickCount = 0;
            return;
        }
        this.task.activity.usedStorageArc.setProgress(this.task.activity.usedStorageArc.getProgress() + 1);
    }
}
