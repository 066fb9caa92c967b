/*
 * Stand-in web server, not a real site: it takes the place of the monster site, of the raw file host
 * that serves the magic-items JSON and of the loot roller, none of which these machines can reach.
 * It serves the files of <folder> by their path, and answers the loot roller's path with a fresh
 * random hoard picked from the names in <folder>/loot-items.txt.
 *
 * Start, with no build: java stubs/SiteStandIn.java <port> <folder>
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SiteStandIn {
	public static final String LOOT_PATH = "/dnd5tools/scripts/rollTreasure.php";

	public static void main(final String[] pArgs) throws IOException {
		final Path folder = Path.of(pArgs[1]).toAbsolutePath();
		final List<String> lootItems = Files.readAllLines(folder.resolve("loot-items.txt"));
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(pArgs[0])), 0);
		// Proxied requests name the whole address; only its path counts here.
		server.createContext("/", pExchange -> {
			final String path = pExchange.getRequestURI().getPath();
			final Path file = folder.resolve(path.substring(1));
			if (path.equals(LOOT_PATH)) {
				send(pExchange, 200, "text/html; charset=utf-8", rollHoard(lootItems).getBytes(StandardCharsets.UTF_8));
			} else if (Files.isRegularFile(file)) {
				send(pExchange, 200, path.endsWith(".json") ? "application/json" : "text/html; charset=utf-8", Files.readAllBytes(file));
			} else {
				send(pExchange, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.start();
		System.out.println("Stand-in serving " + folder + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/**
	 * A page with one list of two to six random items, about half of them with a leading count.
	 */
	private static String rollHoard(final List<String> pItems) {
		final ThreadLocalRandom random = ThreadLocalRandom.current();
		final StringBuilder ret = new StringBuilder("<html><body><h2>Treasure hoard</h2>\n<ul>\n");
		for (int i = random.nextInt(2, 7); i > 0; i--) {
			final String item = pItems.get(random.nextInt(pItems.size()));
			ret.append("<li>").append(random.nextBoolean() ? random.nextInt(2, 30) + " " + item : item).append("</li>\n");
		}
		return ret.append("</ul>\n</body></html>\n").toString();
	}

	private static void send(final HttpExchange pExchange, final int pStatus, final String pContentType, final byte[] pBody) throws IOException {
		pExchange.getResponseHeaders().set("Content-Type", pContentType);
		pExchange.sendResponseHeaders(pStatus, pBody.length);
		try (OutputStream os = pExchange.getResponseBody()) {
			os.write(pBody);
		}
	}
}
