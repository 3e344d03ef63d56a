/*
 * Abstract header row for a center page that holds a uid, user name, feed type and follow flag,
 * all set in the constructor. It renders by handing itself to the holder's render method and is
 * never clearable or counted for visibility. It leaves the video flag to subclasses and redeclares
 * getItemViewType as abstract, so each header must choose its own constant.
 */
package com.daltedex.veeu.feeds.view.items;

import android.content.Context;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;

public abstract class VeeuOneCenterHeaderItem extends FeedsBaseItem {
    private String uid;
    private String userName;
    private VeeuConstant.FeedsType feedsType;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public VeeuConstant.FeedsType getFeedsType() {
        return feedsType;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Package-private and without a setter, so only code in this package can change it after
     * construction.
     */
    boolean follow;

    public VeeuOneCenterHeaderItem(String uid, String userName, VeeuConstant.FeedsType type, boolean follow) {
        super();
        this.uid = uid;
        this.userName = userName;
        this.feedsType = type;
        this.follow = follow;
    }


    @Override
    public boolean isSend() {
        return false;
    }

    public void setActive() {

    }

    @Override
    public void deActivate() {

    }

    @Override
    public boolean isClearable() {
        return false;
    }

    @Override
    public boolean isValidForVisibilityCalculate() {
        return false;
    }

    @Override
    public void render(Context context, BaseViewHolder holder, int position, Object... payloads) {
        holder.render(context, this);
    }

    public abstract int getItemViewType();
}
