// Stand-in for the backend's notifications: each user's notifications in their communities, with
// read marks, and the notice pages they link to.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationApi {

	/** Notifications per pID (notificationID, communityID, notificationType, sourceType, subSourceType,
	 * notificationTitle, notificationContent as JSON text, read). */
	private final Map<String, List<Map<String, Object>>> notifications = new ConcurrentHashMap<>();

	public NotificationApi(BackendServer server) {
		add("p1", "n1", "c1", "2", "21", "审批通知", "{\"detailUrl\":\"/notice/page?id=n1\"}", false);
		add("p1", "n2", "c1", "3", "31", "待办任务", "{\"detailUrl\":\"https://middleware.example/task?id=n2&mobile_token=${mobile_token}\"}", false);
		add("p1", "n3", "c1", "2", "21", "会议通知", "{\"detailUrl\":\"/notice/page?id=n3\"}", true);
		// GET (bearer token): the user's notifications, newest first
		server.route("/notification/list", r -> notifications.getOrDefault(server.auth(r).pID, new ArrayList<>()));
		// GET id: the notice page
		server.route("/notice/page", r -> "<html><body>" + r.param("id") + "</body></html>");
	}

	private void add(String pID, String notificationID, String cID, String sourceType, String subSourceType, String title,
			String content, boolean read) {
		Map<String, Object> n = new ConcurrentHashMap<>();
		n.put("notificationID", notificationID);
		n.put("communityID", cID);
		n.put("notificationType", "201");
		n.put("sourceType", sourceType);
		n.put("subSourceType", subSourceType);
		n.put("notificationTitle", title);
		n.put("notificationContent", content);
		n.put("read", read);
		notifications.computeIfAbsent(pID, k -> new CopyOnWriteArrayList<>()).add(0, n);
	}
}
