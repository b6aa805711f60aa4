// Stand-in for the app's backend: a small HTTP server (JDK HttpServer, Gson) on 127.0.0.1 with
// in-memory users and tokens. Each area's endpoints live in an *Api class registered below.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

	public static final Gson GSON = new Gson();

	/** A user of the stand-in; deviceResult is what the device check answers for this user. */
	public static class User {
		public String pID, username, password, name, tenantId, cID;
		public Map<String, String> deviceResult;
		public String accessToken, refreshToken;

		public User(String pID, String username, String password, String name, String cID) {
			this.pID = pID;
			this.username = username;
			this.password = password;
			this.name = name;
			this.cID = cID;
		}
	}

	/** A request's method, form and query parameters, and the user its bearer token names. */
	public static class Request {
		public String method, path;
		public final Map<String, String> params = new HashMap<>();
		public User user;

		public String param(String name) {
			return params.get(name);
		}
	}

	/** Ends a request with an HTTP status and a message body. */
	public static class HttpError extends RuntimeException {
		public final int status;

		public HttpError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	public final Map<String, User> users = new ConcurrentHashMap<>();
	public final LoginApi loginApi;
	public final WxApi wxApi;
	public final AdApi adApi;
	private final HttpServer http;

	public BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		addUser(new User("p1", "demo", "123456", "Demo", "c1"));
		addUser(new User("p2", "newbie", "123456", "Newbie", null));
		route("/oauth/token", this::token);
		loginApi = new LoginApi(this);
		wxApi = new WxApi(this);
		adApi = new AdApi(this);
		new FeedApi(this);
		new CommunityApi(this);
		new NotificationApi(this);
	}

	public static BackendServer start(int port) throws IOException {
		BackendServer server = new BackendServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on 127.0.0.1:" + server.port());
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public User addUser(User user) {
		users.put(user.username, user);
		return user;
	}

	/** The user the request's bearer token names, or 401. */
	public User auth(Request request) {
		if (request.user == null) {
			throw new HttpError(401, "unauthorized");
		}
		return request.user;
	}

	/** Issues new tokens to the user, replacing any earlier ones. */
	public void issueTokens(User user) {
		user.accessToken = UUID.randomUUID().toString();
		user.refreshToken = UUID.randomUUID().toString();
	}

	// POST username, password, tenantId, renew: renew=true (a login) replaces the user's tokens, a
	// refresh answers the ones in force.
	private Object token(Request r) {
		User user = users.get(String.valueOf(r.param("username")));
		if (user == null || !user.password.equals(r.param("password"))) {
			throw new HttpError(401, "invalid_grant");
		}
		if (user.accessToken == null || "true".equals(r.param("renew"))) {
			issueTokens(user);
		}
		Map<String, Object> token = new HashMap<>();
		token.put("access_token", user.accessToken);
		token.put("refresh_token", user.refreshToken);
		token.put("expires_in", 7200);
		return token;
	}

	public void route(String path, Handler handler) {
		http.createContext(path, exchange -> {
			int status = 200;
			String body;
			Object result = null;
			try {
				result = handler.handle(parse(exchange));
				body = result instanceof String ? (String) result : GSON.toJson(result);
			} catch (HttpError e) {
				status = e.status;
				body = e.getMessage();
			} catch (Exception e) {
				status = 500;
				body = String.valueOf(e);
			}
			// a byte[] result (a file) goes out as it is
			byte[] bytes = result instanceof byte[] ? (byte[]) result : body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
	}

	private Request parse(HttpExchange exchange) throws IOException {
		Request r = new Request();
		r.method = exchange.getRequestMethod();
		r.path = exchange.getRequestURI().getPath();
		decode(exchange.getRequestURI().getRawQuery(), r.params);
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			decode(out.toString(StandardCharsets.UTF_8), r.params);
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth != null && auth.startsWith("Bearer ")) {
			String token = auth.substring(7);
			for (User user : users.values()) {
				if (token.equals(user.accessToken)) {
					r.user = user;
				}
			}
		}
		return r;
	}

	private static void decode(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}
}
