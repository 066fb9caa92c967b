/*
 * Supplies a constant true through a static method call.
 */
package jc.lib;

public class Jc {
	/**
	 * Always true; lets code return early without the compiler calling the rest unreachable.
	 */
	public static boolean getTrue() {
		return true;
	}
}
