package com.example.demopsychobooster;

/**
 * One animation step for freeStorageArc, driven by the shared static ramTickCount.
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
        DashBoardActivity.ramTickCount = DashBoardActivity.ramTickCount + 1;
        // With maxTicks 50 the arc advances 50 times; the 51st tick stops the timer and resets the
        // counter for the next run.
        if (DashBoardActivity.ramTickCount > this.maxTicks){
            this.task.activity.freeArcTimer.cancel();
            this.task.activity.freeArcTimer.purge();
            DashBoardActivity.ramTickCount = 0;
            return;
        }
        this.task.activity.freeStorageArc.setProgress(this.task.activity.freeStorageArc.getProgress() + 1);
    }
}
