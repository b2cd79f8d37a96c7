/*
 * A small working replacement for the book server that HttpUtil.DOMAIN names, which
 * can't be reached here. It answers on a port of this machine:
 *   /ebook/loadEbookConfig.action?type=isAllowAd  the ad switch of its own setting (1 or 0)
 *   /ebook/recommendEbookList.action              the apps of its catalogue, as JSON
 *   /ebook/files/<app>/<file>                     the catalogue's apk and icon files
 * The catalogue is a folder with one folder an app: app.properties (appName, description,
 * packageName, versionCode), one .apk file and icon.png.
 *
 * java -cp target/classes com.soltenex.bookserver.BookServer [port] [adSwitch] [catalogue]
 */
package com.soltenex.bookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

public class BookServer {

	HttpServer server;
	File catalogue;
	int adSwitch;

	public BookServer(int port, int adSwitch, File catalogue) throws IOException {
		this.adSwitch = adSwitch;
		this.catalogue = catalogue;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ebook/loadEbookConfig.action", exchange -> {
			if ("type=isAllowAd".equals(exchange.getRequestURI().getQuery()))
				send(exchange, 200, String.valueOf(this.adSwitch).getBytes());
			else
				send(exchange, 404, new byte[0]);
		});
		server.createContext("/ebook/recommendEbookList.action",
				exchange -> send(exchange, 200, recommendList(exchange).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/ebook/files/", exchange -> {
			File file = new File(catalogue, exchange.getRequestURI().getPath().substring("/ebook/files/".length()));
			if (file.isFile())
				send(exchange, 200, Files.readAllBytes(file.toPath()));
			else
				send(exchange, 404, new byte[0]);
		});
		server.start();
	}

	/* The address the app is pointed at. */
	public String getDomain() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	String recommendList(HttpExchange exchange) throws IOException {
		String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ebook/files/";
		StringBuilder datas = new StringBuilder();
		File[] apps = catalogue.listFiles(File::isDirectory);
		Arrays.sort(apps);
		for (File app : apps) {
			Properties meta = new Properties();
			try (Reader reader = new InputStreamReader(Files.newInputStream(new File(app, "app.properties").toPath()),
					StandardCharsets.UTF_8)) {
				meta.load(reader);
			}
			File apk = app.listFiles((dir, name) -> name.endsWith(".apk"))[0];
			datas.append(datas.length() == 0 ? "" : ",")
					.append("{\"appName\":").append(quote(meta.getProperty("appName")))
					.append(",\"description\":").append(quote(meta.getProperty("description")))
					.append(",\"fileSize\":").append(apk.length())
					.append(",\"iconUrl\":").append(quote(files + app.getName() + "/icon.png"))
					.append(",\"packageName\":").append(quote(meta.getProperty("packageName")))
					.append(",\"versionCode\":").append(meta.getProperty("versionCode"))
					.append(",\"downloadUrl\":").append(quote(files + app.getName() + "/" + apk.getName()))
					.append("}");
		}
		return "{\"datas\":[" + datas + "]}";
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		int adSwitch = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		File catalogue = new File(args.length > 2 ? args[2] : "stubs/catalogue");
		BookServer bookServer = new BookServer(port, adSwitch, catalogue);
		System.out.println("book server at " + bookServer.getDomain());
	}
}
