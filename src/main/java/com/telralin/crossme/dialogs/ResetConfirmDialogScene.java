/*
 * Asks the user to confirm a crossword reset: OK calls resetCrossword on the parent and closes the
 * dialog, while Cancel only closes it. load wraps the question in the medium font to seven eighths
 * of cameraSize, sets heightMove from its height, and attaches it after the base dialog loads.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.Button.OnClickListener;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class ResetConfirmDialogScene extends ButtonsDialogScene {
	private Text text;
	
	public ResetConfirmDialogScene(BaseScene parent) {
		super(parent);	
		
		// buttons
		ArrayList<String> captions = new ArrayList<String>();
		ArrayList<OnClickListener> callbacks = new ArrayList<Button.OnClickListener>();
		
		captions.add(context.getString(R.string.ok));
		// The parent must be a GameScene; any other parent makes the cast throw ClassCastException
		// when OK is pressed.
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				((GameScene)ResetConfirmDialogScene.this.parent).resetCrossword();
				onBack();
			}
		});
		
		captions.add(context.getString(R.string.cancel));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				onBack();
			}
		});
		setButtons(captions, callbacks);
	}
	
	@Override
	public void load() {
		int textWidth = cameraSize - cameraSize / 8;
		String str = Utils.setTextWidth(context.getString(R.string.are_you_sure_reset),
				fonts.getFontMedium(), textWidth);
		text = new Text(0, 0, fonts.getFontMedium(), str, HorizontalAlign.CENTER);
		heightMove = (int) text.getHeight();
		
		super.load();
		attachMoveable(text);
	}
	
	@Override
	public void onDestroySafely() {
		unload(text);
		
		super.onDestroySafely();
	}
}
