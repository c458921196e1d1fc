// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.extension.input.touch.detector;

import android.os.Build;
import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A pinch starts when a second pointer goes down away from the first; its zoom factor is the
 * pointers' distance over their distance at the start. It ends when a pointer goes up.
 */
public class PinchZoomDetector {
	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private static final float TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 10;

	private final IPinchZoomDetectorListener mListener;
	private boolean mZooming;
	private float mInitialDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) throws MultiTouchException {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR) {
			throw new MultiTouchException();
		}
		mListener = pListener;
	}

	public boolean isZooming() {
		return mZooming;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		switch (motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				if (!mZooming && motionEvent.getPointerCount() > 1) {
					final float distance = distance(motionEvent);
					if (distance > TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
						mInitialDistance = distance;
						mZoomFactor = 1;
						mZooming = true;
						mListener.onPinchZoomStarted(this, pTouchEvent);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mZooming && motionEvent.getPointerCount() > 1) {
					mZoomFactor = distance(motionEvent) / mInitialDistance;
					mListener.onPinchZoom(this, pTouchEvent, mZoomFactor);
				}
				break;
			default:
				if (mZooming) {
					mZooming = false;
					mListener.onPinchZoomFinished(this, pTouchEvent, mZoomFactor);
				}
				break;
		}
		return true;
	}

	private static float distance(final MotionEvent pMotionEvent) {
		return (float) Math.hypot(pMotionEvent.getX(0) - pMotionEvent.getX(1), pMotionEvent.getY(0) - pMotionEvent.getY(1));
	}
}
