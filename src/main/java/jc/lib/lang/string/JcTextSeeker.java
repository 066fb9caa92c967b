/*
 * Walks forward through one string with a single index that never moves back. The skip calls move
 * the index past text, and getTo cuts out the text up to a marker, so a caller chains these calls
 * to pull pieces out in order.
 */
package jc.lib.lang.string;

/**
 * A cursor over a text. A marker that is not found moves the cursor to the end.
 */
public class JcTextSeeker {
	private final String	mText;
	/**
	 * Starts at 0 and never goes beyond mText.length().
	 */
	private int				mIndex;

	public JcTextSeeker(final String pText) {
		mText = pText;
	}

	/**
	 * Moves the cursor to the start of the next pMarker.
	 */
	public void skipTo(final String pMarker) {
		final int index = mText.indexOf(pMarker, mIndex);
		mIndex = index < 0 ? mText.length() : index;
	}

	/**
	 * Moves the cursor just behind the next pMarker.
	 */
	public void skipBehind(final String pMarker) {
		skipTo(pMarker);
		if (!ended()) mIndex += pMarker.length();
	}

	/**
	 * The text from the cursor up to the next pMarker, or null when there is none. The cursor then
	 * stands behind pMarker, or on it when pSkipMarker is false.
	 */
	public String getTo(final String pMarker, final boolean pSkipMarker) {
		final int index = mText.indexOf(pMarker, mIndex);
		// Unlike skipTo, a miss leaves the cursor where it was.
		if (index < 0) return null;
		final String ret = mText.substring(mIndex, index);
		mIndex = pSkipMarker ? index + pMarker.length() : index;
		return ret;
	}

	public String getRight() {
		return mText.substring(mIndex);
	}

	public boolean ended() {
		return mIndex >= mText.length();
	}
}
