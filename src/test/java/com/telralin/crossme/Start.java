package com.telralin.crossme;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game on the Device and plays the file named by -Dinput, one action a line, printing
 * the screen after the launch and after each line. Not a test: mvn test runs it only when asked
 * for with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() throws Exception {
		Device device = new Device();
		System.out.println("== launch\n" + device.screen());
		String input = System.getProperty("input");
		if (input == null || input.isEmpty()) return;
		for (String line : Files.readAllLines(Paths.get(input))) {
			if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
			try {
				device.perform(line);
				System.out.println("== " + line.trim() + "\n" + device.screen());
			} catch (IllegalArgumentException | IllegalStateException e) {
				System.out.println("== " + line.trim() + "\ncannot: " + e.getMessage());
			}
		}
	}
}
