// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.camera;

/** A camera whose centre, while bounds are on, is kept where its view stays inside the bounds. */
public class BoundCamera extends Camera {
	protected boolean mBoundsEnabled;
	protected float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
		mBoundsMinX = pMinX;
		mBoundsMaxX = pMaxX;
		mBoundsMinY = pMinY;
		mBoundsMaxY = pMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if (mBoundsEnabled) {
			ensureInBounds();
		}
	}

	protected void ensureInBounds() {
		super.setCenter(determineBoundedX(), determineBoundedY());
	}

	/** The bounds' middle when the view is wider than them, else the centre moved inside. */
	protected float determineBoundedX() {
		return bounded(getCenterX(), getWidth(), mBoundsMinX, mBoundsMaxX);
	}

	protected float determineBoundedY() {
		return bounded(getCenterY(), getHeight(), mBoundsMinY, mBoundsMaxY);
	}

	private static float bounded(final float pCenter, final float pSize, final float pMin, final float pMax) {
		if (pSize >= pMax - pMin) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
