/*
 * Singleton that picks the best enabled LocationManager provider, subscribes to its updates on the
 * main Looper and turns each fix into an MNativeLocation. It reverse-geocodes the first address
 * when possible. Both results and the no-provider failure reach the caller through
 * DJLocationListener.
 */
package com.cydetia.mobile.android.framework.service;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.model.MNativeLocation;

import java.io.IOException;
import java.util.List;

/**
 * 设备定位（LocationManager），调用前须已有定位权限
 */
public class LocationService {

	private static LocationService locationService;

	public interface DJLocationListener {
		void onLocationChanged(MNativeLocation location);
	}

	/**
	 * Created on the first call and reused after that.
	 */
	public static LocationService getInstance() {
		if (locationService == null) {
			locationService = new LocationService();
		}
		return locationService;
	}

	/**
	 * 在主线程回报位置；isOnce 为 true 时得到一次位置后停止。没有可用的定位来源时回报 errorCode 1
	 */
	public void startLocation(final boolean isOnce, final DJLocationListener listener) {
		final Context context = DJUtil.application();
		final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// An empty Criteria accepts any provider, and true limits the choice to enabled ones, so
		// null means none is enabled.
		String provider = manager.getBestProvider(new Criteria(), true);
		if (provider == null) {
			// Reported synchronously on the calling thread, before startLocation returns.
			listener.onLocationChanged(new MNativeLocation(1, 0, 0, null, null));
			return;
		}
		// Zero minimum time and distance ask for every update the provider produces. Without
		// location permission the platform throws SecurityException here.
		manager.requestLocationUpdates(provider, 0, 0, new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (isOnce) {
					// Unsubscribes on the first fix, before geocoding, so later updates stop
					// reaching this listener.
					manager.removeUpdates(this);
				}
				String poiName = null;
				String addr = null;
				try {
					// Asks for at most one address. An IOException leaves both names null, but the
					// coordinates are still reported.
					List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						poiName = addresses.get(0).getFeatureName();
						addr = addresses.get(0).getAddressLine(0);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				listener.onLocationChanged(new MNativeLocation(0, location.getLatitude(), location.getLongitude(), poiName, addr));
			}
		}, Looper.getMainLooper());
	}
}
