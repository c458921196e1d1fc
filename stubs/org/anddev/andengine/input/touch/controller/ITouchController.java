// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/** Turns the surface's motion events into touch events. */
public interface ITouchController {
	void onHandleMotionEvent(MotionEvent pMotionEvent, ITouchEventCallback pTouchEventCallback);

	public interface ITouchEventCallback {
		boolean onTouchEvent(TouchEvent pSurfaceTouchEvent);
	}
}
