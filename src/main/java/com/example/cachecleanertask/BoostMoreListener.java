/*
 * Click handler that puts the RAM cleaner screen back into its in-progress look: the message,
 * button row and OK button are hidden, and the boosting caption and progress bar are shown.
 */
package com.example.cachecleanertask;

import android.view.View;

class BoostMoreListener implements View.OnClickListener {
	final RamCleanerActivity activity;

	BoostMoreListener(final RamCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.messageText.setVisibility(View.GONE);
		activity.bottomButtons.setVisibility(View.GONE);
		activity.nextText.setVisibility(View.VISIBLE);
		activity.nextText.setText("Boosting More Memory...");
		activity.okButton.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
