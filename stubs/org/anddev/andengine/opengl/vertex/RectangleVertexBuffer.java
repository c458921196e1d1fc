// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.vertex;

/** The corners of a rectangle, shareable by shapes of one size; with no renderer they stay unwritten. */
public class RectangleVertexBuffer extends VertexBuffer {
	public RectangleVertexBuffer(final int pDrawType, final boolean pManaged) {
	}

	public void update(final float pWidth, final float pHeight) {
	}
}
