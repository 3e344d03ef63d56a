/*
 * Builds EventLog.DocData records for event logging from feed data, with three overloads that copy
 * overlapping sets of fields. A null source yields a new DocData holding only its defaults, so
 * callers always get a non-null object. The video item overload adds list position, video pixel
 * size and page type. The overload that takes a page string adds the pick recommendation rank, and
 * the plain post overload copies only post fields.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.network.bean.VeeuPostBean;

public class DocDataProvider {

    public static EventLog.DocData getDocData(VeeuVideoItem videoItem) {
        EventLog.DocData docData = new EventLog.DocData();

        // Both the item and its post must be non-null; otherwise no field is copied.
        if (videoItem != null && videoItem.getPostBean() != null) {
            VeeuPostBean postBean = videoItem.getPostBean();
            docData.rec_reason = postBean.getRec_reason();
            docData.editor_score = postBean.getEditor_score();
            docData.position_at_list = videoItem.getAdapterPos();
            docData.height_pixels = videoItem.getVideoHeight();
            docData.width_pixels = videoItem.getVideoWidth();
            docData.video_duration = postBean.getDuration();
            docData.doc_id = postBean.getDoc_id();
            // A missing content type becomes an empty string rather than null, and page type
            // likewise becomes its toString text or an empty string.
            docData.content_type = postBean.getContent_type() != null ? postBean.getContent_type() : "";
            docData.page_type = videoItem.getPageType() != null ? videoItem.getPageType().toString() : "";
            // is_pickable becomes 1 or 0 only when pick info exists, and picker_id is set only
            // when that pick info also has a user; otherwise both keep DocData's defaults.
            if (postBean.getPick_info() != null) {
                docData.is_pickable = postBean.getPick_info().isCould_pick() ? 1 : 0;
                if (postBean.getPick_info().getUser() != null) {
                    docData.picker_id = postBean.getPick_info().getUser().getUser_id();
                }
            }
        }

        return docData;
    }

    public static EventLog.DocData getDocData(VeeuPostBean postBean) {

        EventLog.DocData docData = new EventLog.DocData();

        if (postBean != null) {
            docData.rec_reason = postBean.getRec_reason();
            docData.editor_score = postBean.getEditor_score();
            docData.video_duration = postBean.getDuration();
            docData.doc_id = postBean.getDoc_id();
            docData.content_type = postBean.getContent_type() != null ? postBean.getContent_type() : "";
            if (postBean.getPick_info() != null) {
                docData.is_pickable = postBean.getPick_info().isCould_pick() ? 1 : 0;
                if (postBean.getPick_info().getUser() != null) {
                    docData.picker_id = postBean.getPick_info().getUser().getUser_id();
                }
            }
        }
        return docData;
    }

    public static EventLog.DocData getDocData(VeeuPostBean postBean, String page) {

        EventLog.DocData docData = new EventLog.DocData();

        if (postBean != null) {
            docData.rec_reason = postBean.getRec_reason();
            docData.editor_score = postBean.getEditor_score();
            docData.video_duration = postBean.getDuration();
            docData.doc_id = postBean.getDoc_id();
            docData.content_type = postBean.getContent_type() != null ? postBean.getContent_type() : "";
            if (postBean.getPick_info() != null) {
                // Only this overload copies the rank; the others leave it at its default.
                docData.top_pick_recommendation_rank = postBean.getPick_info().getRank();
                docData.is_pickable = postBean.getPick_info().isCould_pick() ? 1 : 0;
                if (postBean.getPick_info().getUser() != null) {
                    docData.picker_id = postBean.getPick_info().getUser().getUser_id();
                }
            }
        }
        return docData;
    }
}
