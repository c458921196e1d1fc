/*
 * The constructor sets the screen qualifiers, multi-touch, a sticky battery broadcast and the
 * store binding before building Main, then lets two settle periods pass. Each input is dispatched
 * straight to the activity and followed by run, which advances the main looper in frame steps and
 * tears the activity down once it is finishing. read turns the scene chain into a Screen by naming
 * texture regions through reflection and walking the entities in drawing order; screen formats
 * that, adds music, wake lock, started activities and new log lines. perform maps one text line of
 * input onto these methods.
 */
package com.telralin.crossme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.vending.billing.MarketBillingService;
import com.telralin.crossme.andengine.Box;
import com.telralin.crossme.andengine.Button;
import com.telralin.crossme.andengine.ScrollableRectangle;
import com.telralin.crossme.billing.Consts;
import com.telralin.crossme.dialogs.DialogScene;
import com.telralin.crossme.scenes.BaseScene;
import com.telralin.crossme.scenes.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The phone the game runs on under Robolectric: a 480x800 portrait screen with multi-touch, a
 * battery half full and the store's billing service installed. It launches Main as Android does, lets the engine run by
 * moving the main looper's clock in frame steps, plays a user's actions and reads the screen back:
 * the scenes shown, each visible text and named image with its rectangle, and a game's board.
 */
public class Device {
	/**
	 * At mdpi one dp is one pixel, so the camera sides read as 480 by 800.
	 */
	private static final String PORTRAIT = "w480dp-h800dp-port-mdpi";
	private static final String LANDSCAPE = "w800dp-h480dp-land-mdpi";
	/**
	 * About 30 frames a second; SETTLE is the wait after each action and the constructor waits
	 * twice as long.
	 */
	private static final long FRAME = 33;
	private static final long SETTLE = 1500;

	public final ActivityController<Main> controller;
	public final Main main;
	private boolean landscape;
	/**
	 * Set once Main finishes; after that run does nothing and read returns an empty screen.
	 */
	private boolean closed;
	private long downTime;
	/**
	 * How many log lines screen() has already printed, so each call prints only new ones.
	 */
	private int logsShown;

	public Device() {
		this(new MarketBillingService());
	}

	public Device(MarketBillingService store) {
		Application application = RuntimeEnvironment.getApplication();
		RuntimeEnvironment.setQualifiers(PORTRAIT);
		shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		// A sticky broadcast, level 50 of scale 100, so a receiver registered later still gets a
		// battery half full.
		application.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// Binding to the store's component hands back the given store object, so the billing code
		// talks to it in process.
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(Consts.MARKET_PACKAGE, MarketBillingService.class.getName()), store);
		// setup takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		run(SETTLE * 2);
	}

	/** Lets the engine run for the given time, one frame at a time. */
	public void run(long millis) {
		// The loop moves in whole frames, so time is rounded up: 100 ms runs steps at 0, 33, 66
		// and 99, 132 ms in all.
		for (long t = 0; t < millis && !closed; t += FRAME) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			// A finishing activity is paused, stopped and destroyed once; closed then ends this
			// loop and every later run.
			if (main.isFinishing()) {
				controller.pause().stop().destroy();
				closed = true;
			}
		}
	}

	/** Plays one line of the start's input; see the README for the actions. */
	public void perform(String line) {
		// Words are split on any run of whitespace; w[0] is the action.
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
			case "tap":
				// "tap box c r" taps a box, two numbers tap a point, and anything else is a label
				// taken whole after "tap", spaces included.
				if (w.length == 4 && w[1].equals("box")) {
					float[] c = boxCentre(Integer.parseInt(w[2]), Integer.parseInt(w[3]));
					tap(c[0], c[1]);
				} else if (w.length == 3 && w[1].matches("-?[0-9.]+") && w[2].matches("-?[0-9.]+")) {
					tap(f(w[1]), f(w[2]));
				} else {
					tap(line.trim().substring(4).trim());
				}
				break;
			case "hold": hold(f(w[1]), f(w[2]), Long.parseLong(w[3])); break;
			// The hold time is optional; with 0 the finger still rests one frame before moving.
			case "drag": drag(f(w[1]), f(w[2]), f(w[3]), f(w[4]), w.length > 5 ? Long.parseLong(w[5]) : 0); break;
			case "pinch": pinch(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
			case "back": key(KeyEvent.KEYCODE_BACK); break;
			case "menu": key(KeyEvent.KEYCODE_MENU); break;
			case "wait": run(Long.parseLong(w[1])); break;
			case "pause": controller.pause().stop(); break;
			// A resumed activity gets a settle period; pause alone does not run the looper.
			case "resume": controller.restart().resume(); run(SETTLE); break;
			case "rotate": rotate(); break;
			case "pref": pref(w[1], w[2]); break;
			default: throw new IllegalArgumentException("Unknown action: " + line);
		}
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Two frames between down and up make a short press.
		run(FRAME * 2);
		touch(MotionEvent.ACTION_UP, x, y);
		run(SETTLE);
	}

	/** Taps the centre of the last drawn text or named image that reads as given. */
	public void tap(String label) {
		Item item = null;
		for (Item i : read().items) {
			// The last match wins, the item drawn on top.
			if (i.label.equals(label)) item = i;
		}
		if (item == null) throw new IllegalStateException("nothing on the screen reads \"" + label + "\"");
		tap(item.left + item.width / 2, item.top + item.height / 2);
	}

	public void hold(float x, float y, long millis) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(millis);
		touch(MotionEvent.ACTION_UP, x, y);
		run(SETTLE);
	}

	/** Puts a finger down, holds it for holdMillis, moves it in ten steps, and lifts it. */
	public void drag(float x1, float y1, float x2, float y2, long holdMillis) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// At least one frame passes between the finger going down and the first move.
		run(Math.max(FRAME, holdMillis));
		for (int i = 1; i <= 10; i++) {
			// Step i moves the finger i tenths of the way: from (0, 0) to (100, 50), step 3 lands
			// on (30, 15).
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(FRAME);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(SETTLE);
	}

	/** Two fingers about (x, y), level with each other, spread from distance d1 to d2. */
	public void pinch(float x, float y, float d1, float d2) {
		touch(MotionEvent.ACTION_DOWN, x - d1 / 2, y);
		// Index 1 shifted into the action marks the second finger going down; both fingers'
		// positions are sent.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - d1 / 2, y, x + d1 / 2, y);
		run(FRAME);
		for (int i = 1; i <= 10; i++) {
			float d = d1 + (d2 - d1) * i / 10;
			touch(MotionEvent.ACTION_MOVE, x - d / 2, y, x + d / 2, y);
			run(FRAME);
		}
		// The second finger lifts first, then the first with ACTION_UP, as a real gesture ends.
		touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - d2 / 2, y, x + d2 / 2, y);
		touch(MotionEvent.ACTION_UP, x - d2 / 2, y);
		run(SETTLE);
	}

	private void touch(int action, float... xy) {
		long now = SystemClock.uptimeMillis();
		// Every event of one gesture carries the time of its ACTION_DOWN.
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		// xy holds one x and y pair per finger, and each finger's pointer id is its index.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		main.dispatchTouchEvent(event);
		event.recycle();
	}

	public void key(int keyCode) {
		// A down and an up, as a full key press.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		run(SETTLE);
	}

	/** Turns the phone between portrait and landscape. */
	public void rotate() {
		landscape = !landscape;
		RuntimeEnvironment.setQualifiers(landscape ? LANDSCAPE : PORTRAIT);
		// The configuration is read after the qualifiers change, so it carries the new
		// orientation.
		controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
		run(SETTLE);
	}

	/** Edits the game's saved settings, as a tester may edit an app's data: a number or true/false. */
	public void pref(String key, String value) {
		android.content.SharedPreferences.Editor editor = android.preference.PreferenceManager.getDefaultSharedPreferences(main).edit();
		// Only the words true and false are stored as booleans; any other value has to parse as an
		// int.
		if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
		else editor.putInt(key, Integer.parseInt(value));
		editor.commit();
	}

	// ---- reading the screen ------------------------------------------------------------------

	public static class Item {
		public final String label;
		public final float left, top, width, height;

		/**
		 * r is left, top, right, bottom; width and height come from their differences.
		 */
		Item(String label, float[] r) {
			this.label = label;
			left = r[0];
			top = r[1];
			width = r[2] - r[0];
			height = r[3] - r[1];
		}

		@Override
		public String toString() {
			return String.format("\"%s\" (%d,%d %dx%d)", label, Math.round(left), Math.round(top), Math.round(width), Math.round(height));
		}
	}

	public static class Screen {
		public final List<String> scenes = new ArrayList<String>();
		public final List<Item> items = new ArrayList<Item>();
		public GameScene game;

		public boolean shows(String label) {
			for (Item item : items) if (item.label.equals(label)) return true;
			return false;
		}
	}

	public Screen read() {
		Screen screen = new Screen();
		// A closed device shows no scenes and no items.
		if (closed) return screen;
		IdentityHashMap<Object, String> names = new IdentityHashMap<Object, String>();
		// The loader's regions are named first, then each scene's; a region found again gets the
		// later field's name.
		names(main.loader, names, 1);
		// The chain goes from the engine's scene down through child scenes, outermost first, as
		// screen() joins them with " > ".
		for (Scene s = main.getEngine().getScene(); s != null; s = s.getChildScene()) {
			screen.scenes.add(s.getClass().getSimpleName());
			names(s, names, 2);
			// The innermost GameScene whose sprites are built becomes the game.
			if (s instanceof GameScene && ((GameScene) s).sprites != null) screen.game = (GameScene) s;
		}
		// Scene entities are mapped through the camera; the HUD is already in camera space.
		walk(main.getEngine().getScene(), false, null, names, screen.items);
		walk(main.camera.getHUD(), true, null, names, screen.items);
		return screen;
	}

	/** Names each texture region that a field of the object, or of its own helpers, holds. */
	private static void names(Object object, IdentityHashMap<Object, String> names, int depth) {
		// depth limits how far into helper objects the search goes; a negative depth stops it.
		if (object == null || depth < 0) return;
		// Only the game's own classes up the hierarchy are searched; library fields are skipped.
		for (Class<?> c = object.getClass(); c != null && c.getName().startsWith("com.telralin"); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// parent and context lead back to owners, so they are not followed.
				if (field.getType().isPrimitive() || field.getName().equals("parent") || field.getName().equals("context")) continue;
				try {
					field.setAccessible(true);
					Object value = field.get(object);
					if (value instanceof BaseTextureRegion) names.put(value, field.getName());
					else if (value != null && value.getClass().getName().startsWith("com.telralin") && !(value instanceof Scene)) names(value, names, depth - 1);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Visits the entities in drawing order; a rectangle that covers the screen unseen hides all before it. */
	private void walk(IEntity entity, boolean cameraSpace, float[] clip, IdentityHashMap<Object, String> names, List<Item> items) {
		if (entity == null || !entity.isVisible()) return;
		// Once inside a DialogScene, the entity and all below it are in camera space.
		cameraSpace |= entity instanceof DialogScene;
		// A ScrollableRectangle clips its descendants: items wholly outside its bounds are
		// dropped.
		if (entity instanceof ScrollableRectangle) clip = rect((RectangularShape) entity, cameraSpace);
		if (entity instanceof RectangularShape && entity.getAlpha() > 0) {
			float[] r = rect((RectangularShape) entity, cameraSpace);
			// Only a plain, fully opaque Rectangle covering the camera's whole extent, such as 480
			// by 800 at (0, 0), clears what was drawn before it.
			if (entity.getClass() == Rectangle.class && entity.getAlpha() >= 1 && r[0] <= 0 && r[1] <= 0 && r[2] >= cameraWidth() && r[3] >= cameraHeight()) {
				items.clear();
			}
			// Text is labelled by its text, with line breaks as spaces; other sprites but boxes by
			// their region's name; anything else gets no label.
			String label = entity instanceof Text ? ((Text) entity).getText().replace('\n', ' ')
					: entity instanceof BaseSprite && !(entity instanceof Box) ? names.get(((BaseSprite) entity).getTextureRegion()) : null;
			if (entity instanceof AnimatedSprite && !(entity instanceof Box)) {
				// Animated sprites other than boxes add their tile, as "tile 3" when the region
				// has no name.
				label = (label == null ? "tile " : label + " tile ") + ((AnimatedSprite) entity).getCurrentTileIndex();
			}
			// Any overlap with the clip keeps the item.
			if (label != null && (clip == null || (r[0] < clip[2] && r[2] > clip[0] && r[1] < clip[3] && r[3] > clip[1]))) {
				items.add(new Item(label, r));
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			walk(entity.getChild(i), cameraSpace, clip, names, items);
		}
		// A child scene is walked after the scene's own children, so it counts as drawn on top and
		// a covering rectangle in it hides the parent's items.
		if (entity instanceof Scene) walk(((Scene) entity).getChildScene(), cameraSpace, clip, names, items);
	}

	private float cameraWidth() {
		return main.camera.mMaxX - main.camera.mMinX;
	}

	private float cameraHeight() {
		return main.camera.mMaxY - main.camera.mMinY;
	}

	/** The shape's bounds on the screen: left, top, right, bottom. */
	private float[] rect(RectangularShape shape, boolean cameraSpace) {
		Camera camera = main.camera;
		// The extreme start values let the first corner set all four sides.
		float[] r = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		// All four corners are converted, so a scaled or rotated shape still gets its full
		// bounding box.
		for (float[] corner : new float[][] { { 0, 0 }, { shape.getWidth(), 0 }, { 0, shape.getHeight() }, { shape.getWidth(), shape.getHeight() } }) {
			float[] p = shape.convertLocalToSceneCoordinates(corner[0], corner[1]);
			if (!cameraSpace) {
				// Scene points are scaled by the camera's full extent over its current width: with
				// getWidth 240 against an extent of 480, a point 60 right of getMinX lands at 120.
				p[0] = (p[0] - camera.getMinX()) * cameraWidth() / camera.getWidth();
				p[1] = (p[1] - camera.getMinY()) * cameraHeight() / camera.getHeight();
			}
			r[0] = Math.min(r[0], p[0]);
			r[1] = Math.min(r[1], p[1]);
			r[2] = Math.max(r[2], p[0]);
			r[3] = Math.max(r[3], p[1]);
		}
		return r;
	}

	/** Where the game's box in the given column and row is on the screen. */
	public float[] boxCentre(int column, int row) {
		GameScene game = read().game;
		if (game == null) throw new IllegalStateException("no game is shown");
		// Boxes are children row by row: column 2 of row 1 in a 10-wide grid is child 12.
		float[] r = rect((RectangularShape) game.sprites.boxes.getChild(row * game.hBoxCount + column), false);
		return new float[] { (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 };
	}

	/** The screen as a person reads it. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		if (closed) return out.append("the activity is closed\n").toString();
		Screen screen = read();
		out.append("scenes: ").append(String.join(" > ", screen.scenes)).append('\n');
		for (Item item : screen.items) out.append("  ").append(item).append('\n');
		if (screen.game != null) board(screen.game, out);
		// Only the latest wake lock created is reported.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		out.append("music: ").append(main.music == null ? "none" : main.music.isPlaying() ? "playing" : "paused")
				.append(", wake lock: ").append(wakeLock != null && wakeLock.isHeld() ? "held" : "released").append('\n');
		Intent intent;
		// Started activities are taken from the queue, so each shows in one listing only.
		while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
			out.append("started: ").append(intent.getAction()).append(' ').append(intent.getData()).append('\n');
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem log = logs.get(logsShown);
			// FlurryAgent lines print as analytics, CrossMe and BillingService lines as log; other
			// tags are left out.
			if (log.tag.equals("FlurryAgent")) out.append("analytics: ").append(log.msg).append('\n');
			if (log.tag.equals("CrossMe") || log.tag.equals("BillingService")) out.append("log: ").append(log.msg).append('\n');
		}
		return out.toString();
	}

	/** The clues, crossed ones in brackets, and the boxes: # filled, x crossed, . empty. Column clues read top down. */
	private static void board(GameScene game, StringBuilder out) {
		out.append("puzzle ").append(game.crossword.id).append(" (").append(game.crossword.name).append("), ")
				.append(game.hBoxCount).append('x').append(game.vBoxCount).append(", zoom ")
				.append(String.format("%.2f", ((org.anddev.andengine.engine.camera.ZoomCamera) game.context.camera).getZoomFactor())).append('\n');
		StringBuilder top = new StringBuilder("  columns:");
		for (int x = 0; x < game.hBoxCount; x++) {
			// Each column's crossed marks come from topNumMap under the key hNumBlocksCount * 5 +
			// x; rows use leftNumMap the same way below.
			top.append(x == 0 ? " " : " | ").append(clues(game.crossword.t[x], game.sprites.topNumMap.get(game.hNumBlocksCount * 5 + x)));
		}
		out.append(top).append('\n');
		for (int y = 0; y < game.vBoxCount; y++) {
			StringBuilder row = new StringBuilder("  ");
			for (int x = 0; x < game.hBoxCount; x++) {
				row.append(box(game, x, y)).append(' ');
			}
			out.append(row).append("  ").append(clues(game.crossword.l[y], game.sprites.leftNumMap.get(game.vNumBlocksCount * 5 + y))).append('\n');
		}
	}

	/** A box as the screen listing shows it: # filled, x crossed, . empty. */
	private static char box(GameScene game, int x, int y) {
		// The box state indexes the string: 0 gives '#', 1 'x', 2 '.'.
		return "#x.".charAt(((Box) game.sprites.boxes.getChild(y * game.hBoxCount + x)).state);
	}

	/** The game's boxes, rows joined by '/': "#..../....." */
	public String rows() {
		GameScene game = read().game;
		StringBuilder rows = new StringBuilder();
		for (int y = 0; y < game.vBoxCount; y++) {
			if (y > 0) rows.append('/');
			for (int x = 0; x < game.hBoxCount; x++) rows.append(box(game, x, y));
		}
		return rows.toString();
	}

	/** A line's clues as the screen shows them: the first number is the one next to the boxes. */
	private static String clues(int[] numbers, List<org.anddev.andengine.entity.sprite.Sprite> crosses) {
		StringBuilder s = new StringBuilder();
		// The array is printed from its end, and index i is bracketed when its cross sprite is
		// visible: {2, 5} with index 0 crossed gives "5 [2]".
		for (int i = numbers.length - 1; i >= 0; i--) {
			if (i < numbers.length - 1) s.append(' ');
			s.append(crosses.get(i).isVisible() ? "[" + numbers[i] + "]" : String.valueOf(numbers[i]));
		}
		return s.toString();
	}
}
