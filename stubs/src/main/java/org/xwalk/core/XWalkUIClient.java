// Stand-in for Crosswalk's org.xwalk.core.XWalkUIClient (page title and page-load callbacks of an XWalkView); the hooks do nothing by default.
package org.xwalk.core;

public class XWalkUIClient {

	public enum LoadStatus {
		FINISHED, FAILED, CANCELLED
	}

	public XWalkUIClient(XWalkView view) {
	}

	public void onReceivedTitle(XWalkView view, String title) {
	}

	public void onPageLoadStarted(XWalkView view, String url) {
	}

	public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
	}
}
