// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/** Follows the first pointer only. */
public class SingleTouchController implements ITouchController {
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pTouchEventCallback) {
		final int action = pMotionEvent.getActionMasked();
		if (action <= MotionEvent.ACTION_CANCEL) {
			pTouchEventCallback.onTouchEvent(TouchEvent.obtain(pMotionEvent.getX(0), pMotionEvent.getY(0), action, pMotionEvent.getPointerId(0), pMotionEvent));
		}
	}
}
