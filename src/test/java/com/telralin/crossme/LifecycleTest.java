/*
 * Drives pause, resume, rotation and idle time on a Device and watches the music, the screen cover
 * and the wake lock. Resuming covers the screen fully and fades the cover out as device time runs.
 * The wake lock is let go when the device is paused or has been idle long enough, and it is taken
 * again on resume or on a touch.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.telralin.crossme.scenes.BaseScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** Pause and resume, turning the phone, and the wake lock. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

	/**
	 * Reads the last wake lock acquired. Before any wake lock exists this is null, which counts as
	 * not held.
	 */
	private static boolean wakeLockHeld() {
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		return wakeLock != null && wakeLock.isHeld();
	}

	@Test
	public void pausingStopsTheMusicAndResumingCoversTheScreenUntilItIsReady() {
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("pause");
		assertFalse(device.main.music.isPlaying());
		assertFalse(wakeLockHeld());
		device.controller.restart().resume();
		// Just after resume the cover is fully opaque. By 1500 of device time it has faded away
		// and the music and wake lock are back.
		assertEquals(1f, BaseScene.cover.getAlpha(), 0);
		device.run(1500);
		assertEquals(0f, BaseScene.cover.getAlpha(), 0);
		assertTrue(device.main.music.isPlaying());
		assertTrue(wakeLockHeld());
	}

	@Test
	public void turningThePhoneLaysTheGameOutForTheNewScreen() {
		Device device = new Device();
		GameTest.openFirstPuzzle(device);
		device.perform("tap box 1 1");
		device.perform("rotate");
		// Turning the phone swaps the camera to 800 by 480, and the undo button moves to x 0, y
		// 416.
		assertEquals(800, device.main.cameraWidth);
		assertEquals(480, device.main.cameraHeight);
		assertTrue(device.screen().contains("\"texUndo\" (0,416 64x64)"));
		// The tap lands in column 2 after the turn, so the new layout maps touches to the right
		// boxes.
		device.perform("tap box 2 1");
		assertEquals("...../.##../...../...../.....", device.rows());
	}

	@Test
	public void theWakeLockGoesAfterFiveIdleMinutesAndComesBackOnATouch() {
		Device device = new Device();
		device.perform("tap Skip");
		// 297000 plus 3000 is 300000, the five minutes in the name. The lock is still held 3000
		// before that mark and gone at it.
		device.run(297000);
		assertTrue(wakeLockHeld());
		device.run(3000);
		assertFalse(wakeLockHeld());
		device.perform("tap 10 10");
		assertTrue(wakeLockHeld());
	}
}
