// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.texture;

/** A texture the renderer would hold; it is loaded and unloaded by the TextureManager. */
public interface ITexture {
	void loadToHardware();

	void unloadFromHardware();

	public interface ITextureStateListener {
		void onLoadedToHardware(ITexture pTexture);

		void onUnloadedFromHardware(ITexture pTexture);
	}
}
