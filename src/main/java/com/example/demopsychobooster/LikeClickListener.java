/*
 * Builds a plain-text send intent that holds a store link made from the package_url string. It
 * wraps the intent in a chooser titled "Share via", so the user picks the app that receives it.
 */
package com.example.demopsychobooster;

import android.content.Intent;
import android.view.View;

import phone.cleaner.speedoptimizer.R;

/**
 * Share icon handler: sends the app's store link through the share chooser.
 */
class LikeClickListener implements View.OnClickListener{
    final DashBoardActivity activity;

    LikeClickListener(DashBoardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + this.activity.getString(R.string.package_url));
        this.activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
