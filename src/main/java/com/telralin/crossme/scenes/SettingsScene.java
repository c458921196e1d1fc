/*
 * Shows a vertical list of buttons inside the scrolling area: a music toggle, a time/battery
 * display toggle and a credits link. load builds one tiled checkbox texture, then one button per
 * enum entry, each carrying its enum value as user data. A shared click listener uses that value
 * to flip the matching preference and animate the matching checkbox. Back goes to a child scene if
 * one exists, otherwise to the buttons scene. Destroy releases buttons, checkbox sprites, region
 * and atlas before the scrollable cleanup.
 */
package com.telralin.crossme.scenes;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;
import com.telralin.crossme.andengine.Button;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SettingsScene extends ScrollableScene
{
	/* VARIABLES =========================================================== */
	
	private ArrayList<Button> buttons = new ArrayList<Button>();
	/**
	 * Keyed by button type so the click listener can find the sprite to animate; the CREDITS entry
	 * exists but is hidden.
	 */
	private Map<Buttons,AnimatedSprite> checkboxes = new HashMap<Buttons, AnimatedSprite>();
	private BitmapTextureAtlas atlasButtons;
	private TiledTextureRegion texCheckbox;

	public static enum Buttons
	{
		MUSIC,
		TIME,
		CREDITS;
	}
	
	/* METHODS ============================================================= */
	
	public SettingsScene(BaseScene parent, int x, int y, int width, int height)
	{
		super(parent, x, y, width, height);		
	}
	
	/* LISTENERS =========================================================== */
	
	@Override
	public void onBack()
	{
		if(this.hasChildScene())
		{
			this.getChildScene().onBack();
		}
		else
		{
			super.onBack();
			this.parent.changeScene(new ButtonsScene(this.parent, this.x, this.y, this.width, this.height));
		}	
	}
	
	@Override
	public void onDestroySafely()
	{
		for(Button b: this.buttons)
			b.onDestroy();
		this.buttons.clear();
		for(AnimatedSprite cb: this.checkboxes.values())
			this.unload(cb);
		this.unload(this.texCheckbox);
		this.unload(this.atlasButtons);
		super.onDestroySafely();
	}

	
	//////////////////////////////////////////
	// LISTENERS
	//////////////////////////////////////////
	
	private Button.OnClickListener buttonOnClickListener = new Button.OnClickListener()
	{
		@Override
		public void onClick(Button button)
		{
			boolean value = false;
			// The user data was set to the button's enum value in loadSprites.
			Buttons typeButton = (Buttons) button.getUserData();
			switch(typeButton)
			{
				case MUSIC:
					// Inverts the stored value. The new value is saved even when no music object
					// exists; play or pause happens only when one does.
					value = !Preferences.getPlayMusic(context);
					Preferences.setPlayMusic(context, value);
					if(context.music != null)
					{
						if(value)
							context.music.play();
						else
						{
							FlurryAgent.onEvent("Settings: Music Stop");
							context.music.pause();
						}
					}
					setCheckbox(checkboxes.get(typeButton), value);
					break;
				case TIME:
					value = !Preferences.getShowTimeBattery(context);
					Preferences.setShowTimeBattery(context, value);
					FlurryAgent.onEvent("Settings: Show Time");
					setCheckbox(checkboxes.get(typeButton), value);
					break;
				case CREDITS:
					parent.changeScene(new CreditsScene(parent, x, y, width, height));
					break;				
			}
		}
	};
	
	
	//////////////////////////////////////////
	// SPRITES
	//////////////////////////////////////////
	
	@Override
	public void load()
	{
		super.load();
		// A LinkedHashMap keeps insertion order, so the buttons stack MUSIC, TIME, CREDITS from
		// top to bottom.
		Map<Buttons,String> buttonIds = new LinkedHashMap<SettingsScene.Buttons, String>();
		buttonIds.put(Buttons.MUSIC, context.getString(R.string.settings_music));
		buttonIds.put(Buttons.TIME, context.getString(R.string.settings_time));
		buttonIds.put(Buttons.CREDITS, context.getString(R.string.settings_credits));
		this.loadSprites(buttonIds);
	}
	
	private void loadSprites(Map<Buttons,String> buttonIds)
	{
		// load textures ////////////////////
		this.loadTextures();
		
		// buttons ////////////////////
		Button button;
		AnimatedSprite checkbox;
		int bwidth = this.cameraSizeExt;
		// Buttons take three quarters of cameraSizeExt, e.g. 480 - 480 / 4 = 360.
		bwidth -= bwidth / 4;
		// The texture has two tile rows, so half its height is one tile, plus a tenth of that; a
		// 200-pixel texture gives 100 + 10 = 110.
		int bheight = this.texCheckbox.getHeight() / 2 + this.texCheckbox.getHeight() / 2 / 10;
		int cy = 0;
		for(Buttons dataButton:buttonIds.keySet())
		{
			button = new Button((this.width - bwidth) / 2, cy, bwidth, bheight, this.loader);
			button.setOnClickListener(this.buttonOnClickListener);
			this.buttons.add(button);
			button.setUserData(dataButton);
			this.registerTouchArea(button);
			
			// Each sprite gets its own region copy so each can show and animate its own tile
			// index.
			checkbox = new AnimatedSprite(0,0, this.texCheckbox.deepCopy());
			// Places the checkbox at the button's right edge, centred vertically.
			checkbox.setPosition(bwidth - checkbox.getWidth(), (bheight - checkbox.getHeight()) / 2);
			button.attachChild(checkbox);
			this.checkboxes.put(dataButton, checkbox);
			
			// The text width limit leaves room for twice the checkbox width.
			button.setText(this.fonts.getFontSmall(), buttonIds.get(dataButton), button.getWidth() - checkbox.getWidth() * 2);
			
			switch(dataButton)
			{
				case MUSIC:
					// Tile 3 is the last frame of the "on" animation, tile 0 its first.
					if(Preferences.getPlayMusic(this.context))
						checkbox.setCurrentTileIndex(3);
					else
						checkbox.setCurrentTileIndex(0);
					break;
				case TIME:
					if(Preferences.getShowTimeBattery(this.context))
						checkbox.setCurrentTileIndex(3);
					else
						checkbox.setCurrentTileIndex(0);
					break;
				case CREDITS:
					checkbox.setVisible(false);
					break;
			
			}
			
			// Adds a gap of a tenth of the button height; with height 110 the next button starts
			// at 11 + 110 = 121 below this one.
			cy += bheight / 10 + bheight;
			
			this.attachChild(button);
		}		
	}
	
	private void setCheckbox(AnimatedSprite checkbox, boolean value)
	{
		long durAnim = 50;
		// Turning on plays tiles 0 to 3 and turning off plays tiles 4 to 7, each four frames of 50
		// ms without looping.
		if(value)
			checkbox.animate(new long[]{durAnim,durAnim,durAnim,durAnim},0,3,false);
		else
			checkbox.animate(new long[]{durAnim,durAnim,durAnim,durAnim},4,7,false);
	}
	
	private void loadTextures()
	{
		// get required sources
		BitmapTextureAtlasSource sourceCheckboxes = BitmapLoader.getCheckboxSource(this.context, this.cameraSizeExt);
		
		// compute textures size
		int wButtons = Utils.getPowerOfTwo(sourceCheckboxes.getWidth());
		int hButtons = Utils.getPowerOfTwo(sourceCheckboxes.getHeight());    

		// load atlases
		this.atlasButtons = this.loadAtlas(wButtons, hButtons, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// load texture regions
		this.texCheckbox = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(this.atlasButtons, sourceCheckboxes, 0, 0, 4, 2);
		
		// load on texture manager
		this.engine.getTextureManager().loadTextures(this.atlasButtons);
	}

}
