/*
 * Pages through help screens numbered 0 to MAX_INDEX, storing the current index in Preferences so
 * it persists between openings. setHelp rebuilds the page: it tears down the previous shapes and
 * texture atlas, builds the texts and sprites for the current index, stacks them vertically and
 * sets heightMove to their total height. Prev and Next wrap the index around, then on the engine's
 * update thread rebuild the page, call updateHeight and reattach the shapes. load runs setHelp
 * before super.load and attaches the shapes after it.
 */
package com.telralin.crossme.dialogs;

import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.Button.OnClickListener;
import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class RulesDialogScene extends ButtonsDialogScene {
	/**
	 * Highest page index: Prev from 0 jumps here, and Next from here returns to 0.
	 */
	public static final int MAX_INDEX = 5;
	
	private BitmapTextureAtlas atlas;
	/**
	 * Shapes of the page now shown, in top-to-bottom order; setHelp fills the list and
	 * destroyItems empties it.
	 */
	private ArrayList<RectangularShape> items = new ArrayList<RectangularShape>();
	
	public RulesDialogScene(BaseScene parent) {
		super(parent);
		
		// buttons
		ArrayList<String> captions = new ArrayList<String>();
		ArrayList<OnClickListener> callbacks = new ArrayList<Button.OnClickListener>();
		
		captions.add(context.getString(R.string.prev_tip));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				// Wraps backwards; for example, 0 becomes 5 and 3 becomes 2.
				int currentRule = Preferences.getCurrentRule(context);
				if (currentRule == 0)
					currentRule = RulesDialogScene.MAX_INDEX;
				else 
					currentRule--;
				Preferences.setCurrentRule(context, currentRule);
				
				// The rebuild runs on the engine's update thread rather than inside the click
				// callback; setHelp reads the index saved just above.
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run()
					{
						setHelp();
						// updateHeight runs after setHelp has set heightMove for the new page, and
						// the shapes are attached only after that.
						updateHeight();

						for (RectangularShape r : items)
							attachMoveable(r);
					}
				});
			}
		});
		
		captions.add(context.getString(R.string.ok));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				onBack();
			}
		});
		
		captions.add(context.getString(R.string.next_tip));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				int currentRule = Preferences.getCurrentRule(context);
				// Wraps forwards; for example, 5 becomes 0 and 2 becomes 3.
				if (currentRule == RulesDialogScene.MAX_INDEX)
					currentRule = 0;
				else 
					currentRule++;
				Preferences.setCurrentRule(context, currentRule);
				
				engine.runOnUpdateThread(new Runnable() {
					@Override
					public void run()
					{
						setHelp();
						updateHeight();

						for (RectangularShape r : items)
							attachMoveable(r);
					}
				});
			}
		});
		
		setButtons(captions, callbacks);
		FlurryAgent.onEvent("Rules Dialog");
	}
	
	@Override
	public void load() {
		// setHelp runs before super.load so heightMove already holds the page height; the shapes
		// are attached after the base load.
		setHelp();
		
		super.load();
		
		for (RectangularShape r : items)
			attachMoveable(r);
	}
	
	@Override
	public void onDestroySafely() {
		destroyItems();
		
		super.onDestroySafely();
	}
	
	private void destroyItems() {
		for (RectangularShape r : items) {
			// User data records where a touch area was registered (0 for this scene, 1 for
			// scrollRect), so it is unregistered from the same place; shapes without user data are
			// skipped.
			if (r.getUserData() != null) {
				if ((Integer)r.getUserData() == 0)
					unregisterTouchArea(r);
				else
					scrollRect.unregisterTouchArea(r);
			}
			
			// Sprites go through the Sprite overload of unload, and other shapes through the
			// general one.
			if (r instanceof Sprite)
				unload((Sprite)r);
			else
				unload(r);
		}
		
		// After the loop, the moveable set, the list and the atlas are released too, so the next
		// page starts empty.
		clearMoveable();
		items.clear();
		
		unload(atlas);
	}
	
	private void setHelp() {
		int currentRule = Preferences.getCurrentRule(context);
		
		// The old page is destroyed first, so rebuilding the same index does not stack a second
		// copy of its shapes.
		destroyItems();
		int width, atlasWidth, atlasHeight;
		TextureRegion texReg, texReg_1, texReg_2;
		BitmapTextureAtlasSource src, src_1, src_2;
		Sprite spr, spr_1, spr_2;
		
		switch (currentRule) {
		case 0:
			items.add(getText(R.string.rules0));
			String wikipedia = context.getString(R.string.rules_wikipedia);
			wikipedia = Utils.setTextWidth(wikipedia,
					fonts.getFontSmall(), cameraSize - cameraSize / 8);
			// The touch is always consumed by returning true, and only ACTION_UP starts the viewer
			// intent, so a single tap opens the link once.
			Text wikipediaText = new Text(0, 0, fonts.getFontSmall(), wikipedia, HorizontalAlign.CENTER) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						Intent myIntent = new Intent(Intent.ACTION_VIEW, 
								Uri.parse(context.getString(R.string.rules_wikipedia_link)));
						context.startActivity(myIntent);						
					}
					
					return true;
				}
			};
			// Registers with scrollRect when it exists and otherwise with this scene, and tags the
			// choice in user data for destroyItems.
			if (scrollRect == null) {
				wikipediaText.setUserData(new Integer(0));
				registerTouchArea(wikipediaText);
			}
			else {
				wikipediaText.setUserData(new Integer(1));
				scrollRect.registerTouchArea(wikipediaText);
			}
			wikipediaText.setColor(0, 0, 1);
			items.add(wikipediaText);
			
			items.add(getText(R.string.rules_next_tip));
			break;
        case 1:
			// The image's target width is cameraSizeExt minus a third of cameraSize; for example,
			// 800 and 480 give 800 - 160 = 640.
			width = cameraSizeExt - cameraSize / 3;
			
			src = BitmapLoader.getRulesSource(context, "gfx/rules_sequences.jpg", width);
			atlasWidth = Utils.getPowerOfTwo(src.getWidth());
			atlasHeight = Utils.getPowerOfTwo(src.getHeight());
			atlas = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR);
			texReg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src, 0, 0);
			engine.getTextureManager().loadTextures(atlas);
			spr = new Sprite(0, 0, texReg);
			
			items.add(getText(R.string.rules1));
			items.add(spr);
			break;
        case 2:
			// ui
			width = cameraSizeExt / 4;
			
			src = BitmapLoader.getRulesSource(context, "gfx/rules_square.jpg", width);
			src_1 = BitmapLoader.getRulesSource(context, "gfx/rules_cross.jpg", width);
			src_2 = BitmapLoader.getRulesSource(context, "gfx/rules_empty.jpg", width);
			// Three images sit in one row at x offsets 0, w0 and w0 + w1, so the atlas width comes
			// from their summed widths and its height from the tallest; for example, widths 100,
			// 100, 100 and heights 90, 100, 80 give 300 by 100 before getPowerOfTwo.
			atlasWidth = Utils.getPowerOfTwo(src.getWidth() + src_1.getWidth() + src_2.getWidth());
			atlasHeight = Utils.getPowerOfTwo(Math.max(Math.max(src.getHeight(), src_1.getHeight()),
					src_2.getHeight()));
			atlas = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR);
			texReg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src, 0, 0);
			texReg_1 = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src_1,
					src.getWidth(), 0);
			texReg_2 = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src_2,
					src.getWidth() + src_1.getWidth(), 0);
			engine.getTextureManager().loadTextures(atlas);
			spr = new Sprite(0, 0, texReg);
			spr_1 = new Sprite(0, 0, texReg_1);
			spr_2 = new Sprite(0, 0, texReg_2);
			
			items.add(getText(R.string.rules2));
			items.add(spr);
			items.add(getText(R.string.rules2_1));
			items.add(spr_1);
			items.add(getText(R.string.rules2_2));
			items.add(spr_2);
			break;
        case 3:
			// ui
			width = cameraSizeExt / 2;
			
			src = BitmapLoader.getRulesSource(context, "gfx/rules_long_select0.jpg", width);
			src_1 = BitmapLoader.getRulesSource(context, "gfx/rules_long_select1.jpg", width);
			atlasWidth = Utils.getPowerOfTwo(src.getWidth());
			// Two images are stacked, the second starting at the first's height, so the atlas
			// height comes from their summed heights and its width from the first image only.
			atlasHeight = Utils.getPowerOfTwo(src.getHeight() + src_1.getHeight());
			atlas = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR);
			texReg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src, 0, 0);
			texReg_1 = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src_1,
					0, src.getHeight());
			engine.getTextureManager().loadTextures(atlas);
			spr = new Sprite(0, 0, texReg);
			spr_1 = new Sprite(0, 0, texReg_1);
			
			items.add(getText(R.string.rules3));
			items.add(spr);
			items.add(getText(R.string.rules3_1));
			items.add(spr_1);
			break;
        case 4:
			// ui
			width = cameraSizeExt / 4;
			
			src = BitmapLoader.getRulesSource(context, "gfx/undo.png", width);
			atlasWidth = Utils.getPowerOfTwo(src.getWidth());
			atlasHeight = Utils.getPowerOfTwo(src.getHeight());
			// PNG pages use BILINEAR_PREMULTIPLYALPHA, while the JPEG pages use plain BILINEAR.
			atlas = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texReg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src, 0, 0);
			engine.getTextureManager().loadTextures(atlas);
			spr = new Sprite(0, 0, texReg);
			
			items.add(getText(R.string.rules4));
			items.add(spr);
			break;
        case 5:
			// ui
			width = cameraSizeExt / 4;
			
			src = BitmapLoader.getRulesSource(context, "gfx/arrow_top.png", width);
			// The left arrow is loaded at a third of the top arrow's target width and placed to
			// its right, at texReg's width.
			src_1 = BitmapLoader.getRulesSource(context, "gfx/arrow_left.png", width / 3);
			atlasWidth = Utils.getPowerOfTwo(src.getWidth() + src_1.getWidth());
			atlasHeight = Utils.getPowerOfTwo(Math.max(src.getHeight(), src_1.getHeight()));
			atlas = loadAtlas(atlasWidth, atlasHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			texReg = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src, 0, 0);
			texReg_1 = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlas, src_1,
					texReg.getWidth(), 0);
			engine.getTextureManager().loadTextures(atlas);
			spr = new Sprite(0, 0, texReg);
			spr_1 = new Sprite(0, 0, texReg_1);
			
			items.add(getText(R.string.rules5));
			items.add(spr);
			items.add(spr_1);
			break;
		}
		
		// update positions & height
		int h = 0;
		for (RectangularShape r : items) {
			r.setPosition(r.getX(), h);
			h = (int) (r.getY() + r.getHeight() + border);
		}
		heightMove = h;
	}
	
	private Text getText(int txtId) {
		String str = context.getString(txtId);
		// Every page text is wrapped in the small font to seven eighths of cameraSize.
		str = Utils.setTextWidth(str, fonts.getFontSmall(), cameraSize - cameraSize / 8);
		return new Text(0, 0, fonts.getFontSmall(), str, HorizontalAlign.CENTER);
	}
}
