/*
 * Immutable result handed to LocationService listeners: coordinates in degrees plus an optional
 * geocoded place name and address line.
 */
package com.cydetia.mobile.android.framework.model;

/**
 * 设备定位结果：errorCode 为 0 时定位成功
 */
public class MNativeLocation {

	/**
	 * LocationService sets 1, with zero coordinates and null names, when no provider is enabled.
	 */
	private int errorCode;
	private double lat;
	private double lng;
	/**
	 * Both names stay null when geocoding fails or finds nothing, even on success.
	 */
	private String poiName;
	private String addr;

	public MNativeLocation(int errorCode, double lat, double lng, String poiName, String addr) {
		this.errorCode = errorCode;
		this.lat = lat;
		this.lng = lng;
		this.poiName = poiName;
		this.addr = addr;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getPoiName() {
		return poiName;
	}

	public String getAddr() {
		return addr;
	}
}
