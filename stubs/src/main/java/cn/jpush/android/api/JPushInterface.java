// Stand-in for JPush's cn.jpush.android.api.JPushInterface; the push service is not rebuilt, so no device is ever registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	/** The id the push service gave this device: none, as nothing registers with it. */
	public static String getRegistrationID(Context context) {
		return "";
	}

	/** Starts the push service: nothing to start here. */
	public static void init(Context context) {
	}

	/** Names this device for pushes: nothing registers it here. */
	public static void setAlias(Context context, int sequence, String alias) {
	}
}
