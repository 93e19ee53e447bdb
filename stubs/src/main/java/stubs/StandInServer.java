package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Stand-in for the Easemob REST server (token, users, chat groups, messages, chat messages) and
 * the JPush push API (POST /v3/push), in memory, on the loopback port of easemob.url in the
 * easemob.properties on the class path.
 */
public class StandInServer {

	public static final Map<String, ObjectNode> users = new ConcurrentHashMap<>();

	public static final Map<String, ObjectNode> groups = new ConcurrentHashMap<>();

	public static final List<ObjectNode> messages = new CopyOnWriteArrayList<>();

	public static final List<JsonNode> pushes = new CopyOnWriteArrayList<>();

	private static final Pattern CONDITION = Pattern.compile("(\\w+)(>=|<=|=)'?([^' ]*)'?");

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private static final String TOKEN = UUID.randomUUID().toString();

	private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

	private static Properties config;

	private static String root;

	public static void main(String[] args) throws IOException {
		config = PropertiesLoaderUtils.loadAllProperties("easemob.properties");
		URL url = new URL(config.getProperty("easemob.url"));
		root = url.getPath();
		// Every endpoint is served without TLS on localhost only, at the port and path taken from
		// easemob.url, whatever host that URL names.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
		server.createContext(root + "/", exchange -> {
			try {
				easemob(exchange);
			} catch (RuntimeException e) {
				reply(exchange, 400, MAPPER.createObjectNode().put("error", "illegal_argument"));
			}
		});
		server.createContext("/v3/push", StandInServer::push);
		server.start();
		System.out.println("stand-in listening on " + url);
	}

	private static void easemob(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(root.length() + 1).split("/");
		StringBuilder call = new StringBuilder(exchange.getRequestMethod() + " ");
		for (int i = 0; i < path.length; i++) {
			call.append(i == 0 ? "" : "/").append(i % 2 == 1 ? "*" : path[i]);
		}
		JsonNode in = MAPPER.readTree(exchange.getRequestBody());
		ObjectNode out = MAPPER.createObjectNode();
		ObjectNode user = path.length > 1 ? users.get(path[1]) : null;
		ObjectNode group = path.length > 1 ? groups.get(path[1]) : null;
		int status = 200;
		if (call.toString().equals("POST token")) {
			if (config.getProperty("easemob.clientId").equals(in.path("client_id").asText())
					&& config.getProperty("easemob.clientSecret").equals(in.path("client_secret").asText())) {
				// expires_in is reported, but the token is never checked for age and stays valid
				// until this process stops, unlike Easemob, where it expires.
				out.put("access_token", TOKEN).put("expires_in", 3600);
			} else {
				status = 401;
			}
		} else if (!("Bearer " + TOKEN).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
			status = 401;
		} else if (path.length > 1 && (path[0].equals("users") ? user : group) == null) {
			status = 404;
		} else {
			switch (call.toString()) {
				case "POST users":
					if (users.putIfAbsent(in.path("username").asText(), (ObjectNode) in) == null) {
						out.putArray("entities").add(((ObjectNode) in).deepCopy().without("password"));
					} else {
						status = 400;
						out.put("error", "duplicate_unique_property_exists");
					}
					break;
				case "GET users/*":
					out.putArray("entities").add(user.deepCopy().without("password"));
					break;
				case "DELETE users/*":
					users.remove(path[1]);
					break;
				case "PUT users/*/password":
					user.put("password", in.path("newpassword").asText());
					break;
				case "POST chatgroups":
					String id = String.valueOf(ids.incrementAndGet());
					((ObjectNode) in).putObject("members");
					// Any members list sent with the create request is overwritten by an empty
					// object, so only the later member calls add members, unlike Easemob, which
					// adds the listed members on creation.
					groups.put(id, (ObjectNode) in);
					out.putObject("data").put("groupid", id);
					break;
				case "DELETE chatgroups/*":
					groups.remove(path[1]);
					break;
				case "POST chatgroups/*/users/*":
					group.withObject("/members").put(path[3], true);
					break;
				case "DELETE chatgroups/*/users/*":
					group.withObject("/members").remove(path[3]);
					break;
				case "PUT chatgroups/*":
					// 原群主不再是群成员
					group.withObject("/members").remove(in.path("newowner").asText());
					group.put("owner", in.path("newowner").asText());
					break;
				case "POST messages":
					ObjectNode data = out.putObject("data");
					for (JsonNode target : in.path("target")) {
						ObjectNode message = MAPPER.createObjectNode().put("msg_id", String.valueOf(ids.incrementAndGet()))
								.put("timestamp", System.currentTimeMillis()).put("from", in.path("from").asText())
								.put("to", target.asText());
						ObjectNode payload = message.putObject("payload");
						payload.putArray("bodies").add(in.path("msg"));
						payload.set("ext", in.path("ext"));
						messages.add(message);
						data.put(target.asText(), "success");
					}
					break;
				case "GET chatmessages":
					Map<String, String> query = new HashMap<>();
					for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
						String[] kv = pair.split("=", 2);
						query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
					}
					int cursor = Integer.parseInt(query.getOrDefault("cursor", "0"));
					int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
					List<ObjectNode> found = messages.stream().filter(m -> matches(m, query.getOrDefault("ql", "")))
							.collect(Collectors.toList());
					ArrayNode entities = out.putArray("entities");
					found.subList(Math.min(cursor, found.size()), Math.min(cursor + limit, found.size())).forEach(entities::add);
					if (cursor + limit < found.size()) {
						out.put("cursor", String.valueOf(cursor + limit));
					}
					break;
				default:
					status = 404;
			}
		}
		if (status == 401 || status == 404) {
			out.put("error", status == 401 ? "unauthorized" : "service_resource_not_found");
		}
		reply(exchange, status, out);
	}

	private static boolean matches(JsonNode message, String ql) {
		Matcher condition = CONDITION.matcher(ql);
		while (condition.find()) {
			String field = message.path(condition.group(1)).asText();
			String value = condition.group(3);
			if (condition.group(2).equals("=") ? !field.equals(value)
					: Long.compare(Long.parseLong(field), Long.parseLong(value)) == (condition.group(2).equals(">=") ? -1 : 1)) {
				return false;
			}
		}
		return true;
	}

	private static void push(HttpExchange exchange) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		JsonNode in = MAPPER.readTree(exchange.getRequestBody());
		ObjectNode out = MAPPER.createObjectNode();
		// Any header that starts with Basic is accepted and its credentials are never compared,
		// unlike JPush, which rejects a wrong app key or master secret with 401 and error code
		// 1004.
		if (auth == null || !auth.startsWith("Basic ")) {
			out.putObject("error").put("code", 1004).put("message", "Authen failed");
			reply(exchange, 401, out);
		} else {
			pushes.add(in);
			reply(exchange, 200, out.put("sendno", in.path("options").path("sendno").asText("0"))
					.put("msg_id", String.valueOf(ids.incrementAndGet())));
		}
	}

	private static void reply(HttpExchange exchange, int status, JsonNode out) throws IOException {
		byte[] bytes = MAPPER.writeValueAsBytes(out);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}
}
