/*
 * Menu column that draws a paper backdrop and a title label at the top centre of its area, and
 * hosts one child scene below the label. sceneNum picks the child: buttons, levels, or a pack's
 * crossword restored to its saved scroll position, with ButtonsScene for any other value.
 * updateSize re-centres the sprites and passes the area under the label on to the child. Music is
 * started on load and on resume.
 */
package com.telralin.crossme.scenes;

import com.telralin.crossme.Preferences;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MenuScene extends BaseScene {
	
	private BitmapTextureAtlas atlasLabel;
	private TextureRegion texLabel;
	private Sprite paper;
	private Sprite label;
	
	public static final int SCENE_BUTTONS = 0;
	public static final int SCENE_LEVELS = 1;
	public static final int SCENE_CW = 2;
	
	private int sceneNum;
	private int pack;
	
	public MenuScene(BaseScene parent, int x, int y, int width, int height) {
		this(parent, x, y, width, height, 0, 0);
	}

	/**
	 * pack is used only when sceneNum is SCENE_CW.
	 */
	public MenuScene(BaseScene parent, int x, int y, int width, int height, int sceneNum, int pack) {
		super(parent, x, y, width, height);
		this.sceneNum = sceneNum;
		this.pack = pack;
	}

	
	@Override
	public void onBack() {
		if (hasChildScene()) {
			getChildScene().onBack();
		} else {
			// Without a child scene, back closes the activity.
			context.finish();
		}
	}
	
	@Override
	public void onDestroySafely() {
		unload(paper);
		unload(label);
		unload(texLabel);
		unload(atlasLabel);
		
		super.onDestroySafely();
	}
	
	@Override
	public void onResume() {
		playMusic();
	}
	
	@Override
	public void load() {
		playMusic();
		loadTextures();

		// Sprites are centred on the scene's own horizontal middle: x 160, width 480 and a 400 px
		// paper give x 200.
		paper = new Sprite(x + width/2 - loader.texPaper.getWidth()/2, 0, loader.texPaper);
		label = new Sprite(x + width/2 - texLabel.getWidth()/2, 0, texLabel);
		
		attachChild(paper);
		attachChild(label);
		
		// The child area starts at the label's bottom and takes the remaining height: height 800
		// and a 150 px label give y 150 and height 650.
		int x = this.x;
		int y = (int) (label.getY() + label.getHeight());
		int width = this.width;
		int height = this.height - (int) (label.getY() + label.getHeight());
		BaseScene scene;
		switch (sceneNum) {
			case SCENE_CW:
				scene = new CwScene(this, x, y, width, height, pack, Preferences.getCwScrollPosition(context));
				break;
			case SCENE_BUTTONS:
				scene = new ButtonsScene(this, x, y, width, height);
				break;
			case SCENE_LEVELS:
				scene = new LevelsScene(this, x, y, width, height);
				break;
			default:
				scene = new ButtonsScene(this, x, y, width, height);
				break;
		}
		setChildScene(scene);
		scene.load();
		scene.onLoadComplete();
	}
	
	@Override
	public void updateSize(int x, int y, int width, int height) {
		super.updateSize(x, y, width, height);
		// Uses the new x and width parameters, which shadow the fields.
		paper.setPosition(width/2 + x - loader.texPaper.getWidth()/2, 0);
		label.setPosition(width/2 + x - texLabel.getWidth()/2, 0);
		if (hasChildScene()) {
			int _x = x;
			int _y = (int) (label.getY() + label.getHeight());
			int _width = width;
			int _height = height - (int) (label.getY() + label.getHeight());
			getChildScene().updateSize(_x, _y, _width, _height);
		}
	}
	
	private void loadTextures() {
		// The label image is sized from cameraSize and placed at (0, 0) in an atlas whose sides
		// are rounded to powers of two.
		BitmapTextureAtlasSource sl = BitmapLoader.getLabelSource(context, cameraSize);
		int w=Utils.getPowerOfTwo(sl.getWidth());
		int h=Utils.getPowerOfTwo(sl.getHeight());
		atlasLabel = loadAtlas(w, h, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		texLabel = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasLabel, sl, 0, 0);
		
		engine.getTextureManager().loadTextures(atlasLabel);
	}
	
}
