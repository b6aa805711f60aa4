// Stand-in for the backend's community area: communities with their portal theme and bottom menus,
// membership and joining, community complete, topic presets, a person's common facts and roles,
// contacts, the middleware token, badges and integral, and the portal pages.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CommunityApi {

	/** A community; members maps pID to status (0 member, 1 awaiting approval). */
	static class Community {
		final String cID, cName;
		final int capacity;
		final boolean audit, colInfo;
		final Map<String, String> theme = new HashMap<>();
		final Map<String, Integer> members = new ConcurrentHashMap<>();
		/** Members who filled the collect form, and those already prompted to. */
		final Set<String> filledCol = ConcurrentHashMap.newKeySet(), promptedCol = ConcurrentHashMap.newKeySet();

		Community(String cID, String cName, int capacity, boolean audit, boolean colInfo, String color) {
			this.cID = cID;
			this.cName = cName;
			this.capacity = capacity;
			this.audit = audit;
			this.colInfo = colInfo;
			theme.put("titleBackGroundColor", color);
			theme.put("titleColor", "#ffffff");
		}
	}

	private final BackendServer server;
	private final Map<String, Community> communities = new ConcurrentHashMap<>();
	/** Bottom menus of every community's portal, in order (mID, mName, code, icon, content). */
	private final List<Map<String, String>> bottoms = new ArrayList<>();
	/** Topic presets per cID (tpID, tpName, code, icon). */
	private final Map<String, List<Map<String, String>>> topicPresets = new ConcurrentHashMap<>();
	/** Role types per "cID_pID". */
	private final Map<String, List<Integer>> roles = new ConcurrentHashMap<>();
	/** Badges (badgeID, badgeName) and integral per pID. */
	private final Map<String, List<Map<String, String>>> badges = new ConcurrentHashMap<>();
	private final Map<String, Integer> integrals = new ConcurrentHashMap<>();

	public CommunityApi(BackendServer server) {
		this.server = server;
		add(new Community("c1", "演示企业圈", 100, false, false, "#1a9bfc")).members.put("p1", 0);
		add(new Community("c2", "审核企业圈", 100, true, false, "#00ace6"));
		add(new Community("c3", "满员企业圈", 1, false, false, "#ff8833")).members.put("p1", 0);
		add(new Community("c4", "信息收集企业圈", 100, false, true, "#fc667f")).members.put("p1", 0);
		bottom("m1", "首页", "header.bottomMenu.home");
		bottom("m2", "工作", "header.bottomMenu.workQ");
		bottom("m3", "发布", "header.bottomMenu.topicPreset");
		bottom("m4", "我的", "header.bottomMenu.atMe");
		topicPresets.put("c1", Arrays.asList(preset("tp1", "日报", "daily"), preset("tp2", "公告", "notice")));
		roles.put("c1_p1", Arrays.asList(1, 2));
		badges.put("p1", Arrays.asList(Map.of("badgeID", "b1", "badgeName", "新人")));
		integrals.put("p1", 100);
		// GET cID (bearer token): {community, portalTheme, buttom} for a member; 403 otherwise. A member
		// who has not filled the collect form is asked to once (isPromptedCol 0, then 1).
		server.route("/community/complate", r -> {
			BackendServer.User user = server.auth(r);
			Community c = member(r.param("cID"), user.pID);
			Map<String, Object> complate = new HashMap<>();
			complate.put("community", community(c, user.pID, !c.promptedCol.add(user.pID)));
			complate.put("portalTheme", c.theme);
			complate.put("buttom", bottoms);
			return complate;
		});
		// POST pID, cID (bearer token): {community, failTag}; failTag 1 full, 6 collect form first;
		// otherwise the person joins (status 0, or 1 when the community audits joins), and a person
		// without a community gets this one
		server.route("/community/join", r -> {
			BackendServer.User user = server.auth(r);
			String pID = user.pID;
			Community c = find(r.param("cID"));
			Map<String, Object> info = new HashMap<>();
			if (!c.members.containsKey(pID)) {
				if (c.members.size() >= c.capacity) {
					info.put("failTag", 1);
				} else if (c.colInfo && !c.filledCol.contains(pID)) {
					info.put("failTag", 6);
				} else {
					c.members.put(pID, c.audit ? 1 : 0);
					if (!c.audit && user.cID == null) {
						user.cID = c.cID;
					}
				}
			}
			info.put("community", community(c, pID, false));
			return info;
		});
		// GET cID (bearer token): the members' contacts [{pID, pName, mobile}]
		server.route("/community/users", r -> {
			Community c = member(r.param("cID"), server.auth(r).pID);
			List<Map<String, String>> contacts = new ArrayList<>();
			for (BackendServer.User u : server.users.values()) {
				if (Integer.valueOf(0).equals(c.members.get(u.pID))) {
					Map<String, String> contact = new HashMap<>();
					contact.put("pID", u.pID);
					contact.put("pName", u.name);
					contacts.add(contact);
				}
			}
			return contacts;
		});
		// GET cID (bearer token): the community's topic presets
		server.route("/topic/preset/all", r -> {
			member(r.param("cID"), server.auth(r).pID);
			return topicPresets.getOrDefault(r.param("cID"), new ArrayList<>());
		});
		// GET pID, cID (bearer token): {basic: {pID, pName, rTypes}}
		server.route("/person/common", r -> {
			server.auth(r);
			BackendServer.User person = user(r.param("pID"));
			Map<String, Object> basic = new HashMap<>();
			basic.put("pID", person.pID);
			basic.put("pName", person.name);
			basic.put("rTypes", roles.getOrDefault(r.param("cID") + "_" + person.pID, new ArrayList<>()));
			return Map.of("basic", basic);
		});
		// GET pID (bearer token): {mobileToken}, a new one each time
		server.route("/portal/middleware/token", r -> {
			server.auth(r);
			return Map.of("mobileToken", UUID.randomUUID().toString());
		});
		// GET mID: the portal page of a bottom menu
		server.route("/portal/page", r -> "<html><body>" + r.param("mID") + "</body></html>");
		// GET pID (bearer token): {success, content: [{badgeID, badgeName}]}
		server.route("/person/badge/all", r -> {
			server.auth(r);
			return Map.of("success", true, "content", badges.getOrDefault(user(r.param("pID")).pID, new ArrayList<>()));
		});
		// GET pID (bearer token): {integral} as text
		server.route("/person/integral", r -> {
			server.auth(r);
			return Map.of("integral", String.valueOf(integrals.getOrDefault(user(r.param("pID")).pID, 0)));
		});
	}

	private Community add(Community c) {
		communities.put(c.cID, c);
		return c;
	}

	private void bottom(String mID, String mName, String code) {
		Map<String, String> menu = new HashMap<>();
		menu.put("mID", mID);
		menu.put("mName", mName);
		menu.put("code", code);
		menu.put("content", "/portal/page?mID=" + mID);
		bottoms.add(menu);
	}

	private static Map<String, String> preset(String tpID, String tpName, String code) {
		return Map.of("tpID", tpID, "tpName", tpName, "code", code);
	}

	private Community find(String cID) {
		Community c = cID == null ? null : communities.get(cID);
		if (c == null) {
			throw new BackendServer.HttpError(404, "no community " + cID);
		}
		return c;
	}

	/** The community, when pID is a member of it (status 0); 403 otherwise. */
	private Community member(String cID, String pID) {
		Community c = find(cID);
		if (!Integer.valueOf(0).equals(c.members.get(pID))) {
			throw new BackendServer.HttpError(403, "not a member of " + cID);
		}
		return c;
	}

	private BackendServer.User user(String pID) {
		for (BackendServer.User u : server.users.values()) {
			if (u.pID.equals(pID)) {
				return u;
			}
		}
		throw new BackendServer.HttpError(404, "no person " + pID);
	}

	/** The community as the app reads it, with pID's status (null when not a member) and form state. */
	private Map<String, Object> community(Community c, String pID, boolean prompted) {
		Map<String, Object> m = new HashMap<>();
		m.put("cID", c.cID);
		m.put("cName", c.cName);
		m.put("shortChain", "/c/" + c.cID);
		m.put("status", c.members.get(pID));
		m.put("contactSetType", 0);
		if (c.colInfo) {
			m.put("isColInfo", 1);
			m.put("colInfoFormID", "form_" + c.cID);
			m.put("isFilledCol", c.filledCol.contains(pID) ? 1 : 0);
			m.put("isPromptedCol", prompted ? 1 : 0);
		}
		return m;
	}
}
