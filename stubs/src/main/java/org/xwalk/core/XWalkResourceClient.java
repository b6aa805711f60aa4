// Stand-in for Crosswalk's org.xwalk.core.XWalkResourceClient (load callbacks of an XWalkView); the hooks do nothing by default.
package org.xwalk.core;

public class XWalkResourceClient {

	public XWalkResourceClient(XWalkView view) {
	}

	public void onLoadStarted(XWalkView view, String url) {
	}

	public void onLoadFinished(XWalkView view, String url) {
	}
}
