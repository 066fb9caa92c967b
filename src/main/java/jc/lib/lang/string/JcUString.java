/*
 * Pulls substrings out from between start and end markers by driving a JcTextSeeker, and offers
 * small string checks and splits.
 */
package jc.lib.lang.string;

import java.util.ArrayList;

public class JcUString {
	/**
	 * The text between the first pStart and the next pEnd after it, or null when either is missing.
	 */
	public static String getBetween(final String pText, final String pStart, final String pEnd) {
		final JcTextSeeker ts = new JcTextSeeker(pText);
		// A missing pStart moves the cursor to the end, so getTo finds no pEnd and returns null.
		ts.skipBehind(pStart);
		return ts.getTo(pEnd, true);
	}

	/**
	 * Every piece between a pStart and the next pEnd, in order, searching from pFromIndex on.
	 */
	public static ArrayList<String> getBetweenMultiple(final String pText, final String pStart, final String pEnd, final int pFromIndex) {
		final ArrayList<String> ret = new ArrayList<>();
		// Cutting off the head needs pFromIndex within 0..length, or substring throws.
		final JcTextSeeker ts = new JcTextSeeker(pText.substring(pFromIndex));
		while (true) {
			// For example, "[a][b]x" with "[" and "]" gives "a", then "b". The third round finds
			// no "[", stops at the end, and getTo returns null.
			ts.skipBehind(pStart);
			final String piece = ts.getTo(pEnd, true);
			if (piece == null) return ret;
			ret.add(piece);
		}
	}

	public static ArrayList<String> extract(final String pText, final String pStart, final String pEnd) {
		return getBetweenMultiple(pText, pStart, pEnd, 0);
	}

	public static boolean isValid(final String pString) {
		return pString != null && !pString.isEmpty();
	}

	/**
	 * What follows the first pDelimiter, or null when there is none.
	 */
	public static String right(final String pText, final String pDelimiter) {
		final int index = pText.indexOf(pDelimiter);
		return index < 0 ? null : pText.substring(index + pDelimiter.length());
	}
}
