/*
 * Follows the same flow as the video impression provider, but for trending entries. The
 * constructor registers a callback on the ImprTrendingRecorder singleton, and build passes the
 * item to recorder.onRecord. Each TrendingInfo reported through the callback becomes one JSON
 * object in jsonObjects, and obtainJson returns them as an array, or null when there are none.
 * Unlike video impressions, the post bean may be missing, and page and block are rewritten for
 * each entry.
 */
package com.daltedex.veeu.tracker.provider;

import com.daltedex.veeu.feeds.view.items.FeedsImpressionItem;
import com.daltedex.veeu.tracker.ImprTrendingRecorder;
import com.daltedex.veeu.tracker.model.DocData;
import com.daltedex.veeu.tracker.model.ImpressionInfo;
import com.daltedex.veeu.tracker.model.RecReason;
import com.daltedex.veeu.tracker.model.TrendingInfo;
import com.daltedex.veeu.tracker.provider.base.IProvider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public class ImprTrendingProvider extends IProvider {

    private ImprTrendingRecorder recorder;
    private List<JSONObject> jsonObjects;
    private FeedsImpressionItem item;

    public ImprTrendingProvider(String page, String block, String position, FeedsImpressionItem item) {
        super(page, block, position);
        this.item = item;
        recorder = ImprTrendingRecorder.getInstance();
        recorder.setOnItemImprCallback(new ImprTrendingRecorder.OnItemImprCallback() {
            @Override
            public void onItemImprMessage(TrendingInfo info, int isDuplicated) {
                // The list is created lazily on the first reported entry.
                if (jsonObjects == null) {
                    jsonObjects = new ArrayList<>();
                }
                jsonObjects.add(obtainImprMessage(info, isDuplicated));
            }

            private JSONObject obtainImprMessage(TrendingInfo info, int isDuplicated) {
                JSONObject jsonObject = new JSONObject(getParams());
                ImpressionInfo impInfo = new ImpressionInfo();
                impInfo.is_duplicated = isDuplicated;
                // View type 9 maps to impr_type 0; anything else maps to 2.
                impInfo.impr_type = ((9 == info.getItemViewType() ? 0 : 2));

                DocData docData = null;
                RecReason recReason = null;

                // Without a post bean, both doc_data and rec_reason are left out, and the event
                // keeps only the base parameters, idx, block and action_info.
                if (info.postBean != null) {
                    docData = new DocData();
                    docData.doc_id = info.postBean.getDoc_id();
                    docData.uploader_id = processUserId(info.postBean);

                    if (info.postBean.getRec_reason() != null) {
                        recReason = new RecReason();
                        recReason.id = info.postBean.getRec_reason().getId();
                        recReason.type = info.postBean.getRec_reason().getType();
                    }
                }

                try {
                    Gson gson = new Gson();
                    jsonObject.put("idx", info.position);
                    // For channelId "toppick" or "trending_veeuer", any page value from the base
                    // parameters is overwritten with "trending"; other channels keep theirs. For
                    // example, channelId "toppick" yields page "trending" and block "toppick".
                    if ("toppick".equals(info.channelId) || "trending_veeuer".equals(info.channelId)) {
                        jsonObject.put("page", "trending");
                    }
                    // block is always replaced by channelId. If channelId is null, org.json's put
                    // removes the key instead.
                    jsonObject.put("block", info.channelId);
                    if (docData != null)
                        jsonObject.put("doc_data", new JSONObject(gson.toJson(docData)));
                    jsonObject.put("action_info", new JSONObject(gson.toJson(impInfo)));
                    if (recReason != null) {
                        jsonObject.put("rec_reason", new JSONObject(gson.toJson(recReason)));
                    }
                } catch (JSONException e) {
                    // The error is reported, and the partly built object is still returned and
                    // kept.
                    ErrorReporter.report(e);
                }
                return jsonObject;
            }
        });
    }


    @Override
    protected boolean build() {
        return recorder.onRecord(item);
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
