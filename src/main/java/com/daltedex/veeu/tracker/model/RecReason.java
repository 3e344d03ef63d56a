/*
 * Gson-serialized rec_reason object, copied from a post's recommendation reason id and type.
 */
package com.daltedex.veeu.tracker.model;

public class RecReason {

	public RecReason() {
	}

	public String id;
	public String type;

}
