// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.input.touch.controller.SingleTouchController;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Runs the game loop on the main looper while started: each frame it runs what was queued for the
 * update thread, the update handlers, the scene and the camera with its HUD, then a draw pass in
 * which textures asked for are loaded and the visible entities are visited. Touches on the surface
 * go to the HUD first, in camera-scene coordinates, then to the scene.
 */
public class Engine implements View.OnTouchListener, ITouchController.ITouchEventCallback {
	/** There is no renderer: draw calls go to a GL that does nothing. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITouchController mTouchController = new SingleTouchController();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private int mSurfaceWidth;
	private int mSurfaceHeight;

	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - mLastTick) / 1000f);
			mLastTick = now;
			onDrawFrame();
			mHandler.postDelayed(this, getFrameMillis());
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	protected long getFrameMillis() {
		return 1000 / 60;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return mScene;
	}

	public void onLoadComplete(final Scene pScene) {
		mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		if (!mEngineOptions.needsMusic()) {
			throw new IllegalStateException("The engine options ask for no music.");
		}
		return mMusicManager;
	}

	public void setTouchController(final ITouchController pTouchController) {
		mTouchController = pTouchController;
	}


	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, getFrameMillis());
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void reloadTextures() {
		mTextureManager.reloadTextures();
	}

	public void reloadFontTextures() {
		for (final Font font : mFontManager.getFonts()) {
			mTextureManager.reloadTexture(font.getTexture());
		}
	}

	/** The renderer would write the glyphs again; there is no renderer. */
	public void reloadFonts() {
	}

	/** The renderer would fill the buffers again; there is no renderer. */
	public void reloadBufferObjects() {
	}

	protected void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	protected void onDrawFrame() {
		mTextureManager.updateTextures();
		if (mScene != null) {
			mScene.onDraw(GL, getCamera());
		}
		getCamera().onDrawHUD(GL);
	}

	/** The surface tells its size once it is laid out. */
	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
	}

	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (mRunning) {
			mTouchController.onHandleMotionEvent(pMotionEvent, this);
		}
		return true;
	}

	public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		final Camera camera = getCamera();
		camera.convertSurfaceToCameraSceneTouchEvent(pSurfaceTouchEvent, mSurfaceWidth, mSurfaceHeight);
		if (camera.getHUD() != null) {
			final TouchEvent hudTouchEvent = TouchEvent.obtain(pSurfaceTouchEvent.getX(), pSurfaceTouchEvent.getY(), pSurfaceTouchEvent.getAction(), pSurfaceTouchEvent.getPointerID(), pSurfaceTouchEvent.getMotionEvent());
			if (camera.getHUD().onSceneTouchEvent(hudTouchEvent)) {
				return true;
			}
		}
		camera.convertCameraSceneToSceneTouchEvent(pSurfaceTouchEvent);
		return mScene != null && mScene.onSceneTouchEvent(pSurfaceTouchEvent);
	}
}
