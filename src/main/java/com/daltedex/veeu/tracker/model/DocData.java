/*
 * Gson serializes this into the doc_data object of impression events.
 */
package com.daltedex.veeu.tracker.model;

public class DocData {

	public DocData() {
	}

	public String doc_id;
	public String uploader_id;

}
