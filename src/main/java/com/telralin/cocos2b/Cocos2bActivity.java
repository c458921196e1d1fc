/*
 * Hosts the cocos2d-x game view and wakes its renderer on lifecycle and navigation events.
 * onCreateView builds a Cocos2bGLSurfaceView with an EGL config chooser made from native context
 * attributes, and keeps it in mGLSurfaceView. Every lifecycle override below calls forceDraw
 * before its superclass method, which clears the renderer's throttle flag. Subclasses put their
 * setup in the no-argument onCreate, which runs only when this activity is the task root.
 */
package com.telralin.cocos2b;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public abstract class Cocos2bActivity extends Cocos2dxActivity {
    //Hold one instance to be able to forceDraw when events come in.
    private Cocos2bGLSurfaceView mGLSurfaceView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-root instance skips the subclass hook entirely, although the superclass setup
        // above has already run.
        if(!isTaskRoot()) {
            return;
        }
        this.onCreate();
    }

    /**
     * Subclass setup hook. It is called after super.onCreate, and only for the task's root
     * activity.
     */
    protected abstract void onCreate();

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final int[] glContextAttrs = getGLContextAttrs();

        mGLSurfaceView = new Cocos2bGLSurfaceView(this);

        // A positive fourth attribute from native code makes the surface translucent; the chooser
        // below receives the same array.
        if(glContextAttrs[3] > 0) {
            mGLSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }

        final Cocos2bEGLConfigChooser chooser = new Cocos2bEGLConfigChooser(glContextAttrs);
        mGLSurfaceView.setEGLConfigChooser(chooser);

        return mGLSurfaceView;
    }

    private static native int[] getGLContextAttrs();

    private void forceDraw() {
        // Stays null until onCreateView has run, so lifecycle calls made before that do nothing.
        if(mGLSurfaceView != null) {
            mGLSurfaceView.forceDraw();
        }
    }

    @Override
    protected void onResume() {
        forceDraw();
        super.onResume();
    }

    @Override
    protected void onPause() {
        forceDraw();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        forceDraw();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        forceDraw();
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        forceDraw();
        super.onStart();
    }

    @Override
    protected void onStop() {
        forceDraw();
        super.onStop();
    }
}
