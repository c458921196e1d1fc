/*
 * Dialog shown for an already solved crossword, with a wrapped message and two buttons: one wipes
 * the puzzle's saved progress and reopens it in a game scene three levels up the scene chain, and
 * the other just closes the dialog.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;

public class SolvedDialogScene extends ButtonsDialogScene {

	private Text text;

	public SolvedDialogScene(final BaseScene parent, final int id) {
		super(parent);
		
		ArrayList<String> ss = new ArrayList<String>();
		ArrayList<Button.OnClickListener> ll = new ArrayList<Button.OnClickListener>();
		
		ss.add(context.getString(R.string.solve_again));
		ll.add(new Button.OnClickListener() {
			
			@Override
			public void onClick(Button b) {
				// Progress, the solved flag and the last game are written before changeScene,
				// which loads the new game scene only after its exit fade, so the stored state is
				// already reset when that scene loads.
				Preferences.setCrossword(context, id, new ArrayList<Integer>());
				Preferences.setSolved(context, id, false);
				Preferences.setLastGame(context, id);
				SolvedDialogScene.this.parent.parent.parent.changeScene(new GameScene(SolvedDialogScene.this.parent.parent.parent, id));
				onBack();
			}
		});
		
		ss.add(context.getString(R.string.cancel));
		ll.add(new Button.OnClickListener() {
			
			@Override
			public void onClick(Button b) {
				onBack();
			}
		});
		
		setButtons(ss, ll);
	}

	@Override
	public void load() {
		
		String s = Utils.setTextWidth(context.getString(R.string.solved_crossword), fonts.getFontMedium(), cameraSize - cameraSize / 8);
		text = new Text(0, 0, fonts.getFontMedium(), s, HorizontalAlign.CENTER);
		
		// Assigned before super.load() is called, so it already holds the measured message height
		// during that call.
		heightMove = (int)text.getHeight();
		
		super.load();

		attachMoveable(text);

	}
	
	@Override
	public void onDestroySafely() {
		unload(text);
		super.onDestroySafely();
	}

}
