/*
 * Gives ArrayList a type name of its own without adding any behaviour.
 */
package jc.lib.container.collection.list.array;

import java.util.ArrayList;

public class JcArrayList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
