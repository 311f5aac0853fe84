package com.caldetro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's own backend, which can't be had: one in-process HTTP server on a loopback port. The app's
 * requests reach it through the JVM's HTTP proxy setting, whatever host their address names; it routes them by path.
 * Its data are the tables of stubs/server/seed.json; each path and each json.aspx `fun` named there is one table
 * operation, so every answer is computed from the stored rows and the request.
 */
public class StubServer {

	private final JSONObject tables;
	private final JSONObject funs;
	private HttpServer server;

	public StubServer(String seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		tables = seed.getJSONObject("tables");
		funs = seed.getJSONObject("funs");
	}

	/** Starts on a free loopback port and returns it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
				String fun = params.get("fun");
				JSONObject operation = funs.getJSONObject(fun != null ? fun : exchange.getRequestURI().getPath());
				if (operation == null) {
					send(exchange, 404, "no such operation");
				} else {
					send(exchange, 200, answer(operation, params));
				}
			}
		});
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The rows of a table, as the server holds them now. */
	public synchronized JSONArray table(String name) {
		return tables.getJSONArray(name);
	}

	synchronized String answer(JSONObject operation, Map<String, String> params) {
		JSONArray found = new JSONArray();
		for (Object row : table(operation.getString("table"))) {
			if (matches((JSONObject) row, operation.getJSONObject("match"), params)) {
				found.add(row);
			}
		}
		return ok(found);
	}

	/** A row matches when each field named in match holds the value of its request parameter. */
	private static boolean matches(JSONObject row, JSONObject match, Map<String, String> params) {
		if (match != null) {
			for (String param : match.keySet()) {
				if (!String.valueOf(row.get(match.getString(param))).equals(params.get(param))) {
					return false;
				}
			}
		}
		return true;
	}

	private static String ok(JSONArray rows) {
		JSONObject meta = new JSONObject();
		meta.put("msg", "OK");
		JSONObject body = new JSONObject(true);
		body.put("meta", meta);
		body.put("response", rows);
		return body.toJSONString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
