/*
 * Advances ramArc by one progress unit per call, run on the UI thread by ProgressTimerTaskThree.
 */
package com.example.demopsychobooster;

/**
 * One animation step for ramArc, driven by the shared static ramArcTickCount.
 */
class ProgressUpdateThree implements Runnable{
    final ProgressTimerTaskThree task;
    private final int maxTicks;

    ProgressUpdateThree(ProgressTimerTaskThree task,int maxTicks){
        this.task = task;
        this.maxTicks = maxTicks;
    }

    @Override
    public void run(){
        DashBoardActivity.ramArcTickCount = DashBoardActivity.ramArcTickCount + 1;
        // The count goes up before this check. With maxTicks 5, calls 1 to 5 each add 1 to the
        // arc, and the sixth call cancels ramArcTimer and resets the count to 0 for the next
        // animation.
        if (DashBoardActivity.ramArcTickCount > this.maxTicks){
            this.task.activity.ramArcTimer.cancel();
            this.task.activity.ramArcTimer.purge();
            DashBoardActivity.ramArcTickCount = 0;
            return;
        }
        this.task.activity.ramArc.setProgress(this.task.activity.ramArc.getProgress() + 1);
    }
}
