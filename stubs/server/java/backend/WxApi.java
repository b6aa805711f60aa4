// Stand-in for the backend's WeChat login: maps a WeChat auth code to the user bound to it.
package backend;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WxApi {

	/** The username each auth code is bound to. */
	private final Map<String, String> bindings = new ConcurrentHashMap<>();

	public WxApi(BackendServer server) {
		// GET code: {success, content: {username, password}} of the bound user; success false for an unbound code
		server.route("/wx/login", r -> {
			BackendServer.User user = server.users.get(String.valueOf(bindings.get(String.valueOf(r.param("code")))));
			Map<String, Object> answer = new HashMap<>();
			answer.put("success", user != null);
			if (user != null) {
				Map<String, String> content = new HashMap<>();
				content.put("username", user.username);
				content.put("password", user.password);
				answer.put("content", content);
			}
			return answer;
		});
	}

	/** Binds a WeChat auth code to a user of the stand-in. */
	public void bind(String code, String username) {
		bindings.put(code, username);
	}
}
