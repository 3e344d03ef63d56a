/*
 * User-feed variant. It fixes the feed type to USER, builds the header from the fields the parent
 * read from the arguments, and supplies the name view id for the top-bar controller.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.feeds.view.items.VeeuUserCenterHeaderItem;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuUserCenterFragment extends VeeuOneCenterFragment {

  @Override VeeuConstant.FeedsType getFeedsType() {
    return VeeuConstant.FeedsType.USER;
  }

  @Override VeeuOneCenterHeaderItem createHeaderItem() {
    // Called from onActivityCreated after userId and userName are set, so the header gets the
    // argument values.
    return new VeeuUserCenterHeaderItem(userId, userName, getFeedsType(), false);
  }

  @Override public int getNameViewId() {
    return R.id.personal_center_name;
  }
}
