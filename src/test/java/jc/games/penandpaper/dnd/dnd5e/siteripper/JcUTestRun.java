/*
 * Gives tests two helpers: resolving project files through the basedir property, and capturing
 * printed output.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.function.Executable;

/**
 * Tests run in target/test-run (see pom.xml); the project's own files are found through basedir.
 */
public class JcUTestRun {
	public static Path projectFile(final String... pNames) {
		return Path.of(System.getProperty("basedir"), pNames);
	}

	/**
	 * Runs pMain and returns what it printed to System.out.
	 */
	public static String captureOut(final Executable pMain) throws Throwable {
		final PrintStream out = System.out;
		final ByteArrayOutputStream ret = new ByteArrayOutputStream();
		// The output is encoded as UTF-8 here and decoded with the same charset at the end.
		System.setOut(new PrintStream(ret, true, StandardCharsets.UTF_8));
		try {
			pMain.execute();
		} finally {
			// Restored in finally, so a program that throws does not leave System.out redirected
			// for later tests.
			System.setOut(out);
		}
		return ret.toString(StandardCharsets.UTF_8);
	}
}
