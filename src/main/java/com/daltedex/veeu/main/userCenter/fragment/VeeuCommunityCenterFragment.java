/*
 * Specializes the one-center fragment for community feeds. It reports COMMUNITY as the feed type
 * and builds the header item from the inherited user fields. After the parent's activity setup it
 * swaps the back and refresh button images, and it forces a history flag of false into every
 * request parameter map passed through adjustParams.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuCommunityCenterHeaderItem;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.sdk.R;

import java.util.HashMap;

public class VeeuCommunityCenterFragment extends VeeuOneCenterFragment {

    @Override
    VeeuConstant.FeedsType getFeedsType() {
        return VeeuConstant.FeedsType.COMMUNITY;
    }

    @Override
    VeeuOneCenterHeaderItem createHeaderItem() {
        // The header receives getFeedsType() rather than a literal, so the header and the fragment
        // always agree on the feed type.
        return new VeeuCommunityCenterHeaderItem(userId, userName, getFeedsType(), false, iconUrl, fanCount);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super.onActivityCreated has returned, so these images are the ones left on the
        // buttons once the parent's setup is done.
        backButton.setImageResource(R.drawable.activity_back);
        refreshButton.setImageResource(R.drawable.veeu_loading);
    }

    @Override
    public int getNameViewId() {
        // The id comes from the app-level R class, not from the imported sdk R used for the
        // drawables above.
        return veeu.watch.funny.video.vlog.moment.R.id.community_center_name;
    }

    @Override
    protected HashMap<String, String> adjustParams(HashMap<String, String> param) {
        // The caller's map is changed in place and the same instance is returned; the value stored
        // is the string "false".
        param.put("history", String.valueOf(false));
        return param;
    }
}
