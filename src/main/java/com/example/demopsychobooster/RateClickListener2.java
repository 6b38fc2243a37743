package com.example.demopsychobooster;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import phone.cleaner.speedoptimizer.R;

/**
 * Rate icon handler: opens the app's store page, as RateClickListener does, without its dialog.
 */
class RateClickListener2 implements View.OnClickListener{
    final DashBoardActivity activity;

    RateClickListener2(DashBoardActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getString(R.string.package_url))));
    }
}
