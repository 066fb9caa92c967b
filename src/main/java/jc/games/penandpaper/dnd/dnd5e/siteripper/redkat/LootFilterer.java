/*
 * Collects the distinct item names that a remote treasure generator returns, by calling it many
 * times and saving the sorted names to a text file. main repeats up to RUNS times a loop over
 * generator levels 0..GENERATOR__MAX_LEVEL, and each call adds the parsed list items to
 * sItemsList. The request URL is fixed, and sGeneratorLevel appears only in the progress line.
 * Three daemon threads share this static state: one disconnects a request older than
 * ABORT_DL_AFTER_MS, one prints the list every 20 seconds, and one writes it to OUT_FILE every
 * minute.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.redkat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.regex.Pattern;

import jc.lib.io.stream.JcUInputStream;
import jc.lib.lang.JcUFileIO;
import jc.lib.lang.string.JcUString;
import jc.lib.lang.thread.JcUThread;

public class LootFilterer {
	public static final String		REQUEST_LINK			= "http://loot-tools.example/dnd5tools/scripts/rollTreasure.php?type=hoard&level=1&rVal=0&buyPct=0.2&freq=0&propChance=0.7&quirkChance=0.2&m=0.2";
	public static final long		RUNS					= 100_000;
	public static final long		ABORT_DL_AFTER_MS		= 1000;
	/**
	 * Number of consecutive calls without a new name after which the level loop of the current run
	 * is left.
	 */
	public static final long		ABORT_AFTER_UNCHANGED	= 20;
	public static final long		GENERATOR__MAX_LEVEL	= 3;
	public static final File		OUT_FILE				= new File("C:\\Users\\user\\Desktop\\loot-rip.txt");
	private static final TreeSet<String>	sItemsList				= new TreeSet<String>();
	private static volatile long	sGeneratorLevel			= 0;
	private static volatile long	sLastRequestTimeMs		= 0;
	private static volatile HttpURLConnection	sRequestingConnection		= null;

	public static void main(String[] args) throws IOException {
		// init
		URL url = new URL(REQUEST_LINK);

		// daemons start
		JcUThread.startDaemonThread("DL Interrupt", () -> runInterruptDaemon());
		JcUThread.startDaemonThread("List Printer", () -> runListPrinterDaemon());
		JcUThread.startDaemonThread("File saver", () -> runFileSaver());

		// check
		long lastItemCount = 0;
		// unchangedCounter carries across runs. For example, once 21 calls in a row leave the set
		// at 140 names, ++unchangedCounter reaches 21 > 20, the level loop breaks and the counter
		// resets.
		for (long unchangedCounter = 0, run = 0; run < RUNS; run++) {

			//reset generator level
			sGeneratorLevel=0;
			
			//go through all generator levels
			while(sGeneratorLevel <= GENERATOR__MAX_LEVEL) {

				downloadItemsToSet(url);
				int itemCount = sItemsList.size();
				if (itemCount == lastItemCount) {
					if (++unchangedCounter > ABORT_AFTER_UNCHANGED) {
						unchangedCounter = 0;
						break;
					}
				} else {
					lastItemCount = itemCount;
					unchangedCounter = 0;
				}

				//bump level
				sGeneratorLevel++;
			}
		}
		// Final save after all runs, in addition to the periodic saves by the file saver thread.
		JcUFileIO.writeLines(sItemsList, OUT_FILE);
		System.out.println("All done.");
	}

	/**
	 * Interrupts downloads that take too long
	 */
	private static void runInterruptDaemon() {
		while (true) {
			JcUThread.sleep(100);
			// Read before the start time: downloadItemsToSet sets the connection before the time, so
			// a request that starts in between is seen with time 0 or its own time, never an old one.
			HttpURLConnection rc = sRequestingConnection;

			// check last request time
			long now = System.currentTimeMillis();
			// Zero means no request is in flight, because downloadItemsToSet clears the time in
			// its finally block.
			if (sLastRequestTimeMs < 1)
				continue;

			// For example, a request started at 5000 ms and checked at 6100 ms gives msLeft = 5000
			// + 1000 - 6100 = -100, so the connection is disconnected.
			long msLeft = sLastRequestTimeMs + ABORT_DL_AFTER_MS - now;
			if (msLeft < 0) {
				if (rc != null) {
					try {
						// Disconnecting breaks the blocked read in downloadItemsToSet, which
						// ignores the resulting SocketException.
						rc.disconnect();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static void downloadItemsToSet(URL pUrl) throws IOException {
		try {
			HttpURLConnection c = (HttpURLConnection) pUrl.openConnection();
			sRequestingConnection = c;
			sLastRequestTimeMs = System.currentTimeMillis();
			final Pattern p = Pattern.compile("^\\d+ .*");
			try (InputStream is = (InputStream) c.getContent()) {
				String content = JcUInputStream.readAllString(is);
				String list = JcUString.getBetween(content, "<ul>", "</ul>");
				// When no <ul> block is found, this call adds nothing and leaves the counters in
				// main to treat it as an unchanged result.
				if (list == null) {
					return;
				}
				ArrayList<String> items = JcUString.extract(list, "<li>", "</li>");
				for (String item : items) {
					String itemName = item;
					// Only a leading count such as "3 Arrows" is cut off with JcUString.right at the
					// first space. Digits later in the name, as in "Gem worth 50 gp", stay.
					if (p.matcher(item).find()){
						itemName = JcUString.right(item, " ");
					}
					// The lock keeps the printer and saver threads from iterating the TreeSet
					// while it grows. A TreeSet also drops duplicate names, so only new names
					// raise its size.
					synchronized (sItemsList) {
						sItemsList.add(itemName);
					}
				}
				System.out.println("Items: " + sItemsList.size() + ", Generator Level: " + sGeneratorLevel);
			} catch (SocketException e) {}// forced disconnect, totally ok
			catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			// Clearing both in finally means the interrupt daemon sees no active request and never
			// disconnects one that has already finished.
			sLastRequestTimeMs = 0;
			sRequestingConnection = null;
		}
	}

	private static void runListPrinterDaemon() {
		while (true)
			try {
				JcUThread.sleep(20_000);
				System.out.println("Current list of items: " + sItemsList.size());
				synchronized (sItemsList) {
					for (String s : sItemsList) {
						System.out.println("\t" + s);
					}
				}
			} catch (Exception ignored) {}
	}
	
	private static void runFileSaver() {
		while (true)
			try {
				JcUThread.sleep(60_000);
				System.out.println("Saving list of items: " + sItemsList.size());
				synchronized (sItemsList) {
					// Writing under the lock keeps the downloader from adding names while the file
					// is being written.
					JcUFileIO.writeLines(sItemsList, OUT_FILE);
				}
			} catch (Exception ignored) {}
	}
}
