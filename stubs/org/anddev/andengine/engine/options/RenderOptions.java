// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	/** Has the renderer keep vertices in client memory; there is no renderer. */
	public void disableExtensionVertexBufferObjects() {
	}
}
