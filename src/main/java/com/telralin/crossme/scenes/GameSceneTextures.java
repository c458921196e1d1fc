/*
 * Loads every texture the puzzle screen draws into four atlases, plus an optional font atlas, and
 * exposes the resulting regions as public fields that the scene builds sprites from. The
 * constructor reads grid sizes from the GameScene (hBlocksCount, vBlocksCount, hNumBlocksCount,
 * vNumBlocksCount), so those must be set before it runs. Each atlas is filled with regions and
 * then handed to the engine's texture manager. onDestroy releases the regions, the font and the
 * atlases through GameScene.unload and then drops the scene reference, so the object must not be
 * used after that.
 */
package com.telralin.crossme.scenes;

import android.graphics.Typeface;

import com.telralin.crossme.Main;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameSceneTextures {

	/**
	 * Scene that supplies grid sizes, atlas creation and unloading; set to null in onDestroy.
	 */
	private GameScene game;
	
	// BOXES
	public TiledTextureRegion texBox;
	public TextureRegion texCrossForNumber;
	
	// BATERY
	public TiledTextureRegion texBatery;
	
	// NUMBERS
	public TextureRegion texNumbers[] = new TextureRegion[10];
	
	// FOOTER
	public BitmapTextureAtlas atlasFooter;
	
	// FONT
	public BitmapTextureAtlas atlasFontTime;
	public Font fontTime;
	
	// FIELD
	public BitmapTextureAtlas atlasField;
	public TextureRegion texField;
	public TextureRegion texHField;
	public TextureRegion texVField;
	
	// FRAME
	public BitmapTextureAtlas atlasFrame;
	public TextureRegion texFrameCorner;
	public TextureRegion texFrameHorizontal;
	public TextureRegion texFrameVertical;
	
	// HUD
	public BitmapTextureAtlas atlasHud;
	public TextureRegion texArrowTop;
	public TextureRegion texArrowLeft;
	public TextureRegion texUndo;
	public TextureRegion texRing;
	public TextureRegion texQuestion;
	
	// MAIN
	public BitmapTextureAtlas atlas;
	
	
	public GameSceneTextures(Main main, GameScene game, Engine engine) {
		this.game = game;
		
		// LOAD FIELD
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The REPEATING option makes texture coordinates past the atlas edge wrap around, which
		// the region resizing below relies on.
		atlasField = game.loadAtlas(256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		texField = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasField, main, "field.jpg",0,0);
		// Both copies are taken while texField still covers one source image, so each can be
		// scaled by its own block counts; copying after the resize would start them from the
		// whole-grid size.
		texHField = texField.deepCopy();
		texVField = texField.deepCopy();
		// The region grows to one source width per block: a 32 px image with hBlocksCount 15 gives
		// a 480 px wide region.
		texField.setWidth(game.hBlocksCount*texField.getWidth());
		texField.setHeight(game.vBlocksCount*texField.getHeight());
		// Width counts only the columns beyond hNumBlocksCount, so 20 blocks with 5 number blocks
		// gives 15 widths, and height spans vNumBlocksCount rows; texVField mirrors this with the
		// axes swapped.
		texHField.setWidth((game.hBlocksCount-game.hNumBlocksCount)*texHField.getWidth());
		texHField.setHeight(game.vNumBlocksCount*texHField.getHeight());
		texVField.setWidth(game.hNumBlocksCount*texVField.getWidth());
		texVField.setHeight((game.vBlocksCount-game.vNumBlocksCount)*texVField.getHeight());
		engine.getTextureManager().loadTextures(atlasField);
		
		// LOAD FRAME
		atlasFrame = game.loadAtlas(256, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		texFrameHorizontal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasFrame, main, "frame.png",0,0);
		texFrameVertical = texFrameHorizontal.deepCopy();
		texFrameHorizontal.setWidth(game.hBlocksCount*texFrameHorizontal.getWidth());
		// The vertical copy has its width, not its height, scaled, by vBlocksCount.
		texFrameVertical.setWidth(game.vBlocksCount*texFrameVertical.getWidth());
		engine.getTextureManager().loadTextures(atlasFrame);
		
		// LOAD ATLAS
		atlas = game.loadAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// x is a 2 px margin from the atlas edge, reused for several regions below.
		int x=2;
		// Box tiles form 5 columns by 4 rows starting at (2, 2); the battery strip sits lower, at
		// y 204, as 5 tiles in one row.
		texBox = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource (atlas, BitmapLoader.getBoxSource(main),  
				x, x,  5, 4);
		texCrossForNumber = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, 
				BitmapLoader.getNumCrossSource(main), 254, 122);
		texBatery = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, main, "battery.png", x, 204, 5, 1);
		// Digits sit in two rows of five, at x 374 to 470 in 24 px steps: 0 to 4 on the top row
		// and 5 to 9 at y 40, so texNumbers[d] holds digit d.
		texNumbers[0] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 0), 374, 2);
		texNumbers[1] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 1), 398, 0);
		texNumbers[2] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 2), 422, 0);
		texNumbers[3] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 3), 446, 0);
		texNumbers[4] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 4), 470, 0);
		texNumbers[5] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 5), 374, 40);
		texNumbers[6] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 6), 398, 40);
		texNumbers[7] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 7), 422, 40);
		texNumbers[8] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 8), 446, 40);
		texNumbers[9] = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, BitmapLoader.getNumSource(main, 9), 470, 40);
		texFrameCorner = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, main, "frame_corner.png", 
				254, x);
		engine.getTextureManager().loadTextures(atlas);
		
		// LOAD HUD
		int wHud=2;
		int hHud=2;
		int width = 8;
		int height = 8;
		BitmapTextureAtlasSource undo = BitmapLoader.getHudSource(main, "gfx/undo.png");
		BitmapTextureAtlasSource arrow_top = BitmapLoader.getHudSource(main, "gfx/arrow_top.png");
		BitmapTextureAtlasSource arrow_left = BitmapLoader.getHudSource(main, "gfx/arrow_left.png");
		BitmapTextureAtlasSource ring = BitmapLoader.getHudSource(main, "gfx/ring.png");
		BitmapTextureAtlasSource question = BitmapLoader.getHudSource(main, "gfx/question.png");
		// The atlas must hold the widest row (question, undo and ring side by side) and the
		// tallest column (arrow top, question and arrow left stacked).
		width += undo.getWidth() + ring.getWidth() + question.getWidth(); 
		height += arrow_top.getHeight() + question.getHeight() + arrow_left.getHeight();
		width = Utils.getPowerOfTwo(width);
		height = Utils.getPowerOfTwo(height);
		atlasHud = game.loadAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		x=wHud;
		// The left column stacks arrow top, question and arrow left with 2 px gaps; undo sits to
		// the right of question on its row, and ring sits past undo's column on the top row.
		texArrowTop = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasHud, arrow_top, x, hHud);
		texQuestion = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasHud, question, x, 
				hHud + texArrowTop.getHeight() + hHud);
		texUndo = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasHud, undo, x*2
			+ texQuestion.getWidth(), hHud + texArrowTop.getHeight() + hHud);
		texArrowLeft = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasHud, arrow_left, x, 
				hHud + texArrowTop.getHeight() + hHud + texQuestion.getHeight() + hHud);
		texRing = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasHud, ring, x*3
				+ texQuestion.getWidth()+ texUndo.getWidth(), hHud);
		engine.getTextureManager().loadTextures(atlasHud);
		
		
		// LOAD FONT
		if(Preferences.getShowTimeBattery(main)) {
			// The font atlas and font exist only when the show-time-battery preference is on;
			// otherwise fontTime and atlasFontTime stay null.
			atlasFontTime = game.loadAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			fontTime = new Font(atlasFontTime, Typeface.create(Typeface.DEFAULT, Typeface.NORMAL), 40, true, main.getResources().getColor(R.color.stock_text));
			engine.getTextureManager().loadTexture(atlasFontTime);
			engine.getFontManager().loadFont(fontTime);
		}
	}
	
	/**
	 * Releases the regions first, then the font, then the atlases that back them.
	 */
	public void onDestroy() {
		game.unload(texField);
		game.unload(texFrameHorizontal);
		game.unload(texFrameVertical);
		game.unload(texHField);
		game.unload(texVField);
		game.unload(texUndo);
		game.unload(texCrossForNumber);
		game.unload(texArrowTop);
		game.unload(texArrowLeft);
		game.unload(texRing);
		game.unload(texFrameCorner);
		game.unload(texQuestion);
		game.unload(texBox);
		game.unload(texBatery);
		for (TextureRegion tex : texNumbers) {
			game.unload(tex);
		}
		
		// fontTime is null when the preference was off at construction, so the font manager is
		// skipped in that case.
		if (fontTime != null) game.engine.getFontManager().unloadFont(fontTime);
		game.unload(atlasFontTime);
		game.unload(atlasFooter);
		
		game.unload(atlasField);
		game.unload(atlasFrame);
		game.unload(atlas);
		game.unload(atlasHud);
		
		game = null;
	}
}
