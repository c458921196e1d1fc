/*
 * Started by the alarm that CrashHandler sets. It reads the "message" extra and, 10 ms later on a
 * Timer thread, throws a NativeException that carries it.
 */
package com.telralin.crossme.crashhandler;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class ExceptionService extends Service {
	
	@Override
	public IBinder onBind( Intent intent ) {
		return null;
	}
	
	String message = "";
	@Override
	public int onStartCommand( Intent intent, int flags, int startId ) {
	    // A null intent skips the throw and only stops the service.
	    if( intent != null ) {
	    	message = intent.getStringExtra("message");
	    	Timer timer = new Timer();
	    	// The exception is thrown on the timer thread, so onStartCommand returns and stopSelf
	    	// runs first.
	    	timer.schedule( new TimerTask() {@Override public void run() {throw new NativeException(message);}}, 10 );
	    }
	    stopSelf();
	    return START_NOT_STICKY;
	}
}
