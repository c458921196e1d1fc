/*
 * Keeps an application Context and registers a native handler. When handleException gets a
 * message, it asks AlarmManager to start ExceptionService with that message about 200 ms later.
 */
package com.telralin.crossme.crashhandler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CrashHandler {
				
	private static Context context;
	
	// Installs the crash handler in native code
	private static native void setHandler();
	
	public static void setHandler( Context c ) {
		context = c;
		setHandler();
	}

	public static void handleException( String msg ) {
		// setHandler(Context) must run first, because this reads the static context that it
		// stores.
		Intent mStartActivity = new Intent(context, ExceptionService.class);
		mStartActivity.putExtra("message", msg);
		int mPendingIntentId = 0;
		PendingIntent mPendingIntent = PendingIntent.getService(context, mPendingIntentId, mStartActivity, 0);
		AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// Cancelling first leaves only one start pending, even if this is called again.
		mgr.cancel(mPendingIntent);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, mPendingIntent);
	}
}
