/*
 * Reads back both monster databases: the raw one as serialized RawMonster objects ended by null,
 * and the real one as a long count followed by Monster records. The converter and the analyzers
 * call these static loaders. main times both loads, one after the other.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.Monster;
import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.RawMonster;

public class AideddMonsterLoader {

	public static void main(String... args) throws IOException, ClassNotFoundException {
		{
			final long loadStartMs = System.currentTimeMillis();
			final ArrayList<RawMonster> monsters = loadRawMonsters();
			final long loadEndMs = System.currentTimeMillis();
			final long loadDiffMs = loadEndMs - loadStartMs;
			// ns per monster is ms*1,000,000/count and monsters per second is count*1000/ms, with
			// ms kept at least 1.
			System.out.println("Loaded " + monsters.size() + " raw monsters in " + loadDiffMs + " ms (" + ((loadDiffMs * 1_000_000) / monsters.size()) + " ns per monster, " + (monsters.size() * 1000 / Math.max(1, loadDiffMs)) + " monsters per second)");
		}
		{
			final long loadStartMs = System.currentTimeMillis();
			final ArrayList<Monster> monsters = loadRealMonsters();
			final long loadEndMs = System.currentTimeMillis();
			final long loadDiffMs = loadEndMs - loadStartMs;
			System.out.println("Loaded " + monsters.size() + " real monsters in " + loadDiffMs + " ms (" + ((loadDiffMs * 1_000_000) / monsters.size()) + " ns per monster, " + (monsters.size() * 1000 / Math.max(1, loadDiffMs)) + " monsters per second)");
		}
	}

	static ArrayList<RawMonster> loadRawMonsters() throws FileNotFoundException, IOException, ClassNotFoundException {
		final ArrayList<RawMonster> ret = new ArrayList<>();
		// The file must end with the null that the ripper writes; without it, readObject reaches
		// the end of the file and throws instead of breaking out.
		try (FileInputStream fis = new FileInputStream(AideddMonsterRipper.RAWDATABASE); ObjectInputStream ois = new ObjectInputStream(fis);) {
			// the stream is terminated by a null object
			do {
				final RawMonster monster = (RawMonster) ois.readObject();
				if (monster == null) {
					break;
				}
				ret.add(monster);
			} while (true);
		}
		return ret;
	}

	static ArrayList<Monster> loadRealMonsters() throws FileNotFoundException, IOException {
		try (FileInputStream fis = new FileInputStream(AideddMonsterRipper.REALDATABASE); DataInputStream dis = new DataInputStream(fis);) {
			// The count is stored as a long and cast to int only to size the list.
			final long count = dis.readLong();
			final ArrayList<Monster> ret = new ArrayList<>((int) count);
			for (long i = 0; i < count; i++) {
				// Records are read in the order the converter wrote them.
				final Monster monster = Monster.readFrom(dis);
				ret.add(monster);
			}
			return ret;
		}
	}

}
