// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * An entity maps its children to its parent by scaling about the scale centre, rotating about the
 * rotation centre (degrees, clockwise on screen) and moving by its position. Updates reach every
 * entity; draws reach only visible ones.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected boolean mVisible = true;
	private Object mUserData;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}


	public void setScale(final float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleCenter(final float pX, final float pY) {
		mScaleCenterX = pX;
		mScaleCenterY = pY;
	}


	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(final IEntity pEntity) {
		attachChild(pEntity, mChildren.size());
	}

	public void attachChild(final IEntity pEntity, final int pIndex) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		mChildren.add(pIndex, pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (mChildren.remove(pEntity)) {
			pEntity.setParent(null);
			return true;
		}
		return false;
	}

	public void detachChildren() {
		for (final IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public float[] convertLocalToParentCoordinates(final float pX, final float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		final double angle = Math.toRadians(mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
		x = mRotationCenterX + dx * cos - dy * sin;
		y = mRotationCenterY + dx * sin + dy * cos;
		return new float[] { x + mX, y + mY };
	}

	public float[] convertParentToLocalCoordinates(final float pX, final float pY) {
		final double angle = Math.toRadians(-mRotation);
		final float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
		final float dx = pX - mX - mRotationCenterX, dy = pY - mY - mRotationCenterY;
		final float x = mRotationCenterX + dx * cos - dy * sin;
		final float y = mRotationCenterY + dx * sin + dy * cos;
		return new float[] { mScaleCenterX + (x - mScaleCenterX) / mScaleX, mScaleCenterY + (y - mScaleCenterY) / mScaleY };
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		float[] point = { pX, pY };
		for (IEntity entity = this; entity != null; entity = entity.getParent()) {
			point = entity.convertLocalToParentCoordinates(point[0], point[1]);
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		return convertParentToLocalCoordinates(point[0], point[1]);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Advances the modifiers, dropping finished ones that ask for it, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isRemoveWhenFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		if (mVisible) {
			onManagedDraw(pGL, pCamera);
		}
	}

	/**
	 * Unlike AndEngine, which applies this entity's translation, rotation and scale to the GL
	 * matrix and draws the entity itself before its children, this only visits the visible
	 * children; colour, scale and rotation never reach any output.
	 */
	protected void onManagedDraw(final GL10 pGL, final Camera pCamera) {
		for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
			child.onDraw(pGL, pCamera);
		}
	}
}
