// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.camera;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The part of the scene shown on the surface, from (mMinX, mMinY) to (mMaxX, mMaxY). Camera-scene
 * coordinates are the HUD's: the camera's unzoomed size, from its top left corner.
 */
public class Camera {
	public float mMinX;
	public float mMaxX;
	public float mMinY;
	public float mMaxY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mMinX = pX;
		mMaxX = pX + pWidth;
		mMinY = pY;
		mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	public float getCenterX() {
		return (mMinX + mMaxX) / 2;
	}

	public float getCenterY() {
		return (mMinY + mMaxY) / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dx = pCenterX - getCenterX(), dy = pCenterY - getCenterY();
		mMinX += dx;
		mMaxX += dx;
		mMinY += dy;
		mMaxY += dy;
	}

	public void offsetCenter(final float pX, final float pY) {
		setCenter(getCenterX() + pX, getCenterY() + pY);
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}

	public void onDrawHUD(final GL10 pGL) {
		if (mHUD != null) {
			mHUD.onDraw(pGL, this);
		}
	}

	/** Where the renderer would load this camera's projection; there is no renderer. */
	public void onApplyCameraSceneMatrix(final GL10 pGL) {
	}

	public void convertSurfaceToCameraSceneTouchEvent(final TouchEvent pTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		pTouchEvent.set(pTouchEvent.getX() * (mMaxX - mMinX) / pSurfaceWidth, pTouchEvent.getY() * (mMaxY - mMinY) / pSurfaceHeight);
	}

	public void convertCameraSceneToSceneTouchEvent(final TouchEvent pTouchEvent) {
		pTouchEvent.set(getMinX() + pTouchEvent.getX() * getWidth() / (mMaxX - mMinX), getMinY() + pTouchEvent.getY() * getHeight() / (mMaxY - mMinY));
	}

	public void convertSceneToCameraSceneTouchEvent(final TouchEvent pTouchEvent) {
		pTouchEvent.set((pTouchEvent.getX() - getMinX()) * (mMaxX - mMinX) / getWidth(), (pTouchEvent.getY() - getMinY()) * (mMaxY - mMinY) / getHeight());
	}
}
