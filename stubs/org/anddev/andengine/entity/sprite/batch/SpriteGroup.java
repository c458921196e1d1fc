// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.ITexture;

/** Sprites of one texture that the renderer would draw in one batch. */
public class SpriteGroup extends Entity {
	public SpriteGroup(final ITexture pTexture, final int pCapacity) {
	}
}
