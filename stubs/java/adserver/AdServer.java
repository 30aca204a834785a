// Stand-in for the ad server of splash pages and welcome screens: not the real service.
// A loopback HTTP server on a free port (the JDK's own HttpServer). It decodes the "data" parameter
// (GLUtils.Encrypter's URL-safe Base64) and answers from what it decoded.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public final class AdServer
{
	/** A 1x1 PNG, served for every splash image. */
	static final byte[] IMAGE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

	final HttpServer server;
	final String base;
	/** Values for SplashScreenActivity.splashUrlTemplate and hocUrlTemplate. */
	public final String splashUrlTemplate;
	public final String hocUrlTemplate;

	private AdServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
		String query = "?from=FROM&country=COUNTRY&lg=LANG&udid=UDIDPHONE&d=DEVICE&f=FIRMWARE&game_ver=VERSION&igp_rev=1004&os=android";
		splashUrlTemplate = base + "/redir/ads/splashscreen_view.php" + query;
		hocUrlTemplate = base + "/redir/ads/hocscreen.php" + query;
		server.createContext("/redir/ads/splashscreen_view.php", this::splashPage);
		server.createContext("/redir/ads/hocscreen.php", this::hocAddress);
		server.createContext("/img/", exchange -> answer(exchange, "image/png", IMAGE));
		server.createContext("/ws/", this::welcomePage);
		server.start();
	}

	public static AdServer start() throws IOException
	{
		return new AdServer();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** Prints the two templates and serves until the process ends. */
	public static void main(String[] args) throws IOException
	{
		AdServer adServer = start();
		System.out.println("splashUrlTemplate=" + adServer.splashUrlTemplate);
		System.out.println("hocUrlTemplate=" + adServer.hocUrlTemplate);
	}

	/** The splash page for the decoded language and size: an image map with one link of each kind. */
	private void splashPage(HttpExchange exchange) throws IOException
	{
		Map<String, String> request = decode(exchange);
		String size = request.get("width") + "x" + request.get("height");
		String page = "<html><body style=\"margin:0;background:#000\">\n"
				+ "<img src=\"" + base + "/img/splash_" + request.get("lg") + "_" + size + ".png\" usemap=\"#ad\" width=\""
				+ request.get("width") + "\" height=\"" + request.get("height") + "\">\n"
				+ "<map name=\"ad\">\n"
				+ "<area shape=\"rect\" coords=\"0,0,40,40\" href=\"vnd.youtube:trailer\">\n"
				+ "<area shape=\"rect\" coords=\"40,0,80,40\" href=\"market://details?id=com.example.game\">\n"
				+ "<area shape=\"rect\" coords=\"80,0,120,40\" href=\"amzn://apps/android?p=com.example.game\">\n"
				+ "<area shape=\"rect\" coords=\"120,0,160,40\" href=\"launch:com.example.game\">\n"
				+ "<area shape=\"rect\" coords=\"160,0,200,40\" href=\"" + base + "/ws/" + request.get("from") + "/" + request.get("lg") + "/more.html\">\n"
				+ "<area shape=\"rect\" coords=\"200,0,240,40\" href=\"close:\">\n"
				+ "</map></body></html>\n";
		answer(exchange, "text/html", page.getBytes(StandardCharsets.UTF_8));
	}

	/** The address of the welcome page of the decoded product (from) and language. */
	private void hocAddress(HttpExchange exchange) throws IOException
	{
		Map<String, String> request = decode(exchange);
		String address = base + "/ws/" + request.get("from") + "/" + request.get("lg") + "/welcome.html";
		answer(exchange, "text/plain", address.getBytes(StandardCharsets.UTF_8));
	}

	/** /ws/<product>/<language>/<page>: a welcome page naming its product and language. */
	private void welcomePage(HttpExchange exchange) throws IOException
	{
		String[] parts = exchange.getRequestURI().getPath().split("/");
		String page = "<html><body><h1>" + parts[2] + " " + parts[3] + "</h1><a href=\"close:\">OK</a></body></html>\n";
		answer(exchange, "text/html", page.getBytes(StandardCharsets.UTF_8));
	}

	/** The parameters encoded in the request's "data". */
	static Map<String, String> decode(HttpExchange exchange)
	{
		Map<String, String> request = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&"))
			if (pair.startsWith("data="))
				for (String field : new String(Base64.getUrlDecoder().decode(pair.substring(5)), StandardCharsets.UTF_8).split("&"))
					request.put(field.substring(0, field.indexOf('=')), field.substring(field.indexOf('=') + 1));
		return request;
	}

	static void answer(HttpExchange exchange, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
