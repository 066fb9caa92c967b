/*
 * Lists every distinct speed entry found in the raw records, as a survey of how the site writes
 * speeds. Each monster's speed text is split into single entries, and each entry has its feet unit
 * stripped. The monster is then filed under every resulting entry in a multimap, and all keys are
 * printed afterwards. Raw records are used because the compact ones keep speed as unparsed text.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.RawMonster;
import jc.lib.Jc;
import jc.lib.collection.map.JcMultiMap;
import jc.lib.container.collection.list.array.JcArrayList;
import jc.lib.math.statistics.JcStatistics;

public class AideddMonsterSpeedAnalyzer {

	public static void main (String ... args) throws IOException, ClassNotFoundException {
		final long loadStartMs = System.currentTimeMillis();
		final ArrayList<RawMonster> monsters = AideddMonsterLoader.loadRawMonsters();
		final long loadEndMs = System.currentTimeMillis();
		final long loadDiffMs = loadEndMs-loadStartMs;
		System.out.println("Loaded "+monsters.size()+" monsters in "+loadDiffMs+" ms ("+((loadDiffMs*1_000_000)/monsters.size())+" ns per monster, "+(monsters.size()*1000/Math.max(1, loadDiffMs))+" monsters per second)");
		analyzeMonsters(monsters);
	}

	private static void analyzeMonsters(ArrayList<RawMonster> pMonsters) {
		final JcMultiMap<String, RawMonster> mmap = new JcMultiMap<String, RawMonster>();
		for (RawMonster m:pMonsters) {
			final String fullSpeed = m.speed;
			// A monster whose page had no speed label has none to file.
			if (fullSpeed == null) {
				continue;
			}
			// For example, "30 ft., swim 40 ft." gives the entries "30 ft." and " swim 40 ft.",
			// which become the keys "30" and "swim 40".
			final String[] parts = fullSpeed.split("(,|;)");// split into the single speed entries
			for (String speed:parts) {
				// "ft." is removed before "ft" so the dot goes too; the second pass catches
				// entries written without a dot.
				final String s = speed.replace("ft.", "").replace("ft", "").trim();
				// A monster with several speeds is filed under several keys, so one monster can
				// appear more than once.
				mmap.put(s, m);
			}
		}
		System.out.println("Speeds:");
		// Keys print in the multimap's own order, each only once.
		for (String speed:mmap.getAllKeys()) {
			System.out.println(speed);
		}

		// everything below is skipped
		if (Jc.getTrue()) {
			return;
		}

		final String[] sequence = new String[] {"tiny", "small", "medium", "large", "huge", "gargantuan"};
		final HashMap<String, JcStatistics> seq2stat = new HashMap<String, JcStatistics>();
		System.out.println("Statistics:");
		for (String seq:sequence) {
			final JcStatistics stat = new JcStatistics();
			final JcArrayList<RawMonster> monsters = mmap.getValues(seq);
			for (final RawMonster m:monsters) {}
			seq2stat.put(seq, stat);
			System.out.println("\t"+seq.substring(0, 4)+"\t"+stat.toString().replace(" ", "\t"));
		}
		System.out.println();
		System.out.println("Noteable Monsters:");
		for (String seq:sequence) {
			System.out.println("\tType: "+seq);
			final JcStatistics s = seq2stat.get(seq);
			final JcArrayList<RawMonster> monsters = mmap.getValues(seq);
			for (final RawMonster m:monsters) {}
		}
	}

}
