/*
 * Plain holder for one action's state on a feed; being Serializable, it can be passed whole, for
 * example in an intent extra.
 */
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One kind of action on a feed (e.g. praise): whether the current person did it, how many did, and who.
 */
public class MFeedAction implements Serializable {
	private boolean operated;
	/**
	 * count is stored on its own and is not derived from the size of personList.
	 */
	private int count;
	/**
	 * Starts as an empty list and has no setter, so callers fill it through the list that
	 * getPersonList returns.
	 */
	private List<MActionPerson> personList = new ArrayList<MActionPerson>();

	public boolean isOperated() {
		return operated;
	}

	public void setOperated(boolean operated) {
		this.operated = operated;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<MActionPerson> getPersonList() {
		return personList;
	}
}
