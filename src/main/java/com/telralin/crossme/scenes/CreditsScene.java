/*
 * Builds a scrollable credits screen: load() loads the logo texture, then stacks the logo and a
 * column of small-font text lines inside one transparent rectangle, each centred horizontally.
 * Every Text created is kept in texts so onDestroySafely can unload it with the logo region and
 * atlas. Back goes to an open child scene if there is one, otherwise back to the settings screen.
 */
package com.telralin.crossme.scenes;

import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class CreditsScene extends ScrollableScene
{
	private TextureRegion			texLogo;
	private BitmapTextureAtlas		atlasLogo;
	private Sprite					logo;
	/**
	 * Text entities attached by load(), held only so onDestroySafely can unload them; cleared
	 * afterwards so a second destroy finds nothing left to unload.
	 */
	private ArrayList<Text>			texts = new ArrayList<Text>();
	
	public CreditsScene(BaseScene scene, int x, int y, int width, int height)
	{
		super(scene, x, y, width, height);
	}

	@Override
	public void onBack()
	{
		// An open child scene takes Back first; only without one does this screen close and hand
		// over to a new SettingsScene with the same bounds.
		if (hasChildScene())
			getChildScene().onBack();
		else
		{
			super.onBack();
			parent.changeScene(new SettingsScene(parent, x, y, width, height));
		}
	}
	
	@Override
	public void onDestroySafely()
	{
		for (Text text : texts)
			unload(text);
		texts.clear();
		
		unload(texLogo);
		unload(atlasLogo);
		super.onDestroySafely();
	}
	
	@Override
	public void load()
	{
		super.load();
		// Must precede the layout, since the logo sprite's size and position come from texLogo.
		loadTextures();
		
		// Fully transparent container; its height is reset at the end to the bottom of the last
		// line so it matches the content.
		Rectangle rect = new Rectangle(0, 0, width, height);
		rect.setColor(0, 0, 0, 0);
		
		// Extra gap after the logo, after the two contact lines and after the year line; with
		// width 480 it is 24.
		final int border = width / 20;
		float top = 0;
		logo = new Sprite((width - texLogo.getWidth()) / 2, top, texLogo);
		rect.attachChild(logo);
		
		top += logo.getHeight() + border;
		Text text = new Text(0, 0, fonts.getFontSmall(),
				context.getString(R.string.dialog_about_version) + " " + context.getString(R.string.version),
				HorizontalAlign.CENTER);
		text.setPosition((width - text.getWidth()) / 2, top);
		texts.add(text);
		rect.attachChild(text);
		
		top += text.getHeight();
		text = new Text(0, 0, fonts.getFontSmall(),
				"www.puzzle-studio.example",
				HorizontalAlign.CENTER);
		text.setPosition((width - text.getWidth()) / 2, top);
		texts.add(text);
		rect.attachChild(text);
		
		top += text.getHeight();
		text = new Text(0, 0, fonts.getFontSmall(),
				"android@puzzle-studio.example",
				HorizontalAlign.CENTER);
		text.setPosition((width - text.getWidth()) / 2, top);
		texts.add(text);
		rect.attachChild(text);
		
		top += text.getHeight() + border;
		text = new Text(0, 0, fonts.getFontSmall(),
				"Puzzle Studio 2012",
				HorizontalAlign.CENTER);
		text.setPosition((width - text.getWidth()) / 2, top);
		texts.add(text);
		rect.attachChild(text);
		
		top += text.getHeight() + border;
		// Wrapped to seven eighths of the width by Utils.setTextWidth before being centred like
		// the other lines.
		String txt = Utils.setTextWidth(context.getString(R.string.dialog_about_andengine), fonts.getFontSmall(), width - width / 8);
		text = new Text(0, 0, fonts.getFontSmall(), txt, HorizontalAlign.CENTER);
		text.setPosition((width - text.getWidth()) / 2, top);
		texts.add(text);
		rect.attachChild(text);
		
		rect.setHeight(text.getY() + text.getHeight());
		
		rect.setPosition(0, 0);
		attachChild(rect);
	}
	
	private void loadTextures()
	{
		BitmapTextureAtlasSource source = BitmapLoader.getLogoSource(context, cameraSizeExt);
		// The atlas sides come from Utils.getPowerOfTwo of the logo's size, and the region sits at
		// the atlas origin.
		int width = Utils.getPowerOfTwo(source.getWidth());
		int height = Utils.getPowerOfTwo(source.getHeight());
		atlasLogo = loadAtlas(width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		texLogo= BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasLogo, source, 0, 0);

		engine.getTextureManager().loadTextures(atlasLogo);
	}
}
