/*
 * Common base for screens and dialogs. Scenes form a tree through parent, copy the shared engine,
 * fonts, camera and loader from it in init, and start hidden. A scene becomes visible once it has
 * loaded and every atlas made through loadAtlas has reached the hardware. changeScene fades in the
 * static cover, then on the update thread destroys the current child and loads and attaches the
 * new one; the cover fades out again after a scene has been drawn twice. onDestroy posts teardown
 * to the update thread, and teardown ends by dropping the shared references.
 */
package com.telralin.crossme.scenes;

import com.telralin.crossme.Main;
import com.telralin.crossme.Preferences;
import com.telralin.crossme.Utils;
import com.telralin.crossme.andengine.FontManager;
import com.telralin.crossme.andengine.GradCamera;
import com.telralin.crossme.andengine.Loader;
import com.telralin.crossme.andengine.Waker;
import com.telralin.crossme.dialogs.DialogScene;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.ITextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class BaseScene extends Scene {

	protected Engine engine;
	public Loader loader;
	protected FontManager fonts;
	protected GradCamera camera;

	public int x;
	public int y;
	public int width;
	public int height;

	public int cameraWidth;
	public int cameraHeight;
	public int cameraSize;
	public int cameraSizeExt;

	public BaseScene parent;
	public Main context;

	public boolean isPaused;

	private ArrayList<ITexture> textures = new ArrayList<ITexture>();

	public boolean isCovered;

	public static Rectangle cover;

	public BaseScene(BaseScene parent, int x, int y, int width, int height) {

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.parent = parent;

		// Hidden until show(), which runs once loading is done and no atlas is pending.
		setVisible(false);
		setBackgroundEnabled(false);

		setTouchAreaBindingEnabled(true);
		
		init();

	}
	
	protected void init() {
		// A scene without a parent keeps these fields null; cameraSize is the shorter camera side,
		// e.g. 800x480 gives 480.
		if(parent != null) {
			context = parent.context;
			fonts = context.fonts;
			engine = context.getEngine();
			camera = context.camera;
			loader = context.loader;
			cameraWidth = context.cameraWidth;
			cameraHeight = context.cameraHeight;
			cameraSize = Math.min(cameraWidth, cameraHeight);
			cameraSizeExt = Utils.getExtSize(cameraSize);
		}
	}
	
	public void setExtSize() {
		// Replaces the layout square size with the value from getExtSize; cameraSizeExt itself is
		// unchanged.
		cameraSize = cameraSizeExt;
	}

	public void load() {
	}

	public void onLoadComplete() {
		// If atlases are still pending, show() is left to the listener below, which calls it when
		// the last one loads.
		if (!isWaitForTexture()) {
			show();
		}
	}

	public boolean isWaitForTexture() {
		return textures.size() != 0;
	}

	/**
	 * Each atlas created by loadAtlas reports here: it is removed from the pending list, and the
	 * scene is shown when the list empties. The other two callbacks do nothing.
	 */
	protected ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource> textureAtlasStateListener = new ITextureAtlas.ITextureAtlasStateListener<IBitmapTextureAtlasSource>() {

		@Override
		public void onLoadedToHardware(ITexture s) {
			textures.remove(s);
			if (textures.size() == 0) {
				show();
			}
		}

		@Override
		public void onTextureAtlasSourceLoadExeption(ITextureAtlas<IBitmapTextureAtlasSource> source, IBitmapTextureAtlasSource textureAtlasSource, Throwable throwable) {
		}

		@Override
		public void onUnloadedFromHardware(ITexture s) {
		}

	};

	public void updateSize(int x, int y, int width, int height) {
		// Only the raw camera sides are refreshed; cameraSize and cameraSizeExt keep their values
		// from init.
		cameraWidth = context.cameraWidth;
		cameraHeight = context.cameraHeight;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void showDialogScene(DialogScene scene) {
		showDialogScene(scene, true);
	}

	/**
	 * Load, attach, then onLoadComplete. The parent keeps drawing under the dialog; modalUpdate
	 * controls whether it stops updating, and touch always goes only to the dialog.
	 */
	public void showDialogScene(DialogScene scene, boolean modalUpdate) {
		scene.load();
		setChildScene(scene, false, modalUpdate, true);
		scene.onLoadComplete();
	}

	public void changeScene(final BaseScene scene) {
		// While a previous change is covering, further calls are ignored; with no cover nothing
		// happens, since the switch runs only from the fade's finish callback.
		if (!isCovered) {
			this.showAnimationExit(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
					isCovered = true;
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
					engine.runOnUpdateThread(new Runnable() {

						@Override
						public void run() {

							if (hasChildScene()) {
								// Called directly rather than through onDestroy, because this
								// already runs on the update thread.
								getChildScene().onDestroySafely();
								clearChildScene();
							}

							scene.load();

							// Unlike dialogs, a replacement scene is attached with no modal draw,
							// update or touch.
							setChildScene(scene, false, false, false);

							scene.onLoadComplete();

							// Cleared before showing so another change may start; if atlases are
							// still pending, the listener shows the scene later.
							isCovered = false;
							if (!scene.isWaitForTexture()) {
								scene.show();
							}
						}
					});
				}
			});
		}
	}

	private IEntityModifier getFadeOutModifier() {
		AlphaModifier m = new AlphaModifier(0.3f, 1.0f, 0.0f);
		m.setRemoveWhenFinished(true);
		return m;
	}

	private IEntityModifier getFadeInModifier(float alpha, IModifier.IModifierListener<IEntity> listener) {
		// The duration shrinks with the starting alpha: from 0 it takes 0.25 s, from 0.6 it takes
		// 0.1 s, and from 1 it is immediate.
		AlphaModifier m = new AlphaModifier((1.0f - alpha) / 4, alpha, 1.0f);
		m.setRemoveWhenFinished(true);
		m.addModifierListener(listener);
		return m;
	}

	private IEntityModifier getFadeOutLoadingModifier() {
		IEntityModifier m = new AlphaModifier(0.1f, 1.0f, 0.0f);
		m.setRemoveWhenFinished(true);
		return m;
	}

	private IEntityModifier getFadeInLoadingModifier(float alpha) {
		// The cover's first child starts only after a 0.2 s delay, then fades in over 0.05 s.
		IEntityModifier m = new SequenceEntityModifier(new DelayModifier(0.2f), new AlphaModifier(0.05f, alpha, 1.0f));
		m.setRemoveWhenFinished(true);
		return m;
	}

	public void onBack() {
	}

	public void onPause() {
	}

	public boolean isOnBackAvailable() {
		// The cover's user data is true while an exit fade runs. Back is allowed when it is false
		// or the cover is already transparent, and never without a cover. Because the value is
		// unboxed, showAnimationEnter or showAnimationExit must have set it first.
		return (cover != null && (!(Boolean) cover.getUserData() || cover.getAlpha() == 0));
	}

	public void onMenu() {
		if (hasChildScene()) {
			getChildScene().onMenu();
		}
	}

	@Override
	public BaseScene getChildScene() {
		return (BaseScene) super.getChildScene();
	}

	public void show() {
		setVisible(true);
	}

	public void onResume() {
		if (hasChildScene()) {
			getChildScene().onResume();
		}
	}

	public void onDestroySafely() {

		if (hasChildScene()) {
			// onDestroy posts the child's teardown to the update thread, while the child is
			// detached here at once.
			getChildScene().onDestroy();
			clearChildScene();
		}

		detachChildren();

		// Shared references are dropped last, so subclasses must unload anything that needs engine
		// before calling this.
		context = null;
		fonts = null;
		parent = null;
		engine = null;
		camera = null;
		loader = null;

	}

	public final void onDestroy() {
		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				onDestroySafely();
			}
		});
	}

	public void playMusic() {

		// This guard is needed because onDestroySafely nulls context.
		if(context == null || context.music == null) {
			return;
		}

		if (Preferences.getPlayMusic(context)) {
			context.music.play();
		}

	}

	public void pauseMusic() {

		if(context == null || context.music == null) {
			return;
		}

		if (context.music.isPlaying()) {
			context.music.pause();
		}

	}

	public BitmapTextureAtlas loadAtlas(int w, int h, TextureOptions options) {
		// The atlas counts as pending until it reaches the hardware, so it must be loaded through
		// the texture manager or the scene is never shown.
		BitmapTextureAtlas a = new BitmapTextureAtlas(w, h, options, textureAtlasStateListener);
		textures.add(a);
		return a;
	}

	protected void unload(BaseSprite s) {
		unload(s, true);
	}

	protected void unload(BaseSprite s, boolean unloadTexture) {
		if (s != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(s.getVertexBuffer());
			// With false, only the vertex buffer is freed and the region's texture buffer stays in
			// place.
			if (unloadTexture) {
				BufferObjectManager.getActiveInstance().unloadBufferObject(s.getTextureRegion().getTextureBuffer());
			}
		}
	}

	protected void unload(RectangularShape s) {
		if (s != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(s.getVertexBuffer());
		}
	}

	protected void unload(BaseTextureRegion s) {
		if (s != null) {
			BufferObjectManager.getActiveInstance().unloadBufferObject(s.getTextureBuffer());
		}
	}

	protected void unload(BitmapTextureAtlas s) {
		if (engine != null && s != null) {
			engine.getTextureManager().unloadTexture(s);
		}
	}
	
	protected boolean isCheckAnimationEnter = true;
	private int isCheckAnimationEnterCount = 0;

	protected void checkAnimationEnter() {
		if (isCheckAnimationEnter) {
			// The first draw only bumps the counter, and the second triggers the enter animation
			// once and disables the check. Re-enabling the check fires it on the very next draw,
			// because the counter is never reset.
			if (isCheckAnimationEnterCount > 0) {
				isCheckAnimationEnter = false;
				checkResume();
			} else {
				isCheckAnimationEnterCount++;
			}
		}
	}
	
	private void checkResume() {
		context.getEngine().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
              if (isPaused) {
                  //prepare all the textures, fonts and buffers for hw re-creation
                  context.getEngine().reloadTextures();
                  context.getEngine().reloadFonts();
                  context.getEngine().reloadBufferObjects();
  
                  isPaused = false;
              }
              showAnimationEnter();
			}

		});
		
	}


	public void setShowAnimationEnterEnabled(boolean enabled) {
		this.isCheckAnimationEnter = enabled;
	}

	public void showCover() {
		if(cover != null) {
			cover.setAlpha(1.0f);
			cover.getChild(0).setAlpha(1.0f);
		}
	}

	public void showAnimationEnter() {
		if(cover != null) {
			// False marks the exit fade as over, which makes back available again through
			// isOnBackAvailable.
			cover.setUserData(new Boolean(false));
			cover.registerEntityModifier(getFadeOutModifier());
			cover.getChild(0).clearEntityModifiers();
			cover.getChild(0).setAlpha(0.0f);
			cover.getChild(0).registerEntityModifier(getFadeOutLoadingModifier());
		}
	}

	public void showAnimationExit(IModifier.IModifierListener<IEntity> listener) {
		if(cover != null) {
			cover.setUserData(new Boolean(true));
			// Current alphas are read before modifiers are cleared, so the fade in resumes from a
			// half-faded cover instead of jumping.
			float alpha = cover.getAlpha();
			float alphaChild = cover.getChild(0).getAlpha();
			cover.clearEntityModifiers();
			cover.registerEntityModifier(getFadeInModifier(alpha, listener));
			cover.getChild(0).clearEntityModifiers();
			cover.getChild(0).registerEntityModifier(getFadeInLoadingModifier(alphaChild));
		}
	}

	@Override
	protected void onManagedDraw(GL10 pGL, Camera pCamera) {
		super.onManagedDraw(pGL, pCamera);
		// Checked after each draw, so the enter fade starts only once the scene has been rendered.
		checkAnimationEnter();
	}
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			// Any touch down pokes the Waker singleton before normal dispatch.
			Waker.inst().touch();
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

}
