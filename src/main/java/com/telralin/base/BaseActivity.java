/*
 * Game activity base that hands itself to NativeBridge on creation, then forwards configuration
 * changes and share-chooser results to native code.
 */
package com.telralin.base;

import android.content.Intent;
import android.content.res.Configuration;

import com.telralin.cocos2b.Cocos2bActivity;

public abstract class BaseActivity extends Cocos2bActivity
{
    @Override
    protected void onCreate() {
        // Must come before setParameters, which reads the stored activity for tablet detection and
        // installed packages.
        NativeBridge.setContext(this);
        NativeBridge.setParameters(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        NativeBridge.onConfigurationChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //If the request code was SHARE_REQUEST_CODE, tell the native code the share has completed.
        if(requestCode == NativeBridge.SHARE_REQUEST_CODE){
            NativeBridge.shareComplete();
        }
    }
}
