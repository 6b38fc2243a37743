package com.example.demopsychobooster;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import phone.cleaner.speedoptimizer.R;

/**
 * Reports a kill-all: how many processes were killed and how much memory was freed. OK closes it
 * and reloads the list. Call the setters before show, because onCreateDialog reads the fields.
 */
public class ResultDialogFragment extends DialogFragment implements View.OnClickListener {

	private TaskListActivity activity;

	private String killedCount, freedMemory;

	public void setActivity(TaskListActivity activity) {
		this.activity = activity;
	}

	public void setKilledCount(String killedCount) {
		this.killedCount = killedCount;
	}

	public void setFreedMemory(String freedMemory) {
		this.freedMemory = freedMemory;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());

		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.result_dialog);

		((TextView) dialog.findViewById(R.id.txtKilledCount)).setText("Processes killed: " + killedCount);

		((TextView) dialog.findViewById(R.id.txtFreedMemory)).setText("Memory freed: " + freedMemory);

		dialog.findViewById(R.id.btnOk).setOnClickListener(this);

		return dialog;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		activity.onReload();
	}
}
