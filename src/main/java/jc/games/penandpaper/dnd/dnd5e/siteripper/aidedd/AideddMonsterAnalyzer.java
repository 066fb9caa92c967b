/*
 * Reads the converted monster records, sorts them into size groups and prints strength statistics
 * for each size. It then lists, for each size, the monsters whose strength is the lowest or
 * highest in that group. The monster list goes from main into analyzeMonsters. There, a multimap
 * from size word to monsters feeds two passes over one fixed size order, and the first pass keeps
 * its statistics in a map so that the second pass can compare each monster against them.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.Monster;
import jc.lib.collection.map.JcMultiMap;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.math.statistics.JcStatistics;

public class AideddMonsterAnalyzer {

	public static void main (String ... args) throws IOException {
		final long loadStartMs = System.currentTimeMillis();
		final ArrayList<Monster> monsters = AideddMonsterLoader.loadRealMonsters();
		final long loadEndMs = System.currentTimeMillis();
		final long loadDiffMs = loadEndMs-loadStartMs;
		// Timing figures: ns per monster is ms*1,000,000/count, so 50 ms for 800 monsters gives
		// 62,500 ns. Monsters per second is count*1000/ms, with ms raised to at least 1.
		System.out.println("Loaded "+monsters.size()+" monsters in "+loadDiffMs+" ms ("+((loadDiffMs*1_000_000)/monsters.size())+" ns per monster, "+(monsters.size()*1000/Math.max(1, loadDiffMs))+" monsters per second)");
		analyzeMonsters(monsters);
	}

	private static void analyzeMonsters(ArrayList<Monster> pMonsters) {
		final JcMultiMap<String, Monster> mmap = new JcMultiMap<String, Monster>();
		for (Monster m:pMonsters) {
			// The size is the first word of the type, lowercased, so a type starting "Medium
			// humanoid" is filed under "medium".
			final String size = m.type.split(" ")[0].trim().toLowerCase();
			mmap.put(size, m);
		}
		// Sets the print order; monsters whose first type word is not one of these are grouped but
		// never printed.
		final String[] sequence = new String[] {"tiny", "small", "medium", "large", "huge", "gargantuan"};
		final HashMap<String, JcStatistics> seq2stat = new HashMap<String, JcStatistics>();
		System.out.println("Statistics:");
		for (String seq:sequence) {
			final JcStatistics stat = new JcStatistics();
			final JcArrayList<Monster> monsters = mmap.getValues(seq);
			for (final Monster m:monsters) {
				stat.addSample(m.strength);
			}
			seq2stat.put(seq, stat);
			// Uses the first four letters as a label, with the statistics turned into
			// tab-separated columns.
			System.out.println("\t"+seq.substring(0, 4)+"\t"+stat.toString().replace(" ", "\t"));
		}
		System.out.println();
		System.out.println("Noteable Monsters:");
		for (String seq:sequence) {
			System.out.println("\tType: "+seq);
			final JcStatistics s = seq2stat.get(seq);
			final JcArrayList<Monster> monsters = mmap.getValues(seq);
			for (final Monster m:monsters) {
				// Uses exact equality, so every monster tied at the group's minimum or maximum
				// strength is printed.
				if (m.strength == s.getMin() || m.strength == s.getMax()) {
					System.out.println("\t\t"+m.toString_short());
				}
			}
		}
	}

}
