/*
 * Checks the monster pipeline on local files. Setup points the list page's links at file: URIs and
 * runs the ripper and the converter once. Each test then reads the resulting databases or runs a
 * later main and matches what it prints. All tests share those files, so a test that overwrites
 * them must rebuild them.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd;

import static jc.games.penandpaper.dnd.dnd5e.siteripper.JcUTestRun.captureOut;
import static jc.games.penandpaper.dnd.dnd5e.siteripper.JcUTestRun.projectFile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.Monster;
import jc.games.penandpaper.dnd.dnd5e.siteripper.aidedd.logic.RawMonster;

/**
 * Rips the sample monster pages in stubs/site through file: links, converts them, then runs each
 * later step of the pipeline on the result.
 */
class AideddMonsterPipelineTest {
	@BeforeAll
	static void ripAndConvert() throws Throwable {
		final Path site = projectFile("stubs", "site");
		// The sample list page links to a local HTTP address; replacing that prefix with the
		// folder's file: URI lets the pages load without a server.
		final String listPage = Files.readString(site.resolve("monsters.html")).replace("http://127.0.0.1:8080/", site.toUri().toString());
		Files.writeString(AideddMonsterRipper.FILE.toPath(), listPage);
		// The captured progress output is discarded; capturing only keeps it off the console.
		captureOut(() -> AideddMonsterRipper.main());
		captureOut(() -> AideddMonsterConverter.main());
	}

	@Test
	void ripFillsRawDatabase() throws Exception {
		final ArrayList<RawMonster> monsters = AideddMonsterLoader.loadRawMonsters();
		assertEquals(3, monsters.size());
		final RawMonster dragon = monsters.get(2);
		assertEquals("Adult Red Dragon", dragon.name);
		assertEquals("Huge dragon, chaotic evil", dragon.type);
		// Raw fields keep the text exactly as it was cut from the page, leading spaces included.
		assertEquals(" 19 (natural armor)", dragon.armorClass);
		assertEquals(" 256 (19d12 + 133)", dragon.hitPoints);
		assertEquals(" 40 ft., climb 40 ft., fly 80 ft.", dragon.speed);
		assertEquals("27 (+8)", dragon.strength);
		assertEquals("21 (+5)", dragon.charisma);
	}

	@Test
	void convertFillsRealDatabase() throws Exception {
		final ArrayList<Monster> monsters = AideddMonsterLoader.loadRealMonsters();
		assertEquals(3, monsters.size());
		// Compared with the raw record, the converter dropped the bracketed AC note, the HP dice
		// and the leading spaces: " 19 (natural armor)" becomes AC=19 and " 256 (19d12 + 133)"
		// becomes HP=256.
		assertEquals("Goblin (Small humanoid (goblinoid), neutral evil) AC=15 HP=7 spd=30 ft. 8/14/10/10/8/8", monsters.get(0).toString_short());
		assertEquals("Adult Red Dragon (Huge dragon, chaotic evil) AC=19 HP=256 spd=40 ft., climb 40 ft., fly 80 ft. 27/10/25/16/13/21", monsters.get(2).toString_short());
	}

	@Test
	void loaderReportsBothDatabases() throws Throwable {
		final String out = captureOut(() -> AideddMonsterLoader.main());
		assertTrue(out.startsWith("Loaded 3 raw monsters in "), out);
		assertTrue(out.contains("\nLoaded 3 real monsters in "), out);
	}

	@Test
	void analyzerGivesStrengthBySizeAndNotableMonsters() throws Throwable {
		final String out = captureOut(() -> AideddMonsterAnalyzer.main());
		// Every size is listed under its first four letters, and empty sizes show n=0 with zero
		// figures; smal holds only the Goblin's strength of 8.
		assertTrue(out.contains("Statistics:\n\ttiny\tn=0\tmin=0\tmax=0\tavg=0.00\n\tsmal\tn=1\tmin=8\tmax=8\tavg=8.00\n\tmedi\tn=0\t"), out);
		assertTrue(out.contains("\tlarg\tn=1\tmin=19\tmax=19\tavg=19.00\n\thuge\tn=1\tmin=27\tmax=27\tavg=27.00\n\tgarg\tn=0\t"), out);
		assertTrue(out.contains("\tType: large\n\t\tOgre (Large giant, chaotic evil) AC=11 HP=59 spd=40 ft. 19/8/16/5/7/7\n\tType: huge\n\t\tAdult Red Dragon"), out);
	}

	@Test
	void speedAnalyzerListsEachSpeedOnce() throws Throwable {
		final String out = captureOut(() -> AideddMonsterSpeedAnalyzer.main());
		// The Ogre's 40 and the dragon's 40 appear once, and "ft." is cut from each part.
		assertTrue(out.endsWith("Speeds:\n30\n40\nclimb 40\nfly 80\n"), out);
	}

	@Test
	void pageWithoutArmorClassAndSpeedLabelsIsConvertedAndAnalyzed() throws Throwable {
		final Path page = Path.of("goblin-unlabelled.html");
		// With both labels gone, the goblin still converts, with AC=0 and an empty speed, instead
		// of failing.
		Files.writeString(page, Files.readString(projectFile("stubs", "site", "monsters", "goblin.html")).replace("<strong>Armor Class</strong>", "").replace("<strong>Speed</strong>", ""));
		Files.writeString(AideddMonsterRipper.FILE.toPath(), "<a href=\"" + page.toUri() + "\">Goblin</a>");
		try {
			captureOut(() -> AideddMonsterRipper.main());
			captureOut(() -> AideddMonsterConverter.main());
			assertEquals("Goblin (Small humanoid (goblinoid), neutral evil) AC=0 HP=7 spd= 8/14/10/10/8/8", AideddMonsterLoader.loadRealMonsters().get(0).toString_short());
			final String out = captureOut(() -> AideddMonsterSpeedAnalyzer.main());
			assertTrue(out.endsWith("Speeds:\n"), out);
		} finally {
			// Rebuilds the three-monster files the other tests read, because this test overwrote
			// them and test order is not fixed.
			ripAndConvert();
		}
	}
}
