/*
 * Action payload for a click: element id, numeric click type and arbitrary extra data.
 */
package com.daltedex.veeu.tracker.model;

import com.daltedex.veeu.tracker.LogV3DataProvider;

public class ClickRegion extends LogV3DataProvider.ActionInfo {

	public ClickRegion() {
	}

	public String click_el_id;
	public Integer click_type;

	public Object click_info;

}
