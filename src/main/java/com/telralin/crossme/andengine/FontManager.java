package com.telralin.crossme.andengine;

import com.telralin.crossme.Main;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * The three fonts of the menus and dialogs, sized from the camera's smaller side: small for
 * labels and texts, medium for menu buttons and titles, level for the pack numbers.
 */
public class FontManager {

	private Engine engine;
	private Font fontSmall;
	private Font fontMedium;
	private Font fontLevel;

	public FontManager(Main context) {
		this.engine = context.getEngine();
		// For a 480 wide camera the sizes are 30, 40 and 80.
		int cameraSize = Math.min(context.cameraWidth, context.cameraHeight);
		fontSmall = loadFont(context, cameraSize / 16);
		fontMedium = loadFont(context, cameraSize / 12);
		fontLevel = loadFont(context, cameraSize / 6);
	}

	private Font loadFont(Main context, int size) {
		// A 16 by 16 grid of glyph cells fits the font's characters.
		int side = Utils.getPowerOfTwo(size * 16);
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(side, side, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		Font font = new Font(atlas, Utils.getFontViper(context), size, true, context.getResources().getColor(R.color.stock_text));
		engine.getTextureManager().loadTexture(atlas);
		engine.getFontManager().loadFont(font);
		return font;
	}

	public Font getFontSmall() {
		return fontSmall;
	}

	public Font getFontMedium() {
		return fontMedium;
	}

	public Font getFontLevel() {
		return fontLevel;
	}

	public void onDestroy() {
		engine.getTextureManager().unloadTexture(fontSmall.getTexture());
		engine.getTextureManager().unloadTexture(fontMedium.getTexture());
		engine.getTextureManager().unloadTexture(fontLevel.getTexture());
		engine = null;
	}
}
