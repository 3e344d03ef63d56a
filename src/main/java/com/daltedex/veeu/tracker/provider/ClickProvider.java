/*
 * Builds a click event whose body is only the base parameters. The event is created only when the
 * video item and its post bean are both present, and obtainJson returns that one object.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.provider.base.VideoProvider;

import org.json.JSONObject;

public class ClickProvider extends VideoProvider {

	private JSONObject jsonObject;
	private VeeuVideoItem baseItem;

	public ClickProvider(VeeuVideoItem item, String page, String block, String position) {
		super(item, page, block, position);
		baseItem = item;
	}

	@Override
	protected boolean build() {
		return obtainVideoMessage(baseItem);
	}

	@Override
	protected JSONObject[] obtainJson() {
		// There is no null check here, so after a failed first build the array holds null.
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
