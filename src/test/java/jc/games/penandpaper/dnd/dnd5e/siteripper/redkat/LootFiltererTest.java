/*
 * Serves two small HTML pages from a JDK HttpServer on loopback. It calls LootFilterer's private
 * downloadItemsToSet through reflection and reads its static sItemsList, so the parsing runs on
 * known input.
 */
package jc.games.penandpaper.dnd.dnd5e.siteripper.redkat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * Calls LootFilterer's own private download step against a server on 127.0.0.1.
 */
class LootFiltererTest {
	@Test
	void hoardsGiveItemNamesWithoutLeadingCount() throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back when the URL is
		// built.
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", pExchange -> {
			// Any request with a query string gets the page without a list; the path itself is
			// ignored.
			final byte[] page = (pExchange.getRequestURI().getQuery() == null ? "<ul><li>2 Potion of healing</li><li>Spell scroll (level 3 spell)</li></ul>" : "<p>No treasure</p>").getBytes(StandardCharsets.UTF_8);
			pExchange.getResponseHeaders().set("Content-Type", "text/html");
			pExchange.sendResponseHeaders(200, page.length);
			pExchange.getResponseBody().write(page);
			pExchange.close();
		});
		server.start();
		try {
			final Method download = LootFilterer.class.getDeclaredMethod("downloadItemsToSet", URL.class);
			download.setAccessible(true);
			final Field itemsList = LootFilterer.class.getDeclaredField("sItemsList");
			itemsList.setAccessible(true);
			final String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/dnd5tools/scripts/rollTreasure.php";
			download.invoke(null, new URL(address));
			// a page without a list adds nothing
			download.invoke(null, new URL(address + "?empty"));
			// The collections are compared by content as sets, and the count "2 " is gone from the
			// potion.
			assertEquals(new TreeSet<>(List.of("Potion of healing", "Spell scroll (level 3 spell)")), itemsList.get(null));
		} finally {
			// stop(0) shuts the server down at once, so the port is released even when an
			// assertion fails.
			server.stop(0);
		}
	}
}
