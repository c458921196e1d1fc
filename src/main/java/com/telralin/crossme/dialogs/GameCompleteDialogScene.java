/*
 * Dialog shown when a crossword is finished: a congratulations title, a text and, when the
 * crossword has a name, a line with that name, laid out in the scrollable area. Buttons go through
 * ButtonsDialogScene: "menu" always, and "next" only when another crossword follows. "Next"
 * replaces the game scene through the grandparent scene, and closing returns the game scene to its
 * own previous screen.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.Crossword;
import com.telralin.crossme.Crosswords;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.R;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;

public class GameCompleteDialogScene extends ButtonsDialogScene
{
	private Rectangle rect;

	private int id, next = -1;
	private Text title, text, name;

	public GameCompleteDialogScene(BaseScene parent, final int id)
	{
		super(parent);

		this.id = id;

		// A result of -1 means no next crossword, and the "next" button is then left out.
		next = Crosswords.inst(context).getCrosswordNext(context, id);

		ArrayList<String> labels = new ArrayList<String>();
		ArrayList<Button.OnClickListener> listeners = new ArrayList<Button.OnClickListener>();
		
		labels.add(context.getString(R.string.menu));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				onBack();
			}
		});
		
		if (next != -1)
		{
			labels.add(context.getString(R.string.next));
			listeners.add(new Button.OnClickListener()
			{
				public void onClick(Button button)
				{
					Crossword current = Crosswords.inst(context).getCrossword(id);
					Crossword n = Crosswords.inst(context).getCrossword(next);
					// Moving into another pack resets the saved scroll position to 0.
					if (current.pack != n.pack)
						Preferences.setCwScrollPosition(context, 0);

					// The dialog's parent is the game scene; its parent swaps in a new GameScene
					// for the next crossword.
					GameCompleteDialogScene.this.parent.parent.changeScene(new GameScene(GameCompleteDialogScene.this.parent.parent, next));
				}
			});
		}
		
		setButtons(labels, listeners);
	}
	
	@Override
	public void load()
	{
		// Each text is wrapped to 7/8 of the dialog width, centred, and stacked with a border gap;
		// no gap follows the last line.
		float y = 0;
		
		String s = Utils.setTextWidth(context.getString(R.string.congratulations), fonts.getFontMedium(), cameraSize - cameraSize / 8);
    	title = new Text(0, 0, fonts.getFontMedium(), s, HorizontalAlign.CENTER);
    	title.setPosition((cameraSize - title.getWidth()) / 2, y);
    	y += title.getHeight() + border;
    	
    	s = Utils.setTextWidth(context.getString(R.string.complete_text), fonts.getFontSmall(), cameraSize - cameraSize / 8);
    	text = new Text(0, 0, fonts.getFontSmall(), s, HorizontalAlign.CENTER);
    	text.setPosition((cameraSize - text.getWidth()) / 2, y);
    	y += text.getHeight() + border;
		
		Crossword cw = Crosswords.inst(context).getCrossword(id);
    	if (!cw.name.equals(""))
    	{
    		s = context.getString(R.string.complete_name);
    		// The "NAME" placeholder in the resource string is replaced with the crossword's name.
    		s = s.replace("NAME", cw.name);
    		s = Utils.setTextWidth(s, fonts.getFontSmall(), cameraSize - cameraSize / 8);
    		name = new Text(0, 0, fonts.getFontSmall(), s, HorizontalAlign.CENTER);
    		name.setPosition((cameraSize - name.getWidth()) / 2, y);
    		y += name.getHeight();
    	}
		
		rect = new Rectangle(0, 0, cameraSize, y);
		rect.setColor(0, 0, 0, 0);
		rect.attachChild(title);
		rect.attachChild(text);
		if (name != null)
			rect.attachChild(name);
		// The content height becomes the scroll height before super.load sizes the paper from it.
		heightMove = (int) rect.getHeight();
		
		super.load();
		
		attachMoveable(rect);
	}
	
	@Override
	public void onBack()
	{
		showAnimationExit(new IModifier.IModifierListener<IEntity>()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> iModifier, IEntity o) { }
			@Override
			public void onModifierFinished(IModifier<IEntity> iModifier, IEntity o)
			{
				// Clears the dialog, hides the game HUD, then lets the game scene go back; the
				// cast requires the parent to be a GameScene.
				parent.clearChildScene();
				((GameScene) parent).sprites.hideHud();
				parent.onBack();
				onDestroy();
			}
		});
	}

	@Override
	public void onDestroySafely()
	{
		unload(title);
		unload(text);
		unload(name);
		unload(rect);
		
		super.onDestroySafely();
	}
}
