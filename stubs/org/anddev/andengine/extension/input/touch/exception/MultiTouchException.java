// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.extension.input.touch.exception;

/** Multi-touch is not available on this version of Android. */
public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;
}
