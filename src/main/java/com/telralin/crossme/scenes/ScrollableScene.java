/*
 * Wraps a scene's content in one scrolling rectangle that load builds and positions at the
 * starting scroll offset given to the constructor. The attachChild and registerTouchArea overrides
 * forward later shapes and touch areas into that rectangle, so they scroll with it. load must run
 * before resizing, destroying or adding children, because the rectangle is null until then.
 */
package com.telralin.crossme.scenes;

import com.telralin.crossme.Preferences;
import com.telralin.crossme.andengine.ScrollableRectangle;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;

abstract public class ScrollableScene extends BaseScene
{
	/* VARIABLES =========================================================== */
	
	protected ScrollableRectangle scrollRect;
	private float pos;

	/* METHODS ============================================================= */
	
	public ScrollableScene(BaseScene parent, int x, int y, int width, int height)
	{
		this(parent, x, y, width, height, 0);
	}
	
	public ScrollableScene(BaseScene parent, int x, int y, int width, int height, float pos)
	{
		super(parent, x, y, width, height);
		this.pos = pos;
	}

	/* LISTENERS =========================================================== */
	
	@Override
	public void load()
	{
		this.scrollRect = new ScrollableRectangle(this.context, this, this.x, this.y, this.width, this.height);
		this.scrollRect.setScrollPosition(this.pos);
		// These calls go through super because the overrides below would route the rectangle into
		// itself.
		super.attachChild(this.scrollRect);
		super.registerTouchArea(this.scrollRect);
	}

	@Override
	public void updateSize(int x, int y, int width, int height)
	{
		super.updateSize(x, y, width, height);
		this.scrollRect.setSize(x, y, width, height);
		if(this.hasChildScene())
			this.getChildScene().updateSize(x, y, width, height);
	}	

	@Override
	public void onDestroySafely()
	{
		// Only the puzzle list keeps its position, read before the rectangle is destroyed.
		if (this instanceof CwScene)
			Preferences.setCwScrollPosition(this.context, this.scrollRect.getScrollPosition());
		this.scrollRect.onDestroy();
		super.onDestroySafely();
	}
	
	public void attachChild(RectangularShape shape)
	{
		this.scrollRect.attachChild(shape);
	}
	
	@Override
	public void registerTouchArea(Scene.ITouchArea touchArea)
	{
		this.scrollRect.registerTouchArea(touchArea);
	}
}
