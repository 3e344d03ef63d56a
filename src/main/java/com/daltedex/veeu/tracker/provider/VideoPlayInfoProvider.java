/*
 * Builds a video play event from the base parameters plus an optional refer value, but only when
 * the item and its post bean exist. obtainJson returns the event as a one-element array.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.provider.base.VideoProvider;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class VideoPlayInfoProvider extends VideoProvider {

	private JSONObject jsonObject;
	private VeeuVideoItem baseItem;

	public VideoPlayInfoProvider(VeeuVideoItem item, String page, String block, String position) {
		super(item, page, block, position);
		baseItem = item;
	}

	/**
	 * Returns this so the call can be chained. A JSONException from put is reported and otherwise
	 * ignored.
	 */
	public VideoPlayInfoProvider putRefer(VeeuConstant.Refer refer) {
		try {
			put("refer", refer);
		} catch (JSONException e) {
			ErrorReporter.report(e);
		}
		return this;
	}

	@Override
	protected boolean build() {
		return obtainVideoMessage(baseItem);
	}

	@Override
	protected JSONObject[] obtainJson() {
		// The array holds null if build failed.
		return new JSONObject[]{jsonObject};
	}

	private boolean obtainVideoMessage(VeeuVideoItem item) {
		boolean result = false;
		if (item != null && item.getPostBean() != null) {
			jsonObject = new JSONObject(getParams());
			result = true;
		}

		return result;
	}
}
