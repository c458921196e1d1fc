// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Follows the pointer that went down; once it has moved past a small distance, each move is
 * reported as a scroll by the distance since the last one.
 */
public class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mTriggered;
	private int mPointerID = -1;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mPointerID = pTouchEvent.getPointerID();
				mTriggered = false;
				mLastX = getX(pTouchEvent);
				mLastY = getY(pTouchEvent);
				return true;
			case TouchEvent.ACTION_MOVE:
				if (pTouchEvent.getPointerID() != mPointerID) {
					return false;
				}
				final float dx = getX(pTouchEvent) - mLastX, dy = getY(pTouchEvent) - mLastY;
				if (Math.abs(dx) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(dy) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					mTriggered = true;
				}
				if (mTriggered) {
					mListener.onScroll(this, pTouchEvent, dx, dy);
					mLastX += dx;
					mLastY += dy;
				}
				return true;
			default:
				if (pTouchEvent.getPointerID() == mPointerID) {
					mPointerID = -1;
				}
				return true;
		}
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}
}
