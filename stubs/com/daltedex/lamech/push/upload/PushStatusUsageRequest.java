// Stand-in for the Lamech push SDK: one push-status record, uploaded as JSON and recorded as usage.
package com.daltedex.lamech.push.upload;

import com.daltedex.lamech.push.PushAnalyzeInfo;

import java.util.HashMap;
import java.util.Map;

public class PushStatusUsageRequest {
    private String stage;
    private String status;
    private String info;
    private String pushId;

    public PushStatusUsageRequest(PushStage stage, String status, String info, PushAnalyzeInfo analyzeInfo) {
        this.stage = stage.getContent();
        this.status = status;
        this.info = info;
        this.pushId = analyzeInfo == null ? null : analyzeInfo.getPushId();
    }

    public Map<String, Object> toUsageMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("stage", stage);
        map.put("status", status);
        map.put("info", info);
        map.put("push_id", pushId);
        return map;
    }

    /** One key per push and stage, so a newer status replaces an older one. */
    public String toSimpleKey() {
        return pushId + "_" + stage;
    }

    public boolean isValid() {
        return stage != null && status != null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PushStatusUsageRequest)) {
            return false;
        }
        PushStatusUsageRequest r = (PushStatusUsageRequest) o;
        return toUsageMap().equals(r.toUsageMap());
    }

    @Override
    public int hashCode() {
        return toUsageMap().hashCode();
    }
}
