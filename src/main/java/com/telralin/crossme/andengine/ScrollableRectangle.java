/*
 * Provides a transparent, scissor-clipped viewport whose content lives in an inner rectangle that
 * scrolls vertically. attachChild grows that rectangle to fit each shape, then either centers it
 * or clamps it inside the viewport. Touches go to the scroll detector, which drags the content
 * through onScroll. They also go to registered child areas until a drag passes the touch slop, at
 * which point the child's touch is cancelled. Lifting after a drag starts a fling that flingTask
 * replays every 10 ms on a Handler. attachChild and setSize show the arrow sprite when scrollable
 * content is at its top, and any movement hides it.
 */
package com.telralin.crossme.andengine;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.telralin.crossme.scenes.BaseScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

public class ScrollableRectangle extends Rectangle implements ScrollDetector.IScrollDetectorListener {
	private BaseScene parent;
	private int cameraHeight;
	private Sprite arrow;
	/**
	 * Inner container whose Y is the scroll offset. While scrolling is possible, that offset is
	 * kept between getHeight() minus its height and 0.
	 */
	private Rectangle rect;
	
	private VelocityTracker velocityTracker;
	private int maximumVelocity;
	
	private int startY;
	private int touchSlop;
	
	private Scroller scroller;
	
	private int touchMode = TOUCH_MODE_REST;	
	private final static int TOUCH_MODE_REST = -1;
	private final static int TOUCH_MODE_DOWN = 0;
	private final static int TOUCH_MODE_SCROLL = 1;
	
	private Handler handler;

	private SurfaceScrollDetector scrollDetector;
	
	private boolean touchResult = false;
	
	private boolean isScrollable = true;
	/**
	 * Offset requested by setScrollPosition, applied only at the next attachChild.
	 */
	private float pos;
	
	/**
	 * flingDir restores the sign that the fling velocity lost, and scrollStartFlingY is the offset
	 * when the fling began.
	 */
	private int flingDir, scrollStartFlingY;
	
	private Scene.ITouchArea activeTouchArea;
	
	private ArrayList<Scene.ITouchArea> touchAreas = new ArrayList<Scene.ITouchArea>();

	public ScrollableRectangle(Activity context, BaseScene parent, float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		this.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		
		this.parent = parent;
		
		cameraHeight = parent.cameraHeight;
		
		arrow = new Sprite((pWidth - parent.loader.texScrollArrow.getWidth())/2, pHeight - parent.loader.texScrollArrow.getHeight() - parent.loader.texScrollArrow.getHeight()/10, parent.loader.texScrollArrow);
		arrow.setVisible(false);
		
		rect = new Rectangle(0, 0, pWidth, 0);
		rect.setColor(0.0f, 0.0f, 0.0f, 0.0f);
		
		super.attachChild(rect);
		super.attachChild(arrow);
	
		// The Handler is created on the UI thread, so it stays null until that runnable has run,
		// and onDestroy checks for this.
		context.runOnUiThread(new Runnable() {
			public void run() {
				handler = new Handler();
			}
		});
			
		scroller = new Scroller(context);
		
		scrollDetector = new SurfaceScrollDetector(this);
		
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}
	
	public void clear() {
		rect.detachChildren();
		rect.setPosition(0, 0);
		rect.setSize(rect.getWidth(), 0);
		arrow.setVisible(false);
	}
	
	/**
	 * The inner height only grows, up to the lowest shape bottom. Content that fits is centered
	 * and not scrollable. Otherwise pos is applied and clamped: a viewport of 400, content of 600
	 * and pos -300 give -200.
	 */
	public void attachChild(RectangularShape shape) {
		rect.attachChild(shape);
		
		if(rect.getHeight() < shape.getY()+shape.getHeight())
			rect.setHeight(shape.getY()+shape.getHeight());
		
		if (rect.getHeight() <= this.getHeight()) {
			rect.setPosition(rect.getX(), (this.getHeight()-rect.getHeight())/2);
			isScrollable = false;
			arrow.setVisible(false);
		} else {
			
			rect.setPosition(rect.getX(), pos);
			
			if (rect.getY() > 0)
				rect.setPosition(rect.getX(), 0);
			
			if (rect.getY()+rect.getHeight() < this.getHeight())
				rect.setPosition(rect.getX(), this.getHeight()-rect.getHeight());
			
			isScrollable = true;
			if (pos == 0)
				arrow.setVisible(true);
			else
				arrow.setVisible(false);
		}		
	}
	
	public void registerTouchArea(Scene.ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}
	
	public void unregisterTouchArea(Scene.ITouchArea pTouchArea) {
		touchAreas.remove(pTouchArea);
	}
	
	/**
	 * resetRect records, before the resize, whether the content was shorter than the old viewport
	 * and so centered. If it no longer fits afterwards, it snaps to the top so the centered offset
	 * is not kept.
	 */
	public void setSize(float x, float y, float width, float height) {
		boolean resetRect = false;
		
		if (rect.getHeight() < getHeight())
			resetRect = true;
		
		setPosition(x, y);
		setSize(width, height);
		
		cameraHeight = parent.cameraHeight;
		
		arrow.setPosition(
				(this.getWidth() - parent.loader.texScrollArrow.getWidth())/2, 
				this.getHeight() - parent.loader.texScrollArrow.getHeight()-parent.loader.texScrollArrow.getHeight()/10);
		
		if (rect.getHeight() < this.getHeight()) {
			rect.setPosition(rect.getX(), (this.getHeight()-rect.getHeight())/2);
			isScrollable = false;
			arrow.setVisible(false);
		} else {
			if (resetRect)
				rect.setPosition(rect.getX(), 0);
			isScrollable = true;
			if (rect.getY() != 0)
				arrow.setVisible(false);
			else
				arrow.setVisible(true);
		}
	}
	
	/**
	 * After this the fling task does nothing, because it checks scroller for null.
	 */
	public void onDestroy() {
		if (handler != null)
			handler.removeCallbacks(flingTask);
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(arrow.getVertexBuffer());
		rect.detachChildren();
		
		if (rect != null)
			BufferObjectManager.getActiveInstance().unloadBufferObject(rect.getVertexBuffer());
		
		BufferObjectManager.getActiveInstance().unloadBufferObject(this.getVertexBuffer());
		detachChildren();
		
		if (touchAreas != null)
			touchAreas.clear();
		
		scroller = null;
		scrollDetector = null;
	}
	
	/**
	 * Always consumes the touch. DOWN stops a running fling and lets children receive touches
	 * again. MOVE beyond touchSlop from the DOWN position marks a scroll, which cancels the
	 * child's touch. UP after a scroll starts a fling.
	 */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}
		  
		this.velocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
		  
		final int action = pSceneTouchEvent.getMotionEvent().getAction();
		final int y = (int)pSceneTouchEvent.getMotionEvent().getY();
		
		switch(action) {
			case MotionEvent.ACTION_DOWN:
				touchMode = TOUCH_MODE_DOWN;
				startY = y;
				handler.removeCallbacks(flingTask);
				touchResult = false;
				break;
			case MotionEvent.ACTION_UP:
				if(touchMode == TOUCH_MODE_SCROLL && isScrollable) {
					// Velocity is measured in pixels per second and capped at the system's maximum
					// fling speed.
					this.velocityTracker.computeCurrentVelocity(1000, this.maximumVelocity);
					if (this.velocityTracker.getYVelocity() > 0)
						flingDir = -1;
					else
						flingDir = 1;
				    
					// The fling runs from 0 upward with a positive speed, and flingDir holds the
					// direction. A downward speed of 800 gives flingDir -1 and initialVelocity
					// 800, so the content moves down by getCurrY().
					final int initialVelocity = flingDir * -(int) this.velocityTracker.getYVelocity();
				    
				    scrollStartFlingY = (int)rect.getY();
				   	scroller.fling(0, 0, 0, initialVelocity, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
				    handler.post(flingTask);
			   	}
			  
			  	touchMode = TOUCH_MODE_REST;
			  	if (velocityTracker != null) {
			  		velocityTracker.recycle();
			  		velocityTracker = null;
			  	}
			  	break;
			case MotionEvent.ACTION_MOVE:
				final int deltaY = y - startY;
			  
				if (Math.abs(deltaY) > touchSlop) {
			      	touchMode = TOUCH_MODE_SCROLL;
			      	touchResult = true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				touchMode = TOUCH_MODE_REST;	
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
		
		if (isScrollable)
			scrollDetector.onTouchEvent(pSceneTouchEvent);
		
		onChildAreaTouched(pSceneTouchEvent);
		
		return true;		
	}
	
	public float getScrollPosition() {
		return rect.getY();
	}
	
	public void setScrollPosition(float pos) {
		this.pos = pos;
	}
	
	/**
	 * Before a scroll starts, the event goes to every registered area that contains the point, and
	 * the last one that handles it becomes activeTouchArea.
	 */
	private void onChildAreaTouched(TouchEvent pSceneTouchEvent) {
		if(!touchResult) {
			for (Scene.ITouchArea touchArea : touchAreas) {
				if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
					if (onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
						activeTouchArea = touchArea;
					}
			}
		} else {
			// a scroll has started: cancel the touch given to the child
			setCancelAreaTouched(pSceneTouchEvent);
		}	
	}
	
	/**
	 * Sends that area one synthetic cancel event at (-1, -1) with the current pointer id, then
	 * clears the reference so it is not sent again.
	 */
	private void setCancelAreaTouched(TouchEvent pSceneTouchEvent) {
		if(activeTouchArea != null) {
				TouchEvent event = TouchEvent.obtain(-1, -1, TouchEvent.ACTION_CANCEL, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getMotionEvent());
				activeTouchArea.onAreaTouched(event, -1, -1);
				activeTouchArea = null;
		}
	}
	
	/**
	 * Converts the scene point to the area's local coordinates before forwarding it, and reports
	 * whether the area handled it.
	 */
	private Boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, Scene.ITouchArea touchArea) {
		float[] touchAreaLocalCoordinates = touchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		float touchAreaLocalX = touchAreaLocalCoordinates[0];
		float touchAreaLocalY = touchAreaLocalCoordinates[1];
			
		boolean handledSelf = touchArea.onAreaTouched(pSceneTouchEvent, touchAreaLocalX, touchAreaLocalY);
			
		if(handledSelf) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Each run moves the content to the start offset minus flingDir times the scroller's distance,
	 * then reposts itself after 10 ms. Reaching either edge clamps the offset there and stops the
	 * fling.
	 */
	private Runnable flingTask = new Runnable() {
	    public void run() {
	    	if (scroller != null) {
		      	boolean move = scroller.computeScrollOffset();
		      	
		      	if ((scrollStartFlingY - flingDir * scroller.getCurrY()) > 0) {
		      		move = false;
		      		rect.setPosition(rect.getX(), 0);
		      		handler.removeCallbacks(flingTask);
		      	}
		      	
		      	if ((scrollStartFlingY - flingDir * scroller.getCurrY() + rect.getHeight()) < getHeight()) {
		      		move = false;
		      		rect.setPosition(rect.getX(), getHeight() - rect.getHeight());
		      		arrow.setVisible(false);
		      		handler.removeCallbacks(flingTask);
		      	}
		      
		      	if (move) {
		      		rect.setPosition(rect.getX(), scrollStartFlingY - flingDir * scroller.getCurrY() );
		      		handler.postDelayed(flingTask, 10);
		      		arrow.setVisible(false);
		      	}
	    	}
	    }
    };

	/**
	 * pDistanceY is added to the current offset. A move past the top or bottom edge is clamped to
	 * 0 or to getHeight() minus the content height instead.
	 */
	public void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent,
			float pDistanceX, float pDistanceY) {
		
		boolean move = true;
		
		if (rect.getY() + pDistanceY > 0) {
			move = false;
			rect.setPosition(rect.getX(), 0);
		}
		
		if (rect.getY() + pDistanceY + rect.getHeight() < getHeight()) {
			move = false;
			rect.setPosition(rect.getX(), getHeight() - rect.getHeight());
			arrow.setVisible(false);
		}
		
		if (move) {
			rect.setPosition(rect.getX(), rect.getY() + pDistanceY);
			arrow.setVisible(false);
		}
	}
	
	/**
	 * GL scissor coordinates start at the bottom left, so the scene-space top edge becomes
	 * cameraHeight minus the bottom edge. Only this shape's and its parent's offsets are added.
	 */
	@Override
	protected void onManagedDraw(GL10 pGL, Camera pCamera) {   	
	    	pGL.glPushMatrix();
	    	pGL.glEnable(GL10.GL_SCISSOR_TEST);

	    	pGL.glScissor(
	    			(int)(mX + getParent().getX()),
	    			cameraHeight - (int)(mY + getParent().getY() + getHeight()),
	    			(int)getWidth(),
	    			(int)getHeight());

	        super.onManagedDraw(pGL, pCamera);

	        pGL.glDisable(GL10.GL_SCISSOR_TEST);
	        pGL.glPopMatrix();
	}

}
