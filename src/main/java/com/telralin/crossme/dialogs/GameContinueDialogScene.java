/*
 * Bottom banner with one full-width "continue" button that opens GameCompleteDialogScene on the
 * same parent scene. It uses no scroll area, a thinner border than the base dialog, and keeps the
 * background undimmed. On entry the paper rises only until the header and base are on screen,
 * leaving the footer below the bottom edge. Closing hides the game HUD and sends the game scene
 * back, like the completion dialog.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.R;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.GameScene;

import java.util.ArrayList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineOut;

public class GameContinueDialogScene extends DialogScene
{
	private Button button;
	
	private ArrayList<String> labels = new ArrayList<String>();
	private ArrayList<Button.OnClickListener> listeners = new ArrayList<Button.OnClickListener>();
	
	public GameContinueDialogScene(BaseScene parent, final int id)
	{
		super(parent);
		
		labels.add(context.getString(R.string.cont));
		listeners.add(new Button.OnClickListener()
		{
			public void onClick(Button button)
			{
				GameContinueDialogScene.this.parent.showDialogScene(new GameCompleteDialogScene(GameContinueDialogScene.this.parent, id));
			}
		});
		
		// Replaces the border set in the super constructor, so it must run before load uses it.
		border = cameraSize / 50;
	}
	
	@Override
	public void load()
	{
		// The button is 3/4 of the dialog width and centred.
		int bw = cameraSize - cameraSize / 4;
		int bh = cameraSizeExt / 6;
		
		button = new Button((cameraSize - bw) / 2, 0, bw, bh, loader);
		button.setOnClickListener(listeners.get(0));
		button.setText(fonts.getFontSmall(), labels.get(0));
		buttons.add(button);
		
		// heightMove stays 0, so the paper holds only this button plus borders.
		heightStatic = (int) button.getHeight();
		
        super.load();
        
        attachStatic(button);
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
				parent.clearChildScene();
				((GameScene) parent).sprites.hideHud();
				parent.onBack();
				onDestroy();
			}
		});
	}
	
	@Override
	protected IEntityModifier getEnterModifier()
	{
		// The target y puts the header and base at the bottom of the screen with the footer below
		// the edge.
		MoveYModifier mod = new MoveYModifier(0.3f, cameraHeight, cameraHeight - (paperBase.getHeight() + paperHeader.getHeight()), EaseSineOut.getInstance());
		mod.setRemoveWhenFinished(true);
		return mod;
	}
	
	@Override
	protected IEntityModifier getFadeOutModifier()
	{
		// Both alpha ends are 0, so the background stays fully transparent and the game remains
		// visible.
		AlphaModifier mod = new AlphaModifier(0.2f, 0, 0);
		mod.setRemoveWhenFinished(true);
		return mod;
	}
	
	@Override
	protected IEntityModifier getFadeInModifier()
	{
		AlphaModifier mod = new AlphaModifier(0.2f, 0, 0);
		mod.setRemoveWhenFinished(true);
		return mod;
	}
}
