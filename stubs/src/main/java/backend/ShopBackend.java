// Stand-in for the shop's backend: its HTTP XML server (port 8088) and its instant-message server (port 9088).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Runs the backend on 127.0.0.1 in this JVM: start() / stop() for tests, main() alone.
 * Each start() reads the data file afresh (stubs/data/shop.properties, or the system property
 * shop.data) and keeps every change in memory until stop().
 */
public class ShopBackend {

	public static final int HTTP_PORT = 8088;
	public static final int IM_PORT = 9088;

	private static HttpServer http;
	private static MessageServer im;

	/** Starts both servers; does nothing when they already run. */
	public static synchronized void start() {
		if (http != null) {
			return;
		}
		if (System.getProperty("java.awt.headless") == null) {
			System.setProperty("java.awt.headless", "true");
		}
		try {
			ShopData data = new ShopData(Paths.get(System.getProperty("shop.data", "stubs/data/shop.properties")));
			im = new MessageServer(data, IM_PORT);
			try {
				http = HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0);
			} catch (IOException e) {
				im.close();
				im = null;
				throw e;
			}
			MessageServer messages = im;
			http.createContext("/dns", ex -> {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				reply(ex, 200, "text/xml; charset=utf-8", data.answer(body).getBytes(StandardCharsets.UTF_8));
			});
			http.createContext("/img/", ShopBackend::image);
			http.createContext("/im/send", ex -> {
				Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				boolean sent = messages.send(f.get("to"), f.getOrDefault("text", ""), f.get("img"));
				reply(ex, 200, "text/plain; charset=utf-8", (sent ? "sent" : "offline").getBytes(StandardCharsets.UTF_8));
			});
			http.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Stops both servers and closes every connection, so that start() can bind again. */
	public static synchronized void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
		if (im != null) {
			im.close();
			im = null;
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("shop backend: http://127.0.0.1:" + HTTP_PORT + "/dns, messages on 127.0.0.1:" + IM_PORT);
		Thread.currentThread().join();
	}

	/** GET /img/NAME.png: a 60x60 PNG of one colour taken from NAME. */
	private static void image(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/img/".length());
		if (!name.endsWith(".png") || name.contains("/")) {
			reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
		BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 60; y++) {
			for (int x = 0; x < 60; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		reply(ex, 200, "image/png", png.toByteArray());
	}

	/** Fields of an application/x-www-form-urlencoded body. */
	private static Map<String, String> form(String body) {
		Map<String, String> f = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	private static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
