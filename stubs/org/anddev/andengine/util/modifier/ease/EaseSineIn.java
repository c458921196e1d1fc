// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
	private static final EaseSineIn INSTANCE = new EaseSineIn();

	public static EaseSineIn getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pProgress) {
		return 1 - (float) Math.cos(pProgress * Math.PI / 2);
	}
}
