/*
 * Mutable holder for one preset topic, filled as a list element by
 * TopicProvider.getTopicPresetAll; unlike TransformCard it is not Serializable, so it cannot go
 * into an intent extra as it stands.
 */
package com.cydetia.view.feed.model;

/**
 * A preset topic (feed template) of a community.
 */
public class TopicPreset {
	private String tpID;
	private String tpName;
	private String code;
	private String icon;

	public String getTpID() {
		return tpID;
	}

	public void setTpID(String tpID) {
		this.tpID = tpID;
	}

	public String getTpName() {
		return tpName;
	}

	public void setTpName(String tpName) {
		this.tpName = tpName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
