// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Only lets time pass. */
public class DelayModifier extends SpanEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, IEaseFunction.LINEAR);
	}

	@Override
	protected void setValue(final IEntity pItem, final float pValue) {
	}

	public DelayModifier deepCopy() {
		return new DelayModifier(mDuration);
	}
}
