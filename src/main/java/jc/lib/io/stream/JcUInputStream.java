/*
 * Turns a whole input stream into a string by buffering every byte first and decoding once, so no
 * multi-byte character is split.
 */
package jc.lib.io.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class JcUInputStream {
	/**
	 * Reads pInputStream to its end as UTF-8 text. The stream is not closed.
	 */
	public static String readAllString(final InputStream pInputStream) throws IOException {
		return new String(pInputStream.readAllBytes(), StandardCharsets.UTF_8);
	}
}
