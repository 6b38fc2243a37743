/*
 * Advances freeStorageArc by one progress unit per call, run on the UI thread by
 * ProgressTimerTaskOne.
 */
package com.example.demopsychobooster;

/**
 * One animation step for freeStorageArc, driven by the shared static freeArcTickCount.
 */
class ProgressUpdateOne implements Runnable{
    final ProgressTimerTaskOne task;
    private final int maxTicks;

    ProgressUpdateOne(ProgressTimerTaskOne task,int maxTicks){
        this.task = task;
        this.maxTicks = maxTicks;
    }

    @Override
    public void run(){
        DashBoardActivity.freeArcTickCount = DashBoardActivity.freeArcTickCount + 1;
        // The count goes up before this check. With maxTicks 5, calls 1 to 5 each add 1 to the
        // arc, and the sixth call cancels freeArcTimer and resets the count to 0 for the next
        // animation.
        if (DashBoardActivity.freeArcTickCount > this.maxTicks){
            this.task.activity.freeArcTimer.cancel();
            this.task.activity.freeArcTimer.purge();
            DashBoardActivity.freeArcTickCount = 0;
            return;
        }
        this.task.activity.freeStorageArc.setProgress(this.task.activity.freeStorageArc.getProgress() + 1);
    }
}
