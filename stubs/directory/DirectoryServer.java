/*
 * Stand-in for the organisation's directory server (the host apps.example that the app's
 * Configuration and Splash name), for running and testing the app on this machine. It answers
 * the paths the app asks for with the XML that com.solnonia.adapters.XMLHandler reads, built at
 * each request from the data files in one folder, and serves the pictures in its pics/ folder.
 *
 * A list /app/site/NAME or /directory/site/NAME is the file NAME.tsv: a header of field names,
 * then one record a line, tab-separated. A request /directory/site/NAME/ID takes only the records
 * whose first field is ID, and leaves that field out. /pics/FILE is pics/FILE.
 *
 * Run alone: java stubs/directory/DirectoryServer.java stubs/data 8080
 * The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=8080.
 */
package directory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DirectoryServer {
	static final Pattern LIST = Pattern.compile("/(?:app|directory)/site/([a-z_]+)(?:/([^/]+))?");
	final Path dir;
	final HttpServer server;

	/** Serves the folder dir on the loopback address; port 0 takes a free one. */
	public DirectoryServer(Path dir, int port) throws IOException {
		this.dir = dir.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher list = LIST.matcher(path);
		Path file = path.startsWith("/pics/") ? dir.resolve("pics").resolve(path.substring(6)).normalize()
				: list.matches() ? dir.resolve(list.group(1) + ".tsv") : null;
		if (file == null || !file.startsWith(dir) || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body;
		if (list.matches()) {
			body = xml(file, list.group(2)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		} else {
			body = Files.readAllBytes(file);
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** One folderGroup with a folder per record; with a group, only that group's records. */
	static String xml(Path file, String group) throws IOException {
		List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		String[] names = lines.get(0).split("\t", -1);
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<folderGroup>\n");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			if (line.isEmpty() || (group != null && !values[0].equals(group))) {
				continue;
			}
			out.append("<folder>");
			for (int i = group == null ? 0 : 1; i < names.length; i++) {
				String value = i < values.length ? values[i] : "";
				out.append('<').append(names[i]).append('>')
						.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
						.append("</").append(names[i]).append('>');
			}
			out.append("</folder>\n");
		}
		return out.append("</folderGroup>\n").toString();
	}

	public static void main(String[] args) throws IOException {
		DirectoryServer server = new DirectoryServer(Paths.get(args.length > 0 ? args[0] : "stubs/data"),
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("Directory stand-in serving " + server.dir + " on 127.0.0.1:" + server.port());
	}
}
