/*
 * Draws each frame through native code. While the shared mSlowed flag is set, it then waits up to
 * SKIP_COUNT milliseconds, and forceDraw ends that wait.
 */
package com.telralin.cocos2b;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2dx.lib.Cocos2dxRenderer;

public class Cocos2bRenderer extends Cocos2dxRenderer {
    private static final int SKIP_COUNT = 60;
    /**
     * Static and volatile, so every instance shares it and the GL thread sees writes made on other
     * threads.
     */
    private static volatile boolean mSlowed;

    public void forceDraw() {
        mSlowed = false;
    }

    @Override
    public void onDrawFrame(final GL10 gl) {
        nativeRender();

        if(mSlowed) {
            int count = 0;

            // Sleeps 1 ms per pass, so at most 60 passes give at least 60 ms; clearing the flag
            // stops the loop at its next check.
            while((count < SKIP_COUNT) && mSlowed) {
                ++count;

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void slowLoop(final boolean slowed) {
        mSlowed = slowed;
    }

    private static native void nativeRender();

}
