/*
 * Main menu screen: load builds an ordered set of labelled buttons and stacks them centered,
 * tagging each with its enum value so one shared listener can dispatch clicks. Entries either
 * replace this scene inside its parent or replace the parent itself, while rules open as a dialog.
 * Each load also counts launches, offering the rate dialog at the twentieth and the tutorial
 * dialog on the first.
 */
package com.telralin.crossme.scenes;

import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.dialogs.RateDialogScene;
import com.telralin.crossme.dialogs.RulesDialogScene;
import com.telralin.crossme.dialogs.TutorialDialogScene;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ButtonsScene extends ScrollableScene {

	public enum Buttons {
		NEW_GAME,
		CONTINUE,
		TUTORIAL,
		RULES,
		SETTINGS
	}

	private ArrayList<Button> buttons = new ArrayList<Button>();

	private Button.OnClickListener buttonOnClickListener = new Button.OnClickListener() {

		@Override
		public void onClick(Button button) {

			Buttons l = (Buttons)button.getUserData();

			switch (l) {
			case NEW_GAME:
				// New game and settings replace this scene inside its parent with the same bounds;
				// continue and tutorial replace the parent itself through the grandparent.
				parent.changeScene(new LevelsScene(parent, x, y, width, height));
				break;
			case CONTINUE:
				Preferences.setCwScrollPosition(context, 0.0f);
				parent.parent.changeScene(new GameScene(parent.parent, Preferences.getLastGame(context)));
				break;
			case TUTORIAL:
				parent.parent.changeScene(new TutorialScene(parent.parent));
				break;
			case RULES:
				showDialogScene(new RulesDialogScene(ButtonsScene.this));
				break;
			case SETTINGS:
				parent.changeScene(new SettingsScene(parent, x, y, width, height));
				break;
			default:
				break;
			}

		}
	};

	public ButtonsScene(BaseScene parent, int x, int y, int width, int height) {
		super(parent, x, y, width, height);
	}

	@Override
	public void onBack() {
		// An open dialog gets back first; otherwise back leaves the activity.
		if (hasChildScene()) {
			getChildScene().onBack();
		} else {
			context.finish();
		}
	}

	@Override
	public void onDestroySafely() {
		for (Button button : buttons) {
			button.onDestroy();
		}
		buttons.clear();
		super.onDestroySafely();
	}

	@Override
	public void load() {

		super.load();

		// Insertion order is display order, top to bottom; with no saved game (-1), new game takes
		// the play label and continue is left out.
		Map<Buttons, String> buttons = new LinkedHashMap<Buttons, String>();

		if (Preferences.getLastGame(context) != -1) {
			buttons.put(Buttons.CONTINUE, context.getString(R.string.play));
			buttons.put(Buttons.NEW_GAME, context.getString(R.string.new_game));
		} else {
			buttons.put(Buttons.NEW_GAME, context.getString(R.string.play));
		}
		buttons.put(Buttons.TUTORIAL, context.getString(R.string.tutorial));
		buttons.put(Buttons.RULES, context.getString(R.string.rules));
		buttons.put(Buttons.SETTINGS, context.getString(R.string.settings));

		loadSprites(buttons);

		this.showDialogRate();

		this.showDialogTutorial();

	}

	private void showDialogRate() {
		int c = Preferences.getLaunchCount(context);
		Preferences.setLaunchCount(context, ++c);
		// Because the check is an equality, the rate dialog appears only on the load that brings
		// the count to exactly 20.
		if (c == 20) {
			showDialogScene(new RateDialogScene(this));
		}
	}

	private void showDialogTutorial() {
		if (Preferences.getIsFirstLaunch(context)) {
			Preferences.setIsFirstLaunch(context, false);
			showDialogScene(new TutorialDialogScene(this));
		}
	}

	private void loadSprites(Map<Buttons, String> buttons) {
		boolean first = true;
		int y = 0;

		// Buttons are three quarters of cameraSizeExt wide at a 3.5:1 ratio, e.g. 800 gives 600 by
		// 171, centered in this scene's width.
		int bWidth = cameraSizeExt;
		bWidth = bWidth - bWidth / 4;
		int bHeight = (int)(bWidth / 3.5f);

		for (Buttons button : buttons.keySet()) {
			Button b = new Button((width - bWidth) / 2, y, bWidth, bHeight, loader);
			b.setOnClickListener(buttonOnClickListener);
			b.setText(fonts.getFontMedium(), buttons.get(button));
			this.buttons.add(b);
			b.setUserData(button);
			registerTouchArea(b);
			// The first button keeps full scale and gets an extra tenth of its height as a gap
			// below it; later ones are scaled to 0.9 and stacked by their height.
			if (!first) {
				b.setScale(0.9f);
				y += b.getHeight();
			} else {
				y += b.getHeight() + b.getHeight() / 10;
				first = false;
			}
			attachChild(b);
		}

	}

}
