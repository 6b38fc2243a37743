/*
 * Opens TaskListActivity on click. It builds an explicit intent from the dashboard's application
 * context and starts it through the dashboard activity itself.
 */
package com.example.demopsychobooster;

import android.content.Intent;
import android.view.View;

class OpenTaskListListener implements View.OnClickListener{
    final DashBoardActivity activity;

    OpenTaskListListener(DashBoardActivity dashBoardActivity){
        this.activity = dashBoardActivity;
    }

    @Override
    public void onClick(View view){
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), TaskListActivity.class));
    }
}
