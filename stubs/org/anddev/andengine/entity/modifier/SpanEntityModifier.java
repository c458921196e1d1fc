// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value of the entity from a start to an end over a duration. */
public abstract class SpanEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final float mFrom;
	protected final float mTo;
	protected final IEaseFunction mEaseFunction;
	private float mElapsed;

	public SpanEntityModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFrom = pFrom;
		mTo = pTo;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mElapsed));
		mElapsed += used;
		final float progress = mDuration <= 0 ? 1 : mElapsed / mDuration;
		setValue(pItem, mFrom + (mTo - mFrom) * mEaseFunction.getPercentage(progress));
		return used;
	}

	@Override
	protected boolean isDone() {
		return mElapsed >= mDuration;
	}

	protected abstract void setValue(IEntity pItem, float pValue);
}
