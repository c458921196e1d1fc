/*
 * Releases the wake lock after five minutes without a touch and takes it again on the next touch.
 * The last constructed instance is reachable through inst().
 */
package com.telralin.crossme.andengine;

import android.os.Handler;

import com.telralin.crossme.Main;

public class Waker {
	private static final int WAKE_LOCK_DELAY = 5*60*1000;
	private static Waker self;
	private Main context;
	private Handler handler;
	private boolean isWakeLockReleased = false;
	private Runnable taskReleaseWakeLock = new Runnable() {
		
		public void run() {
			isWakeLockReleased = true;
			releaseWakeLock();
		}
	}; 
	
	public Waker(Main context) {
		self = this;
		this.context = context;
		handler = new Handler();
	}
	
	public static Waker inst() {
		return self;
	}
	
	/**
	 * Restarts the five-minute timer, and reacquires the lock only if it was released.
	 */
	public void touch() {
		handler.removeCallbacks(taskReleaseWakeLock);
		handler.postDelayed(taskReleaseWakeLock, WAKE_LOCK_DELAY);
		if (isWakeLockReleased) {
			isWakeLockReleased = false;
			context.acquireWakeLock(context.getEngine().getEngineOptions().getWakeLockOptions());
		}
	}
	
	public void onPause() {
		isWakeLockReleased = true;
		handler.removeCallbacks(taskReleaseWakeLock);
	}
	
	/**
	 * The flag is cleared first, so the touch only restarts the timer.
	 */
	public void onResume() {
		isWakeLockReleased = false;
		touch();
	}
	
	public void releaseWakeLock() {
		isWakeLockReleased = true;
		context.releaseWakeLock();
	}
	
	public void onDestroy() {
		handler.removeCallbacks(taskReleaseWakeLock);
		context = null;
	}
}
