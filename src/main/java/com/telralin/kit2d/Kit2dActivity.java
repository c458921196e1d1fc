/*
 * Base activity over Cocos2dxActivity whose subclasses supply name, type and store strings and may
 * override the leaderboard list, which is empty by default. It builds its own GL surface view,
 * which is made translucent when the fourth context attribute is positive. It also passes the data
 * string of each new intent to native code.
 */
package com.telralin.kit2d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public abstract class Kit2dActivity extends Cocos2dxActivity
{
    public abstract String getName();

    public abstract String getType();

    public abstract String getStore();

    @Override
    public void onNewIntent(Intent intent)
    {
        // Pass the data URI of an intent delivered to the running activity on to the native side
        super.onNewIntent(intent);
        if(intent.getDataString() != null)
        {
            setIntentDataString(intent.getDataString());
        }
    }

    public String[] getLeaderboards()
    {
        return new String[0];
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView()
    {
        Kit2dGLSurfaceView view = new Kit2dGLSurfaceView(this);

        // Enables transparency or blending
        if(mGLContextAttrs[3] > 0)
        {
            view.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        // The chooser gets the same context attribute array that decided translucency above, so
        // both follow one configuration.
        Cocos2dxEGLConfigChooser chooser = new Cocos2dxActivity.Cocos2dxEGLConfigChooser(mGLContextAttrs);
        view.setEGLConfigChooser(chooser);

        return view;
    }

    private static void hide(Activity activity)
    {
        // Passing true moves the whole task to the background even when this activity is not the
        // task root, without finishing it.
        activity.moveTaskToBack(true);
    }

    private static native void setIntentDataString(String string);
}
