/*
 * Value holder describing one feed request: an id, a ctn string, the feed type, a layout int, and
 * the visiable and communityEnable flags. RequestItemBuilder builds it. Only communityEnable can
 * change after construction, and toString prints every field.
 */
package com.daltedex.veeu.feeds.view.items;

import com.daltedex.veeu.base.VeeuConstant;

public class RequestItem {
    private String id;
    private String ctn;
    private VeeuConstant.FeedsType feedsType;
    private int layout;
    private boolean visiable;
    /**
     * The only field with a setter; the constructor fixes all the others.
     */
    private boolean communityEnable;

    public RequestItem(String id, String ctn, VeeuConstant.FeedsType feedsType, int layout, boolean visiable, boolean communityEnable) {
        this.id = id;
        this.ctn = ctn;
        this.feedsType = feedsType;
        this.layout = layout;
        this.visiable = visiable;
        this.communityEnable = communityEnable;
    }

    public boolean isCommunityEnable() {
        return communityEnable;
    }

    public void setCommunityEnable(boolean communityEnable) {
        this.communityEnable = communityEnable;
    }

    public String getId() {
        return id;
    }

    public String getCtn() {
        return ctn;
    }

    public VeeuConstant.FeedsType getFeedsType() {
        return feedsType;
    }

    public int getLayout() {
        return layout;
    }

    public boolean isVisiable() {
        return visiable;
    }

    @Override
    public String toString() {
        return "RequestItem{" +
                "id='" + id + '\'' +
                ", ctn='" + ctn + '\'' +
                ", feedsType=" + feedsType +
                ", layout=" + layout +
                ", visiable=" + visiable +
                ", communityEnable=" + communityEnable +
                '}';
    }
}
