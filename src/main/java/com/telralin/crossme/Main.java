/*
 * Android activity that runs the AndEngine game. onCreate installs the Flurry error reporting. The
 * engine callbacks then measure the display to size the camera, load fonts, create the MainScene
 * and, after loading, start the Waker and the billing check. Key, pause and resume events go to
 * the scene when one exists. releaseResources tears everything down once, either when the activity
 * is finishing or on destroy, and onStart and onStop open and close the Flurry session for this
 * activity.
 */
package com.telralin.crossme;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;

import com.telralin.crossme.andengine.FontManager;
import com.telralin.crossme.andengine.GradCamera;
import com.telralin.crossme.andengine.Loader;
import com.telralin.crossme.andengine.Waker;
import com.telralin.crossme.billing.BillingService;
import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.scenes.MainScene;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.WakeLockOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity {
	
	public int cameraWidth;
	public int cameraHeight;
	
	public GradCamera camera;
	protected MainScene scene;
	public FontManager fonts;
	public Loader loader;
	public Music music;
	
	private BillingService billingService;
	/**
	 * Set by releaseResources so that teardown runs at most once across onPause and onDestroy.
	 */
	private boolean isDestroied;
	private Waker waker;


	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
				
		// Runs before super.onCreate, which in BaseGameActivity calls onLoadEngine, so errors
		// thrown during engine setup already go through the Flurry handler.
		FlurryWrapper.init(getApplication(), getString(R.string.flurry_api_key));
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public void onLoadComplete() {

		// Created only after loading completes; releaseResources tolerates it being null.
		waker = new Waker(Main.this);
		
		checkPacks();
		
		
	}
	
	@Override
	public Engine onLoadEngine() {

		// cameraWidth and cameraHeight must be filled in before the camera and the resolution
		// policy below read them.
		init();
		
        this.camera = new GradCamera(0, 0, cameraWidth, cameraHeight);
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(cameraWidth, cameraHeight), this.camera);
        engineOptions.setNeedsMusic(true);
        engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
        // Caps engine updates at 30 per second.
        final Engine engine = new LimitedFPSEngine(engineOptions, 30);  
        
        // If the multitouch check throws, the error is only printed and the engine keeps its
        // default touch controller.
        try {
            if(MultiTouch.isSupported(this)) {
                    engine.setTouchController(new MultiTouchController());
            }
    } catch (Exception e) {
            e.printStackTrace();
    }
        
        return engine;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);		
		
		// Measures the display again after a rotation or resize; the size fields are updated even
		// when there is no scene to resize.
		init();
		// Before the scene is loaded, or after releaseResources, there is nothing to resize.
		if (camera == null || scene == null) return;
		
		// The camera bounds and the resolution policy are replaced in place so that the view and
		// the scene match the new display size.
		camera.mMinX = 0;
		camera.mMinY = 0;		
		camera.mMaxX = cameraWidth;
		camera.mMaxY = cameraHeight;
		
		getEngine().getEngineOptions().mResolutionPolicy = new RatioResolutionPolicy(cameraWidth, cameraHeight);
		
		scene.updateSize(0, 0, cameraWidth, cameraHeight);

	}
	
	@Override
	public void onLoadResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		fonts = new FontManager(this);
	}

	@Override
	public Scene onLoadScene() {
		
		scene = new MainScene(this);
		return scene;
		
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		
		// Back and Menu are passed to the scene but still return false. Other keys, and Back when
		// no scene exists, use the default activity handling.
		boolean handled = false;
		if(pKeyCode == KeyEvent.KEYCODE_BACK && scene != null) {
			
			scene.onBack();
			
		} else if(pKeyCode == KeyEvent.KEYCODE_MENU && scene != null) {				
			
			scene.onMenu();
			
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}
		
		return handled;
		
	}
	
	@Override
    public void onPauseGame() {
	        super.onPauseGame();
	        if(this.music != null) this.music.pause();
	        if(scene != null) scene.onPause();
	        Waker.inst().onPause();	           
    }

	@Override
	public void onPause() {
		super.onPause();
		// When the activity is closing, resources are released here, and the isDestroied guard
		// then skips the release in onDestroy.
		if(this.isFinishing()) releaseResources();  
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();   
		if(!isDestroied) releaseResources();  
	}
	
	private void releaseResources() {

			// Nulling scene and camera makes onConfigurationChanged, the key handling and the
			// resume and pause forwarding skip the scene afterwards.
			isDestroied = true;
			if(scene != null) {scene.onDestroy(); scene = null;}
			if(fonts != null) {fonts.onDestroy(); fonts = null;}
			if(loader != null) {loader.onDestroy(); loader = null;}
			music = null;
			camera = null;
			// waker is null if onLoadComplete never ran.
			if(waker != null) waker.onDestroy();
			waker = null;
			
			
			// billingService exists only if checkPacks created it.
			if(billingService != null) billingService.unbind();
	}
	
	@Override
	protected void onStart() {
	        super.onStart();
	        // Passing the activity registers it in FlurryWrapper's set, so the session closes only
	        // after every tracked activity has stopped.
	        FlurryWrapper.start_flurry_session(Main.this);  
	}
	
	@Override
	protected void onStop() {
	        super.onStop();
	        FlurryWrapper.stop_flurry_session(Main.this);  
	}

	@Override
	public void onResumeGame() {
	        super.onResumeGame();
	        
	        if(scene != null) scene.onResume();
	        
	        Waker.inst().onResume();	  
	        
	        	        
	}
	
	@Override
    public void doResumeEngine() {
    	
    	// While the scene reports isOnBackAvailable, only font textures are reloaded; otherwise
    	// all textures are reloaded. Fonts and buffer objects are always reloaded.
    	if(scene != null && scene.isOnBackAvailable()) {
    		getEngine().reloadFontTextures();   		
    	} else {
    		getEngine().reloadTextures();
    	}
    	
    	getEngine().reloadFonts();
        
    	getEngine().reloadBufferObjects();
    	
    }
    
    private void init() {
    	
        Display display = getWindowManager().getDefaultDisplay();
		// These are the display's current pixel dimensions, so they swap when the orientation
		// changes.
		cameraWidth = display.getWidth();
		cameraHeight = display.getHeight();
    }

	@Override
	public void releaseWakeLock() {
		super.releaseWakeLock();
	}

	@Override
	public void acquireWakeLock(WakeLockOptions wakeLockOptions) {
		super.acquireWakeLock(wakeLockOptions);
	}
	
	private void checkPacks() {

		// Transactions are restored only while BillingUtils reports the billing state as
		// uninitialized. The service is kept so that releaseResources can unbind it.
		if(!BillingUtils.getInitialized(this)){
			billingService = new BillingService();
			billingService.setContext(this);
			billingService.restoreTransactions();		
		}
		
	}

}
