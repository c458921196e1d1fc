// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Eases the entity's x between two values over the duration, keeping y.
 */
public class MoveXModifier extends SpanEntityModifier {
	public MoveXModifier(final float pDuration, final float pFrom, final float pTo) {
		this(pDuration, pFrom, pTo, IEaseFunction.LINEAR);
	}

	public MoveXModifier(final float pDuration, final float pFrom, final float pTo, final IEaseFunction pEaseFunction) {
		super(pDuration, pFrom, pTo, pEaseFunction);
	}

	@Override
	protected void setValue(final IEntity pItem, final float pValue) {
		pItem.setPosition(pValue, pItem.getY());
	}

	public MoveXModifier deepCopy() {
		return new MoveXModifier(mDuration, mFrom, mTo, mEaseFunction);
	}
}
