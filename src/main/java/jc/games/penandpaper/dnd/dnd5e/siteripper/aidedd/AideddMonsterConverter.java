/*
 * Turns the scraped raw records into compact Monster records and writes them to the real database.
 * That database holds a long count followed by each monster's own saved form. The converter needs
 * the raw database that the ripper produced, and its output is what the loader's loadRealMonsters
 * and the analyzers read. Fields that are missing or unreadable do not stop the run: the parsing
 * helpers print a warning and store 0.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.Monster;
import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.RawMonster;

public class AideddMonsterConverter {

	public static void main(String... args) throws IOException, ClassNotFoundException {
		final ArrayList<RawMonster> monsters = AideddMonsterLoader.loadRawMonsters();
		final long startMs = System.currentTimeMillis();
		try (FileOutputStream fos = new FileOutputStream(AideddMonsterRipper.REALDATABASE); DataOutputStream dos = new DataOutputStream(fos);) {
			// Writes the count first so the reader knows how many records follow; it equals the
			// raw list size because each raw record is either written or stops the run.
			dos.writeLong(monsters.size());
			for (final RawMonster monster : monsters) {
				try {
					final Monster m = convertMonster(monster);
					m.saveTo(dos);
				} catch (final NumberFormatException nfe) {
					System.err.println("Error when parsing monster" + monster);
					throw nfe;
				}
			}
		}
		final long endMs = System.currentTimeMillis();
		final long diffMs = endMs - startMs;
		System.out.println("Converted in " + diffMs + " ms");
	}

	/**
	 * Trims name and type, keeps speed as text with null turned into an empty string, and parses
	 * armor class, hit points and the six abilities with the helpers below.
	 */
	public static Monster convertMonster(RawMonster pMonster) {
		final Monster ret = new Monster();

		ret.name = pMonster.name.trim();
		ret.type = pMonster.type.trim();
		ret.armorClass = string2byte(pMonster, pMonster.armorClass);
		ret.hitPoints = string2short(pMonster, pMonster.hitPoints);
		ret.speed = pMonster.speed == null ? "" : pMonster.speed.trim();
		ret.strength = string2byte(pMonster, pMonster.strength);
		ret.dexterity = string2byte(pMonster, pMonster.dexterity);
		ret.constitution = string2byte(pMonster, pMonster.constitution);
		ret.intelligence = string2byte(pMonster, pMonster.intelligence);
		ret.wisdom = string2byte(pMonster, pMonster.wisdom);
		ret.charisma = string2byte(pMonster, pMonster.charisma);
		return ret;
	}

	/**
	 * Only the first space-separated token is parsed, e.g. "18 (+4)" gives 18 and "17 (natural
	 * armor)" gives 17. A missing value (null), text that is not a number, or a value outside
	 * -128..127 gives 0 after a warning.
	 */
	private static byte string2byte(RawMonster pMonster, String pString) {
		if (pString == null) {
			System.out.println("WARNING: Missing value for " + pMonster);
			return 0;
		}
		try {
			final String[] strings = pString.trim().split(" ");
			return Byte.parseByte(strings[0]);
		} catch (final NumberFormatException e) {
			System.out.println("WARNING: Error for " + pMonster);
			return 0;
		}
	}

	/**
	 * Works like string2byte but allows -32768..32767, so hit points "135 (18d10 + 36)" give 135.
	 */
	private static short string2short(RawMonster pMonster, String pString) {
		if (pString == null) {
			System.out.println("WARNING: Missing value for " + pMonster);
			return 0;
		}
		try {
			final String[] strings = pString.trim().split(" ");
			return Short.parseShort(strings[0]);
		} catch (final NumberFormatException e) {
			System.out.println("WARNING: Error for " + pMonster);
			return 0;
		}
	}

	/**
	 * Removes "ft." before parsing, so "30 ft." gives 30; text such as "30 ft., fly 60 ft." fails
	 * to parse and gives 0 after a warning.
	 */
	private static byte speed2byte(RawMonster pMonster, String pString) {
		try {
			final String s = pString.trim().replace("ft.", "").trim();
			return Byte.parseByte(s);
		} catch (final NumberFormatException e) {
			System.out.println("WARNING: Error for " + pMonster);
			return 0;
		}
	}

}
