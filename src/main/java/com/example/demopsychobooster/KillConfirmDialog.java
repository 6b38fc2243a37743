/*
 * Full-screen, untitled confirmation dialog asking whether to kill one process row. The caller
 * sets position, icon resource, title and listener before show; onCreateDialog builds the window
 * from taskclean_dialog and wires both buttons to onClick. Clean passes the stored position to the
 * ProcessKillListener and dismisses; Cancel only dismisses.
 */
package com.example.demopsychobooster;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import phone.cleaner.speedoptimizer.R;

public class KillConfirmDialog extends DialogFragment implements View.OnClickListener {
	
	private ImageView iconView;
	
	private TextView titleView;
	
	private Button cleanButton, cancelButton;
	
	private Dialog dialog = null;
	
	/**
	 * Both default to 0; an iconRes of 0 keeps whatever image the layout already shows.
	 */
	private int position = 0, iconRes;
	
	private String title;
	
	private ProcessKillListener listener;
	
	public void setPosition(int val){
		position = val;
	}

	/**
	 * Takes a TaskListActivity but stores it as a ProcessKillListener; onClick calls it on Clean,
	 * so it has to be set before the dialog is shown.
	 */
	public void setListener(TaskListActivity listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialog = new Dialog(getActivity());
        
		dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_BLUR_BEHIND ,  WindowManager.LayoutParams.FLAG_BLUR_BEHIND );
		
		// requestFeature must be called before setContentView, so the title is removed before the
		// layout is set.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		dialog.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
        dialog.setContentView(R.layout.taskclean_dialog);
        
        // A transparent window background leaves only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        titleView = (TextView) dialog.findViewById(R.id.txtTaskTitle);
        
        iconView = (ImageView) dialog.findViewById(R.id.imgTaskIcon);
        
        cleanButton = (Button) dialog.findViewById(R.id.btnTaskClean);
        
        cancelButton = (Button) dialog.findViewById(R.id.btnTaskCancel);
        
        cleanButton.setOnClickListener(this);
        
        cancelButton.setOnClickListener(this);
        
        if( iconRes > 0 ){
        	iconView.setImageResource(iconRes);
        }
        
        // A null or empty title falls back to the dialog_title string resource.
        if( ! TextUtils.isEmpty(title) ){
        	titleView.setText(title);
        }else{
        	titleView.setText(getActivity().getResources().getString(R.string.dialog_title) );
        }
        
       
        
        return dialog;	
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			
			case R.id.btnTaskCancel:
				
				dismiss();
				
				break;
				
			case R.id.btnTaskClean:
				
				// The listener is always the TaskListActivity given to setListener, whose
				// onProcessKill kills that row's package and removes the row.
				listener.onProcessKill(position);
				dismiss();
				
				break;

		}
		
	}
	

}
