/*
 * Wraps FlurryAgent analytics. init stores the application and key, then installs an
 * uncaught-exception handler that chains to the previous default one. start_flurry_session and
 * stop_flurry_session track started activities in a shared set, so a single session stays open for
 * as long as any tracked activity is started. reportThrowable sends a trimmed stack trace, and the
 * crash handler uses it before closing the session.
 */
package com.telralin.crossme;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.flurry.android.FlurryAgent;

import java.util.HashSet;
import java.util.Vector;

public class FlurryWrapper {
	
	private static Application application;
	private static String flurry_key;
	private static boolean fs;
	
	/**
	 * Identities of started activities, each built as class name plus hashCode.
	 */
	private static HashSet<String> alst = new HashSet<String>();

	public static void init(Application application, String str){
		flurry_key = str;
		FlurryWrapper.application = application;
		// Flurry's own crash capture is turned off, so uncaught errors are reported only through
		// UEH.
		FlurryAgent.setCaptureUncaughtExceptions(false);
		Thread.setDefaultUncaughtExceptionHandler( new UEH() );
		alst.clear();
	}

	public static void terminate(){
		stop_flurry_session(null);
		alst.clear();		
	}

	public static void start_flurry_session(Activity a){
		String ac = null;
		if(a != null) ac = a.getClass().getName() + a.hashCode();
		// A null activity opens a session whenever none is open. A non-null one opens it only when
		// no activity is tracked. For example, A starts and the session opens with {A}; B starts
		// and the set becomes {A,B}.
		if(!fs && (ac == null || alst.size() == 0)){
			fs = true;
			FlurryAgent.onStartSession(application, flurry_key);
		}
		if(ac != null) alst.add(ac);
	}

	public static void stop_flurry_session(Activity a){
		String ac = null;
		if(a != null) ac = a.getClass().getName() + a.hashCode();
		if(ac != null) alst.remove(ac);
		// Continuing the example, A stops and leaves {B}, so the session stays open; when B stops
		// the set is empty and the session ends. A null activity ends the session right away.
		if(fs && (ac == null || alst.size() == 0)){
			fs = false;
			FlurryAgent.onEndSession(application);
		}
	}

	public static final void reportThrowable(final Throwable org_throwable, boolean isUncaught, String user_message){
		try{
			Throwable throwable = org_throwable;
			Vector<Throwable> tt = new Vector<Throwable>();
			// Collects the cause chain from the outermost throwable to the root cause.
			while(true){
				Throwable c = throwable.getCause();
				if(c == null) break;
				tt.add(throwable);
				throwable = c;
			}
			tt.add(throwable);
			String sh = "com.telralin.crossme";
			String str_mod = Build.MODEL;
			String str_ver = Build.VERSION.RELEASE;
			// Walks from the root cause outward and reports only one throwable: the deepest one
			// with a frame under the app package, or the outermost one if none has such a frame.
			for(int k=tt.size()-1;k>=0;k--){
				throwable = tt.elementAt(k);
				String rs = "";
				boolean ours = false;
				StackTraceElement[] st = throwable.getStackTrace();
				for(int i=0;i<st.length;i++){
					boolean our = st[i].getClassName().startsWith(sh);
					if(our) ours = true;
					// Keeps the first frame and every app frame, with the package prefix removed,
					// and collapses each run of other frames into a single "...".
					if(i == 0 || our) rs += " \nat " + st[i].toString().replace(sh, "");
					else if(!rs.endsWith("\n...")) rs += "\n...";
				}
				if(!(k > 0 && !ours)){
					String str_msg = throwable.getMessage(); if(str_msg == null) str_msg = "";
					rs = throwable.getClass().getName() + rs; 
					// The parameter has the form model|release|user message|exception message, and
					// empty fields are left blank.
					String param1 = str_mod + "|" + str_ver;
					param1 += "|";
					if(user_message != null) param1 += user_message;
					param1 += "|" + str_msg;
					FlurryAgent.onError(isUncaught ? "uncaught_error" : "internal_error", rs, param1);
					break;
				}				
			}
		}catch(Exception ex){
			ex.printStackTrace();
			// If building the report fails, both the failure and the original throwable are sent
			// as plain strings with "DEAD" as the parameter.
			FlurryAgent.onError("uncaught_error", ex.toString(), "DEAD");
			FlurryAgent.onError(isUncaught ? "uncaught_error" : "internal_error", org_throwable.toString(), "DEAD");
		}
	}

	static class UEH implements Thread.UncaughtExceptionHandler {

		private Thread.UncaughtExceptionHandler def_ueh;

		/**
		 * Runs inside init before setDefaultUncaughtExceptionHandler, so it captures the handler
		 * that was installed earlier.
		 */
		public UEH(){
			def_ueh = Thread.getDefaultUncaughtExceptionHandler();
		}

		public final void uncaughtException(Thread t, Throwable e){
			try{
				// Opens a session with no activity so the report can be sent even when no activity
				// is tracked. terminate then forces the session closed before the previous handler
				// runs.
				FlurryWrapper.start_flurry_session(null);
				FlurryWrapper.reportThrowable(e, true, null);
			}finally{
				FlurryWrapper.terminate();
				if(def_ueh != null) def_ueh.uncaughtException(t, e);
			}
		}

	}
	
}
