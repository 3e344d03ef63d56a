/*
 * Gson serializes this into the action_info object of impression events.
 */
package com.daltedex.veeu.tracker.model;

public class ImpressionInfo {

	public ImpressionInfo() {
	}

	/**
	 * Copied from the isDuplicated value that the recorder or caller supplies.
	 */
	public Integer is_duplicated;
	/**
	 * 展示类型
	 */
	public Integer impr_type;
}
