// Stand-in for Crosswalk's org.xwalk.core.XWalkPreferences (engine-wide settings); it only keeps the values.
package org.xwalk.core;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {

	private static final Map<String, Boolean> values = new HashMap<>();

	public static synchronized void setValue(String key, boolean enabled) {
		values.put(key, enabled);
	}
}
