/*
 * Shows a short "Coming soon ..." toast, built from the dashboard activity's application context,
 * when the clicked view has no feature behind it yet.
 */
package com.example.demopsychobooster;

import android.view.View;
import android.widget.Toast;

class ComingSoonClickListener implements View.OnClickListener{
    final DashBoardActivity activity;

    ComingSoonClickListener(DashBoardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        Toast.makeText(this.activity.getApplicationContext(), "Coming soon ...", Toast.LENGTH_SHORT).show();
    }
}
