// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.extension.input.touch.controller;

import android.content.Context;
import android.content.pm.PackageManager;

public class MultiTouch {
	/** Whether the device tells apart the pointers of a multi-finger touch. */
	public static boolean isSupported(final Context pContext) {
		return pContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
	}
}
