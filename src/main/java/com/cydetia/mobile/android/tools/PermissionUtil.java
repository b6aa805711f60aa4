/*
 * Checks runtime permissions and requests missing ones. The user's answer comes later in the
 * activity's onRequestPermissionsResult, tagged with REQUEST_PHONE_STATE or REQUEST_LOCATION, so
 * false here means not granted yet, not refused.
 */
package com.cydetia.mobile.android.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 运行时权限：检查权限，缺少时申请，返回当前是否已授权
 */
public class PermissionUtil {

	/**
	 * Request codes that tell the two requests apart in onRequestPermissionsResult.
	 */
	public static final int REQUEST_PHONE_STATE = 1;
	public static final int REQUEST_LOCATION = 2;

	/**
	 * isRequest 为 true 时缺少权限即申请
	 */
	public static boolean verifyPhoneStatePermission(Activity activity, boolean isRequest) {
		if (activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (isRequest) {
			activity.requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, REQUEST_PHONE_STATE);
		}
		return false;
	}

	/**
	 * 精确或粗略定位任一已授权即可
	 */
	public static boolean verifyLocationPermissions(Activity activity) {
		if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		// Asks for both whenever neither is granted. If the user grants only coarse, the next call
		// returns true.
		activity.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION },
				REQUEST_LOCATION);
		return false;
	}
}
