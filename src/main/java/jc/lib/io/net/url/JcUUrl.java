/*
 * Downloads a URL's body as text by opening its stream and letting JcUInputStream decode it.
 */
package jc.lib.io.net.url;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import jc.lib.io.stream.JcUInputStream;

public class JcUUrl {
	/**
	 * The body at pUrl as UTF-8 text. Any scheme the JVM opens works, e.g. http:, https: and file:.
	 */
	public static String downloadString(final String pUrl) throws IOException {
		// The stream is closed here because readAllString leaves it open.
		try (InputStream is = new URL(pUrl).openStream()) {
			return JcUInputStream.readAllString(is);
		}
	}
}
