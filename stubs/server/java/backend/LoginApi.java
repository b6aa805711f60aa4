// Stand-in for the backend's login area: device check, current person card, login by verification
// code, password-update prompt, the user-info upload and a person's topic-preset use counts.
package backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginApi {

	private final BackendServer server;
	private final Random random = new Random();
	/** The code sent last to each phone, until it is used. */
	private final Map<String, String> codes = new ConcurrentHashMap<>();
	/** What the password-update check answers per pID (changePassword, forceChange, contentUrl). */
	public final Map<String, Map<String, String>> passwordUpdates = new ConcurrentHashMap<>();
	/** What the topic-preset use check answers per "cID_pID" (preset id to use count). */
	public final Map<String, Map<String, Object>> topicpresetUses = new ConcurrentHashMap<>();
	/** The pIDs whose user info was uploaded, in order. */
	public final List<String> uploadedUserInfo = new CopyOnWriteArrayList<>();

	public LoginApi(BackendServer server) {
		this.server = server;
		// POST username, password, tenantId: the user's device result, or nothing
		server.route("/person/device", r -> {
			BackendServer.User user = server.users.get(String.valueOf(r.param("username")));
			return user == null ? null : user.deviceResult;
		});
		// GET access_token (or the bearer token): the person card {pID, pName, cID}
		server.route("/person/current", r -> {
			BackendServer.User user = null;
			for (BackendServer.User u : server.users.values()) {
				if (u.accessToken != null && u.accessToken.equals(r.param("access_token"))) {
					user = u;
				}
			}
			if (user == null) {
				user = server.auth(r);
			}
			Map<String, Object> card = new HashMap<>();
			card.put("pID", user.pID);
			card.put("pName", user.name);
			card.put("cID", user.cID);
			return card;
		});
		server.route("/login/vcode/send", this::sendVcode);
		server.route("/login/vcode/reg", this::regByVcode);
		// GET pID, tenantID: {changePassword, forceChange, contentUrl}, {} when no update is due
		server.route("/login/isUpdatePassword", r -> passwordUpdates.getOrDefault(String.valueOf(r.param("pID")), new HashMap<>()));
		// GET cID, pID: the person's use counts of the community's topic presets, {} when none
		server.route("/person/topicpreset/use", r -> topicpresetUses.getOrDefault(r.param("cID") + "_" + r.param("pID"), new HashMap<>()));
		// POST pID: accepted and recorded
		server.route("/login/uploadUserInfo", r -> {
			uploadedUserInfo.add(r.param("pID"));
			return answer(true, true, 0);
		});
	}

	/** The code last sent to the phone and not used yet, or null. */
	public String lastCode(String phone) {
		return codes.get(phone);
	}

	// POST phone: an 11-digit phone gets a new 6-digit code (printed to stdout), {success, content}
	private Object sendVcode(BackendServer.Request r) {
		String phone = String.valueOf(r.param("phone"));
		if (!phone.matches("\\d{11}")) {
			return answer(false, false, -2);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("vcode for " + phone + ": " + code);
		return answer(true, true, 0);
	}

	// POST vcode, phone: the right code is used up and answers the password of user "<phone>_vCode"
	// (created on first use, without a community); a wrong one answers failType -1
	private Object regByVcode(BackendServer.Request r) {
		String phone = String.valueOf(r.param("phone"));
		if (r.param("vcode") == null || !codes.remove(phone, r.param("vcode"))) {
			return answer(false, null, -1);
		}
		BackendServer.User user = server.users.get(phone + "_vCode");
		if (user == null) {
			user = server.addUser(new BackendServer.User("p_" + phone, phone + "_vCode", UUID.randomUUID().toString(), phone, null));
		}
		return answer(true, user.password, 0);
	}

	private static Map<String, Object> answer(boolean success, Object content, int failType) {
		Map<String, Object> answer = new HashMap<>();
		answer.put("success", success);
		answer.put("content", content);
		answer.put("failType", failType);
		return answer;
	}
}
