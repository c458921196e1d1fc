/*
 * Forwards the menu, back and volume keys from the game's GL view to native code as small integer
 * codes. Any key that native code reports as unhandled, or that is not one of these four, goes to
 * the base view's default handling.
 */
package com.telralin.crossme;

import android.content.Context;
import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CrossMeGLSurfaceView extends Cocos2dxGLSurfaceView {
	public CrossMeGLSurfaceView(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;

		// native key codes: 0 - back, 1 - menu, 2 - volume up, 3 - volume down
		switch(keyCode){
			case KeyEvent.KEYCODE_MENU:
				handled = NativeBridge.onKeyDown(1);
				break;
				
			case KeyEvent.KEYCODE_BACK:
				handled = NativeBridge.onKeyDown(0);
				break;
				
			case KeyEvent.KEYCODE_VOLUME_UP:
				handled = NativeBridge.onKeyDown(2);
				break;
				
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				handled = NativeBridge.onKeyDown(3);
				break;
		}
		// Returning true stops Android's default action for the key, such as leaving the activity
		// on back.
		return handled ? true : super.onKeyDown(keyCode, event);
	}

}
