/*
 * Dialog offering to open or skip the tutorial, logging each choice as an analytics event before
 * closing. Its load builds a private font on its own atlas. It then lays out a title in that font
 * and body text in the shared small font inside a transparent rectangle attached as one movable
 * block. Because the atlas comes from loadAtlas, the dialog stays hidden until that atlas reaches
 * the hardware.
 */
package com.telralin.crossme.dialogs;

import android.graphics.Typeface;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.TutorialScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.util.HorizontalAlign;

public class TutorialDialogScene extends ButtonsDialogScene {

	private Text title;
	private Text text;
	private Rectangle rect;
	private Font fontJapan;
	private BitmapTextureAtlas atlasFontJapan;

	public TutorialDialogScene(final BaseScene parent) {
		super(parent);
		
		ArrayList<String> ss = new ArrayList<String>();
		ArrayList<Button.OnClickListener> ll = new ArrayList<Button.OnClickListener>();
		
		ss.add(context.getString(R.string.dialog_tutorial_open));
		ll.add(new Button.OnClickListener() {
			
			@Override
			public void onClick(Button b) {
				
				FlurryAgent.onEvent("Tutorial Dialog: Open Tutorial");

				// The tutorial scene replaces the child of the scene three levels up and is built
				// on that same scene, then onBack closes this dialog.
				TutorialDialogScene.this.parent.parent.parent.changeScene(new TutorialScene(TutorialDialogScene.this.parent.parent.parent));
				
				onBack();
			}
		});
		
		ss.add(context.getString(R.string.dialog_tutorial_skip));
		ll.add(new Button.OnClickListener() {
			
			@Override
			public void onClick(Button b) {
				
				FlurryAgent.onEvent("Tutorial Dialog: Skip Tutorial");

				onBack();
			}
		});
		
		setButtons(ss, ll);
	}

	@Override
	public void load() {
		
		// Must run first, because the title is wrapped and measured with fontJapan.
		this.loadFontJapan();
		
		String ss;
		
		ss = Utils.setTextWidth(context.getString(R.string.dialog_tutorial_title), fontJapan, cameraSize - cameraSize / 8);
		title = new Text(0, 0, fontJapan, ss, HorizontalAlign.CENTER);
		title.setPosition((cameraSize - title.getWidth()) / 2, 0);
		
		ss = Utils.setTextWidth(context.getString(R.string.dialog_tutorial_text), fonts.getFontSmall(), cameraSize - cameraSize / 8);
		text = new Text(0, 0, fonts.getFontSmall(), ss, HorizontalAlign.CENTER);
		// The body sits one border below the title, so the rectangle built next ends exactly at
		// the body's bottom edge.
		text.setPosition((cameraSize - text.getWidth()) / 2, title.getHeight() + border);
		
		rect = new Rectangle(0, 0, cameraSize, text.getY() + text.getHeight());
		// Fully transparent: the rectangle only groups both texts so they are measured and moved
		// as one.
		rect.setColor(0f, 0f, 0f, 0f);
		rect.attachChild(title);
		rect.attachChild(text);

		
		heightMove = (int)rect.getHeight();
		
		super.load();

		attachMoveable(rect);

	}
	
	@Override
	public void onDestroySafely() {
		unload(title);
		unload(text);
		unload(rect);
		// Unloaded before super.onDestroySafely(), which nulls engine; an atlas unload is skipped
		// when engine is null.
		unload(atlasFontJapan);
		super.onDestroySafely();
	}
	
	private void loadFontJapan() {
		
		// The size is taken in integer steps, e.g. cameraSize 480 gives 480/10*5 = 240 before
		// getPowerOfTwo, and the glyph size is cameraSize / 10, here 48.
		int ts = Utils.getPowerOfTwo(cameraSize/10*5);
		
		atlasFontJapan = loadAtlas(ts, ts, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		fontJapan = new Font(atlasFontJapan, Typeface.create(Utils.getFontJapan(context), Typeface.NORMAL), cameraSize / 10, true, context.getResources().getColor(R.color.stock_text));
		
		engine.getTextureManager().loadTexture(atlasFontJapan);

		engine.getFontManager().loadFont(fontJapan);
		
	}

}
