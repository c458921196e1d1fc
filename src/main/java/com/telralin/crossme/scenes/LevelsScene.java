/*
 * Lists level packs as a grid of square buttons inside a scrollable area and opens the chosen
 * pack. load builds the buttons. Each button shows its label and number only when the pack is open
 * and within the leading run of purchased packs. It shows a cart when the pack is open but past
 * that run, and a lock when the pack is not open. A click on an open pack either starts a CwScene
 * in the parent or, for a paid pack not yet bought, shows PurchaseDialogScene. Back goes to a
 * child scene first, otherwise back to ButtonsScene.
 */
package com.telralin.crossme.scenes;

import android.opengl.GLES20;

import com.telralin.crossme.Crosswords;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.BitmapLoader;
import com.telralin.crossme.andengine.BitmapTextureAtlasSource;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.billing.Consts;
import com.telralin.crossme.dialogs.PurchaseDialogScene;

import java.util.ArrayList;
import java.util.Iterator;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelsScene extends ScrollableScene {

	/**
	 * Buttons created by loadButtonLevels; each one is destroyed and the list is cleared in
	 * onDestroySafely.
	 */
	private ArrayList<Button> buttons = new ArrayList<Button>();
	 
	private BitmapTextureAtlas atlasButtons;
	private BitmapTextureAtlas atlasFontNum;
	private TextureRegion texCart;
	private TextureRegion texLock;
	
	
	public LevelsScene(BaseScene parent, int x, int y, int w, int h) {
		super(parent, x, y, w, h);		
	}
	
	@Override
	public void onBack() {
		// An open child, such as the purchase dialog, takes the back press first.
		if (hasChildScene()) {
			getChildScene().onBack();
		} else {
			parent.changeScene(new ButtonsScene(parent, x, y, width, height));
		}
	}
	
	@Override
	public void onDestroySafely() {
		Iterator<Button> i = buttons.iterator();
		while (i.hasNext()) {
			Button b = i.next();
			b.onDestroy();
		}
		buttons.clear();
		
		unload(texCart);
		unload(texLock);
		unload(atlasButtons);
		unload(atlasFontNum);
		super.onDestroySafely();
	}
	
	@Override
	public void load() {
		super.load();
		// Six pack buttons are built: pack 0 is free, and pack p is bought as ITEM_PACKS[p - 1].
		loadButtonLevels(6);
	}
	
	/**
	 * Needs room for at least one button per row: if width minus a tenth is below the button
	 * width, nButtons_h is 0 and i % nButtons_h throws.
	 */
	private void loadButtonLevels(int n) {
		loadTextures();
		
		int w = getButtonWidth();
		int h = getButtonWidth();
		int x = 0;
		int y = 0;
		
		// With cameraSizeExt 480 and width 480: w is 192, nButtons_h is (480-48)/192 = 2 and
		// w_space is (480-384)/5 = 19, so the columns start at x 38 and x 249.
		int nButtons_h = (width - width/10)/w;
		int w_space = (width - w * nButtons_h) / (nButtons_h + 3);
		int h_space = h/10;
		// locks counts pack 0 plus the purchased packs from ITEM_PACKS[0] onward, up to the first
		// one not bought: if items 0 and 1 are bought and item 2 is not, locks is 3 and packs 0 to
		// 2 count as unlocked.
		int locks = 1 ;
		
		for (int i=0; i<Consts.ITEM_PACKS.length; i++) {
			if (BillingUtils.isPurchased(context, Consts.ITEM_PACKS[i])){
				locks++;
			} else {
				break;
			}
		}
		
		for (int i=0; i<n; i++) {
			// The first button of each row returns to a left margin of two gaps and, after the
			// first row, moves down one button height plus h_space.
			if (i % nButtons_h == 0) {
				x = w_space*2;
				if (i!=0) {
					y += h + h_space;
				}
			} else {
				x += w + w_space;
			}
			boolean isPackOpened = Crosswords.inst(context).isPackOpened(context, i);
			Button button = new Button(x, y, w, h, loader);
			button.setOnClickListener(buttonOnClickListener);
			buttons.add(button);
			// The pack index stored on the button is read back by buttonOnClickListener.
			button.setUserData(new Integer(i));
			registerTouchArea(button);
			
			Text buttonText;
			
			buttonText = new Text(0, 0, fonts.getFontSmall(), context.getString(R.string.level), HorizontalAlign.CENTER);
			buttonText.setPosition((button.getWidth() - buttonText.getWidth())/2, button.getHeight()/10);
			button.attachChild(buttonText);
			if (i >= locks || !isPackOpened) {
				buttonText.setVisible(false);
			}
			
			buttonText = new Text(0, 0, fonts.getFontLevel(), "#"+(i+1), HorizontalAlign.CENTER);
			buttonText.setPosition((button.getWidth() - buttonText.getWidth())/2, button.getHeight()/20 + (button.getHeight() - buttonText.getHeight())/2);
			button.attachChild(buttonText);
			if (i >= locks || !isPackOpened) {
				buttonText.setVisible(false);
			}
			
			Sprite cart = new Sprite((button.getWidth() - texCart.getWidth())/2, (button.getHeight() - texCart.getHeight())/2, texCart);
			cart.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			cart.setAlpha(0.8f);
			// The cart shows only for an opened pack at or past locks, that is, one still to buy.
			if (i < locks || !isPackOpened) {
				cart.setVisible(false);
			}
			button.attachChild(cart);
			
			Sprite lock = new Sprite((button.getWidth() - texLock.getWidth())/2, (button.getHeight() - texLock.getHeight())/2, texLock);
			lock.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			lock.setAlpha(0.7f);
			if (isPackOpened) {
				lock.setVisible(false);
			}
			button.attachChild(lock);
			
			attachChild(button);
		}
	}
	
	private void loadTextures() {
		BitmapTextureAtlasSource cc = BitmapLoader.getCartSource(context, getButtonWidth());
		// The lock image is a fifth of the button width; both images are packed side by side in
		// one power-of-two atlas, as wide as both together and as tall as the taller one.
		BitmapTextureAtlasSource lc = BitmapLoader.getLockSource(context, getButtonWidth()/5);
		atlasButtons = loadAtlas(Utils.getPowerOfTwo(cc.getWidth() + lc.getWidth()), Utils.getPowerOfTwo(Math.max(cc.getHeight(), lc.getHeight())), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		texCart = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButtons, cc, 0, 0);
		texLock = BitmapTextureAtlasTextureRegionFactory.createFromSource(atlasButtons, lc, texCart.getWidth(), 0);
		engine.getTextureManager().loadTextures(atlasButtons);
	}
	
	/**
	 * The button side is 40 percent of cameraSizeExt, e.g. (480 - 96) / 2 = 192.
	 */
	private int getButtonWidth() {
		int w = cameraSizeExt;
		return (w - w/5)/2;
	}
	
	private Button.OnClickListener buttonOnClickListener = new Button.OnClickListener() {
		@Override
		public void onClick(Button button) {
			final int pack = (Integer)button.getUserData();
			if (Crosswords.inst(context).isPackOpened(context, pack)) {
				// Purchase is checked for this pack's own item, not for the leading run used for
				// the button graphics.
				if (pack!=0 && !BillingUtils.isPurchased(context, Consts.ITEM_PACKS[pack - 1])) {
					showDialogScene(new PurchaseDialogScene(LevelsScene.this, pack - 1));
				} else {
					parent.changeScene(new CwScene(parent, x, y, width, height, pack));
				}
			}
		}
	};
	

}
