package com.telralin.crossme.andengine;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * A box of the grid. Its state is 0 filled, 1 crossed or 2 empty, the start. An empty box is not
 * drawn, so the field shows through. Row s of the box tiles holds the five frames of state s
 * appearing; the last one is the state at rest.
 */
public class Box extends AnimatedSprite {
	private static final long FRAME_DURATION = 30;

	public int id;
	public int state = 2;

	public Box(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pTiledTextureRegion, pVertexBuffer);
	}

	/** A tap turns empty into filled, filled into crossed and crossed into empty. */
	public static int getNextState(final int state) {
		return (state + 1) % 3;
	}

	public void setStateNext() {
		setState(getNextState(state));
	}

	public void setState(final int state) {
		setStateWithoutAnimation(state);
		if (state != 2) {
			animate(new long[] { FRAME_DURATION, FRAME_DURATION, FRAME_DURATION, FRAME_DURATION, FRAME_DURATION }, state * 5, state * 5 + 4, false);
		}
	}

	public void setStateWithoutAnimation(final int state) {
		this.state = state;
		setCurrentTileIndex(state * 5 + 4);
		setVisible(state != 2);
	}
}
