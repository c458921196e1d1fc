/*
 * Pause menu with four vertically stacked buttons: resume, reset, menu and quit. Each button acts
 * on the parent scene or the activity. Reset swaps this dialog for a ResetConfirmDialogScene, and
 * quit finishes the activity.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.R;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;

public class GameMenuDialogScene extends DialogScene
{
	private Rectangle rect;
	
	private ArrayList<String> labels = new ArrayList<String>();
	private ArrayList<Button.OnClickListener> listeners = new ArrayList<Button.OnClickListener>();

	public GameMenuDialogScene(BaseScene parent)
	{
		super(parent);

		labels.add(context.getString(R.string.resume));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				onBack();
			}
		});
		labels.add(context.getString(R.string.reset));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				// Detaches first so that the confirmation dialog takes the parent's child slot and
				// this one is then destroyed.
				detachSelf();
				GameMenuDialogScene.this.parent.showDialogScene(new ResetConfirmDialogScene(GameMenuDialogScene.this.parent));
				GameMenuDialogScene.this.onDestroy();
			}
		});
		labels.add(context.getString(R.string.menu));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				// Closes the dialog without an exit animation before the parent handles back.
				GameMenuDialogScene.this.parent.clearChildScene();
				GameMenuDialogScene.this.parent.onBack();
				onDestroy();
			}
		});
		labels.add(context.getString(R.string.quit));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				context.finish();
			}
		});
	}
	
	@Override
	public void load()
	{
		// Button width is 3/4 of cameraSizeExt, and centring uses cameraSize.
		int bw = cameraSizeExt - cameraSizeExt / 4;
		int bh = (int) (cameraSizeExt / 5.0f);
		
		// n buttons with half-border gaps: bh 120, border 20 and 4 buttons give 480 + 30 = 510.
		rect = new Rectangle(0, 0, cameraSize, labels.size() * bh + (border / 2) * (labels.size() - 1));
		rect.setColor(0, 0, 0, 0);
		
		Button b;
		int y = 0;
		
		for (int i = 0; i < labels.size(); i++)
		{
			b = new Button((cameraSize - bw) / 2, y, bw, bh, loader);
			b.setOnClickListener(listeners.get(i));
			b.setText(fonts.getFontMedium(), labels.get(i));
			buttons.add(b);
			rect.attachChild(b);
			y += border / 2 + bh;
        }
		
		// All the buttons form the fixed area; heightMove stays 0.
		heightStatic = (int) rect.getHeight();
		
        super.load();
        
        attachStatic(rect);
	}
	
	@Override
	public void onDestroySafely()
	{
		unload(rect);
		
		super.onDestroySafely();
	}
}
