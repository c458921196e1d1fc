// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.camera;

/** A bound camera that shows 1 / zoom of its size around its centre. */
public class ZoomCamera extends BoundCamera {
	private float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() {
		return mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		mZoomFactor = pZoomFactor;
		if (mBoundsEnabled) {
			ensureInBounds();
		}
	}

	public void reset() {
		mZoomFactor = 1;
	}

	@Override
	public float getWidth() {
		return super.getWidth() / mZoomFactor;
	}

	@Override
	public float getHeight() {
		return super.getHeight() / mZoomFactor;
	}

	@Override
	public float getMinX() {
		return getCenterX() - getWidth() / 2;
	}

	@Override
	public float getMinY() {
		return getCenterY() - getHeight() / 2;
	}
}
