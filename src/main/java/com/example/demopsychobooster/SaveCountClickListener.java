/*
 * Handles a dialog button that stores the dashboard's current rateCount under key "i" in the given
 * SharedPreferences, then dismisses the dialog.
 */
package com.example.demopsychobooster;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class SaveCountClickListener implements View.OnClickListener{
    private final SharedPreferences preferences;
    final DashBoardActivity activity;
    private final Dialog dialog;

    SaveCountClickListener(DashBoardActivity activity, SharedPreferences preferences, Dialog dialog){
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("i", this.activity.rateCount);
        // commit is synchronous, so the count is on disk before dismiss runs.
        edit.commit();
        this.dialog.dismiss();
    }
}
