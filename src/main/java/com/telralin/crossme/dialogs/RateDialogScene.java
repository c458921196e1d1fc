/*
 * Shows a rating prompt with three buttons: open the app's store page, ask later, or decline, and
 * each button closes the dialog with onBack. load wraps and measures the message, setting
 * heightMove before the base layout and attaching the text after it; onDestroySafely unloads the
 * text.
 */
package com.telralin.crossme.dialogs;

import android.content.Intent;
import android.net.Uri;

import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.Button.OnClickListener;
import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class RateDialogScene extends ButtonsDialogScene {
	private Text text;
	
	public RateDialogScene(BaseScene parent) {
		super(parent);
		
		// buttons
		ArrayList<String> captions = new ArrayList<String>();
		ArrayList<OnClickListener> callbacks = new ArrayList<Button.OnClickListener>();
		
		captions.add(context.getString(R.string.dialog_rate_rate));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				String appPackageName = context.getPackageName();
				intent.setData(Uri.parse("market://details?id=" + appPackageName));
				context.startActivity(intent);

				onBack();
			}
		});
		
		captions.add(context.getString(R.string.dialog_rate_later));
		callbacks.add(new OnClickListener() {
			@Override
			public void onClick(Button source) {
				// Resets the stored launch count to zero; the decline button leaves it as it is.
				Preferences.setLaunchCount(context, 0);
				onBack();
			}
		});
		
		captions.add(context.getString(R.string.dialog_rate_no));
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
		String content = context.getString(R.string.dialog_rate_text);
		content = Utils.setTextWidth(content, fonts.getFontSmall(), cameraSize - cameraSize / 8);
		text = new Text(0, 0, fonts.getFontSmall(), content, HorizontalAlign.CENTER);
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
