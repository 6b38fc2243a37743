/*
 * Completion callback for the reflected free-storage call; its only effect is to release the boost
 * task's latch, and it ignores the package name and the success flag.
 */
package com.example.cachecleanertask;

import android.content.pm.IPackageDataObserver;

import java.util.concurrent.CountDownLatch;

class RemoveCompletedObserver extends IPackageDataObserver.Stub {
	final RamBoostTask boostTask;
	private final CountDownLatch latch;

	RemoveCompletedObserver(RamBoostTask task, CountDownLatch latch) {
		this.boostTask = task;
		this.latch = latch;
	}

	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) {
		this.latch.countDown();
	}
}
