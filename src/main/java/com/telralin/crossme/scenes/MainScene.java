/*
 * Root scene spanning the whole camera. It acts as its own parent, shows a black loading cover in
 * the HUD at once and defers the rest of the setup to the engine update thread. The deferred step
 * creates the shared Loader, loads the looping music and the background, then attaches a centred
 * MenuScene. Back, menu, pause and size changes are passed on to the child scene, and the cover is
 * shown again on resume after a pause.
 */
package com.telralin.crossme.scenes;

import android.opengl.GLES20;
import android.os.Handler;

import com.telralin.crossme.Main;
import com.telralin.crossme.R;
import com.telralin.crossme.andengine.Loader;

import java.io.IOException;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.Debug;

public class MainScene extends BaseScene {

	private Rectangle cover;
	private Text text;
	private HUD hud;
	private Sprite bg;

	public MainScene(Main context) {
		super(null, 0, 0, context.cameraWidth, context.cameraHeight);
		hud = new HUD();
		parent = this;
		this.context = context;
		init();
		
		setBackgroundEnabled(true);
		setVisible(true);
		setShowAnimationEnterEnabled(false);
		loadCover();
		
		// The runnable skips setup if context has been cleared before the update thread reaches
		// it.
		engine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (MainScene.this.context != null) { 
					initDelayed();
				}
			}
		});
	}

	@Override
	public void updateSize(int x, int y, int width, int height) {
		super.updateSize(x, y, width, height);
		// Keeps the cover full-screen and its loading text centred after a size change.
		cover.setSize(cameraWidth, cameraHeight);
		text.setPosition((cameraWidth - text.getWidth())/2, (cameraHeight - text.getHeight())/2);
		
		if (hasChildScene()) {
			if (getChildScene() instanceof MenuScene) {
				// Centres the menu within the cameraSize column: cameraWidth 800, cameraSize 480
				// and a child width of 480 give x 160.
				int xScene = (cameraWidth - cameraSize)/2 + (cameraSize - getChildScene().width)/2;
				getChildScene().updateSize(xScene, 0, getChildScene().width, cameraHeight);
				
			} else if (getChildScene() instanceof GameScene) {
				getChildScene().updateSize(0, 0, cameraWidth, cameraHeight);
			}
		}
	}
	
	Handler handler = new Handler();
	private void initDelayed() {
		// The Loader must exist before load(), because loadBg reads loader.texBg.
		context.loader = new Loader(context, this);
		loader = context.loader;
		MusicFactory.setAssetBasePath("mfx/");
		try {
			context.music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), context, "koto.mp3");
			context.music.setLooping(true);
			context.music.setVolume(0.05f);
		} catch (IOException e) {
			Debug.e(e);
		}
		load();
		
		BaseScene scene = new MenuScene(this, (cameraWidth - cameraSize)/2, 0, cameraSize, cameraHeight);
		setChildScene(scene);
		scene.setShowAnimationEnterEnabled(false);
		scene.load();
	}
	
	@Override
	public void onBack() {
		// Input is ignored while isOnBackAvailable is false; with no child scene, back closes the
		// activity.
		if (isOnBackAvailable()) {
			if (hasChildScene()) {
				getChildScene().onBack();
			} else {
				context.finish();
			}
		}
	}
	
	@Override
	public void onMenu() {
		if (isOnBackAvailable() && hasChildScene()) {
			getChildScene().onMenu();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isPaused) {
			showCover();
			isCheckAnimationEnter = true;
		}
	}
	
	@Override
	public void onPause() {
		if (hasChildScene()) {
			getChildScene().onPause();
		}
		// Marks the pause only when back is available, so onResume shows the cover only in that
		// case.
		if (isOnBackAvailable()) isPaused = true;
	}

	private void loadCover() {
		cover = new Rectangle(0, 0, cameraWidth, cameraHeight);
		cover.setColor(0, 0, 0);
		cover.setUserData(new Boolean(true));
		text = new Text(0, 0, fonts.getFontMedium(), context.getString(R.string.loading));
		text.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		text.setPosition((cameraWidth - text.getWidth())/2, (cameraHeight - text.getHeight())/2);
		cover.attachChild(text);
		hud.attachChild(cover);
		camera.setHUD(hud);
	}

	@Override
	public void load() {
		loadBg();
		// Publishes the cover through the static BaseScene field so other scenes can reach it.
		BaseScene.cover = cover;
	}
	
	private void loadBg() {
		bg = new Sprite(0, 0, loader.texBg);
		setBackground(new SpriteBackground(bg));
	}

	@Override
	public void onDestroySafely() {
		unload(bg);
		unload(text);
		unload(cover);
		
		super.onDestroySafely();
	}

	

}
