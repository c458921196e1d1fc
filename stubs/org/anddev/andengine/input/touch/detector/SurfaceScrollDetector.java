// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/** Measures scrolls on the surface, in screen pixels, whatever space the touch events are in. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		super(pListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent.getX(Math.max(0, motionEvent.findPointerIndex(pTouchEvent.getPointerID())));
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent.getY(Math.max(0, motionEvent.findPointerIndex(pTouchEvent.getPointerID())));
	}
}
