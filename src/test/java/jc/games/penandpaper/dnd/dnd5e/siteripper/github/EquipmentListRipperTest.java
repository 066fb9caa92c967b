/*
 * Runs EquipmentListRipper.main once, with its equipment file copied into the working directory
 * and the magic-items address pointing at a local JSON file, then matches pieces of the single
 * captured output.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.github;

import static jc.games.penandpaper.dnd.dnd5e.siteripper.JcUTestRun.captureOut;
import static jc.games.penandpaper.dnd.dnd5e.siteripper.JcUTestRun.projectFile;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs main on the shipped equipment sample and on the stand-in's magic-items JSON, read through a
 * file: link.
 */
class EquipmentListRipperTest {
	private static String sOut;

	@BeforeAll
	static void runMain() throws Throwable {
		// Setting this property before main gives the magic-items step a local file: URI to read.
		System.setProperty("URL_MAGIC_ITEMS", projectFile("stubs", "site", "magic-items.json").toUri().toString());
		final Path file = Path.of(EquipmentListRipper.FILE);
		Files.createDirectories(file.getParent());
		// Tests run in target/test-run, so without this copy the relative FILE path would not
		// reach the project's file.
		Files.copy(projectFile(EquipmentListRipper.FILE), file, StandardCopyOption.REPLACE_EXISTING);
		sOut = captureOut(() -> EquipmentListRipper.main(new String[0]));
	}

	@Test
	void equipmentTables() {
		assertTrue(sOut.startsWith("\nAdventuring Gear\nBackpack\t2 gp\t5 lb.\nRope, hempen (50 feet)\t1 gp\t10 lb.\nTorch\t1 cp\t1 lb.\n"), sOut);
		assertTrue(sOut.contains("\nTool\nSmith's tools\t20 gp\t8 lb.\nThieves' tools\t25 gp\t1 lb.\n"), sOut);
		// Trade goods print only a name and a cost, and "Downloading..." follows right after, so
		// the equipment output ends before the download starts.
		assertTrue(sOut.contains("\nTrade Good\n1 lb. of wheat\t1 cp\n1 lb. of iron\t1 sp\n1 lb. of silver\t5 gp\nDownloading..."), sOut);
	}

	@Test
	void magicItemsWithRarityAndAttunement() {
		assertTrue(sOut.contains("\nItems:\nBag of Holding\ttrue\tuncommon\t\nCloak of Protection\ttrue\tuncommon\tyes\n"), sOut);
		// a table as the first content entry gives no rarity columns
		assertTrue(sOut.contains("\nPotion of Healing\ttrue\nRing of Regeneration\ttrue\tvery rare\tyes\n"), sOut);
	}
}
