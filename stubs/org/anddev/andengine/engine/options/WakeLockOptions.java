// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.options;

import android.os.PowerManager;

/** What the wake lock that the game holds while it runs keeps on. */
public enum WakeLockOptions {
	SCREEN_BRIGHT(PowerManager.SCREEN_BRIGHT_WAKE_LOCK);

	private final int mFlag;

	WakeLockOptions(final int pFlag) {
		mFlag = pFlag;
	}

	public int getFlag() {
		return mFlag;
	}
}
