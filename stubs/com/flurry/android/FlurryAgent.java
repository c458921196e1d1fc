// Stand-in for the Flurry analytics service: it logs what it is handed, under the tag FlurryAgent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void setCaptureUncaughtExceptions(final boolean pCapture) {
		Log.i(TAG, "capture uncaught exceptions: " + pCapture);
	}

	/**
	 * Unlike the real agent, this opens no session and sends nothing anywhere.
	 */
	public static void onStartSession(final Context pContext, final String pApiKey) {
		Log.i(TAG, "session started, key " + pApiKey + ", context " + pContext);
	}

	public static void onEndSession(final Context pContext) {
		Log.i(TAG, "session ended, context " + pContext);
	}

	public static void onEvent(final String pEventId) {
		Log.i(TAG, "event: " + pEventId);
	}

	public static void onError(final String pErrorId, final String pMessage, final String pErrorClass) {
		Log.i(TAG, "error " + pErrorId + ": " + pMessage + " | " + pErrorClass);
	}
}
