/*
 * ActionInfo subtype that adds one field, from_doc_id.
 */
package com.daltedex.veeu.tracker.model;

import com.daltedex.veeu.tracker.LogV3DataProvider;

public class VideoInfo extends LogV3DataProvider.ActionInfo {

    public VideoInfo() {
    }

    public String from_doc_id;

}
