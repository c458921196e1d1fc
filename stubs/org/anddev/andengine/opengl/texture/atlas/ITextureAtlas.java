// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.texture.atlas;

import org.anddev.andengine.opengl.texture.ITexture;

/** A texture made of sources placed at positions inside it. */
public interface ITextureAtlas<T> extends ITexture {
	void addTextureAtlasSource(T pTextureAtlasSource, int pTexturePositionX, int pTexturePositionY);

	public interface ITextureAtlasStateListener<T> extends ITexture.ITextureStateListener {
		void onTextureAtlasSourceLoadExeption(ITextureAtlas<T> pTextureAtlas, T pTextureAtlasSource, Throwable pThrowable);
	}
}
