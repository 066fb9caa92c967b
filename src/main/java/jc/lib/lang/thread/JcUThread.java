/*
 * Starts named daemon threads and sleeps without checked exceptions.
 */
package jc.lib.lang.thread;

public class JcUThread {
	public static Thread startDaemonThread(final String pName, final Runnable pRunnable) {
		final Thread ret = new Thread(pRunnable, pName);
		// This must happen before start, which otherwise throws; a daemon thread does not keep the
		// JVM alive.
		ret.setDaemon(true);
		ret.start();
		return ret;
	}

	/**
	 * Sleeps without a checked exception. An interrupt ends the sleep early and stays set on the thread.
	 */
	public static void sleep(final long pMs) {
		try {
			Thread.sleep(pMs);
		} catch (final InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
