// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.buffer;

/** A buffer the renderer would fill; here it only counts as loaded until it is unloaded. */
public class BufferObject {
	public BufferObject() {
		BufferObjectManager.getActiveInstance().loadBufferObject(this);
	}
}
