/*
 * On click, dismisses the dashboard's popupWindow first, then asks the activity to refresh its
 * memory info.
 */
package com.example.demopsychobooster;

import android.view.View;

class StartBoostClickListener implements View.OnClickListener{
    final DashBoardActivity activity;

    StartBoostClickListener(DashBoardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.popupWindow.dismiss();
        this.activity.refreshMemoryInfo();
    }
}
