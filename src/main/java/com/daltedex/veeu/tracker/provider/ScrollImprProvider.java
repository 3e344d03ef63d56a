/*
 * Builds a single impression event for a scrolled-to video item, using a duplicate flag supplied
 * by the caller rather than by a recorder. build creates the JSON through obtainScrollImpr and
 * stores it in a one-element list, which obtainJson copies into an array.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.model.ImpressionInfo;
import com.daltedex.veeu.tracker.provider.base.VideoProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class ScrollImprProvider extends VideoProvider {

	private List<JSONObject> jsonObjects;
	private VeeuVideoItem item;
	private int isDuplicated;

	public ScrollImprProvider(String page, String block, String position, VeeuVideoItem item, int isDuplicated) {
		super(item, page, block, position);
		this.item = item;
		this.isDuplicated = isDuplicated;
	}

	private JSONObject obtainScrollImpr(VeeuVideoItem item, int isDuplicated) {
		JSONObject jsonObject = new JSONObject(getParams());
		// Without a post bean, the event carries only the base parameters and no action_info.
		if (this.item != null && this.item.getPostBean() != null) {
			ImpressionInfo impInfo = new ImpressionInfo();
			impInfo.is_duplicated = isDuplicated;
			// View type 9 gives impr_type 0; other types give 2.
			impInfo.impr_type = ((9 == item.getItemViewType() ? 0 : 2));

			try {
				Gson gson = new Gson();
				jsonObject.put("action_info", new JSONObject(gson.toJson(impInfo)));
			} catch (JSONException e) {
				ErrorReporter.report(e);
			}
		}

		return jsonObject;
	}


	@Override
	protected boolean build() {
		boolean result = false;

		JSONObject jsonObject = obtainScrollImpr(item, isDuplicated);
		// obtainScrollImpr always returns a new object, so this branch always runs and build
		// returns true.
		if (jsonObject != null) {
			jsonObjects = new ArrayList<>(1);
			jsonObjects.add(jsonObject);
			result = true;
		}

		return result;
	}

	@Override
	protected JSONObject[] obtainJson() {
		JSONObject[] result = null;

		if (jsonObjects != null && !jsonObjects.isEmpty()) {
			result = new JSONObject[jsonObjects.size()];
			int len = jsonObjects.size();
			for (int i = 0; i < len; i++) {
				result[i] = jsonObjects.get(i);
			}
		}

		return result;
	}
}
