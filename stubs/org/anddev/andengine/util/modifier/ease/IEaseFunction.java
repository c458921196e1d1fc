// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps the linear progress 0..1 to the eased progress. */
	float getPercentage(float pProgress);

	IEaseFunction LINEAR = new IEaseFunction() {
		public float getPercentage(final float pProgress) {
			return pProgress;
		}
	};
}
