/*
 * Wraps the Facebook SDK Session for one Activity. The constructor reuses, restores or creates the
 * static active session. getAccessToken opens it for reading, and getUserInfo asks the Graph "me"
 * endpoint for the user's email. Results reach the caller through the two listener interfaces,
 * which are kept in fields and called from SDK callbacks, so each new call replaces the earlier
 * listener. The hosting Activity must pass its onActivityResult calls to this wrapper so the SDK
 * can finish the login and call statusCallback.
 */
package com.telralin.crossme.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphUser;

import java.util.Arrays;

public class FacebookWrapper {
	private Activity activity;
	private Session.StatusCallback statusCallback;
	private OnGetAccessTokenListener onGetAccessTokenListener;
	private OnGetUserInfoListener onGetUserInfoListener;
	
    private class SessionStatusCallback implements Session.StatusCallback
	{
		@Override
		public void call(Session session, SessionState state, Exception exception) 
		{
			String accesstoken = session.getAccessToken();

			// Both open states report the token. An open session with an empty token counts as a
			// failure.
			if ((state == SessionState.OPENED) || (state == SessionState.OPENED_TOKEN_UPDATED)) 
			{
				if( accesstoken != null && accesstoken.length() != 0 ) 
				{
					if(onGetAccessTokenListener != null) 
					{
						onGetAccessTokenListener.onGetAccessTokenSuccess(accesstoken);
					}
				} 
				else 
				{
					if(onGetAccessTokenListener != null) 
					{
						onGetAccessTokenListener.onGetAccessTokenFailed();
					}				
				}
			}
			else if( state == SessionState.CLOSED_LOGIN_FAILED || exception != null )
			{
				if(onGetAccessTokenListener != null) 
				{
					onGetAccessTokenListener.onGetAccessTokenFailed();
				}
			}
		}
	}
	
	public FacebookWrapper( Activity activity, Bundle savedInstanceState )	
	{
		this.activity = activity;
		statusCallback = new SessionStatusCallback();
		
		// Keeps access tokens out of the SDK's log output.
		Settings.removeLoggingBehavior( LoggingBehavior.INCLUDE_ACCESS_TOKENS );
		Session session = Session.getActiveSession();
		
		// An existing active session is used as it is.
		if( session == null )
		{			
			if( savedInstanceState != null )
			{
				session = Session.restoreSession(activity, null, statusCallback, savedInstanceState );
			}
			
			if ( session == null )				
			{
				session = new Session(activity);
			}
			
			Session.setActiveSession(session);
			
			// A cached token is opened at once. No listener is set yet at that point, so this
			// result reaches no listener.
			if( session.getState().equals( SessionState.CREATED_TOKEN_LOADED ) )
			{				
				Session.OpenRequest openRequest = new Session.OpenRequest(activity);
				openRequest.setCallback(statusCallback);
				session.openForRead( openRequest );				
			}
		}
	}

	public void close()
	{
		Session session = Session.getActiveSession();
		// Relies on the constructor having set an active session.
		if( session.isOpened() && !session.isClosed() )
		{
			Session.getActiveSession().closeAndClearTokenInformation();
		}
	}
	
    public void getAccessToken(OnGetAccessTokenListener listener) 
    {
		onGetAccessTokenListener = listener;	

		Session session = Session.getActiveSession();
		
		// A session that is neither open nor closed is opened asking for the "email" permission.
		// Otherwise openActiveSession makes a new active session, with login UI allowed and no
		// permission list.
		if ( !session.isOpened() && !session.isClosed() ) 
		{		    			
			Session.OpenRequest openRequest = new Session.OpenRequest(activity);
			openRequest.setPermissions( Arrays.asList("email") );
			openRequest.setCallback( statusCallback );		
			session.openForRead(openRequest);				
		} 
		else 
		{
			Session.openActiveSession(this.activity, true, statusCallback);				
		}
	}
    
   	public void getUserInfo(OnGetUserInfoListener listener) 
   	{
   		onGetUserInfoListener = listener;

   		// Uses whichever session is active when called, so getAccessToken should already have
   		// succeeded.
   		Request request = Request.newMeRequest(Session.getActiveSession(), new Request.GraphUserCallback() 
   		{
			@Override
			public void onCompleted(GraphUser user, Response response) 
			{
				// A null user or any response error is a failure.
				if(user != null && response.getError() == null) 
				{					
					String email = (String) user.getProperty("email");
					if(onGetUserInfoListener != null) 
					{						
						onGetUserInfoListener.onGetUserInfoSuccess(email);
					}
					
				} 
				else 
				{					
					if(onGetUserInfoListener != null) 
					{
						onGetUserInfoListener.onGetUserInfoFailed();
					}
				}
			}
		});
		
		Bundle parameters = new Bundle();
		// Only the email field is asked for.
		parameters.putString("fields", "email");
		request.setParameters(parameters);
		Request.executeBatchAsync(request);
	}

	public interface OnGetAccessTokenListener 
	{
		void onGetAccessTokenSuccess(String accessToken);
		void onGetAccessTokenFailed();
	}	
	
	public interface OnGetUserInfoListener 
	{
		void onGetUserInfoSuccess(String email);
		void onGetUserInfoFailed();
	}
	
	/**
	 * Passes the login result to the active session, which then calls statusCallback.
	 */
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
	}
}
