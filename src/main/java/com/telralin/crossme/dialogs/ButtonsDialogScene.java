/*
 * Base for dialogs that show one horizontal row of buttons below the dialog's scrollable content.
 * Subclasses call setButtons in their constructor, and load then builds the row and hands its
 * height to DialogScene as the static area.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;

public abstract class ButtonsDialogScene extends DialogScene
{
	private Rectangle rect;
	
	private ArrayList<String> labels;
	private ArrayList<Button.OnClickListener> listeners;
	
	public ButtonsDialogScene(BaseScene parent)
	{
		super(parent);
	}
	
	/**
	 * Both lists must be set before load runs, and they pair up by index, so listeners needs at
	 * least as many entries as labels.
	 */
	public void setButtons(ArrayList<String> labels, ArrayList<Button.OnClickListener> listeners)
	{
		this.labels = labels;
		this.listeners = listeners;
	}

	@Override
	public void load()
	{
		// Each button is the width divided by (count + 0.5), so 600 wide with 2 labels gives bw =
		// 240.
		int bw = (int) (cameraSize / (labels.size() + 0.5f));
		int bh = (int) (cameraSizeExt / 5.0f);
		
		rect = new Rectangle(0, 0, cameraSize, bh);
		rect.setColor(0, 0, 0, 0);
		
		// Margins are 2*space on each side with one space between buttons, so n*bw + (n+3)*space
		// fills the width; for 600 and two 240 buttons, space = 24 and the buttons sit at 48 and
		// 312.
		int space = (cameraSize - labels.size() * bw) / (labels.size() + 3);
		
		Button b;
		int x = space * 2;
		
		for (int i = 0; i < labels.size(); i++)
		{
			b = new Button(x, 0, bw, bh, loader);
			b.setOnClickListener(listeners.get(i));
			b.setText(fonts.getFontSmall(), labels.get(i));
			buttons.add(b);
			rect.attachChild(b);
			x += bw + space;
        }
		
		// heightStatic must be set before super.load so the paper height accounts for the row.
		heightStatic = (int) rect.getHeight();
		
        super.load();
        
        attachStatic(rect);
	}
	
	@Override
	public void updateHeight()
	{
		super.updateHeight();
		
		// Keeps the row just below the scroll area, using the same y formula as attachStatic.
		int y = border + loader.texDialogHeader.getHeight();
		if (heightMove > 0)
			y += heightMove + border;
    	rect.setPosition(rect.getX(), y);
	}

	@Override
	public void onDestroySafely()
	{
		unload(rect);
		
		super.onDestroySafely();
	}
}
