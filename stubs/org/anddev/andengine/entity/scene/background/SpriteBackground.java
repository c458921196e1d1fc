// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.BaseSprite;

/** A background drawn from a sprite, behind everything else of its scene. */
public class SpriteBackground implements IBackground {
	private final BaseSprite mSprite;

	public SpriteBackground(final BaseSprite pSprite) {
		mSprite = pSprite;
	}

}
