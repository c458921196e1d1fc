// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

/** A scene in the camera's own unzoomed space, drawn above the scene and touched first. */
public class HUD extends Scene {
}
