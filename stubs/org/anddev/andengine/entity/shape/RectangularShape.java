// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

/** A shape of a width and a height from its position; it turns and scales about its centre. */
public abstract class RectangularShape extends Shape {
	protected float mWidth;
	protected float mHeight;
	private final RectangleVertexBuffer mVertexBuffer;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight, final RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mVertexBuffer = pVertexBuffer != null ? pVertexBuffer : new RectangleVertexBuffer(GL11.GL_STATIC_DRAW, true);
		setRotationCenter(pWidth / 2, pHeight / 2);
		setScaleCenter(pWidth / 2, pHeight / 2);
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public VertexBuffer getVertexBuffer() {
		return mVertexBuffer;
	}

	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] <= mWidth && local[1] <= mHeight;
	}
}
