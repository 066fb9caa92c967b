/*
 * Builds the raw monster database. It reads a saved copy of the monster list page and collects
 * every link target, in page order. Each target is downloaded, and the page's name, type and stat
 * labels are scraped into a RawMonster. The objects are serialized in order and followed by a null
 * end marker. The file constants here are also used by the converter and loader, so that ripper,
 * converter and loader all share the same paths.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.RawMonster;
import jc.lib.io.net.url.JcUUrl;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcTextSeeker;
import jc.lib.lang.string.JcUString;

public class AideddMonsterRipper {

	public static final String		URL			= "https://www.aidedd.org/dnd-filters/monsters.php";
	/**
	 * Local copy of the list page; analyzeAllLinks reads its links from here.
	 */
	public static final File		FILE		= new File("D:\\test\\jc\\JcGameTools\\AideddMonsterRipper\\monsters.html");
	public static final File		FILE1		= new File("D:\\test\\jc\\JcGameTools\\AideddMonsterRipper\\monster-1.html");

	/**
	 * Written here and read by loadRawMonsters; REALDATABASE is written by the converter and read
	 * by loadRealMonsters.
	 */
	public static final File		RAWDATABASE	= new File("D:\\test\\jc\\JcGameTools\\AideddMonsterRipper\\monsters.bin");
	public static final File		REALDATABASE	= new File("D:\\test\\jc\\JcGameTools\\AideddMonsterRipper\\monsters.min");

	public static void main(String... args) throws IOException {
		analyzeAllLinks();
	}

	static void analyzeAllLinks() throws IOException {
		System.out.println("Loading");
		final String html = JcUFileIO.readString(FILE);
		// Takes every href value from the start of the page, and each one is then fetched as a
		// monster page.
		final ArrayList<String> allLinks = JcUString.getBetweenMultiple(html, "a href=\"", "\"", 0);
		System.out.println("Links (" + allLinks.size() + "):");
		try (FileOutputStream fos = new FileOutputStream(RAWDATABASE); ObjectOutputStream oos = new ObjectOutputStream(fos);) {
			for (int i = 0; i < allLinks.size(); i++) {
				final String l = allLinks.get(i);
				System.out.println("\t" + i + " of " + allLinks.size() + ":\t" + l);
				final RawMonster monster = analyzeLink(l);
				// Each record is written as soon as it is scraped, so the file order matches the
				// link order.
				oos.writeObject(monster);
				System.out.println("\tMonster saved: " + monster.name);
			}
			// null marks the end of the stream
			oos.writeObject(null);
		}
		System.out.println("All done.");
	}

	static RawMonster analyzeLink(String pLink) throws IOException {
		final String html = JcUUrl.downloadString(pLink);
		return analyzeHtml(html);
	}

	/**
	 * Parses a saved page from disk instead of downloading it.
	 */
	static RawMonster analyzeHtmlFile(File pFile) throws IOException {
		final String html = JcUFileIO.readString(pFile);
		return analyzeHtml(html);
	}

	private static RawMonster analyzeHtml(String pHtml) {
		String html = pHtml;
		final JcTextSeeker ts = new JcTextSeeker(html);
		// Cuts the page to the text after this marker, so the searches below start inside the
		// monster block.
		ts.skipTo("<div class='jaune'>");
		html = ts.getRight();
		final String monsterName = JcUString.getBetween(html, "<h1>", "</h1>");
		final String monsterType = JcUString.getBetween(html, "<div class=\"type\">", "</div>");

		final HashMap<String, String> map = new HashMap<>();
		String part;

		// This block holds pairs such as "<strong>Hit Points</strong> 135 (18d10 + 36)<br>",
		// stored as "Hit Points" with " 135 (18d10 + 36)"; the leading space stays, and the
		// converter trims it.
		part = JcUString.getBetween(html, "<div class=\"red\">", "</div>");
		final JcTextSeeker fpts = new JcTextSeeker(part);
		while (!fpts.ended()) {
			fpts.skipBehind("<strong>");
			final String name = fpts.getTo("</strong>", true);
			final String value = fpts.getTo("<", true);
			// A null label means no further <strong> was found; the value read with it is thrown
			// away.
			if (name == null) {
				break;
			}
			map.put(name, value);
		}

		// Each ability block is like "<strong>STR</strong><br>18 (+4)", which gives STR with "18
		// (+4)".
		final ArrayList<String> parts = JcUString.getBetweenMultiple(html, "<div class=\"carac\">", "</div>", 0);
		for (String block : parts) {
			// append an end marker so the value can be cut out up to it
			block += "*";
			final String name = JcUString.getBetween(block, "<strong>", "</strong>");
			final String value = JcUString.getBetween(block, "<br>", "*");
			map.put(name, value);
		}

		final RawMonster ret = new RawMonster();
		ret.name = monsterName;
		ret.type = monsterType;
		// A label that is absent from the page leaves its field null, which the converter reports
		// and turns into 0 or an empty speed.
		ret.armorClass = map.get("Armor Class");
		ret.hitPoints = map.get("Hit Points");
		ret.speed = map.get("Speed");
		ret.strength = map.get("STR");
		ret.dexterity = map.get("DEX");
		ret.constitution = map.get("CON");
		ret.intelligence = map.get("INT");
		ret.wisdom = map.get("WIS");
		ret.charisma = map.get("CHA");
		return ret;
	}

}
