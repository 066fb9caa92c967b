/*
 * Reads and writes whole UTF-8 text files through java.nio.file.Files.
 */
package jc.lib.lang;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class JcUFileIO {
	public static String readString(final File pFile) throws IOException {
		return Files.readString(pFile.toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * Writes each entry of pLines as one line, replacing the file.
	 */
	public static void writeLines(final Iterable<? extends CharSequence> pLines, final File pFile) throws IOException {
		// The default options create or truncate the file, and each entry, the last one included,
		// ends with the system line separator.
		Files.write(pFile.toPath(), pLines, StandardCharsets.UTF_8);
	}
}
