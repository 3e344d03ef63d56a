/*
 * Fluent builder for RequestItem. Each setter stores one field and returns the same builder so
 * that calls can chain. createRequestItem then copies the current values into a new RequestItem.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;

public class RequestItemBuilder {
    private String id;
    private String ctn;
    private VeeuConstant.FeedsType feedsType;
    private int layout;
    private boolean visiable;
    private boolean communityEnable;

    public RequestItemBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public RequestItemBuilder setCtn(String ctn) {
        this.ctn = ctn;
        return this;
    }

    public RequestItemBuilder setFeedsType(VeeuConstant.FeedsType feedsType) {
        this.feedsType = feedsType;
        return this;
    }

    public RequestItemBuilder setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    public RequestItemBuilder setVisiable(boolean visiable) {
        this.visiable = visiable;
        return this;
    }

    public RequestItemBuilder setCommunityEnable(boolean enable) {
        this.communityEnable = enable;
        return this;
    }

    /**
     * Unset fields keep Java defaults: the strings and feed type are null, layout is 0 and both
     * flags are false. The builder keeps its values, so it can create further items.
     */
    public RequestItem createRequestItem() {
        return new RequestItem(id, ctn, feedsType, layout, visiable, communityEnable);
    }
}
