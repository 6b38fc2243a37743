package com.example.demopsychobooster;

/**
 * One animation step for ramArc, driven by the shared static cpuTickCount.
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
        DashBoardActivity.cpuTickCount = DashBoardActivity.cpuTickCount + 1;
        // With maxTicks 50 the arc advances 50 times; the 51st tick stops ramArcTimer and resets
        // the counter for the next run.
        if (DashBoardActivity.cpuTickCount > this.maxTicks){
            this.task.activity.ramArcTimer.cancel();
            this.task.activity.ramArcTimer.purge();
            DashBoardActivity.cpuTickCount = 0;
            return;
        }
        this.task.activity.ramArc.setProgress(this.task.activity.ramArc.getProgress() + 1);
    }
}
