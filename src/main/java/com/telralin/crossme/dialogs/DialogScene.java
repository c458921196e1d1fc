/*
 * Base scene for modal dialogs: a paper made of header, stretchable base and footer sprites,
 * horizontally centred over a background rectangle that can be dimmed. Content is split into a
 * scrollable area of heightMove pixels on top and a fixed area of heightStatic pixels below it.
 * Subclasses set those heights, call super.load, then place shapes with attachMoveable and
 * attachStatic. On entry the paper slides up from below the screen while the background fades to
 * half alpha, and on exit both animations run in reverse. Drawing and touch use the context
 * camera's scene coordinates, not the parent camera's.
 */
package com.telralin.crossme.dialogs;

import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.ScrollableRectangle;
import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineIn;
import org.anddev.andengine.util.modifier.ease.EaseSineOut;

public abstract class DialogScene extends BaseScene
{
    protected ScrollableRectangle scrollRect;
    
    private Rectangle bg;
    protected Rectangle paper;
    
    protected Sprite paperBase, paperHeader, paperFooter;
    
    protected ArrayList<ITexture> textures = new ArrayList<ITexture>();
    protected ArrayList<Button> buttons = new ArrayList<Button>();
    
    protected int heightPaper, heightMax, heightMove, heightStatic;
    
    protected int border;
    
    public DialogScene(BaseScene parent)
	{
    	super(parent, 0, 0, parent.cameraWidth, parent.cameraHeight);
    	
    	// The dialog width comes from the paper texture, and x centres it within the camera width.
    	cameraSize = loader.texDialogPaper.getWidth();
    	
    	heightMax = getHeightMax(cameraSize, cameraHeight);
    	
    	x = (cameraWidth - cameraSize) / 2;
    	
    	border = cameraSizeExt / 30;
	}
    
    /**
     * Centres the shape horizontally but keeps its own y, so callers stack content themselves.
     */
    public void attachMoveable(RectangularShape rect)
    {
    	rect.setPosition((cameraSize - rect.getWidth()) / 2, rect.getY());
    	scrollRect.attachChild(rect);
    }
    
    public void clearMoveable()
    {
    	if (scrollRect != null)
    		scrollRect.clear();
    }
    
    /**
     * Places the shape below the header and, if there is a scroll area, below that plus one
     * border.
     */
    public void attachStatic(RectangularShape rect)
    {
    	int y = border + loader.texDialogHeader.getHeight();
    	if (heightMove > 0)
			y += heightMove + border;
    	
    	rect.setPosition((cameraSize - rect.getWidth()) / 2, y);
    	paper.attachChild(rect);
    }
    
    /**
     * Any resize closes the dialog at once rather than relaying it out.
     */
    @Override
    public void updateSize(int x, int y, int width, int height)
    {
    	onBackWithoutAnim();
    }
	
    @Override
    public void onDestroySafely()
    {
    	for (Button button : buttons)
    		button.onDestroy();
    	buttons.clear();
    	
    	scrollRect.onDestroy();
    	
    	unload(bg);
    	unload(paper);
    	unload(paperBase, false);
    	unload(paperFooter, false);
    	unload(paperHeader, false);
    	
		super.onDestroySafely();
    }
    
    /**
     * Requires heightMove and heightStatic to be set first; setPaperHeight may shrink heightMove
     * before the scroll area is sized from it.
     */
    @Override
    public void load()
    {
    	setPaperHeight();
    	
    	scrollRect = new ScrollableRectangle(context, parent, 0, border + loader.texDialogHeader.getHeight(), cameraSize, heightMove);
    	// A zero-height scroll area gets no touch registration.
    	if (heightMove != 0)
    		registerTouchArea(scrollRect);
    	
    	loadPaperSprite();
    	
    	paper.attachChild(scrollRect);
    	
		registerButtons();
	}
    
    /**
     * Recomputes the layout after heights change: re-sizes the scroll area and the base sprite,
     * moves the footer under the base, then recentres the paper vertically.
     */
    public void updateHeight()
    {
    	setPaperHeight();
    	
    	scrollRect.setSize(0, border + loader.texDialogHeader.getHeight(), cameraSize, heightMove);
    	
    	loader.texDialogPaper.setHeight(heightPaper);
    	paperBase.setSize(paperBase.getWidth(), loader.texDialogPaper.getHeight());
    	
    	paperFooter.setPosition(paperFooter.getX(), paperBase.getY() + paperBase.getHeight());
    	
    	paper.setSize(paper.getWidth(), paperFooter.getY() + paperFooter.getHeight());
    	paper.setPosition(paper.getX(), (cameraHeight - paper.getHeight()) / 2);
    }
    
    /**
     * Example with border 20, heightMove 300 and heightStatic 100: 20 + 320 + 120 = 460; with
     * heightMax 400, heightMove drops by 60 to 240 and heightPaper becomes 400.
     */
    private void setPaperHeight()
	{
    	heightPaper = border;
    	if (heightMove > 0)
			heightPaper += heightMove + border;
    	if (heightStatic > 0)
			heightPaper += heightStatic + border;
    	
    	if (heightPaper > heightMax)
    	{
    		heightMove -= heightPaper - heightMax;
    		heightPaper = heightMax;
    	}
    	
    	// This texture cap trims only heightPaper, not heightMove.
    	if (heightPaper > loader.texPaperHeight)
    		heightPaper = loader.texPaperHeight;
	}

	/**
	 * Only buttons added to the list before load get touch registration here.
	 */
	public void registerButtons()
    {
		for (Button button : buttons)
			registerTouchArea(button);
    }
    
    public void onBackWithoutAnim()
	{
		// Runs on the engine update thread so the scene graph is not changed while it is being
		// drawn.
		engine.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A dialog shown in its place meanwhile stays.
				if (parent != null && parent.getChildScene() == DialogScene.this)
					parent.clearChildScene();
				onDestroy();
			}
		});
	}
    
	/**
	 * Waits for the paper to slide off before clearing the child scene and destroying the dialog.
	 */
	@Override
	public void onBack()
	{
		showAnimationExit(new IModifier.IModifierListener<IEntity>()
		{
			public void onModifierFinished(IModifier<IEntity> iModifier, IEntity o)
			{
				if (parent != null)
					parent.clearChildScene();
				onDestroy();
			}
			public void onModifierStarted(IModifier<IEntity> iModifier, IEntity o) { }
		});
	}
	
	/**
	 * Example: width 600 and height 800 give min(900, 720) = 720.
	 */
	public static int getHeightMax(int width, int cameraHeight)
	{
		// maximum paper height is the smaller of 1.5 times the width and 10% less than screen height
		return (int) (Math.min(width * 1.5, cameraHeight - (cameraHeight / 10)));
	}
	
	@Override
	public void showAnimationEnter()
	{
		paper.registerEntityModifier(getEnterModifier());
		bg.registerEntityModifier(getFadeOutModifier());
	}
	
	@Override
	public void showAnimationExit(IModifier.IModifierListener<IEntity> listener)
	{
		paper.registerEntityModifier(getExitModifier(listener));
		bg.registerEntityModifier(getFadeInModifier());
	}
	
	/**
	 * The paper starts at y = cameraHeight, just off the bottom of the screen, and the enter
	 * modifier brings it into view.
	 */
	private void loadPaperSprite()
	{
		bg = new Rectangle(0, 0, width, height);
		bg.setColor(0, 0, 0, 0);
		attachChild(bg);
		
		paperHeader = new Sprite((cameraSize - loader.texDialogHeader.getWidth()) / 2, 0, loader.texDialogHeader);
		
		// The shared paper texture is resized to the computed height before the base sprite is
		// created from it.
		loader.texDialogPaper.setHeight(heightPaper);
		paperBase = new Sprite(0, paperHeader.getHeight(), loader.texDialogPaper);
		
		paperFooter = new Sprite((cameraSize - loader.texDialogFooter.getWidth()) / 2, paperBase.getY() + paperBase.getHeight(), loader.texDialogFooter);
		
		paper = new Rectangle((width - paperBase.getWidth()) / 2, cameraHeight, cameraSize, paperHeader.getHeight() + paperBase.getHeight() + paperFooter.getHeight());
		paper.setColor(0, 0, 0, 0);
		attachChild(paper);
		
		paper.attachChild(paperHeader);
		paper.attachChild(paperBase);
		paper.attachChild(paperFooter);
	}
	
	protected IEntityModifier getEnterModifier()
	{
		// Slides the paper in over 0.3 s from below the screen to vertical centre.
		MoveYModifier mod = new MoveYModifier(0.3f, cameraHeight, (cameraHeight - paper.getHeight()) / 2, EaseSineOut.getInstance());
		mod.setRemoveWhenFinished(true);
		return mod;
	}
	
	protected IEntityModifier getExitModifier(IModifier.IModifierListener<IEntity> listener)
	{
    	// Starts from the current y, so an exit that begins mid-entry still slides down smoothly.
    	MoveYModifier mod = new MoveYModifier(0.2f, paper.getY(), cameraHeight, EaseSineIn.getInstance());
    	mod.setRemoveWhenFinished(true);
    	mod.addModifierListener(listener);
    	return mod;
	}
	
	protected IEntityModifier getFadeOutModifier()
	{
		// Dims the background from transparent to half alpha on entry.
		AlphaModifier mod = new AlphaModifier(0.2f, 0, 0.5f);
		mod.setRemoveWhenFinished(true);
		return mod;
	}
	
	protected IEntityModifier getFadeInModifier()
	{
		AlphaModifier mod = new AlphaModifier(0.2f, 0.5f, 0);
		mod.setRemoveWhenFinished(true);
		return mod;
	}
	
	@Override
	protected void onManagedDraw(GL10 pGL, Camera pCamera)
	{
		// Draws with the context camera's scene projection and an identity model-view, so the
		// dialog keeps screen coordinates whatever the parent camera shows; the push/pop restores
		// the model-view afterwards.
		if(context != null && context.camera != null)
		{
			pGL.glMatrixMode(GL10.GL_PROJECTION);
			context.camera.onApplyCameraSceneMatrix(pGL);
			pGL.glMatrixMode(GL10.GL_MODELVIEW);

			pGL.glPushMatrix();
			pGL.glLoadIdentity();
			super.onManagedDraw(pGL, pCamera);
			pGL.glPopMatrix();
			
			pGL.glMatrixMode(GL10.GL_PROJECTION);
		}
		
		checkAnimationEnter();
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent)
	{
		if (context != null && context.camera == null)
			return false;

		// Touch coordinates are converted to the same camera space used for drawing.
		context.camera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);

		super.onSceneTouchEvent(pSceneTouchEvent);

		// Reports every event as handled, whatever the children did.
		return true;
	}
}
