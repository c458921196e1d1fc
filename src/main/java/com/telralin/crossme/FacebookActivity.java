/*
 * Runs one of two flows, picked by boolean intent extras, and has no layout of its own. With
 * "start" it asks the wrapper for an access token and then for user info. With "close" it tells
 * the wrapper to close. Each flow finishes the activity when it is done. The start flow always
 * ends in the native setUserEmail callback: it passes the e-mail on success, "empty" when user
 * info succeeds without an address, and "" when either step fails.
 */
package com.telralin.crossme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity
{
    private FacebookWrapper facebookWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        facebookWrapper = new FacebookWrapper(this, savedInstanceState);

        boolean start = getIntent().getBooleanExtra("start", false);
        if (start)
        {
            facebookWrapper.getAccessToken(new FacebookWrapper.OnGetAccessTokenListener()
            {
                @Override
                public void onGetAccessTokenSuccess(String accessToken)
                {
                    facebookWrapper.getUserInfo(new FacebookWrapper.OnGetUserInfoListener()
                    {
                        @Override
                        public void onGetUserInfoSuccess(String email)
                        {
                            // Null becomes "empty" so native code can tell a missing address apart
                            // from a failed request, which reports "".
                            if (email == null)
                            {
                                email = "empty";
                            }
                            setEmail(email);
                            finish();
                        }

                        @Override
                        public void onGetUserInfoFailed()
                        {
                            setEmail("");
                            finish();
                        }
                    });
                }

                @Override
                public void onGetAccessTokenFailed()
                {
                    setEmail("");
                    finish();
                }
            });
        }

        // This is checked independently of "start", so an intent carrying both extras runs both
        // flows.
        boolean close = getIntent().getBooleanExtra("close", false);
        if (close)
        {
            facebookWrapper.close();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every activity result goes to the wrapper unfiltered.
        facebookWrapper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The null guard means the native method always receives a string.
     */
    private void setEmail(String message)
    {
        if (message == null)
        {
            message = "";
        }

        setUserEmail(message);
    }

    public static native void setUserEmail(String message);
}
