// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/** An entity with an outline; it can be a touch area, which by default takes no touch. */
public abstract class Shape extends Entity implements Scene.ITouchArea {
	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	/** How the renderer would blend this shape; there is no renderer. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** Whether the renderer would skip this shape off camera; there is no renderer. */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	public abstract VertexBuffer getVertexBuffer();

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
