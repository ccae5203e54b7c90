// Stand-in for the app's own backend, which cannot be had here: a small HTTP server on the
// JDK's com.sun.net.httpserver, on a free loopback port. It answers AppLoginServlet, time.jsp,
// FileUploadServlet (and the uploaded files under upload/) and version.jsp; its users are in
// stubs/server/users.properties. Pages are not served: under Robolectric the WebView loads nothing.
package com.alnora.server;

import com.alnora.app.Constant;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class StubServer {

	/** The newest version the server holds for version.jsp. */
	public volatile int versionCode = 1;
	/** The form of the last request, query and body together. */
	public volatile Map<String, String> lastForm;
	/** What time.jsp answers; null for the server's own time. */
	public volatile String time;

	private final HttpServer server;
	private final String base;
	private final Properties users = new Properties();
	private final File uploads;
	private final Gson gson = new Gson();

	/** Starts the server and points Constant.BASE_PATH and Constant.WEB_BASE_PATH at it. */
	public static StubServer start() throws IOException {
		StubServer stub = new StubServer();
		Constant.BASE_PATH = stub.base;
		Constant.WEB_BASE_PATH = stub.base;
		return stub;
	}

	private StubServer() throws IOException {
		Reader in = new InputStreamReader(new FileInputStream("stubs/server/users.properties"), StandardCharsets.UTF_8);
		try {
			users.load(in);
		} finally {
			in.close();
		}
		uploads = Files.createTempDirectory("uploads").toFile();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		server.createContext("/AppLoginServlet", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> form = form(ex, read(ex));
				String name = form.get("name");
				Map<String, Object> json = new LinkedHashMap<String, Object>();
				if (name != null && users.getProperty(name) != null && users.getProperty(name).equals(form.get("pwd"))) {
					Map<String, Object> user = new LinkedHashMap<String, Object>();
					user.put("name", name);
					json.put("success", true);
					json.put("msg", "登录成功");
					json.put("obj", user);
				} else {
					json.put("success", false);
					json.put("msg", "用户名或密码错误");
				}
				answer(ex, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/time.jsp", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String now = time != null ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				answer(ex, "text/plain", now.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/version.jsp", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, Object> json = new LinkedHashMap<String, Object>();
				json.put("versionCode", versionCode);
				json.put("url", base + "app-" + versionCode + ".apk");
				answer(ex, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/FileUploadServlet", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = read(ex);
				Map<String, String> form = form(ex, new byte[0]);
				String token = form.get("name") == null ? null : users.getProperty(form.get("name"));
				String reply;
				if (token == null || !token.equals(form.get("token"))) {
					reply = "err:登录已失效，请重新登录";
				} else {
					String file = store(body, ex.getRequestHeaders().getFirst("Content-Type"));
					reply = file == null ? "err:没有收到文件" : base + "upload/" + file;
				}
				answer(ex, "text/plain", reply.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/upload/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				File file = new File(uploads, new File(ex.getRequestURI().getPath()).getName());
				if (file.isFile()) {
					answer(ex, "application/octet-stream", Files.readAllBytes(file.toPath()));
				} else {
					ex.sendResponseHeaders(404, -1);
					ex.close();
				}
			}
		});
		server.start();
	}

	/** Keeps the file part of a multipart body; returns the stored file's name. */
	private String store(byte[] body, String contentType) throws IOException {
		if (contentType == null || !contentType.contains("boundary=")) {
			return null;
		}
		byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, boundary, 0);
		while (at >= 0) {
			int head = at + boundary.length;
			int data = indexOf(body, headEnd, head);
			int next = indexOf(body, boundary, head);
			if (data < 0 || next < 0) {
				return null;
			}
			String headers = new String(body, head, data - head, StandardCharsets.UTF_8);
			int name = headers.indexOf("filename=\"");
			if (name >= 0) {
				String original = headers.substring(name + 10, headers.indexOf('"', name + 10));
				String stored = System.nanoTime() + "_" + new File(original).getName();
				Files.write(new File(uploads, stored).toPath(), Arrays.copyOfRange(body, data + 4, next - 2));
				return stored;
			}
			at = next;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** The query's and a form body's fields. */
	private Map<String, String> form(HttpExchange ex, byte[] body) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String text = (query == null ? "" : query) + "&" + new String(body, StandardCharsets.UTF_8);
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		lastForm = form;
		return form;
	}

	private static byte[] read(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void answer(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
