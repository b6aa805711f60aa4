// Stand-in for Crosswalk's org.xwalk.core.XWalkView (the Crosswalk web engine's view); a plain view that renders nothing and keeps what is set on it.
package org.xwalk.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class XWalkView extends FrameLayout {

	private final Map<String, Object> javascriptInterfaces = new HashMap<>();
	private XWalkResourceClient resourceClient;
	private XWalkUIClient uiClient;

	public XWalkView(Context context) {
		super(context);
	}

	public XWalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stored here; Crosswalk exposes the object to page scripts under this name.
	 */
	public void addJavascriptInterface(Object object, String name) {
		javascriptInterfaces.put(name, object);
	}

	public void setResourceClient(XWalkResourceClient client) {
		resourceClient = client;
	}

	public void setUIClient(XWalkUIClient client) {
		uiClient = client;
	}
}
