// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.entity.scene.Scene;

/**
 * An activity that runs a game: it makes the engine and a render surface in onCreate; on the first
 * resume it loads the resources and the scene, on later ones it resumes the engine. While resumed
 * the engine runs and a wake lock is held.
 */
public abstract class BaseGameActivity extends Activity {
	private Engine mEngine;
	private PowerManager.WakeLock mWakeLock;
	private boolean mGameLoaded;
	private boolean mPaused = true;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onLoadEngine();
		final View surface = new View(this) {
			@Override
			protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
				final int[] size = mEngine.getEngineOptions().mResolutionPolicy.measure(pWidthMeasureSpec, pHeightMeasureSpec);
				setMeasuredDimension(size[0], size[1]);
			}

			@Override
			protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
				mEngine.setSurfaceSize(pWidth, pHeight);
			}
		};
		surface.setOnTouchListener(mEngine);
		setContentView(surface);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mPaused) {
			if (mGameLoaded) {
				doResumeEngine();
			} else {
				onLoadResources();
				mEngine.onLoadComplete(onLoadScene());
				onLoadComplete();
				mGameLoaded = true;
			}
			mPaused = false;
			acquireWakeLock(mEngine.getEngineOptions().getWakeLockOptions());
			mEngine.start();
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (!mPaused) {
			mPaused = true;
			releaseWakeLock();
			mEngine.stop();
			onPauseGame();
		}
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void onResumeGame() {
	}

	public void onPauseGame() {
	}

	/** After a pause the GL context is new: the textures, fonts and buffers are loaded again. */
	public void doResumeEngine() {
		mEngine.reloadTextures();
		mEngine.reloadFonts();
		mEngine.reloadBufferObjects();
	}

	public void acquireWakeLock(final WakeLockOptions pWakeLockOptions) {
		if (mWakeLock == null) {
			final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
			mWakeLock = powerManager.newWakeLock(pWakeLockOptions.getFlag() | PowerManager.ON_AFTER_RELEASE, "AndEngine:game");
		}
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
	}

	public void releaseWakeLock() {
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
	}
}
