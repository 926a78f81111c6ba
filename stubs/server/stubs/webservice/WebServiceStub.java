package stubs.webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/**
 * Replacement for the app's backend web service, which cannot be had here. Serves the 36 methods that
 * AppDataHelper sends (form POST to /WebService.asmx/METHOD, answered with the ASMX XML-wrapped string),
 * GET /api_info.txt (naming this server's own address), GET /android/updata.txt (the app's current version,
 * for AppDataHelper.checkUpdate, reached through Java's http.proxyHost/http.proxyPort settings) and the
 * images at /img/NAME, from the seed in
 * stubs/data/seed.json (or the path in the system property stub.seed), kept in memory while it runs.
 * Binds 127.0.0.1 only. Start: {@code java -cp ... stubs.webservice.WebServiceStub [port]} (default 8089).
 */
public class WebServiceStub {

	static final String PACKAGE = "com.miremex.jomashopen";
	static final String ENVELOPE_START = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">";
	static final String ENVELOPE_END = "</string>";

	private final HttpServer server;
	private final Store store;
	private final Path images;
	private final Map<String, Function<Map<String, String>, String>> methods = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

	private WebServiceStub(HttpServer server, Path seed) throws IOException {
		this.server = server;
		this.store = new Store(seed, getHost());
		this.images = seed.toAbsolutePath().getParent().resolve("img");
		new AccountMethods(store).register(methods);
		new InfoMethods(store).register(methods);
		new MallMethods(store).register(methods);
		server.createContext("/", this::handle);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh copy of the seed data. */
	public static WebServiceStub start(int port) {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			WebServiceStub stub = new WebServiceStub(server, Paths.get(System.getProperty("stub.seed", "stubs/data/seed.json")));
			server.start();
			return stub;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getHost() {
		return "127.0.0.1:" + getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		WebServiceStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("WebServiceStub serving http://" + stub.getHost() + "/WebService.asmx/");
	}

	/** The one dispatcher: a web method, api_info.txt or an image. Requests are served one at a time. */
	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/WebService.asmx/")) {
				Function<Map<String, String>, String> method = methods.get(path.substring("/WebService.asmx/".length()));
				if (method == null) {
					send(ex, 404, "text/plain; charset=utf-8", ("Unknown web method " + path).getBytes(StandardCharsets.UTF_8));
				} else {
					String inner;
					try {
						inner = method.apply(readParams(ex));
					} catch (RuntimeException e) {
						// An ASMX service answers a failing method with status 500, which the app treats as a network failure.
						e.printStackTrace();
						send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
						return;
					}
					send(ex, 200, "text/xml; charset=utf-8", (ENVELOPE_START + xmlEscape(inner) + ENVELOPE_END).getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.equals("/api_info.txt")) {
				String body = "[{\"AppName\":\"" + PACKAGE + "\",\"ApiIP\":\"" + getHost() + "\"}]";
				send(ex, 200, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/android/updata.txt")) {
				send(ex, 200, "text/plain; charset=utf-8", store.json(store.appVersions).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/img/")) {
				Path file = image(path.substring("/img/".length()));
				if (file == null) {
					send(ex, 404, "text/plain; charset=utf-8", "No such image".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "image/png", Files.readAllBytes(file));
				}
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	/** The image file for NAME, or for NAME without "_small" before its extension (the app's off-Wi-Fi variant). */
	private Path image(String name) {
		if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
			return null;
		}
		Path file = images.resolve(name);
		if (!Files.isRegularFile(file)) {
			file = images.resolve(name.replaceFirst("_small(\\.[^.]*)$", "$1"));
		}
		return Files.isRegularFile(file) ? file : null;
	}

	/** Form fields of the body and of the query string; a key without "=" counts as an empty value. */
	private static Map<String, String> readParams(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), params);
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
		return params;
	}

	private static void parseForm(String form, Map<String, String> params) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	/** Escapes the way ASMX does for element text: &, < and > only. */
	static String xmlEscape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
