/*
 * Draws a framed button from one corner texture and one edge texture, and fires a click listener
 * when a touch is released inside it. The outer rectangle stays unscaled and takes the touch
 * events. A transparent inner rectangle holds the frame, the text and extra children, and only it
 * is scaled by setScale and the press animations. Touch down or move shrinks the inner rectangle
 * to 90% of the base scale, and up or cancel animates it back. onDestroy unloads the vertex and
 * texture buffers of the frame and of the tracked children.
 */
package com.telralin.crossme.andengine;

import com.telralin.crossme.Utils;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.HorizontalAlign;

public class Button extends Rectangle{
	public interface OnClickListener {
		public void onClick(final Button button);
	}
	/**
	 * Null until setOnClickListener is called; a release inside the button then does nothing.
	 */
	private OnClickListener onClickListener;
	
	/**
	 * The inner container that is scaled on press, so the frame, text and children shrink
	 * together.
	 */
	private Rectangle button;
	private Sprite ctl, ctr, cbr, cbl, ft, fb, fl, fr;
	private Text text;
	/**
	 * Also read by setPressed(boolean) so a call that does not change the state starts no new
	 * animation.
	 */
	public boolean isButtonPressed = false;
	/**
	 * Tracked sprites have both their vertex and texture buffers unloaded in onDestroy; tracked
	 * shapes only their vertex buffers.
	 */
	private ArrayList<BaseSprite> sprites = new ArrayList<BaseSprite>();
	private ArrayList<RectangularShape> shapes = new ArrayList<RectangularShape>();
	/**
	 * Base scale that both press animations are relative to.
	 */
	private float scale = 1f;
	
	public Button(final float pX, final float pY, final float width, final float height, final Loader loader) {
		super(pX, pY, width, height);
		// Alpha 0 makes the outer rectangle invisible; it still gives the hit area.
		setColor(0,0,0, 0);
		button = new Rectangle(0, 0, width, height);
		button.setColor(0,0,0,0);
		super.attachChild(button);
		
		// The size change is made on the loader's shared region itself, and each sprite then gets
		// its own deep copy.
		final TextureRegion texCorner = loader.texButtonCorner;
		texCorner.setWidth(24);
		texCorner.setHeight(24);
		
		ctl = new Sprite(0, 0, texCorner.deepCopy());
		button.attachChild(ctl);
		// The rotation centre (0,0) is the sprite's top-left. A 90-degree turn at (width, 0)
		// therefore swings the 24x24 corner into the span width-24..width. The other corners use
		// the same trick.
		ctr = new Sprite(width, 0, texCorner.deepCopy());
		ctr.setRotationCenter(0, 0);
		ctr.setRotation(90);
		button.attachChild(ctr);
		cbr = new Sprite(width, height, texCorner.deepCopy());
		cbr.setRotationCenter(0, 0);
		cbr.setRotation(180);
		button.attachChild(cbr);
		cbl = new Sprite(0, height, texCorner.deepCopy());
		cbl.setRotationCenter(0, 0);
		cbl.setRotation(-90);
		button.attachChild(cbl);

		TextureRegion texFrame = loader.texButtonFrame.deepCopy();
		// Top edge spans the width between the corners, for example 200 - 48 = 152, starting at x
		// = 24.
		texFrame.setWidth((int) (width - texCorner.getWidth() * 2));
		ft = new Sprite(texCorner.getWidth(), 0, texFrame);
		button.attachChild(ft);
		
		// Rotated 180 degrees about its top-left at (24+152, height), so it runs back to x = 24
		// and sits inside the bottom border.
		fb = new Sprite(texCorner.getWidth() + texFrame.getWidth(), height, texFrame.deepCopy());
		fb.setRotationCenter(0, 0);
		fb.setRotation(180);
		button.attachChild(fb);
		
		// The side edges need a fresh copy because their length comes from the height, not the
		// width.
		texFrame = loader.texButtonFrame.deepCopy();
		texFrame.setWidth((int) (height - texCorner.getHeight() * 2));
		// Anchored at the lower end, y = 24 + (height - 48), and turned -90 degrees so the strip
		// runs upward to y = 24.
		fl = new Sprite(0, texCorner.getHeight() + texFrame.getWidth(), texFrame);
		fl.setRotationCenter(0, 0);
		fl.setRotation(-90);
		button.attachChild(fl);
		
		fr = new Sprite(width, texCorner.getHeight(), texFrame.deepCopy());
		fr.setRotationCenter(0, 0);
		fr.setRotation(90);
		button.attachChild(fr);
	}

	/**
	 * Tracked children, like the corners and edges, have their buffers unloaded in onDestroy.
	 * Children attached any other way are only detached there.
	 */
	public void attachChild(final BaseSprite sprite) {
		button.attachChild(sprite);
		sprites.add(sprite);
	}

	/**
	 * The Text built in setText goes through this overload, which is how setText can later remove
	 * it from the tracked shapes.
	 */
	public void attachChild(final RectangularShape shape) {
		button.attachChild(shape);
		shapes.add(shape);
	}

	public void onDestroy() {
		// The eight frame sprites join the tracked list, so their buffers are unloaded in the same
		// loop. Buffers go first, then the inner rectangle, then the outer one.
		Collections.addAll(sprites, ctl, ctr, cbr, cbl, ft, fb, fl, fr);
		for (final BaseSprite sprite : sprites) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(sprite.getVertexBuffer());
			BufferObjectManager.getActiveInstance().unloadBufferObject(sprite.getTextureRegion().getTextureBuffer());
		}
		sprites.clear();
		for (final RectangularShape shape : shapes)
			BufferObjectManager.getActiveInstance().unloadBufferObject(shape.getVertexBuffer());
		shapes.clear();
		button.detachChildren();
		BufferObjectManager.getActiveInstance().unloadBufferObject(button.getVertexBuffer());
		detachChildren();
		BufferObjectManager.getActiveInstance().unloadBufferObject(Button.this.getVertexBuffer());
	}
	
	public void setOnClickListener(final OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	/**
	 * Animates only on a real change of state, so repeated calls with the same value do not
	 * restart the scale modifier.
	 */
	public void setPressed(final boolean pressed) {
		if (pressed) {
			if (!isButtonPressed) {
				isButtonPressed = true;
				setPressed();
			}
		} else {
			if (isButtonPressed) {
				isButtonPressed = false;
				setNormal();
			}
		}
	}

	public void setText(final Font mFont, final String title) {
		setText(mFont, title, getWidth());
	}
	
	public void setText(final Font mFont, String title, final float w) {
		// Unloads and detaches any earlier label first, so repeated calls leave only one label
		// attached.
		if (text != null) {
			shapes.remove(text);
			BufferObjectManager.getActiveInstance().unloadBufferObject(text.getVertexBuffer());
			text.detachSelf();
		}
		
		// Fits the title into seven eighths of w: 200 gives 175.
		title = Utils.setTextWidth(title, mFont, (int)(w - w / 8));

		text = new Text(0, 0, mFont, title, HorizontalAlign.CENTER);
		// Centred horizontally with a 2-pixel nudge left. Vertical centring uses 7/8 of the text
		// height: a height of 60 and a text height of 32 give (60 - 28)/2 = 16.
		text.setPosition(((getWidth() - text.getWidth()) / 2) - 2, (getHeight() - (text.getHeight() - text.getHeight() / 8)) / 2);
		attachChild(text);
	}
	
	@Override
    public void setScale(final float scale) {
    	// super.setScale is not called, so the outer hit area keeps its size. Only the inner
    	// rectangle scales, and later press animations use this value.
    	this.scale = scale;
    	button.setScale(scale);
    }
	
	@Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
        switch (pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
        case TouchEvent.ACTION_MOVE:
    		if (!isButtonPressed) setPressed();
    		break;
        case TouchEvent.ACTION_UP:
	        if (isButtonPressed) setNormal();
	        // A click fires only when the release point is strictly inside the local bounds; a
	        // release on the edge or outside only restores the normal look.
	        if (0 < pTouchAreaLocalX && 0 < pTouchAreaLocalY && getWidth() + 0 > pTouchAreaLocalX && getHeight() + 0 > pTouchAreaLocalY)
	        	if (null != onClickListener) onClickListener.onClick(Button.this);
			break;
			
		// Cancel restores the look without a click.
		case TouchEvent.ACTION_CANCEL:
	        if (isButtonPressed) setNormal();
			break;
        }
        // Returns true for every action, so the touch event counts as handled.
        return true;
	}
	
	private void setNormal() {
		isButtonPressed = false;
		// Clearing first stops an unfinished press animation from running against this one.
		button.clearEntityModifiers();
    	button.registerEntityModifier(getNormalModifier());
	}

	private void setPressed() {
		isButtonPressed = true;
		button.clearEntityModifiers();
		button.registerEntityModifier(getPressedModifier());
	}

	private ScaleModifier getNormalModifier() {
        // Release takes 0.05s from 0.9x to 1x of the base scale. The press below takes 0.1s the
        // other way. Each modifier removes itself once it finishes.
        final ScaleModifier scaleModifier = new ScaleModifier(0.05f, 0.9f * scale, 1 * scale);
        scaleModifier.setRemoveWhenFinished(true);
        return scaleModifier;
	}

	private ScaleModifier getPressedModifier() {
        final ScaleModifier scaleModifier = new ScaleModifier(0.1f, 1 * scale, 0.9f * scale);
        scaleModifier.setRemoveWhenFinished(true);
        return scaleModifier;
	}
}
