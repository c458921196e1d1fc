/*
 * Builds and owns the sprites of the puzzle screen: the board with its frame and corners, one
 * hidden box per grid cell, the clue digits with a hidden cross per clue, an optional clock and
 * battery gauge, and the HUD buttons. The constructor creates the texture holder first because
 * every loader reads from it. checkNumbersArrows compares the camera's edges with the clue area to
 * slide two arrows in or out; holding an arrow slides a translucent clue panel and the clue digits
 * into view. Show and hide share running and pending flags, so a hide that arrives mid-slide runs
 * when the slide finishes. onDestroy unloads everything and nulls the references, so the object
 * cannot be used afterwards.
 */
package com.telralin.crossme.scenes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.provider.Settings;

import com.telralin.crossme.Main;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.andengine.Box;
import com.telralin.crossme.andengine.GradCamera;
import com.telralin.crossme.dialogs.RulesDialogScene;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.IModifier.IModifierListener;

public class GameSceneSprites {

	private Main   context;
	private GameScene game;
	protected GameSceneTextures textures;
	private GradCamera camera;
	
	// fields and frame
	protected Sprite field;
	protected SpriteGroup fieldHeaderGroup;
	protected SpriteGroup staffGroup;
	/**
	 * One Box per grid cell, created hidden, with a row-major id.
	 */
	public SpriteGroup boxes;
	
	// numbers top and left
	protected Sprite topNumField;
	protected Sprite leftNumField;
	protected SpriteGroup topFontGroup;
	protected SpriteGroup leftFontGroup;
	/**
	 * Keyed by absolute column index, from hNumBlocksCount * 5 up to hCount - 1; each list holds
	 * that column's cross sprites in clue order, the first being the clue nearest the grid.
	 */
	public  Map<Integer, ArrayList<Sprite>> topNumMap;
	/**
	 * Same as topNumMap, keyed by absolute row index.
	 */
	public  Map<Integer, ArrayList<Sprite>> leftNumMap;
    
    protected ChangeableText timeText;
	
	// hud elements
    protected HUD    hud;
    protected Sprite undo;
    protected Sprite question;
    protected Sprite topNumArrow;
    protected Sprite leftNumArrow;
    
    protected Sprite ring;
    /**
     * Stays null when the clock and battery preference is off; onDestroy relies on that null to
     * know whether the receiver and timer were registered.
     */
    protected AnimatedSprite battery;
    
	/**
	 * loadInfo must run after loadBackground because it attaches the battery to staffGroup, which
	 * loadBackground creates.
	 */
	public GameSceneSprites(Main ctx, GameScene scn) {
		context = ctx;
		game    = scn;
		camera  = ctx.camera;
		
		textures = new GameSceneTextures(context, game, game.engine);
		
		// load all pictures
		loadBackground();
		loadBoxes();
		loadNumbers();
		loadInfo();
		
		loadHud();
		
	}

	/**
	 * Re-pins undo to the bottom-left and question to the top-right, using the current
	 * game.cameraWidth and cameraHeight.
	 */
	public void updateSize() {
		
		undo.setPosition(0, game.cameraHeight - undo.getHeight() );
		question.setPosition(game.cameraWidth - question.getWidth(), 0);
		
	}
	
	public void setHudVisible(boolean value) {
		
		undo.setVisible(value);
		question.setVisible(value);
	}
	
	public void onDestroy() {
		
		// Clearing the HUD first removes the touch areas of sprites about to be unloaded.
		hideHud();
		
		if (battery != null) {
			context.unregisterReceiver(batteryReceiver);
			game.engine.unregisterUpdateHandler(timeUpdateHandler);
		}
		
		
		game.unload(field);
		game.unload(topNumField);
		game.unload(leftNumField);
		game.unload(timeText);
		
		int i;
		for (i = 0; i < fieldHeaderGroup.getChildCount(); i++) {
			game.unload((Sprite)fieldHeaderGroup.getChild(i));
		}; fieldHeaderGroup.detachChildren(); fieldHeaderGroup = null;
		
		// The cast is to BaseSprite because this group may also hold the AnimatedSprite battery
		// added by loadInfo.
		for (i = 0; i < staffGroup.getChildCount(); i++) {
			game.unload((BaseSprite)staffGroup.getChild(i));
		}; staffGroup.detachChildren(); staffGroup = null;
		
		for (i = 0; i < boxes.getChildCount(); i++) {
			game.unload((Box)boxes.getChild(i));
		}; boxes.detachChildren(); boxes = null;
		
		for (i = 0; i < topFontGroup.getChildCount(); i++) {
			game.unload((Sprite)topFontGroup.getChild(i));
		}; topFontGroup.detachChildren(); topFontGroup = null;
		
		for (i = 0; i < leftFontGroup.getChildCount(); i++) {
			game.unload((Sprite)leftFontGroup.getChild(i));
		}; leftFontGroup.detachChildren(); leftFontGroup = null;
		
		game.unload(undo);
		game.unload(question);
		game.unload(topNumArrow);
		game.unload(leftNumArrow);
		game.unload(ring);
		
		// Textures are destroyed only after every sprite that draws from them has been unloaded.
		textures.onDestroy();
		textures = null;
		
		context = null;
		game    = null;
	}
	
	public void loadBackground() {

		// field		
		field = new Sprite(0, 0, 
				textures.texField.getWidth(), textures.texField.getHeight(),
				textures.texField);
		// The field sits at the origin; frame pieces get negative or beyond-edge coordinates so
		// they surround it.
		game.attachChild(field);
		
		// field frame
		fieldHeaderGroup = new SpriteGroup(textures.atlasFrame, 4);
		
		Sprite bgHeader = new Sprite(0, -textures.texFrameHorizontal.getHeight(),
				textures.texFrameHorizontal.getWidth(), textures.texFrameHorizontal.getHeight(),
				textures.texFrameHorizontal);
		fieldHeaderGroup.attachChild(bgHeader);

		Sprite bgHeader1 = new Sprite(0, textures.texField.getHeight(), 
				textures.texFrameHorizontal.getWidth(), textures.texFrameHorizontal.getHeight(),
				textures.texFrameHorizontal.deepCopy());
		// The bottom bar reuses the horizontal texture, turned 180 degrees about its center to
		// mirror the top bar.
		bgHeader1.setRotation(180);
		fieldHeaderGroup.attachChild(bgHeader1);
		
		Sprite bgHeader2 = new Sprite(-textures.texFrameVertical.getWidth(), -textures.texFrameVertical.getHeight(),
				textures.texFrameVertical.getWidth(), textures.texFrameVertical.getHeight(),
				textures.texFrameVertical);
		// The left bar pivots about its bottom-right corner, which sits on the field's top-left
		// corner.
		bgHeader2.setRotationCenter(textures.texFrameVertical.getWidth(), textures.texFrameVertical.getHeight());
		bgHeader2.setRotation(-90);
		fieldHeaderGroup.attachChild(bgHeader2);

		Sprite bgHeader3 = new Sprite(textures.texField.getWidth() + textures.texFrameVertical.getHeight(), 0,
				textures.texFrameVertical.getWidth(), textures.texFrameVertical.getHeight(),
				textures.texFrameVertical.deepCopy());
		// The right bar pivots about its own top-left corner, placed one bar-thickness beyond the
		// field's right edge.
		bgHeader3.setRotationCenter(0, 0);
		bgHeader3.setRotation(90);
		fieldHeaderGroup.attachChild(bgHeader3);
		
		game.attachChild(fieldHeaderGroup);

		// corners
		staffGroup = new SpriteGroup(textures.atlas, 20);
		
		// Four copies of one corner texture, rotated 0, -90, 180 and 90 degrees, one per field
		// corner; the 1 and 2 pixel offsets pull each copy slightly onto the field edge.
		Sprite bgHeaderCorner = new Sprite(textures.texField.getWidth() - 1, 1 - textures.texFrameCorner.getHeight(),
				textures.texFrameCorner.getWidth(), textures.texFrameCorner.getHeight(),
				textures.texFrameCorner);
		staffGroup.attachChild(bgHeaderCorner);
		
		Sprite bgHeaderCorner1 = new Sprite(2 - textures.texFrameCorner.getWidth(), 1,
				textures.texFrameCorner.getWidth(), textures.texFrameCorner.getHeight(),
				textures.texFrameCorner.deepCopy());
		bgHeaderCorner1.setRotationCenter(0, 0);
		bgHeaderCorner1.setRotation(-90); 
		staffGroup.attachChild(bgHeaderCorner1);
		
		Sprite bgHeaderCorner2 = new Sprite(1, textures.texField.getHeight() - 1 + textures.texFrameCorner.getHeight(),
				textures.texFrameCorner.getWidth(), textures.texFrameCorner.getHeight(),
				textures.texFrameCorner.deepCopy());
		bgHeaderCorner2.setRotationCenter(0, 0);
		bgHeaderCorner2.setRotation(180);
		staffGroup.attachChild(bgHeaderCorner2);
		
		Sprite bgHeaderCorner3 = new Sprite(textures.texField.getWidth() - 2 + textures.texFrameCorner.getWidth(), textures.texField.getHeight() - 1,
				textures.texFrameCorner.getWidth(), textures.texFrameCorner.getHeight(),
				textures.texFrameCorner.deepCopy());
		bgHeaderCorner3.setRotationCenter(0, 0);
		bgHeaderCorner3.setRotation(90);
		staffGroup.attachChild(bgHeaderCorner3);
		
		game.attachChild(staffGroup);
	}

	public void loadBoxes() {
		
		// Every box has the same tile size, so all boxes share this one vertex buffer.
		RectangleVertexBuffer buffer = new RectangleVertexBuffer(GL11.GL_DYNAMIC_DRAW, true);
		buffer.update(textures.texBox.getTileWidth(), textures.texBox.getTileHeight());
		
		boxes = new SpriteGroup(textures.atlas, game.boxCount);
		
		int w, h;
		// The clue area fills the first five columns per horizontal clue block and the first five
		// rows per vertical clue block, so grid cells are shifted past it.
		int leftOffset = game.hNumBlocksCount * 5;
		int topOffset  = game.vNumBlocksCount * 5;
		
		for (h = 0; h < game.vCount - game.vNumBlocksCount * 5; h++) {
			for (w = 0; w < game.hBoxCount; w++) {
				
				// Each cell is 50 px, plus a 6 px gap after every completed group of five and a 3
				// px margin; e.g. index 7 gives 7 / 5 * 6 + 3 + 7 * 50 = 359, while index 4 gives
				// 203 and index 5 gives 259.
				int top  =  (h + topOffset)  / 5 * 6 + 3 + (h + topOffset) * 50;
				int left =  (w + leftOffset) / 5 * 6 + 3 + (w + leftOffset) * 50;

				Box box = new Box(left, top, textures.texBox.deepCopy(), buffer);
				
				// Row-major id: with hBoxCount 10, row 2 column 3 gets id 23.
				box.id = game.hBoxCount * h + w;
				box.setVisible(false);
				
				boxes.attachChild(box);
			}
		}
		
		game.attachChild(boxes);

	}
	
	public void loadNumbers() {
		
		topNumMap  = new HashMap<Integer, ArrayList<Sprite>>();
		leftNumMap = new HashMap<Integer, ArrayList<Sprite>>();
		
		// One buffer per digit 0 to 9, shared by every sprite showing that digit.
		RectangleVertexBuffer[]  buffer = new RectangleVertexBuffer[10];
		for (int i = 0; i < 10; i++) {
			buffer[i] = new RectangleVertexBuffer(GL11.GL_DYNAMIC_DRAW, true);
			buffer[i].update(textures.texNumbers[i].getWidth(), textures.texNumbers[i].getHeight());
		}
		
		final RectangleVertexBuffer   bufferCross = new RectangleVertexBuffer(GL11.GL_DYNAMIC_DRAW, true);
		bufferCross.update(textures.texCrossForNumber.getWidth(), textures.texCrossForNumber.getHeight());
		
		int w, h;
		
		// 25 cells per 5x5 block, and each clue adds at most three sprites: tens digit, units
		// digit and cross.
		topFontGroup  = new SpriteGroup(textures.atlas, game.hBoxBlocksCount * game.hNumBlocksCount * 25 * 3);
		leftFontGroup = new SpriteGroup(textures.atlas, game.vBoxBlocksCount * game.vNumBlocksCount * 25 * 3);
		
		// fonts top
		int numWidth  = game.hNumBlocksCount * 5;
		int numHeight = game.vNumBlocksCount * 5;
		for (w = numWidth; w < game.hCount; w++) {
			
			final int left = w / 5 * 6 + 3 + w * 50 ;
			final ArrayList<Sprite>  listCross = new ArrayList<Sprite>(); 
			topNumMap.put(w, listCross);
			
			// Clues for grid column w - numWidth; w itself is the absolute column, so the layout
			// formula includes the clue columns.
			for (h = 0; h < game.crossword.t[w - numWidth].length; h++) {
				
				// Clues stack upward from the grid: with numHeight 10, clue 0 goes to row 9, at
				// top 9 / 5 * 6 + 3 + 450 = 459.
				int top  = (numHeight - h - 1) / 5 * 6 + 3 + (numHeight - h - 1) * 50;
				int n = game.crossword.t[w - numWidth][h];
				
				// A one-digit clue is drawn at +14; a two-digit one, e.g. 12, puts 1 at +3 and 2
				// one NUMBER_WIDTH further right.
				if (n < 10) {
					Sprite font = new Sprite(left + 14, top + 7, textures.texNumbers[n], buffer[n]);
					// The type tag lets code walking the group tell digit sprites from cross
					// sprites.
					font.setUserData(new Integer(GameScene.TYPE_NUMBER));
					topFontGroup.attachChild(font);
				} else {
					Sprite fontTens = new Sprite(left + 3, top + 7, textures.texNumbers[n / 10], buffer[n/10]);
					fontTens.setUserData(new Integer(GameScene.TYPE_NUMBER));
					topFontGroup.attachChild(fontTens);
					
					Sprite font = new Sprite(left + 3 + GameScene.NUMBER_WIDTH, top + 7, textures.texNumbers[n % 10], buffer[n % 10]);
					font.setUserData(new Integer(GameScene.TYPE_NUMBER));
					topFontGroup.attachChild(font);
				}
					
				// A hidden cross per clue, kept in listCross at the same index as its clue.
				final Sprite cross = new Sprite(left, top, textures.texCrossForNumber.deepCopy(), bufferCross);
				cross.setUserData(new Integer(GameScene.TYPE_CROSS));
				cross.setVisible(false);
				listCross.add(cross);
				topFontGroup.attachChild(cross);
				
				// Counts every clue on both sides, one per cross sprite.
				game.numCrossCount++;
			}
		}
		
		// fonts left
		for (h = numHeight; h < game.vCount; h++) {
			final int top  = h / 5 * 6 + 3 + h * 50 ;
			final ArrayList<Sprite>  listCross = new ArrayList<Sprite>(); 
			leftNumMap.put(h, listCross);
			
			for (w = 0; w < game.crossword.l[h - numHeight].length; w++) {
				
				// Row clues mirror the column clues and extend leftward: clue w goes to column
				// numWidth - w - 1.
				int left = (numWidth - w - 1) / 5 * 6 + 3 + (numWidth - w - 1) * 50;
				int n = game.crossword.l[h - numHeight][w];
				
				if (n < 10) {
					Sprite font = new Sprite(left + 14, top + 7, textures.texNumbers[n], buffer[n]);
					font.setUserData(new Integer(GameScene.TYPE_NUMBER));
					leftFontGroup.attachChild(font);
				} else {
					Sprite fontTens = new Sprite(left + 3, top + 7, textures.texNumbers[n / 10], buffer[n/10]);
					fontTens.setUserData(new Integer(GameScene.TYPE_NUMBER));
					leftFontGroup.attachChild(fontTens);

					Sprite fontUnit = new Sprite(left + 3 + GameScene.NUMBER_WIDTH, top + 7, textures.texNumbers[n % 10], buffer[n % 10]);
					fontUnit.setUserData(new Integer(GameScene.TYPE_NUMBER));
					leftFontGroup.attachChild(fontUnit);
				}
				
				final Sprite cross = new Sprite(left, top, textures.texCrossForNumber.deepCopy(), bufferCross);
				cross.setUserData(new Integer(GameScene.TYPE_CROSS));
				cross.setVisible(false);
				listCross.add(cross);
				leftFontGroup.attachChild(cross);
				
				game.numCrossCount++;
			}
		}
		
		// fields
		topNumField = new Sprite(game.hNumBlocksCount * GameScene.SIZE_BLOCK, 0,
							  textures.texHField.getWidth(), textures.texHField.getHeight(),
							  textures.texHField);

		// The translucent panel stays hidden until an arrow is held.
		topNumField.setAlpha(0.8f);
		topNumField.setVisible(false);
		topNumField.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		topNumField.setCullingEnabled(true);

		game.attachChild(topNumField);

		leftNumField = new Sprite(0, game.vNumBlocksCount * GameScene.SIZE_BLOCK,
				  textures.texVField.getWidth(), textures.texVField.getHeight(),
				  textures.texVField);
		
		leftNumField.setAlpha(0.8f);
		leftNumField.setVisible(false);
		leftNumField.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		leftNumField.setCullingEnabled(true);

		game.attachChild(leftNumField);
		
		// attach fonts after numbers fields
		game.attachChild(topFontGroup);
		game.attachChild(leftFontGroup);
		
	}

	private Calendar         calendarTime;
	private SimpleDateFormat sdfTime;
	
	/**
	 * Repeats every 5 seconds; it is registered only by loadInfo, after calendarTime and sdfTime
	 * are set.
	 */
	private TimerHandler timeUpdateHandler = new TimerHandler(5, true, new ITimerCallback() {
		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			
			calendarTime.setTimeInMillis(System.currentTimeMillis());
			timeText.setText(sdfTime.format(calendarTime.getTime()));
		}
	});
	
	public void loadInfo() {
		
		// With the preference off, timeText, battery and the clock formatter stay null.
		if (!Preferences.getShowTimeBattery(context)) {
			return;
		}
		
		calendarTime = Calendar.getInstance();
		
		String clockType = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
		// A system value of "12" picks the 12-hour format; any other value, including unset
		// (null), gives 24-hour time.
		if (clockType != null && clockType.equals("12")) {
			sdfTime = new SimpleDateFormat("hh:mm a");
		} else {
			sdfTime = new SimpleDateFormat("HH:mm");
		}
		
		// Room for 8 characters, which a 12-hour value such as 09:05 PM fills exactly.
		timeText = new ChangeableText(-51, -76.5f, textures.fontTime, "", 8);
		
		// The text is set before the battery is placed, because the battery's x depends on the
		// text width.
		calendarTime.setTimeInMillis(System.currentTimeMillis());
		timeText.setText(sdfTime.format(calendarTime.getTime()));
		game.attachChild(timeText);
		
		// The -51 and +51 cancel, so the battery's x equals the text width.
		battery = new AnimatedSprite(timeText.getX() + timeText.getWidth() + 51, -76.5f, textures.texBatery);
		staffGroup.attachChild(battery);
		
		// Battery-changed is a sticky broadcast, so the receiver gets the current level as soon as
		// it registers.
		context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		game.engine.registerUpdateHandler(timeUpdateHandler);
	}

	protected void loadHud() {
		
		hud = camera.getHUD();

		// undo
		undo = new Sprite(0, game.cameraHeight - textures.texUndo.getHeight(),textures.texUndo) {
			
			// Armed only by a single-finger press, so multi-touch gestures never trigger undo.
			private boolean isDown = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
	            switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() == 1) {
						isDown = true;
					}
					break;
				case TouchEvent.ACTION_MOVE:
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() != 1) {
						isDown = false;
					}
					
					// Moves are passed on to the game whether or not the button is armed.
					game.onHudTouch();
					break;
				case TouchEvent.ACTION_UP:
					if (isDown && isVisible()) {
						isDown = false;
						game.onUndo();
					}
					break;
	            }
		            
				// Reports the event as handled only while the button is armed.
				return isDown;
			}
			
		};
		hud.attachChild(undo, 0);
		hud.registerTouchArea(undo);

		// question
		question = new Sprite(game.cameraWidth - textures.texQuestion.getWidth(), 0,textures.texQuestion) {
			
			private boolean isDown = false;
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
	            switch(pSceneTouchEvent.getAction()) {
	            case TouchEvent.ACTION_DOWN:
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() == 1) {
						isDown = true;
					}
					break;
	            case TouchEvent.ACTION_MOVE:
					if (pSceneTouchEvent.getMotionEvent().getPointerCount() != 1) {
						isDown = false;
					}
					
					game.onHudTouch();
					break;
	            case TouchEvent.ACTION_UP:
					if (isDown && isVisible()) {
						isDown = false;
						// The HUD buttons are hidden before the rules dialog opens.
						setHudVisible(false);
						game.showDialogScene(new RulesDialogScene(game));
					}
					break;
	            }
		            
				return isDown;
			}
			
		};
		hud.attachChild(question, 0);
		hud.registerTouchArea(question);
		
		// Press-and-hold: press slides the column clues into view and release hides them.
		topNumArrow = new Sprite(0, 0, textures.texArrowTop) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
	            switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (isVisible()) {
						showNumbersTop();
					}
					break;
				case TouchEvent.ACTION_UP:
					if (isVisible()) {
						hideNumbersTop();
					}
					break;
				case TouchEvent.ACTION_MOVE:
            		// Dragging from this arrow hides the row clue panel if it is showing.
            		if (leftNumField.isVisible()) hideNumbersLeft();
					game.onHudTouch();
					break;
	            }
		            
				// Always consumes the event, unlike undo and question.
				return true;
			}
			
		};
		// Starts hidden and unregistered; checkNumbersArrows shows it and registers its touch
		// area.
		topNumArrow.setVisible(false);
		hud.attachChild(topNumArrow, 0);

		leftNumArrow = new Sprite(0, textures.texArrowLeft.getWidth(), textures.texArrowLeft) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
	            switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (isVisible()) {
						showNumbersLeft();
					}
					break;
				case TouchEvent.ACTION_UP:
					if (isVisible()) {
						hideNumbersLeft();
					}
					break;
				case TouchEvent.ACTION_MOVE:
            		if (topNumField.isVisible()) hideNumbersTop();
					game.onHudTouch();
					break;
	            }
		            
				return true;
			}
			
		};
		leftNumArrow.setVisible(false);
		hud.attachChild(leftNumArrow, 0);
		
		// Hidden until showRing(true).
		ring  = new Sprite(0, 0, textures.texRing); 
		ring.setVisible(false);
		hud.attachChild(ring, 0);
	}
	
	protected void checkNumbersArrows() {
		
		// cameraTop is the world y of the screen's top edge; when it lies inside the clue rows the
		// clues are already on screen, so the arrow slides out.
		float cameraTop = camera.getCenterY() - camera.getHeight() / 2;
		if (cameraTop < (game.vNumBlocksCount * GameScene.SIZE_BLOCK)) {
			if (topNumArrow.isVisible()) {
				
				// The touch area is removed before the slide, so the arrow cannot be pressed while
				// leaving.
				hud.unregisterTouchArea(topNumArrow);

				MoveYModifier move = new MoveYModifier(0.2f, 0, -topNumArrow.getHeight());
				topNumArrow.registerEntityModifier(move);
				
				move.addModifierListener(new IModifierListener<IEntity>() {
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// Hidden only when the 0.2 s slide ends, so the isVisible check stays true
						// until then.
						topNumArrow.setVisible(false);
					}
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});
			}
		} else {
			// The visibility guard keeps repeated calls from restarting the slide-in.
			if (!topNumArrow.isVisible()) {
				topNumArrow.setVisible(true);
				hud.registerTouchArea(topNumArrow);
				
				MoveYModifier move = new MoveYModifier(0.2f, -topNumArrow.getHeight(), 0);
				topNumArrow.registerEntityModifier(move);
			}
		}
		
		float cameraLeft = camera.getCenterX() - camera.getWidth() / 2;
		if (cameraLeft < (game.hNumBlocksCount * GameScene.SIZE_BLOCK)) {
			if (leftNumArrow.isVisible()) {
				hud.unregisterTouchArea(leftNumArrow);
				
				MoveXModifier move = new MoveXModifier(0.2f, 0, -leftNumArrow.getHeight());
				leftNumArrow.registerEntityModifier(move);
				
				move.addModifierListener(new IModifierListener<IEntity>() {
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						leftNumArrow.setVisible(false);
					}
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					}
				});
			}
		} else {
			if (!leftNumArrow.isVisible()) {
				leftNumArrow.setVisible(true);
				hud.registerTouchArea(leftNumArrow);

				MoveXModifier move = new MoveXModifier(0.2f, -leftNumArrow.getHeight(), 0);
				leftNumArrow.registerEntityModifier(move);
			}
		}
	}
	
	/**
	 * A running flag is set while a panel slides in; the pending flag records a hide requested
	 * during that slide.
	 */
	private boolean mHideNumbersTop         = false;
	private boolean mHideNumbersLeft        = false;
	private boolean mIsNumbersTopRunning    = false;
	private boolean mIsNumbersLeftRunning   = false;
	
	private void showNumbersTop() {
		
		float cameraTop = camera.getCenterY() - camera.getHeight() / 2;
		// Returns early when the top of the screen is still within the real clue rows, since they
		// are already visible.
		if (cameraTop < (topNumField.getY() + topNumField.getHeight())) {
			return;
		}
		
		float dest;
		// A panel taller than the screen is aligned by its bottom edge: with height 1000, camera
		// height 800 and cameraTop 1500, dest is 1300, so rows 1300 to 2300 cover the screen's
		// 1500 to 2300.
		if (camera.getHeight() < topNumField.getHeight()) {
			dest = cameraTop - (topNumField.getHeight() - camera.getHeight());
		} else {
			dest = cameraTop;
		}
		
		// Starts one panel height above the screen top, so it slides down into view.
		MoveYModifier move = new MoveYModifier(0.2f, cameraTop - topNumField.getHeight(), dest);
		
		topNumField.setVisible(true);		
		// Clearing first cancels any slide or hide move still running.
		topNumField.clearEntityModifiers();
		topFontGroup.clearEntityModifiers();
		
		topNumField.registerEntityModifier(move);
		// A separate copy moves the font group with identical values; both start at y 0, so the
		// digits stay aligned with the panel.
		topFontGroup.registerEntityModifier(move.deepCopy());
		topFontGroup.setAlpha(0.8f);
		
		mIsNumbersTopRunning = true;
		// Only the panel's modifier reports completion; the font copy finishes at the same time.
		move.addModifierListener(new IModifierListener<IEntity>() {
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				mIsNumbersTopRunning = false;
				if (mHideNumbersTop) {
					mHideNumbersTop = false;
					hideNumbersTop();
				}
			}
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		});
	}
	
	void hideNumbersTop() {
		
		if (topNumField.isVisible() == false) return;
		// Mid-slide, the hide is deferred to the slide's finish listener.
		if (mIsNumbersTopRunning == true) {
			mHideNumbersTop = true;
		} else {
			 
			// A 0 to 0 move snaps both back to their home y of 0, replacing the slid offset.
			MoveYModifier move  = new MoveYModifier(0.1f, 0, 0);
			MoveYModifier move2 = move.deepCopy();
			
			topNumField.setVisible(false);
			topNumField.registerEntityModifier(move);
			topFontGroup.registerEntityModifier(move2);	
			// Fonts return to full opacity at their normal place above the grid.
			topFontGroup.setAlpha(1f);
		}
	}
	
	/**
	 * Mirror of showNumbersTop along x, for the row clues.
	 */
	private void showNumbersLeft() {
		
		float cameraLeft = camera.getCenterX() - camera.getWidth() / 2;
		if (cameraLeft < (leftNumField.getX() + leftNumField.getWidth())) {
			return;
		}

		float dest;
		if (camera.getWidth() < leftNumField.getWidth()) {
			dest = cameraLeft - (leftNumField.getWidth() - camera.getWidth());
		} else {
			dest = cameraLeft;
		}
		
		MoveXModifier move = new MoveXModifier(0.2f, cameraLeft - leftNumField.getWidth(), dest);
		
		leftNumField.setVisible(true);
		leftNumField.clearEntityModifiers();
		leftFontGroup.clearEntityModifiers();
		
		leftNumField.registerEntityModifier(move);
		leftFontGroup.registerEntityModifier(move.deepCopy());
		leftFontGroup.setAlpha(0.8f);
		
		mIsNumbersLeftRunning = true;
		move.addModifierListener(new IModifierListener<IEntity>() {
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				mIsNumbersLeftRunning = false;
				if (mHideNumbersLeft) {
					mHideNumbersLeft = false;
					hideNumbersLeft();
				}
			}
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		});
	}
	
	void hideNumbersLeft() {
		
		if (leftNumField.isVisible() == false) return;
		if (mIsNumbersLeftRunning == true) {
			mHideNumbersLeft = true;
		} else {		
			
			MoveXModifier move  = new MoveXModifier(0.1f, 0, 0);
			MoveXModifier move2 = move.deepCopy();
			
			leftNumField.setVisible(false);
			leftNumField.registerEntityModifier(move);
			leftFontGroup.registerEntityModifier(move2);
			leftFontGroup.setAlpha(1f);
		}
	}
	
	protected void showRing(boolean value) {
		
		if (value) {
			ScaleModifier scale = new ScaleModifier(0.1f, 0.01f, 1);
			// The scale is set before showing, so no full-size frame appears before the modifier
			// starts.
			ring.setScale(0.01f);
			ring.setVisible(true);
			ring.registerEntityModifier(scale);
		} else {
			// Clearing modifiers stops an unfinished grow from continuing on the hidden ring.
			ring.clearEntityModifiers();
			ring.setVisible(false);
		}
		
		// Keeps the game's long-select flag in step with the ring's visibility.
		game.isLongSelect = value;
	}
	
	/**
	 * Tile index of the battery gauge; -1 until the first broadcast.
	 */
	private int batteryLevel = -1;
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		 
        @Override
        public void onReceive(Context context, Intent intent) {
        	
     		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
     		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
     		
     		// Maps charge to tiles 4 (empty) down to 0 (full) with truncation: 50 of 100 gives 4 -
     		// 2.5 = 1.5, so tile 1; 10 gives tile 3.
     		batteryLevel = (int) (4.0f - (float)level / scale * 5.0f);
     		
     		// Full charge gives 4 - 5 = -1, so negative values are clamped to tile 0.
     		if (batteryLevel < 0) batteryLevel = 0;
     		if (battery != null) battery.setCurrentTileIndex(batteryLevel);
        }
	};
	
	public void hideHud() {
		
		// Clears every HUD touch area, not only the ones this class registered.
		hud.clearTouchAreas();
        undo.detachSelf();
        question.detachSelf();
        topNumArrow.detachSelf();
        leftNumArrow.detachSelf();
        ring.detachSelf();
	}
}
