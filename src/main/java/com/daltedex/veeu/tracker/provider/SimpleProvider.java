/*
 * Emits one event made only of the base parameters. build always succeeds and copies them into a
 * fresh JSONObject, which obtainJson wraps in an array.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.tracker.provider.base.IProvider;

import org.json.JSONObject;

public class SimpleProvider extends IProvider {

	private JSONObject jsonObject;

	public SimpleProvider(String page, String block, String position) {
		super(page, block, position);
	}

	@Override
	protected boolean build() {
		jsonObject = new JSONObject(getParams());
		return true;
	}

	@Override
	protected JSONObject[] obtainJson() {
		return new JSONObject[]{jsonObject};
	}
}
