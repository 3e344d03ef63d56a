/*
 * Turns impressions of feed video items into tracking JSON. The constructor registers a callback
 * on the shared ImprRecorder, and build passes the item to recorder.onRecord. Each impression
 * reported through the callback becomes one JSON object in jsonObjects, and obtainJson returns
 * those objects as an array.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.tracker.ImprRecorder;
import com.daltedex.veeu.tracker.model.DocData;
import com.daltedex.veeu.tracker.model.ImpressionInfo;
import com.daltedex.veeu.tracker.model.RecReason;
import com.daltedex.veeu.tracker.provider.base.IProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class ImprProvider extends IProvider {

    private ImprRecorder recorder;
    private List<JSONObject> jsonObjects;
    private FeedsImpressionItem item;

    public ImprProvider(String page, String block, String position, FeedsImpressionItem item) {
        super(page, block, position);
        this.item = item;
        recorder = ImprRecorder.getInstance();
        // The anonymous callback captures this provider, so its messages go into this instance's
        // list and use this instance's getParams.
        recorder.setOnItemImprCallback(new ImprRecorder.OnItemImprCallback() {
            @Override
            public void onItemImprMessage(VeeuVideoItem item, int isDuplicated) {
                // The list is created lazily on the first reported impression and stays null until
                // then.
                if (jsonObjects == null) {
                    jsonObjects = new ArrayList<>();
                }
                jsonObjects.add(obtainImprMessage(item, isDuplicated));
            }

            private JSONObject obtainImprMessage(VeeuVideoItem item, int isDuplicated) {
                JSONObject jsonObject = new JSONObject(getParams());
                ImpressionInfo impInfo = new ImpressionInfo();
                impInfo.is_duplicated = isDuplicated;
                // View type 9 gives impr_type 0; any other view type gives 2.
                impInfo.impr_type = ((9 == item.getItemViewType() ? 0 : 2));

                DocData docData = new DocData();
                docData.doc_id = item.getPostBean().getDoc_id();
                docData.uploader_id = processUserId(item.getPostBean());

                // rec_reason is added only when the post carries one; otherwise the key is absent
                // from the event.
                RecReason recReason = null;
                if (item.getPostBean().getRec_reason() != null) {
                    recReason = new RecReason();
                    recReason.id = item.getPostBean().getRec_reason().getId();
                    recReason.type = item.getPostBean().getRec_reason().getType();
                }

                try {
                    Gson gson = new Gson();
                    // idx is the item's adapter position. Each payload is turned into a Gson
                    // string and parsed again, so that it nests as a JSONObject.
                    jsonObject.put("idx", item.getAdapterPos());
                    jsonObject.put("doc_data", new JSONObject(gson.toJson(docData)));
                    jsonObject.put("action_info", new JSONObject(gson.toJson(impInfo)));
                    if (recReason != null) {
                        jsonObject.put("rec_reason", new JSONObject(gson.toJson(recReason)));
                    }
                } catch (JSONException e) {
                    // On failure the error is reported, and the partly filled object is still
                    // returned and stored.
                    ErrorReporter.report(e);
                }
                return jsonObject;
            }
        });
    }


    @Override
    protected boolean build() {
        // onRecord's return value becomes build's result. Impression entries arrive separately,
        // through the callback.
        return recorder.onRecord(item);
    }

    @Override
    protected JSONObject[] obtainJson() {
        JSONObject[] result = null;

        // Returns null, not an empty array, when no impression was reported.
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
