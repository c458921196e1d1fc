// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.options.resolutionpolicy;

/** Sizes the render surface inside the space the window offers. */
public interface IResolutionPolicy {
	/** Returns the surface's width and height for the offered measure specs. */
	int[] measure(int pWidthMeasureSpec, int pHeightMeasureSpec);
}
