// Stand-in for the backend's ads: the current ad, its image (a small PNG served here) and the count
// of recorded visits per action.
package backend;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdApi {

	private static final byte[] IMAGE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP432GMFTEMLQkAYE1ugd4/cwwAAAAASUVORK5CYII=");
	/** The current ad as the app reads it (adID, adUrl, adImageUrl, showInterval in minutes); empty: no ad. */
	public final Map<String, Object> ad = new ConcurrentHashMap<>();
	private final Map<String, Integer> counts = new ConcurrentHashMap<>();

	public AdApi(BackendServer server) {
		String base = "http://127.0.0.1:" + server.port();
		ad.put("adID", "ad1");
		ad.put("adUrl", base + "/ad/page");
		ad.put("adImageUrl", base + "/ad/image.png");
		ad.put("showInterval", 1);
		// GET (bearer token): {success, content: the current ad, none when empty}
		server.route("/ad/current", r -> {
			server.auth(r);
			return answer(ad.isEmpty() ? null : ad);
		});
		server.route("/ad/image.png", r -> IMAGE);
		server.route("/ad/page", r -> "<html><body>ad</body></html>");
		// POST adID, personID, customID, action (bearer token): counted per action, {success, content: adID}
		server.route("/ad/visit", r -> {
			server.auth(r);
			counts.merge(String.valueOf(r.param("action")), 1, Integer::sum);
			return answer(r.param("adID"));
		});
	}

	/** How many visits with this action (skip, click, show) were recorded. */
	public int count(String action) {
		return counts.getOrDefault(action, 0);
	}

	private static Map<String, Object> answer(Object content) {
		Map<String, Object> answer = new HashMap<>();
		answer.put("success", true);
		answer.put("content", content);
		return answer;
	}
}
