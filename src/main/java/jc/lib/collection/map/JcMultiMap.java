/*
 * Groups values per key in an insertion-ordered hash map of lists, and creates each key's list on
 * its first put.
 */
package jc.lib.collection.map;

import java.util.LinkedHashMap;
import java.util.Set;

import jc.lib.container.collection.list.array.JcArrayList;

/**
 * Files any number of values under one key. Keys keep the order in which they were first put.
 */
public class JcMultiMap<K, V> {
	private final LinkedHashMap<K, JcArrayList<V>> mMap = new LinkedHashMap<>();

	public void put(final K pKey, final V pValue) {
		mMap.computeIfAbsent(pKey, k -> new JcArrayList<>()).add(pValue);
	}

	/**
	 * The values filed under pKey, in the order they were put; an empty list for a key that has none.
	 */
	public JcArrayList<V> getValues(final K pKey) {
		final JcArrayList<V> ret = mMap.get(pKey);
		// A missing key's list is new and never stored, so adding to it leaves the map unchanged;
		// a found list is the live one.
		return ret == null ? new JcArrayList<>() : ret;
	}

	public Set<K> getAllKeys() {
		return mMap.keySet();
	}
}
