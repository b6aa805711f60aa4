/*
 * Write-only place record: it has setters for coordinates, name and address but no getters, and
 * unlike the other feed models it is not Serializable.
 */
package com.cydetia.mobile.esn.model.feed;

public class MLocation {
	private double lat;
	private double lon;
	private String name;
	private String addr;

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
}
