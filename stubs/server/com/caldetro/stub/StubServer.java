// Stand-in for the app's own backend: an in-process HTTP server answering from stubs/server/seed.json (see below).
package com.caldetro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the app's own backend, which can't be had: one in-process HTTP server on a loopback port. The app's
 * requests reach it through the JVM's HTTP proxy setting, whatever host their address names; it routes them by path.
 * Its data are the tables of stubs/server/seed.json; each path and each json.aspx `fun` named there is one table
 * operation, so every answer is computed from the stored rows and the request. A path whose operation is "upload" (an
 * upload page) stores the file of a multipart POST in files; a GET of a stored path answers the file, as do the seed's
 * images in stubs/server/upload/.
 */
public class StubServer {

	private final JSONObject tables;
	private final JSONObject funs;
	private final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	private HttpServer server;

	public StubServer(String seedFile) throws IOException {
		JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
		tables = seed.getJSONObject("tables");
		funs = seed.getJSONObject("funs");
		for (File image : new File(new File(seedFile).getParentFile(), "upload").listFiles()) {
			files.put("/upload/" + image.getName(), Files.readAllBytes(image.toPath()));
		}
	}

	/** Starts on a free loopback port and returns it. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
				String fun = params.get("fun");
				String path = exchange.getRequestURI().getPath();
				JSONObject operation = funs.getJSONObject(fun != null ? fun : path);
				byte[] file = file(path);
				if (file != null) {
					String type = URLConnection.guessContentTypeFromName(path);
					send(exchange, 200, type != null ? type : "application/octet-stream", file);
				} else if (operation == null) {
					send(exchange, 404, "no such operation");
				} else if ("upload".equals(operation.getString("op"))) {
					send(exchange, 200, upload(exchange.getRequestBody().readAllBytes(),
							exchange.getRequestHeaders().getFirst("Content-Type")));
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

	/** A stored file (uploaded or seeded) by the path it is served under, or null. */
	public synchronized byte[] file(String path) {
		return files.get(path);
	}

	/**
	 * Stores the file part of a multipart/form-data body under /upload/N_filename and answers that path, the text the
	 * app's upload callers keep as the picture's address.
	 */
	synchronized String upload(byte[] body, String contentType) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int name = text.indexOf("filename=\"") + 10;
		int start = text.indexOf("\r\n\r\n", name) + 4;
		int end = text.indexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9), start);
		String path = "/upload/" + (files.size() + 1) + "_"
				+ new String(text.substring(name, text.indexOf('"', name)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		files.put(path, Arrays.copyOfRange(body, start, end));
		return path;
	}

	/**
	 * Carries out one operation, a fun or path of the seed:
	 * <ul>
	 * <li>"list" answers the rows that match; "update" sets fields of the matching rows from the request ("fields"),
	 * to fixed "values", and adds the request's values to the numeric fields named in "increase"; "delete" removes the
	 * matching rows. Rows match when each field of "match" (or one of its fields joined by "|") equals its request
	 * parameter, each field of "like" contains its parameter's text (an absent parameter matches every row), each field
	 * of "where" holds the fixed value given there and each field of "among" is one of the values (joined by ",") of
	 * its parameter.</li>
	 * <li>"add" stores a new row with the next id, made of the request's values ("fields"), the fixed "values", the
	 * time now in each field of "stamp" ({field: pattern}) and, with "lookup" ({"table", "match", "fields": {its field:
	 * new row's field}}), fields copied from the first row of that table matching the request, as a server fills in a
	 * name from the id it is sent. With "same" (fields as in match) it raises the "increase" fields of the row that
	 * already holds those values instead, as a cart counts a good added twice once; with "plain" it answers the number
	 * of rows it stored as plain text, as the push API does.</li>
	 * <li>The answer is the "refuse" message (or ERROR) where an update or delete matches nothing, a list with "refuse"
	 * finds nothing, or "increase" would go below zero.</li>
	 * <li>A list's answer may be shaped: "most" (a numeric field) orders the rows largest first and "near" ({param:
	 * field} for each coordinate) nearest to the request's point first; "count" answers one row holding the number of
	 * rows found under that name, and "counts" ({name: {field: value}}) one row holding, under each name, how many of
	 * them hold those values; "shape" (keys joined by dots, as "result.today") answers the first row alone, nested
	 * under those keys; "join" ({"table", "on", "fields": {name: field}}) answers each row that has a row of that table
	 * whose id is its "on" field, with that row's fields; "as" ({name: field}) gives each row more names for its
	 * fields, as a fun names them.</li>
	 * <li>An update or delete with "then" carries out that operation too, with the same request, once it has matched,
	 * and answers its answer, as a server that marks a record and then moves the member's points does; where "then"
	 * names a request parameter under "when", only while that parameter's value is above zero, as a server records a
	 * recharge but not a debit of the same balance.</li>
	 * <li>"search" is the outside map service's nearby search and "draw" the lottery's draw (see those methods).</li>
	 * </ul>
	 */
	synchronized String answer(JSONObject operation, Map<String, String> params) {
		JSONArray rows = table(operation.getString("table"));
		String op = operation.getString("op");
		JSONArray found = new JSONArray();
		if ("search".equals(op)) {
			return search(rows, operation, params);
		}
		if ("draw".equals(op)) {
			return draw(rows, operation, params);
		}
		if ("add".equals(op)) {
			JSONObject same = operation.getJSONObject("same");
			for (Object old : rows) {
				if (same != null && matches((JSONObject) old, same, params)) {
					JSONObject more = operation.getJSONObject("increase");
					for (String param : more.keySet()) {
						((JSONObject) old).put(more.getString(param), plus((JSONObject) old, more.getString(param), params.get(param)).toPlainString());
					}
					found.add(old);
					return reply("OK", found);
				}
			}
			JSONObject row = new JSONObject(true);
			int id = 0;
			for (Object old : rows) {
				id = Math.max(id, ((JSONObject) old).getIntValue("id"));
			}
			row.put("id", String.valueOf(id + 1));
			set(row, operation.getJSONObject("fields"), params);
			JSONObject lookup = operation.getJSONObject("lookup");
			if (lookup != null) {
				for (Object other : table(lookup.getString("table"))) {
					if (matches((JSONObject) other, lookup.getJSONObject("match"), params)) {
						for (String field : lookup.getJSONObject("fields").keySet()) {
							row.put(lookup.getJSONObject("fields").getString(field), ((JSONObject) other).get(field));
						}
						break;
					}
				}
			}
			if (operation.containsKey("values")) {
				row.putAll(operation.getJSONObject("values"));
			}
			JSONObject stamp = operation.getJSONObject("stamp");
			if (stamp != null) {
				for (String field : stamp.keySet()) {
					row.put(field, new SimpleDateFormat(stamp.getString(field)).format(new Date()));
				}
			}
			rows.add(row);
			found.add(row);
			return operation.containsKey("plain") ? String.valueOf(found.size()) : reply("OK", found);
		}
		for (Object row : rows) {
			if (matches((JSONObject) row, operation.getJSONObject("match"), params)
					&& contains((JSONObject) row, operation.getJSONObject("like"), params)
					&& holds((JSONObject) row, operation.getJSONObject("where"))
					&& among((JSONObject) row, operation.getJSONObject("among"), params)) {
				found.add(row);
			}
		}
		final JSONObject near = operation.getJSONObject("near");
		final String most = operation.getString("most");
		if (near != null || most != null) {
			found.sort(new Comparator<Object>() {
				public int compare(Object a, Object b) {
					return Double.compare(rank((JSONObject) a, near, most, params), rank((JSONObject) b, near, most, params));
				}
			});
		}
		JSONObject increase = operation.getJSONObject("increase");
		boolean none = found.isEmpty() && (!"list".equals(op) || operation.containsKey("refuse"));
		if (none || increase != null && !increasable(found, increase, params)) {
			return reply(operation.getString("refuse") != null ? operation.getString("refuse") : "ERROR", new JSONArray());
		}
		if (operation.containsKey("count")) {
			JSONObject counted = new JSONObject(true);
			counted.put(operation.getString("count"), String.valueOf(found.size()));
			JSONArray one = new JSONArray();
			one.add(counted);
			return reply("OK", one);
		}
		if (operation.containsKey("shape")) {
			Object body = found.isEmpty() ? null : found.get(0);
			String[] keys = operation.getString("shape").split("\\.");
			for (int i = keys.length - 1; i >= 0; i--) {
				JSONObject outer = new JSONObject(true);
				outer.put(keys[i], body);
				body = outer;
			}
			return ((JSONObject) body).toJSONString();
		}
		JSONObject count = operation.getJSONObject("counts");
		if (count != null) {
			JSONObject counts = new JSONObject(true);
			for (String name : count.keySet()) {
				int n = 0;
				for (Object row : found) {
					if (holds((JSONObject) row, count.getJSONObject(name))) {
						n++;
					}
				}
				counts.put(name, String.valueOf(n));
			}
			JSONArray one = new JSONArray();
			one.add(counts);
			return reply("OK", one);
		}
		JSONObject join = operation.getJSONObject("join");
		if (join != null) {
			JSONObject fields = join.getJSONObject("fields");
			JSONArray joined = new JSONArray();
			for (Object row : found) {
				JSONObject copy = new JSONObject(true);
				copy.putAll((JSONObject) row);
				for (Object other : table(join.getString("table"))) {
					if (String.valueOf(((JSONObject) other).get("id")).equals(copy.getString(join.getString("on")))) {
						for (String name : fields.keySet()) {
							copy.put(name, ((JSONObject) other).get(fields.getString(name)));
						}
						joined.add(copy);
					}
				}
			}
			found = joined;
		}
		JSONObject as = operation.getJSONObject("as");
		if (as != null) {
			JSONArray named = new JSONArray();
			for (Object row : found) {
				JSONObject copy = new JSONObject(true);
				copy.putAll((JSONObject) row);
				for (String name : as.keySet()) {
					copy.put(name, copy.get(as.getString(name)));
				}
				named.add(copy);
			}
			return reply("OK", named);
		}
		if ("delete".equals(op)) {
			rows.removeAll(found);
		} else if ("update".equals(op)) {
			for (Object row : found) {
				set((JSONObject) row, operation.getJSONObject("fields"), params);
				if (operation.containsKey("values")) {
					((JSONObject) row).putAll(operation.getJSONObject("values"));
				}
				if (increase != null) {
					for (String param : increase.keySet()) {
						String field = increase.getString(param);
						((JSONObject) row).put(field, plus((JSONObject) row, field, params.get(param)).toPlainString());
					}
				}
			}
		}
		JSONObject then = operation.getJSONObject("then");
		boolean when = then != null && (!then.containsKey("when") || new BigDecimal(params.get(then.getString("when"))).signum() > 0);
		return when ? answer(then, params) : reply("OK", found);
	}

	/**
	 * The lottery's draw: one of the rows whose field named by "need" (the points a prize needs) is at most the user's
	 * points, field "field" of the first row of the "lookup" table matching the request (0 where none does), picked with
	 * chances in proportion to the rows' field named by "weight", by a random generator seeded by the request's values
	 * (so the same user draws the same prize on the same day). With "then" (an add) it stores the draw, from the request
	 * and the drawn row's fields. Answers the drawn row alone, as the lottery page answers, or the "refuse" message (or
	 * ERROR) where no row has weight within the user's points.
	 */
	private String draw(JSONArray rows, JSONObject operation, Map<String, String> params) {
		JSONObject lookup = operation.getJSONObject("lookup");
		BigDecimal points = BigDecimal.ZERO;
		for (Object user : table(lookup.getString("table"))) {
			if (matches((JSONObject) user, lookup.getJSONObject("match"), params)) {
				points = new BigDecimal(((JSONObject) user).getString(lookup.getString("field")));
				break;
			}
		}
		JSONArray found = new JSONArray();
		int total = 0;
		for (Object row : rows) {
			if (new BigDecimal(((JSONObject) row).getString(operation.getString("need"))).compareTo(points) <= 0) {
				found.add(row);
				total += ((JSONObject) row).getIntValue(operation.getString("weight"));
			}
		}
		int pick = total > 0 ? new Random(params.toString().hashCode()).nextInt(total) : 0;
		for (Object row : found) {
			pick -= ((JSONObject) row).getIntValue(operation.getString("weight"));
			if (pick < 0) {
				if (operation.containsKey("then")) {
					Map<String, String> drawn = new LinkedHashMap<String, String>(params);
					for (String field : ((JSONObject) row).keySet()) {
						drawn.put(field, ((JSONObject) row).getString(field));
					}
					answer(operation.getJSONObject("then"), drawn);
				}
				return ((JSONObject) row).toJSONString();
			}
		}
		return reply(operation.getString("refuse") != null ? operation.getString("refuse") : "ERROR", new JSONArray());
	}

	/**
	 * The outside map service's nearby search: the rows that hold each "field:value" term of the request's parameter
	 * named by "filter" (terms joined by "|"; a term without a value asks nothing), ordered by each "field:1" (ascending)
	 * or "field:-1" (descending) term of the parameter named by "sort" in turn, a row's "distance" being the metres from
	 * its "location" ([lng, lat]) to the "lng,lat" of the parameter named by "location", the page of them that the
	 * parameters named by "page" (from 0) and "size" ask, answered as that service answers:
	 * {"status":0,"total":N,"contents":[...]}.
	 */
	private static String search(JSONArray rows, JSONObject operation, Map<String, String> params) {
		JSONArray found = new JSONArray();
		for (Object row : rows) {
			boolean holds = true;
			for (String term : params.get(operation.getString("filter")).split("\\|")) {
				int colon = term.indexOf(':');
				if (colon > 0 && colon < term.length() - 1) {
					holds &= String.valueOf(((JSONObject) row).get(term.substring(0, colon))).equals(term.substring(colon + 1));
				}
			}
			if (holds) {
				found.add(row);
			}
		}
		String sort = params.get(operation.getString("sort"));
		if (sort != null && !sort.isEmpty()) {
			String[] point = String.valueOf(params.get(operation.getString("location"))).split(",");
			final LatLng from = point.length == 2 ? new LatLng(Double.parseDouble(point[1]), Double.parseDouble(point[0])) : null;
			final String[] terms = sort.split("\\|");
			found.sort(new Comparator<Object>() {
				public int compare(Object a, Object b) {
					for (String term : terms) {
						String field = term.substring(0, term.indexOf(':'));
						int order = Double.compare(value((JSONObject) a, field, from), value((JSONObject) b, field, from));
						if (order != 0) {
							return term.endsWith(":-1") ? -order : order;
						}
					}
					return 0;
				}
			});
		}
		int size = Integer.parseInt(params.get(operation.getString("size")));
		int from = Math.min(found.size(), Integer.parseInt(params.get(operation.getString("page"))) * size);
		JSONObject body = new JSONObject(true);
		body.put("status", 0);
		body.put("total", found.size());
		body.put("contents", new JSONArray(found.subList(from, Math.min(found.size(), from + size))));
		return body.toJSONString();
	}

	/** A row's numeric field, or for "distance" the great-circle metres (as the map SDK's DistanceUtil gives them) from its location to the point from. */
	private static double value(JSONObject row, String field, LatLng from) {
		if (!"distance".equals(field)) {
			return row.getDoubleValue(field);
		}
		JSONArray location = row.getJSONArray("location");
		return DistanceUtil.getDistance(from, new LatLng(location.getDoubleValue(1), location.getDoubleValue(0)));
	}

	/** A row's place in a list ordered by "most" (largest first) or "near" (the squared distance from the request's point). */
	private static double rank(JSONObject row, JSONObject near, String most, Map<String, String> params) {
		if (most != null) {
			return -row.getDoubleValue(most);
		}
		double distance = 0;
		for (String param : near.keySet()) {
			double difference = row.getDoubleValue(near.getString(param)) - Double.parseDouble(params.get(param));
			distance += difference * difference;
		}
		return distance;
	}

	private static boolean increasable(JSONArray rows, JSONObject increase, Map<String, String> params) {
		for (Object row : rows) {
			for (String param : increase.keySet()) {
				if (plus((JSONObject) row, increase.getString(param), params.get(param)).signum() < 0) {
					return false;
				}
			}
		}
		return true;
	}

	private static BigDecimal plus(JSONObject row, String field, String amount) {
		return new BigDecimal(row.getString(field)).add(new BigDecimal(amount));
	}

	/** Copies each request parameter named in fields into the row's field of the given name. */
	private static void set(JSONObject row, JSONObject fields, Map<String, String> params) {
		if (fields != null) {
			for (String param : fields.keySet()) {
				row.put(fields.getString(param), params.get(param));
			}
		}
	}

	/**
	 * A row matches when each field named in match (or one of the fields it names joined by "|") holds the value of its
	 * request parameter.
	 */
	private static boolean matches(JSONObject row, JSONObject match, Map<String, String> params) {
		if (match != null) {
			for (String param : match.keySet()) {
				boolean holds = false;
				for (String field : match.getString(param).split("\\|")) {
					holds |= String.valueOf(row.get(field)).equals(params.get(param));
				}
				if (!holds) {
					return false;
				}
			}
		}
		return true;
	}

	/** A row is like the request when each field named in like contains the text of its request parameter. */
	private static boolean contains(JSONObject row, JSONObject like, Map<String, String> params) {
		if (like != null) {
			for (String param : like.keySet()) {
				String text = params.get(param);
				if (text != null && !String.valueOf(row.get(like.getString(param))).contains(text)) {
					return false;
				}
			}
		}
		return true;
	}

	/** A row is among the request's values when each field named in among is one of its parameter's values (joined by ","). */
	private static boolean among(JSONObject row, JSONObject among, Map<String, String> params) {
		if (among != null) {
			for (String param : among.keySet()) {
				if (!Arrays.asList(String.valueOf(params.get(param)).split(",")).contains(String.valueOf(row.get(among.getString(param))))) {
					return false;
				}
			}
		}
		return true;
	}

	/** A row holds the values when each field named in where has the value given there. */
	private static boolean holds(JSONObject row, JSONObject where) {
		if (where != null) {
			for (String field : where.keySet()) {
				if (!String.valueOf(row.get(field)).equals(where.getString(field))) {
					return false;
				}
			}
		}
		return true;
	}

	private static String reply(String msg, JSONArray rows) {
		JSONObject meta = new JSONObject();
		meta.put("msg", msg);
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
		send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
