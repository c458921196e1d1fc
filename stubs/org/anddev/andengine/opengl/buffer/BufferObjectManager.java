// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.buffer;

import java.util.HashSet;

public class BufferObjectManager {
	private static final BufferObjectManager INSTANCE = new BufferObjectManager();
	private final HashSet<BufferObject> mLoaded = new HashSet<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return INSTANCE;
	}

	public synchronized void loadBufferObject(final BufferObject pBufferObject) {
		mLoaded.add(pBufferObject);
	}

	public synchronized void unloadBufferObject(final BufferObject pBufferObject) {
		mLoaded.remove(pBufferObject);
	}

}
