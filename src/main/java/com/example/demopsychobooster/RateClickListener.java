/*
 * Handles a dialog's rate button. It opens the store details page for the package named by the
 * package_url string resource, records "voted" as true in the given SharedPreferences, and then
 * dismisses the dialog.
 */
package com.example.demopsychobooster;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import phone.cleaner.speedoptimizer.R;

class RateClickListener implements View.OnClickListener{
    private final SharedPreferences preferences;
    final DashBoardActivity activity;
    private final Dialog dialog;

    RateClickListener(DashBoardActivity activity, SharedPreferences preferences, Dialog dialog){
        this.activity = activity;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getString(R.string.package_url))));
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putBoolean("voted", true);
        // commit writes synchronously, so the flag is stored before the dialog closes.
        edit.commit();
        this.dialog.dismiss();
    }
}
