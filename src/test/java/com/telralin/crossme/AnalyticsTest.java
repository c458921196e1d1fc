/*
 * Runs the app from launch to pause and reads the analytics lines from the screen listing: a
 * session started with the key, the event of the tutorial dialog's skip button, an uncaught
 * exception on another thread with its cause and message, and the session ended by the pause.
 * FlurryWrapper.terminate runs before the device is built.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void aStartedActivityHasASessionButtonsSendEventsAndCrashesAreReported() throws Exception {
		FlurryWrapper.terminate();
		Device device = new Device();
		device.perform("tap " + device.main.getString(R.string.dialog_tutorial_skip));
		// Thrown on its own thread and joined, so the uncaught exception is reported while the
		// test thread goes on; the check expects the cause's class in the report.
		Thread crashing = new Thread(new Runnable() {
			public void run() {
				throw new RuntimeException(new IllegalStateException("crash for the report"));
			}
		});
		crashing.start();
		crashing.join();
		device.perform("pause");
		String screen = device.screen();
		assertTrue(screen, screen.contains("analytics: session started, key analytics-key"));
		assertTrue(screen, screen.contains("analytics: event: Tutorial Dialog: Skip Tutorial"));
		assertTrue(screen, screen.contains("analytics: error uncaught_error: java.lang.IllegalStateException"));
		assertTrue(screen, screen.contains("crash for the report"));
		assertTrue(screen, screen.contains("analytics: session ended"));
	}
}
