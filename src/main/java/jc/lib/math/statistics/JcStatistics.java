/*
 * Keeps running totals, so each sample costs constant time and no sample is stored; toString
 * derives the average from the sum and the count.
 */
package jc.lib.math.statistics;

import java.util.Locale;

/**
 * Count, minimum, maximum and average of whole-number samples.
 */
public class JcStatistics {
	private long	mCount;
	private long	mSum;
	private long	mMin;
	private long	mMax;

	public void addSample(final long pValue) {
		// The count test makes the first sample set both bounds; otherwise the 0 defaults would
		// win, e.g. samples 8 and 19 would give min=0.
		if (mCount == 0 || pValue < mMin) mMin = pValue;
		if (mCount == 0 || pValue > mMax) mMax = pValue;
		mSum += pValue;
		++mCount;
	}

	public long getMin() {
		return mMin;
	}

	public long getMax() {
		return mMax;
	}

	/**
	 * Space-separated figures, e.g. "n=3 min=8 max=19 avg=13.33"; min and max are 0 without samples.
	 */
	@Override
	public String toString() {
		final double avg = mCount == 0 ? 0 : (double) mSum / mCount;
		return "n=" + mCount + " min=" + mMin + " max=" + mMax + " avg=" + String.format(Locale.ROOT, "%.2f", Double.valueOf(avg));
	}
}
