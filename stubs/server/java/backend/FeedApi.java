// Stand-in for the backend's feeds: feeds per community, each user's praises and favourites, and
// the rich detail page of a feed.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FeedApi {

	static class Feed {
		String feedID, communityID, title, summary;
		boolean canComment;
		/** pIDs of the praising users, oldest first; pIDs of the users keeping it as a favourite. */
		final Set<String> praises = new LinkedHashSet<>(), favourites = new LinkedHashSet<>();

		Feed(String feedID, String communityID, String title, String summary, boolean canComment) {
			this.feedID = feedID;
			this.communityID = communityID;
			this.title = title;
			this.summary = summary;
			this.canComment = canComment;
		}
	}

	private final BackendServer server;
	private final Map<String, Feed> feeds = new ConcurrentHashMap<>();

	public FeedApi(BackendServer server) {
		this.server = server;
		Feed feed = new Feed("f1", "c1", "Welcome", "The first feed of the community", true);
		feed.praises.add("p2");
		feeds.put(feed.feedID, feed);
		// GET feedID, communityID (bearer token): the feed as the user sees it
		server.route("/feed/get", r -> {
			String pID = server.auth(r).pID;
			return json(feed(r), pID);
		});
		// POST feedID, communityID (bearer token): 409 when the user already praises it / does not
		server.route("/feed/praise/add", r -> praise(r, true));
		server.route("/feed/praise/delete", r -> praise(r, false));
		// POST feedID, communityID (bearer token): removes the feed, {code: 0, message}
		server.route("/feed/delete", r -> {
			server.auth(r);
			feeds.remove(feed(r).feedID);
			Map<String, Object> answer = new HashMap<>();
			answer.put("code", 0);
			answer.put("message", "deleted");
			return answer;
		});
		// POST targetID, type ("1": feed), communityID (bearer token): the new favourite count
		server.route("/favorite/add", r -> favourite(r, true));
		server.route("/favorite/cancel", r -> favourite(r, false));
		// GET feedID, communityID (bearer token): {title, tip, url, imageUrl} to share the feed with
		server.route("/feed/share", r -> {
			server.auth(r);
			Feed f = feed(r);
			Map<String, Object> answer = new HashMap<>();
			answer.put("title", f.title);
			answer.put("tip", f.summary);
			answer.put("url", "http://127.0.0.1:" + server.port() + "/feed/detail.html?feedID=" + f.feedID + "&communityID=" + f.communityID);
			answer.put("imageUrl", "http://127.0.0.1:" + server.port() + "/ad/image.png");
			return answer;
		});
		// GET feedID, communityID: the rich page, with its description, share parameters and the
		// web.feedPraise / web.refreshComment hooks and dj.show...List calls the app answers
		server.route("/feed/detail.html", r -> {
			Feed f = feed(r);
			String param = "JSON.stringify({communityID:'" + f.communityID + "',feedID:'" + f.feedID + "'})";
			return "<html><head><title>" + f.title + "</title><meta name=\"description\" content=\"" + f.summary + "\">"
					+ "<script name=\"cydetiaAppParamJson\" type=\"text/plain\">{\"title\":\"" + f.title + "\",\"description\":\""
					+ f.summary + "\"}</script><script>var web={feedPraise:function(n){var e=document.getElementById('praise');"
					+ "e.textContent=+e.textContent+n;},refreshComment:function(){location.reload();}};</script></head><body>"
					+ "<h1>" + f.title + "</h1><p>" + f.summary + "</p><a onclick=\"dj.showPraiseList(" + param + ")\">&#9829; <span id=\"praise\">"
					+ f.praises.size() + "</span></a> <a onclick=\"dj.showCommentList(" + param + ")\">comments</a> "
					+ "<a onclick=\"dj.showReadList(" + param + ")\">readers</a></body></html>";
		});
	}

	private Feed feed(BackendServer.Request r) {
		Feed feed = feeds.get(String.valueOf(r.param("feedID") != null ? r.param("feedID") : r.param("targetID")));
		if (feed == null || !feed.communityID.equals(r.param("communityID"))) {
			throw new BackendServer.HttpError(404, "no such feed");
		}
		return feed;
	}

	private String praise(BackendServer.Request r, boolean add) {
		String pID = server.auth(r).pID;
		Set<String> praises = feed(r).praises;
		synchronized (praises) {
			if (add ? !praises.add(pID) : !praises.remove(pID)) {
				throw new BackendServer.HttpError(409, add ? "already praised" : "not praised");
			}
		}
		return "";
	}

	private Object favourite(BackendServer.Request r, boolean add) {
		String pID = server.auth(r).pID;
		Feed feed = feed(r);
		synchronized (feed.favourites) {
			if (add) {
				feed.favourites.add(pID);
			} else {
				feed.favourites.remove(pID);
			}
			return feed.favourites.size();
		}
	}

	/** The feed as MFeed reads it: collStatus and praise.operated are the user's own. */
	private Map<String, Object> json(Feed feed, String pID) {
		Map<String, Object> answer = new HashMap<>();
		answer.put("feedID", feed.feedID);
		answer.put("communityID", feed.communityID);
		answer.put("canComment", feed.canComment);
		synchronized (feed.favourites) {
			answer.put("collStatus", feed.favourites.contains(pID) ? 1 : 0);
			answer.put("collectionNum", feed.favourites.size());
		}
		List<Map<String, String>> personList = new ArrayList<>();
		Map<String, Object> praise = new HashMap<>();
		synchronized (feed.praises) {
			for (String praiser : feed.praises) {
				Map<String, String> person = new HashMap<>();
				person.put("personID", praiser);
				for (BackendServer.User user : server.users.values()) {
					if (praiser.equals(user.pID)) {
						person.put("personName", user.name);
					}
				}
				personList.add(0, person);
			}
			praise.put("operated", feed.praises.contains(pID));
			praise.put("count", feed.praises.size());
		}
		praise.put("personList", personList);
		answer.put("praise", praise);
		Map<String, String> text = new HashMap<>();
		text.put("title", feed.title);
		text.put("summary", feed.summary);
		answer.put("text", text);
		return answer;
	}
}
