/*
 * Runs one crossword puzzle as an engine scene: it lays out a grid of boxes made of 5×5 blocks,
 * maps touches to box indexes, and turns taps and long-press drags into box state changes. Each
 * change goes into the shared undo history and triggers row and column checks through NumCross,
 * and any check can finish the puzzle. load must run first: it sizes the grid, builds the sprites,
 * sets the camera and then onReady, which starts autosave, restores saved states and runs the
 * first full line check. Touches not used for selection scroll, fling or pinch-zoom the camera,
 * and box states are saved to Preferences on pause, on back, on completion and every minute.
 */
package com.telralin.crossme.scenes;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Vibrator;
import android.view.VelocityTracker;
import android.widget.Scroller;

import com.flurry.android.FlurryAgent;
import com.telralin.crossme.Crossword;
import com.telralin.crossme.Crosswords;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.Box;
import com.telralin.crossme.andengine.BoxItem;
import com.telralin.crossme.andengine.GradCamera;
import com.telralin.crossme.andengine.HistoryList;
import com.telralin.crossme.andengine.NumCross;
import com.telralin.crossme.dialogs.GameContinueDialogScene;
import com.telralin.crossme.dialogs.GameMenuDialogScene;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.detector.PinchZoomDetector;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ScrollDetector;
import org.anddev.andengine.input.touch.detector.SurfaceScrollDetector;

public class GameScene extends BaseScene implements Scene.IOnSceneTouchListener, ScrollDetector.IScrollDetectorListener,
		PinchZoomDetector.IPinchZoomDetectorListener {

	/**
	 * Pitch of one box in scene units; getBox divides by it, so five boxes take 255 of a block's
	 * 256 units.
	 */
	public static final int SIZE_BOX = 51;
	public static final int SIZE_BOX_A = 50;
	public static final int SIZE_BLOCK = 256;
	/**
	 * Margin added around the field for camera bounds and scene size, a quarter block (64 units).
	 */
	public static final int SIZE_BORDER = SIZE_BLOCK / 4;
	public static final int NUMBER_WIDTH = 22;
	public static final int NUMBER_HEIGHT = 36;
	public static final int TYPE_NUMBER = 0;
	public static final int TYPE_NUMBER_TENS = 1;
	public static final int TYPE_CROSS = 2;
	/**
	 * A press must be held DELAY_SELECT and then DELAY_LONG_SELECT more (500 ms in all) before a
	 * drag fill starts; a release sooner becomes a single tap confirmed DELAY_CONFIRM ms later.
	 */
	public static final int DELAY_SELECT = 200;
	public static final int DELAY_LONG_SELECT = 300;
	public static final int DELAY_CONFIRM = 30;
	/**
	 * Autosave period in milliseconds, also used as the delay before the first save.
	 */
	public static final int DELAY_SAVE = 60000;

	public int sceneWidth;
	public int sceneHeight;
	public Crossword crossword;
	protected int boxCount;
	
	public GameSceneSprites sprites;

	/**
	 * Static, so the undo history belongs to the class and not to one scene; onLoad decides
	 * whether a new list is made.
	 */
	protected static HistoryList history;
	protected int hCount;
	protected int vCount;
	protected int hBlocksCount;
	protected int vBlocksCount;
	public int hBoxCount;
	public int vBoxCount;
	protected int hBoxBlocksCount;
	protected int vBoxBlocksCount;
	public int hNumBlocksCount;
	public int vNumBlocksCount;

	protected boolean isScroll = true;
	protected boolean isLoaded = false;
	protected boolean isCompleted = false;
	/**
	 * Down flags for pointer ids 0 and 1 only; onSceneTouchEvent drops events from higher ids and
	 * any move or up whose down it never saw.
	 */
	private boolean[] isDown = new boolean[2];
	protected boolean isLongSelect = false;
	
	private Scroller scroller;
	private SurfaceScrollDetector scrollDetector;
	private PinchZoomDetector pinchZoomDetector;
	private float pinchZoomStartedCameraZoomFactor;
	protected int widthField, heightField;
	protected int widthBoxes, heightBoxes;
	protected int widthNums, heightNums;

	protected int numCrossCount = 0;
	private NumCross numCross;
	
	private PointF startPoint = new PointF();
	private PointF startPointField = new PointF();
	private int selId = -1;
	private int longDirection = -1; // 0 - vertical, 1 - horizontal
	private int sizeTouch;
	private Handler handler = new Handler();
	private int scrollStartFlingX;
	private int scrollStartFlingY;
	private boolean isFirstStart = true;
	/**
	 * State that every box in a drag fill is set to, taken from the first long-pressed box.
	 */
	private int fillState = -1;
	public int numCrossActiveCount = 0;
	/**
	 * Columns and rows touched by one undo, kept in sets so each line is rechecked once however
	 * many of its boxes changed.
	 */
	private Set<Integer> xs = new HashSet<Integer>();
	private Set<Integer> ys = new HashSet<Integer>();
	
	private VelocityTracker velocityTracker;
	private Timer timerSave;
	protected float zoomFactor;

	protected float zoomMax;

	protected float zoomMin;
	
	
	
	/**
	 * Only builds the detectors; if multi-touch is unsupported pinchZoomDetector stays null and
	 * onSceneTouchEvent skips zoom handling.
	 */
	public GameScene(BaseScene parent, int crosswordid) {
		super(parent, 0, 0, parent.cameraWidth, parent.cameraHeight);
		
		this.crossword = Crosswords.inst(context).getCrossword(crosswordid);

		this.scroller = new Scroller(context);
		this.scrollDetector = new SurfaceScrollDetector(this);
		try {
			this.pinchZoomDetector = new PinchZoomDetector(this);
		} catch (MultiTouchException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recomputes every row and column clue after the box states are restored, and may complete the
	 * puzzle right away if the saved state already solves it.
	 */
	public void onLoad() {
		if (history == null || isFirstStart) {
			history = new HistoryList();
		}
		
		sizeTouch = Utils.getDIP(20.0);
		
		numCross = new NumCross(this);
		
		checkAllLines();
		
		checkComplete();
	}

	/**
	 * Drops pending select, long-select and confirm tasks so no box changes after the gesture is
	 * abandoned, and hands the touch back to scrolling.
	 */
	public void onTouchCancel() {
		handler.removeCallbacks(selectTask);
		handler.removeCallbacks(longSelectTask);
		handler.removeCallbacks(confirmTask);
		if (!isScroll && selId != -1) {
			sprites.showRing(false);
			selId = -1;
		}
		isScroll = true;
	}

	/**
	 * Refits minimum zoom to the new camera size and resets zoom to it, so after a resize the
	 * whole scene is shown.
	 */
	public void updateSize(int x, int y, int width, int height) {
		super.updateSize(x, y, width, height);
		// Fit along the limiting axis; e.g. a 1024×768 scene in an 800×480 camera has ratio 1.33
		// against 1.67, so height limits and zoomMin = 480/768 = 0.625.
		if (((float)sceneWidth/sceneHeight) > ((float)cameraWidth/cameraHeight)) {
			zoomMin = (float)cameraWidth / sceneWidth;
		} else {
			zoomMin = (float)cameraHeight / sceneHeight;
		}
		zoomFactor = zoomMin;
		
		context.camera.setZoomFactor(zoomFactor);
		context.camera.setCenter(context.camera.determineBoundedXByOne(),
				context.camera.determineBoundedYByOne());
		context.camera.setZoomBounds(zoomMin, zoomMax);

		
		sprites.updateSize();
		sprites.checkNumbersArrows();

		if (hasChildScene()) {
			getChildScene().updateSize(x, y, width, height);
		}
		
		// A solved puzzle is refitted to the boxes area plus half a block, and the continue dialog
		// is shown again.
		if (isCompleted) {
			float widthC = hBoxCount * SIZE_BOX + SIZE_BLOCK / 2;
			float heightC = vBoxCount * SIZE_BOX + SIZE_BLOCK / 2;
			if ((widthC/heightC) > ((float)cameraWidth/cameraHeight)) {
				zoomMin = cameraWidth / widthC;
			} else {
				zoomMin = cameraHeight / heightC;
			}
			
			context.camera.setBoundsCheckEnabled(true);
			
			context.camera.setZoomFactor(zoomMin);

			showDialogScene(new GameContinueDialogScene(this,
					crossword.id), false);
		}
	}
	
	private static final int TOUCH_MODE_REST = -1;
	private static final int TOUCH_MODE_DOWN = 0;
	private static final int TOUCH_MODE_SCROLL = 1;
	private static final int TOUCH_MODE_FLING = 2;
	private int touchMode = TOUCH_MODE_REST;
	
	
	/**
	 * Selection state machine: a down on a box schedules selectTask; a move past sizeTouch before
	 * the long press cancels it into a scroll; an up either flings, confirms a tap, or ends a drag
	 * fill.
	 */
	public void onTouchEvent(TouchEvent e) {
		// A second finger is a pinch, so any pending selection is cancelled and the event goes no
		// further here.
		if (e.getMotionEvent().getPointerCount() > 1) {
			onTouchCancel();
			return;
		}
		
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(e.getMotionEvent());
		
		switch(e.getAction()) {
			case TouchEvent.ACTION_DOWN: {
					touchMode = TOUCH_MODE_DOWN;
					handler.removeCallbacks(flingTask);
					startPoint.set(e.getMotionEvent().getX(0), e.getMotionEvent().getY(0));
					startPointField.set(e.getX(), e.getY());

					// getBox returns a negative code outside the boxes, so only presses on a real
					// box start a selection.
					int n = getBox((int)e.getX(), (int)e.getY());
					if (n >= 0 && n < boxCount) {
						selId = n;
						select(DELAY_SELECT);
						isScroll = false;
					}
				}
				break;
			case TouchEvent.ACTION_UP:
				if (isScroll && scrollDetector.isEnabled()) {
					touchMode = TOUCH_MODE_FLING;
					// Velocity in pixels per 500 ms, capped at 500 times the zoom so a flick moves
					// less when zoomed out.
					velocityTracker.computeCurrentVelocity(500, 500 * context.camera.getZoomFactor());
					
					int initialVelocityX;
					// Sign is kept in flingXDir and the magnitude goes to the scroller, which runs
					// from 0 toward Integer.MAX_VALUE; a finger moving right (positive velocity)
					// gives direction -1, so the camera moves left with the content.
					if (velocityTracker.getXVelocity() > 0) {
						flingXDir = -1;
					} else {
						flingXDir = 1;
					}
					initialVelocityX = flingXDir * -(int)velocityTracker.getXVelocity();
					// Start position in screen units (center times zoom), matching the scroller's
					// units; flingTask divides by zoom again.
					scrollStartFlingX = (int)(context.camera.getCenterX() * context.camera.getZoomFactor());
	
					
					int initialVelocityY;
					if (velocityTracker.getYVelocity() > 0) {
						flingYDir = -1;
					} else {
						flingYDir = 1;
					}
					initialVelocityY = flingYDir * -(int)velocityTracker.getYVelocity();
					scrollStartFlingY = (int)(context.camera.getCenterY() * context.camera.getZoomFactor());
	
					scroller.fling(0, 0, initialVelocityX, initialVelocityY, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
					
					handler.post(flingTask);
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
		
				// A tap is applied after DELAY_CONFIRM through confirmTask; a drag fill is already
				// applied box by box, so here only its ring and axis are cleared.
				if (!isLongSelect) {
					if (selId != -1) {
						handler.postDelayed(confirmTask, DELAY_CONFIRM);
					}
				} else {
					selId = -1;
					sprites.showRing(false);
					longDirection = -1;
				}
				
				handler.removeCallbacks(selectTask);
				handler.removeCallbacks(longSelectTask);
				isScroll = true;
				break;
			case TouchEvent.ACTION_MOVE: {
					// During a drag fill the ring follows the finger and boxes between the last
					// and current box take fillState.
					if (isLongSelect) {
						sprites.ring.setPosition(e.getMotionEvent().getX(0) - sprites.ring.getWidth()/2, e.getMotionEvent().getY(0) - sprites.ring.getHeight()/2);
						
						int n = getN(e);

						// The first move onto a different box fixes the axis, so n is recomputed
						// along that axis.
						if (setLongDirection(e, n))
							n = getN(e);
						
						// checkLong fills the span from the last box up to n, then the box at n
						// itself is filled.
						if (n >= 0 && n < boxCount && selId != n) {
							checkLong(selId, n);
							selId = n;
							
							Box box = (Box)sprites.boxes.getChild(n);
							// A box already in the current history group keeps its first recorded
							// state, so undo restores it to what it was before the drag.
							if (history.isContains(0, box.id) == -1) {
								if (box.state != fillState) {
									history.add(box.id, box.state);
									
									box.setState(fillState);
		
									checkYLine(getXById(box.id));
									checkXLine(getYById(box.id));
								}
							}
						} else if (selId != -1 && selId != n) {
							checkLong(selId, n);
						}
					} else if (selId != -1) {
						if (Math.abs(startPoint.x - e.getMotionEvent().getX(0)) > sizeTouch ||
								Math.abs(startPoint.y - e.getMotionEvent().getY(0)) > sizeTouch) {
							
							handler.removeCallbacks(longSelectTask);
							isScroll = true;
							selId = -1;
							handler.removeCallbacks(selectTask);
						}
					}
				break;
			}
		}
	}
	
	/**
	 * Once an axis is fixed, one coordinate is pinned to the press point: axis 0 keeps the start x
	 * (column), axis 1 the start y (row).
	 */
	private int getN(TouchEvent e) {
		int n;
		switch (longDirection) {
			case 0:
				n = getBox((int)startPointField.x, (int)e.getY());
				break;
			case 1:
				n = getBox((int)e.getX(), (int)startPointField.y);
				break;
			default:
				n = getBox((int)e.getX(), (int)e.getY());
				break;
		}
		return n;
	}
	
	private boolean setLongDirection(TouchEvent e, int n) {
		boolean isDirectionChecked = false;
		if (longDirection == -1) {
			if (selId != -1 && n >= 0 && selId != n) {
				// More vertical than horizontal travel gives axis 0; a tie gives axis 1.
				if (Math.abs(e.getX() - startPointField.x) < Math.abs(e.getY() - startPointField.y)) {
					longDirection = 0;
				} else {
					longDirection = 1;
				}
				
				isDirectionChecked = true;
			}
		}
		return isDirectionChecked;
	}
	
	/**
	 * Fills boxes from selId toward n along the fixed axis, not including the far end; a negative
	 * n is first clamped to the edge box in selId's row or column and stored as the new selection.
	 */
	private void checkLong(int selId, int n) {
		if (n < 0) {
			// clamp an outside position to the last box of the field in that direction
			switch (n) {
				case -1:
					// E.g. with hBoxCount 10 and selId 23, code -2 walks to 29 because (29+1) % 10
					// is 0; code -1 walks up to 3.
					for (n = selId; n - hBoxCount >= 0; n -= hBoxCount);
					break;
				case -2:
					for (n = selId; (n+1) % hBoxCount > 0; n++);
					break;
				case -3:
					for (n = selId; n + hBoxCount < boxCount; n += hBoxCount);
					break;
				case -4:
					for (n = selId; n % hBoxCount > 0; n--);
					break;
			}
			this.selId = n;
		}
		
		// Axis 1 steps by one box along the row; otherwise steps by hBoxCount down the column,
		// e.g. 12 to 42 touches 12, 22, 32.
		if (longDirection == 1) {
			if (selId > n) {
				for (int i = n; i < selId; i++) {
					checkLongBox(i);
				}
			} else if (selId < n) {
				for (int i = selId; i < n; i++) {
					checkLongBox(i);
				}
			} else if (selId == n) {
				checkLongBox(selId);
			}
		} else {
			if (selId > n) {
				for (int i = n; i < selId; i+=hBoxCount) {
					checkLongBox(i);
				}
			} else if (selId < n) {
				for (int i = selId; i < n; i+=hBoxCount) {
					checkLongBox(i);
				}
			} else if (selId == n) {
				checkLongBox(selId);
			}
		}
	}
	
	/**
	 * Same per-box rule as the move handler: record the original state once per group, set
	 * fillState, then recheck the box's column and row.
	 */
	private void checkLongBox(int i) {
		Box box = (Box)sprites.boxes.getChild(i);
		if (history.isContains(0, box.id) == -1) {
			if (box.state != fillState) {
				history.add(box.id, box.state);
				
				box.setState(fillState);
	
				checkYLine(getXById(box.id));
				checkXLine(getYById(box.id));
			}
		}
	}
	
	
	/**
	 * Restores the most recent history group and removes it, then rechecks each affected line
	 * once.
	 */
	public void onUndo() {
		if (history.size() > 0) {
			Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(40);
			xs.clear();
			ys.clear();
			ArrayList<BoxItem> boxes = history.get(0);
			for(BoxItem bi: boxes) {
				Box box = ((Box)sprites.boxes.getChild(bi.id));
				box.setState(bi.state);
				
				xs.add(getXById(bi.id));
				ys.add(getYById(bi.id));
			}
			history.remove();
			
			for (Integer x : xs) {
				checkYLine(x);
			}

			for (Integer y : ys) {
				checkXLine(y);
			}
		}
	}
	
	/**
	 * A HUD touch abandons any box selection and its pending tasks, but does not change box
	 * states.
	 */
	public void onHudTouch() {
		if (selId != -1) {
			if (isLongSelect) {
				sprites.showRing(false);
				longDirection = -1;
			}
			selId = -1;
			handler.removeCallbacks(selectTask);
			handler.removeCallbacks(longSelectTask);
		}
	}

	public void onReset() {
		checkAllLines();
	}

	@Override
	public void clearChildScene() {
		super.clearChildScene();
		if (sprites != null)
			sprites.setHudVisible(true);
	}
	
	/**
	 * Derives all grid sizes from the crossword's block counts, five boxes per block side; e.g. 2
	 * box blocks and 1 number block across give hBoxCount 10, hCount 15 and widthNums 256.
	 */
	public void load() {
		pauseMusic();
		
		this.hBoxBlocksCount = crossword.hBoxBlocksCount;
		this.vBoxBlocksCount = crossword.vBoxBlocksCount;
		this.hNumBlocksCount = crossword.hNumBlocksCount;
		this.vNumBlocksCount = crossword.vNumBlocksCount;
		this.hBlocksCount = hBoxBlocksCount + hNumBlocksCount;
		this.vBlocksCount = vBoxBlocksCount + vNumBlocksCount;
		this.hCount = hBlocksCount * 5;
		this.hBoxCount = hBoxBlocksCount * 5;
		this.vCount = vBlocksCount * 5;
		this.vBoxCount = vBoxBlocksCount * 5;
		
		
		widthField = hBlocksCount * SIZE_BLOCK;
		heightField = vBlocksCount * SIZE_BLOCK;
		
		widthBoxes  = hBoxBlocksCount * SIZE_BLOCK;
		heightBoxes = vBoxBlocksCount * SIZE_BLOCK;
		
		widthNums = hNumBlocksCount * SIZE_BLOCK;
		heightNums= vNumBlocksCount * SIZE_BLOCK;
		
		// 25 boxes per block; box index n is row-major, n = row * hBoxCount + column.
		boxCount = hBoxBlocksCount * vBoxBlocksCount * 25;
		sprites = new GameSceneSprites(context, this);
		
		
		setCamera();
		onReady();
	}

	/**
	 * Back goes to the open dialog first; otherwise progress is saved before returning to the
	 * pack's menu.
	 */
	public void onBack() {
		if (hasChildScene()) {
			getChildScene().onBack();
		} else {
			saveCrossword();
			parent.changeScene(new MenuScene(parent,
					(cameraWidth - cameraSize) / 2, 0,
					cameraSize, cameraHeight,
					2, crossword.pack));
		}
	}

	/**
	 * Stops pending gestures, closes the number overlays and saves.
	 */
	public void onPause() {
		handler.removeCallbacks(selectTask);
		handler.removeCallbacks(longSelectTask);
		handler.removeCallbacks(confirmTask);
		sprites.showRing(false);
		selId = -1;
		isScroll = true;

		if (sprites.leftNumField.isVisible()) {
			sprites.hideNumbersLeft();
		}

		if (sprites.topNumField.isVisible()) {
			sprites.hideNumbersTop();
		}

		saveCrossword();
	}

	public void onMenu() {
		if (hasChildScene()) {
			getChildScene().onMenu();
		} else {
			sprites.setHudVisible(false);
			showDialogScene(new GameMenuDialogScene(this));
		}
	}

	/**
	 * Scroll deltas are in screen pixels, so they are divided by zoom to move the camera in scene
	 * units; ignored while a box is selected.
	 */
	public void onScroll(ScrollDetector scrollDetector, TouchEvent touchEvent, float x, float y) {
		if (isScroll) {
			float zoomFactor = this.context.camera.getZoomFactor();
			this.context.camera.offsetCenter(-x / zoomFactor, -y / zoomFactor);
		}
	}

	public void onPinchZoomStarted(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent) {
		this.pinchZoomStartedCameraZoomFactor = context.camera.getZoomFactor();
	}

	public void onPinchZoom(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent,
			float zoomFactor) {
		
		if (isScroll) {
			this.zoomFactor = this.pinchZoomStartedCameraZoomFactor * zoomFactor;
			context.camera.setZoomFactor(this.zoomFactor);
		} else {
			// While not scrolling the zoom is held, and the base is rebased so base times the
			// pinch factor equals the current zoom and no jump occurs later.
			this.pinchZoomStartedCameraZoomFactor = context.camera.getZoomFactor() / zoomFactor;
		}
	}

	public void onPinchZoomFinished(PinchZoomDetector pinchZoomDetector, TouchEvent touchEvent,
			float zoomFactor) {
		
	}

	/**
	 * While a number overlay is open any touch just closes it and returns false.
	 */
	public boolean onSceneTouchEvent(Scene scene, TouchEvent e) {
		boolean ret = false;
		if (sprites.leftNumField.isVisible()) {
			sprites.hideNumbersLeft();
		} else if (sprites.topNumField.isVisible()) {
			sprites.hideNumbersTop();
		} else {
			int pointerID = e.getPointerID();
			// Camera bounds checks are off while a finger is down and turned back on at up, unless
			// a fling is running, in which case flingTask turns them on when it stops.
			if (pointerID <= 1 && (isDown[pointerID] || e.getAction() == TouchEvent.ACTION_DOWN)) {
				onTouchEvent(e);
				switch (e.getAction()) {
					case TouchEvent.ACTION_DOWN:
						isDown[pointerID] = true;
						context.camera.setBoundsCheckEnabled(false);
						break;
					case TouchEvent.ACTION_UP:
						isDown[pointerID] = false;
						if (touchMode != TOUCH_MODE_FLING)
							context.camera.setBoundsCheckEnabled(true);
						break;
					case TouchEvent.ACTION_MOVE:
						sprites.checkNumbersArrows();
						break;
				}
				// Without multi-touch there is no pinch detector, and only scrolling is handled.
				if (this.pinchZoomDetector != null) this.pinchZoomDetector.onTouchEvent(e);
				if (this.pinchZoomDetector != null && this.pinchZoomDetector.isZooming()) {
					this.scrollDetector.setEnabled(false);
				} else {
					if (e.isActionDown()) {
						this.scrollDetector.setEnabled(true);
					}
					this.scrollDetector.onTouchEvent(e);
				}
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Bounds are the field texture plus SIZE_BORDER on each side, and the scene size matches them
	 * so zoomMin shows the whole field with its margin.
	 */
	private void setCamera() {
		this.context.camera.setBounds(
				0 - SIZE_BORDER * 1, 
				0 + sprites.textures.texField.getWidth() + SIZE_BORDER * 1,
				0 - SIZE_BORDER * 1, 
				0 + sprites.textures.texField.getHeight() + SIZE_BORDER * 1);
		this.context.camera.setBoundsEnabled(false);
		this.context.camera.setBoundsCheckEnabled(false);
		
		sceneWidth = sprites.textures.texField.getWidth() + SIZE_BORDER * 2;
		sceneHeight = sprites.textures.texField.getHeight() + SIZE_BORDER * 2;
		zoomMax = 1.5f;
		if (((float)sceneWidth/sceneHeight) > ((float)cameraWidth/cameraHeight)) {
			zoomMin = (float)cameraWidth / sceneWidth;
		} else {
			zoomMin = (float)cameraHeight / sceneHeight;
		}
		zoomFactor = zoomMin;
		
		this.context.camera.setZoomFactor(zoomFactor);
		this.context.camera.setCenter(context.camera.determineBoundedXByOne(),
				context.camera.determineBoundedYByOne());
		this.context.camera.setZoomBounds(zoomMin, zoomMax);
	}

	/**
	 * Order matters: states are loaded before the touch listener is set and before onLoad checks
	 * lines, so the first checks see the saved grid.
	 */
	protected void onReady() {
		startSaveTimer();
		loadCrossword();
		
		this.setOnSceneTouchListener(this);
		
		onLoad();
		
		this.context.camera.setOnEnsureInBoundsListener(new GradCamera.OnEnsureInBoundsListener() {
			public void onEnsureInBounds() {
				sprites.checkNumbersArrows();
			}
		});

	}

	/**
	 * Any earlier timer is cancelled so one scene never has two autosave timers; saves run on the
	 * timer's thread.
	 */
	private void startSaveTimer() {
		if (timerSave != null) {
			timerSave.cancel();
		}
		timerSave = new Timer();
		
		timerSave.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				saveCrossword();
			}
		}, DELAY_SAVE, DELAY_SAVE);
	}
	
	private void cancelSaveTimer() {
		if (timerSave != null)
			timerSave.cancel();
	}

	/**
	 * Stops the fling loop and the autosave before releasing sprites, and clears the camera
	 * listener that points back at them.
	 */
	public void onDestroySafely() {

        handler.removeCallbacks(flingTask);

		this.context.camera.setOnEnsureInBoundsListener(null);
		this.context.camera.reset();

		cancelSaveTimer();

		if (sprites != null) {
            sprites.onDestroy();
            sprites = null;
        }
		
		super.onDestroySafely();
	}

	/**
	 * Locks the finished grid: hides clues and HUD controls, removes scene touch handling,
	 * restricts the camera to the boxes area and records the solve.
	 */
	protected void completeCrossword() {
		isCompleted = true;
		
		sprites.topFontGroup.setVisible(false);
		sprites.leftFontGroup.setVisible(false);

		sprites.topNumField.setVisible(false);
		sprites.leftNumField.setVisible(false);
		
		saveCrossword();
		
		int len = sprites.boxes.getChildCount();
		for(int i=0; i<len; i++) {
			Box box = (Box)sprites.boxes.getChild(i);
			// Every box whose state is not 0 is set to state 2.
			if (box.state != 0)
				box.setState(2);
		}
		
		setOnSceneTouchListener(null);
		
		sprites.undo.setVisible(false);
		sprites.hud.unregisterTouchArea(sprites.undo);

		sprites.question.setVisible(false);
		sprites.hud.unregisterTouchArea(sprites.question);
		
		sprites.topNumArrow.setVisible(false);
		sprites.hud.unregisterTouchArea(sprites.topNumArrow);

		sprites.leftNumArrow.setVisible(false);
		sprites.hud.unregisterTouchArea(sprites.leftNumArrow);
		
		sprites.ring.setVisible(false);
		sprites.hud.unregisterTouchArea(sprites.ring);

		showDialogScene(new GameContinueDialogScene(this,
				crossword.id), false);
		
		// Bounds start past the number area, (hCount - hBoxCount) boxes in, and end at the grid's
		// far edge.
		context.camera.setBounds(
				(hCount - hBoxCount) * SIZE_BOX,
				hCount * SIZE_BOX, 
				(vCount - vBoxCount) * SIZE_BOX,
				vCount * SIZE_BOX);

		context.camera.setOnEnsureInBoundsListener(null);
		
		float width = hBoxCount * SIZE_BOX + SIZE_BLOCK / 2;
		float height = vBoxCount * SIZE_BOX + SIZE_BLOCK / 2;
		if ((width/height) > ((float)cameraWidth/cameraHeight)) {
			zoomMin = cameraWidth / width;
		} else {
			zoomMin = cameraHeight / height;
		}
		
		context.camera.setBoundsCheckEnabled(true);
		
		this.context.camera.setStepZoomFactor(zoomMin);

		
		Preferences.setLastGame(context, -1);
		Preferences.setSolved(context, crossword.id, true);
		// The pack score goes up only if this crossword is not marked scored; analytics events
		// fire when it reaches 8 and 16.
		if (!Preferences.getScored(context, crossword.id)) {
			int score = Preferences.getScore(context, crossword.pack);
			Preferences.setScore(context, crossword.pack, ++score);
			if (score == 16) {
				FlurryAgent.onEvent("Game: Pack=" + crossword.pack + " Score=16");
			}
			if (score == 8) {
				FlurryAgent.onEvent("Game: Pack=" + crossword.pack + " Score=8");
			}
		}

	}
	
	// Returns the box index, or -4/-1/-2/-3 when the point lies left of, above, right of or below the boxes
	protected int getBox(int x, int y) {
		int n;
		// Coordinates are made relative to the boxes' top-left corner, past the number area; left
		// and above are tested before right and below, so a point left of and above the boxes
		// gives -4.
		x = x - widthNums;
		y = y - heightNums;
		if (x < 0) {
			n = -4;
		} else if (y < 0) {
			n = -1;
		} else {
			// Split into whole blocks and the remainder, e.g. x 300 gives block 1, remainder 44,
			// column 5*1 + 44/51 = 5.
			int xb = x / SIZE_BLOCK;
			int xw = x - xb * SIZE_BLOCK;
			int xn = xb * 5 + xw / SIZE_BOX;
			if (xn >= hBoxCount) {
				n = -2;
			} else {
				int yb = y / SIZE_BLOCK;
				int yw = y - yb * SIZE_BLOCK;
				int yn = yb * 5 + yw / SIZE_BOX;
				if (yn >= vBoxCount) {
					n = -3;
				} else {
					n = yn * hBoxCount + xn;
				}
			}
		}
		
		return n;
	}
	
	/**
	 * Column and row of a box index, the inverse of n = row * hBoxCount + column.
	 */
	private int getXById(int id) {
		return id % hBoxCount;
	}

	private int getYById(int id) {
		return id / hBoxCount;
	}

	/**
	 * Every column, then every row, each followed by a completion check.
	 */
	private void checkAllLines() {
		int i;
		for (i=0; i<hBoxCount; i++) {
			checkYLine(i);
		}
		
		for (i=0; i<vBoxCount; i++) {
			checkXLine(i);
		}
	}
	
	
	protected void checkYLine(int x) {
		numCross.checkVLine(x);
		checkComplete();
	}
	
	protected void checkXLine(int y) {
		numCross.checkHLine(y);
		checkComplete();
	}
	
	protected void checkComplete() {
		// The puzzle counts as complete once the active count reaches numCrossCount. This check
		// runs after every single line check, and completes the puzzle only once.
		if (!isCompleted && numCrossCount <= numCrossActiveCount) {
			completeCrossword();
		}
	}

	/**
	 * First step of a press; if not cancelled it runs select, which schedules the long press.
	 */
	private void select(long time) {
		handler.postDelayed(selectTask, time);
	}
	
	private Runnable selectTask = new Runnable() {
		public void run() {
			select();
		}
	};
	
	private Runnable longSelectTask = new Runnable() {
		public void run() {
			longSelect();
		}
	};
	
	private Runnable confirmTask = new Runnable() {
		public void run() {
			confirm();
		}
	};
	
	/**
	 * The selection survived DELAY_SELECT, so the long-press timer starts and the touch stays out
	 * of scrolling.
	 */
	private void select() {
		handler.postDelayed(longSelectTask, DELAY_LONG_SELECT);
		handler.removeCallbacks(selectTask);
		isScroll = false;
	}

	/**
	 * Opens a new history group and applies the next state to the pressed box; that resulting
	 * state becomes fillState for the rest of the drag.
	 */
	private void longSelect() {
		if (selId != -1) {
			sprites.showRing(true);
			sprites.ring.setPosition(startPoint.x - sprites.ring.getWidth()/2, startPoint.y - sprites.ring.getHeight()/2);
			isLongSelect = true;
			
			history.add();
			Box box = (Box)sprites.boxes.getChild(selId);
			
			fillState = Box.getNextState(box.state);
			finishBox(selId);

			Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(40);
		}
	}

	/**
	 * Records the box's current state in the open history group before stepping it to its next
	 * state, so undo can restore it.
	 */
	private void finishBox(int n) {
		Box box = (Box)sprites.boxes.getChild(n);
		history.add(box.id, box.state);
		box.setStateNext();
		
		checkYLine(getXById(box.id));
		checkXLine(getYById(box.id));
	}
	
	/**
	 * A tap is one history group holding one box.
	 */
	protected void confirm() {
		if (selId != -1) {
			handler.removeCallbacks(confirmTask);
			history.add();
			finishBox(selId);
			isScroll = true;
			selId = -1;
		}
	}
	
	/**
	 * Saved states are applied by child index without animation; an empty list leaves the grid as
	 * built.
	 */
	public void loadCrossword() {
		ArrayList<Integer> states = Preferences.getCrossword(context, crossword.id);
		if (states.size() == 0) return;

		int len = sprites.boxes.getChildCount();
		for(int i=0; i<len; i++) {
			try {
				Box box = (Box)sprites.boxes.getChild(i);
				box.setStateWithoutAnimation(states.get(i));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			
		}
	}
	
	public void saveCrossword() {
		// The save timer runs on its own thread and can fire after onDestroySafely has cleared
		// sprites, so the boxes are read once into a local.
		GameSceneSprites sprites = this.sprites;
		if (sprites == null || sprites.boxes == null)
			return;
		
		ArrayList<Integer> states = new ArrayList<Integer>();
		
		int len = sprites.boxes.getChildCount();
		for(int i=0; i<len; i++) {
			Box box = (Box)sprites.boxes.getChild(i);
			states.add(box.state);
		}
		Preferences.setCrossword(context, crossword.id, states);
	}
	
	/**
	 * Sets every box to state 2 without recording history, then rechecks all lines.
	 */
	public void resetCrossword() {
		int len = sprites.boxes.getChildCount();
		for(int i=0; i<len; i++) {
			Box box = (Box)sprites.boxes.getChild(i);
			box.setState(2);
		}
		onReset();
	}



    /**
     * Milliseconds between fling animation frames.
     */
    private static final int STEP_FLING = 30;
    
    private int flingXDir;
    private int flingYDir;
    
    private Runnable flingTask = new Runnable () {
        public void run() {
        	if (context == null) return;
        	
            boolean move = scroller.computeScrollOffset();
            if (move) {
            	// Scroller offsets grow from 0, so the direction is applied here and the
            	// screen-unit start is divided by the current zoom.
            	float newY = scrollStartFlingY + flingYDir * scroller.getCurrY();
            	float newX = scrollStartFlingX + flingXDir * scroller.getCurrX();
            	float zoomFactor = context.camera.getZoomFactor();

            	context.camera.setCenter(newX / zoomFactor, newY / zoomFactor);
            	handler.postDelayed(flingTask, STEP_FLING);
            } else {
        		context.camera.setBoundsCheckEnabled(true);
        		touchMode = TOUCH_MODE_REST;
            }
        }
	};

}
