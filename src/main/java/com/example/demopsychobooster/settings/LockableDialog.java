/*
 * Builds a dialog with no title that uses the app's dialog theme, sizes its content view to the
 * given width and height, and ignores the back key when cancelable is false.
 */
package com.example.demopsychobooster.settings;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import phone.cleaner.speedoptimizer.R;

public class LockableDialog extends Dialog {


    boolean cancelable=true;
    public LockableDialog(Context context, View view, int width, int height, boolean cancelable) {
        super(context, R.style.Dialog);
        // Android requires window features to be requested before content is added, so this call
        // must stay ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view, new ViewGroup.LayoutParams(width, height));
        this.cancelable=cancelable;
    }

    @Override
    public void onBackPressed() {
        // When cancelable is false the back key is ignored and the dialog stays open.
        if (cancelable) {
            super.onBackPressed();
        }
    }
    /**
     * Only forwards to Dialog, so the cancelable flag plays no part in dismissal by an outside
     * touch.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {

        super.setCanceledOnTouchOutside(cancel);
    }


}
