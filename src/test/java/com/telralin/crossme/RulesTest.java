/*
 * Opens the rules from the main menu and turns their pages. The pages wrap around in both
 * directions, and the link starts a view intent with the address from the string resources. OK
 * returns to the menu buttons.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * The rule texts contain line breaks but the screen text is matched with spaces, so each break
	 * is turned into a space before comparing.
	 */
	private static boolean showsRule(Device device, int text) {
		return device.read().shows(device.main.getString(text).replace('\n', ' '));
	}

	@Test
	public void pagesTurnBothWaysAroundAndTheLinkOpensTheBrowser() {
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("tap " + device.main.getString(R.string.rules));
		assertTrue(showsRule(device, R.string.rules0));
		device.perform("tap " + device.main.getString(R.string.rules_wikipedia));
		Intent intent = shadowOf(device.main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(device.main.getString(R.string.rules_wikipedia_link), intent.getDataString());

		// Two steps forward from rules0 land on the page showing rules2_1.
		device.perform("tap " + device.main.getString(R.string.next_tip));
		device.perform("tap " + device.main.getString(R.string.next_tip));
		assertTrue(showsRule(device, R.string.rules2_1));
		// Stepping back three times goes to the middle page, then rules0, then wraps to the last
		// page, rules5.
		device.perform("tap " + device.main.getString(R.string.prev_tip));
		device.perform("tap " + device.main.getString(R.string.prev_tip));
		device.perform("tap " + device.main.getString(R.string.prev_tip));
		assertTrue(showsRule(device, R.string.rules5));
		device.perform("tap " + device.main.getString(R.string.ok));
		assertEquals("ButtonsScene", device.read().scenes.get(2));
		// OK leaves exactly the three main menu scenes.
		assertEquals(3, device.read().scenes.size());
	}
}
