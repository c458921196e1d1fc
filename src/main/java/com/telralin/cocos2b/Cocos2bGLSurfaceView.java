/*
 * Game view that passes input, size and lifecycle events to the cocos2d-x base view, after first
 * clearing the renderer's throttle through forceDraw. setCocos2dxRenderer swaps in a
 * Cocos2bRenderer and keeps it in mCocos2bRenderer. Every handler here dereferences that field, so
 * setCocos2dxRenderer must run before any event arrives. Four hardware keys are offered to native
 * code first, and the base view handles any key that native code declines.
 */
package com.telralin.cocos2b;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class Cocos2bGLSurfaceView extends Cocos2dxGLSurfaceView {
    private Cocos2bRenderer mCocos2bRenderer;

    public Cocos2bGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        boolean processed = false;

        mCocos2bRenderer.forceDraw();

        // Menu, back and the two volume keys map to the native codes noted inline. For any other
        // key, or when native code returns false, processed stays false and the base handler gets
        // the event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                processed = onKeyDown(1/*ANDROID_KEYCODE_MENU*/);
                break;
            case KeyEvent.KEYCODE_BACK:
                processed = onKeyDown(0/*ANDROID_KEYCODE_BACK*/);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                processed = onKeyDown(3/*ANDROID_KEYCODE_VOLUMEDOWN*/);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                processed = onKeyDown(2/*ANDROID_KEYCODE_VOLUMEUP*/);
                break;
        }

        return processed || super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        mCocos2bRenderer.forceDraw();
        super.onResume();
    }

    @Override
    public void onPause() {
        mCocos2bRenderer.forceDraw();
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        mCocos2bRenderer.forceDraw();
        return super.onTouchEvent(motionEvent);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        mCocos2bRenderer.forceDraw();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The renderer passed in is ignored. A new Cocos2bRenderer is handed to the base view instead,
     * so forceDraw reaches the renderer the view was given.
     */
    @Override
    public void setCocos2dxRenderer(final Cocos2dxRenderer renderer) {
        mCocos2bRenderer = new Cocos2bRenderer();
        super.setCocos2dxRenderer(mCocos2bRenderer);
    }

    public void forceDraw() {
        mCocos2bRenderer.forceDraw();
    }

    /**
     * Static native overload, told apart from the two-argument override by its signature; it
     * returns whether native code consumed the key.
     */
    private static native boolean onKeyDown(int keyCode);
}
