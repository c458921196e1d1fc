// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

/**
 * Textures asked for are loaded to hardware on the next frame, as the renderer would; reloading
 * puts the loaded ones back in that queue.
 */
public class TextureManager {
	private final ArrayList<ITexture> mTexturesToLoad = new ArrayList<ITexture>();
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	public synchronized boolean loadTexture(final ITexture pTexture) {
		if (mTexturesToLoad.contains(pTexture) || mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		return mTexturesToLoad.add(pTexture);
	}

	public synchronized void loadTextures(final ITexture... pTextures) {
		for (final ITexture texture : pTextures) {
			loadTexture(texture);
		}
	}

	public synchronized void unloadTexture(final ITexture pTexture) {
		mTexturesToLoad.remove(pTexture);
		if (mTexturesLoaded.remove(pTexture)) {
			pTexture.unloadFromHardware();
		}
	}

	public synchronized void reloadTexture(final ITexture pTexture) {
		if (mTexturesLoaded.remove(pTexture)) {
			mTexturesToLoad.add(pTexture);
		}
	}

	public synchronized void reloadTextures() {
		for (final ITexture texture : new ArrayList<ITexture>(mTexturesLoaded)) {
			reloadTexture(texture);
		}
	}

	/** The renderer's step at the start of a frame. */
	public void updateTextures() {
		final ArrayList<ITexture> textures;
		synchronized (this) {
			textures = new ArrayList<ITexture>(mTexturesToLoad);
			mTexturesToLoad.clear();
			mTexturesLoaded.addAll(textures);
		}
		for (final ITexture texture : textures) {
			texture.loadToHardware();
		}
	}
}
