package com.example.demopsychobooster;

/**
 * One animation step for usedStorageArc, driven by the shared static storageTickCount.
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
        DashBoardActivity.storageTickCount = DashBoardActivity.storageTickCount + 1;
        // With maxTicks 50 the arc advances 50 times; the 51st tick stops usedArcTimer and resets
        // the counter for the next run.
        if (DashBoardActivity.storageTickCount > this.maxTicks){
            this.task.activity.usedArcTimer.cancel();
            this.task.activity.usedArcTimer.purge();
            DashBoardActivity.storageTickCount = 0;
            return;
        }
        this.task.activity.usedStorageArc.setProgress(this.task.activity.usedStorageArc.getProgress() + 1);
    }
}
