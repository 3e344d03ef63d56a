/*
 * Has the same shape as the play-info provider, but for video preload events. The event is the
 * base parameters plus an optional refer, built only when the item and its post bean are non-null
 * and returned as a single-element array.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.provider.base.VideoProvider;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class VideoPreloadInfoProvider extends VideoProvider {

	private JSONObject jsonObject;
	private VeeuVideoItem baseItem;

	public VideoPreloadInfoProvider(VeeuVideoItem item, String page, String block, String position) {
		super(item, page, block, position);
		baseItem = item;
	}

	/**
	 * Chainable. A JSONException from put is reported and dropped, so the caller still gets this
	 * provider back.
	 */
	public VideoPreloadInfoProvider putRefer(VeeuConstant.Refer refer) {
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
		// The array contains null when build returned false.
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
