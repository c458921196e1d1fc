// Stand-in for the AndEngine engine (GLES1 API), written from the game's calls; it draws nothing.
package org.anddev.andengine.audio.music;

/** The engine's music, which the engine gives out only when its options ask for music. */
public class MusicManager {
}
