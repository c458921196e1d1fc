// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

/** The fonts in use, whose atlases are reloaded with the font textures. */
public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<Font>();

	public synchronized void loadFont(final Font pFont) {
		mFonts.add(pFont);
	}

	public synchronized void unloadFont(final Font pFont) {
		mFonts.remove(pFont);
	}

	public synchronized ArrayList<Font> getFonts() {
		return new ArrayList<Font>(mFonts);
	}
}
