// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.handler;

/** Called on each update of the engine's loop. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
