/*
 * Abstract fragment that shows one account's feed below a header. It adds its own container to the
 * base layout and reads the user info from the arguments. When a user id is present, it replaces
 * the placeholder with a feeds list view built from a view-holder factory and the subclass's
 * header item. Subclasses choose the feed type and the header, and may change the request params.
 * The page hooks and the key and back handlers forward to the list view and do nothing while it is
 * null.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.EmptyOneCenterItem;
import com.daltedex.veeu.feeds.view.items.ErrorOneCenterItem;
import com.daltedex.veeu.feeds.view.items.FeedsBaseItem;
import com.daltedex.veeu.feeds.view.items.VeeuOneCenterHeaderItem;
import com.daltedex.veeu.feeds.view.viewholder.BaseViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.DefaultViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.EmptyPersonalCenterViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.ErrorOneCenterViewHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuCommunityCenterHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuGalleryContentView;
import com.daltedex.veeu.feeds.view.viewholder.VeeuGifContentView;
import com.daltedex.veeu.feeds.view.viewholder.VeeuPostContentHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuUserCenterHolder;
import com.daltedex.veeu.feeds.view.viewholder.VeeuVideoContentView;
import com.daltedex.veeu.feeds.view.widget.FeedsListView;

import java.util.HashMap;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.FeedsViewHolderFactory;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public abstract class VeeuOneCenterFragment extends VeeuBaseListViewFragment
    implements View.OnClickListener {
  /**
   * Uses the runtime class name, so log lines name the concrete subclass.
   */
  private String tag = getClass().getSimpleName();

  protected String userId;

  protected String userName;

  protected String iconUrl;

  protected int fanCount;

  private FeedsBaseItem headerItem;

  /**
   * Filled by ButterKnife.bind in onCreateView from the added container, not from the base layout.
   */
  @BindView(R.id.veeu_fragment_container) ViewGroup container;

  @BindView(R.id.personal_center_place_holder) ViewGroup placeHolder;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The base layout's root must be a ViewGroup, or this cast throws.
    ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

    View localContainer = inflater.inflate(R.layout.veeu_one_center_fragment_container, null);
    root.addView(localContainer);
    // Binding against localContainer limits the id lookups to the added container.
    ButterKnife.bind(this, localContainer);

    return root;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // getArguments must be non-null. A missing string key yields null, and a missing fanCount
    // yields 0.
    userId = getArguments().getString("userId");
    userName = getArguments().getString("userName");
    iconUrl = getArguments().getString("iconUrl");
    fanCount = getArguments().getInt("fanCount");

    // Without a user id no list is built, so feedsListView stays null. The page hooks then do
    // nothing, and the base onStart receives null.
    if (userId != null) {
      container.removeView(placeHolder);

      // Built before the list exists, because the list's getHeaderItem returns this field.
      headerItem = createHeaderItem();
      FeedsViewHolderFactory factory = new FeedsViewHolderFactory() {
        @Override
        public BaseViewHolder createViewHolder(String extraData, String spacData, int viewType, ViewGroup parent,
            RecyclerView.Adapter adapter) {
          BaseViewHolder holder;
          // Types 3 and 5 both inflate the personal-center layout into a user holder. Types 9, 17
          // and 18 wrap video, gallery and gif views in a post holder. Any unknown type gets an
          // empty Space holder, so the adapter never receives null.
          switch (viewType) {
            case 3:
              View headerView = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.veeu_personal_center, parent, false);
              holder = new VeeuUserCenterHolder(headerView, adapter);
              break;
            case 4:
              View communityHeader = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.veeu_community_center, parent, false);
              holder = new VeeuCommunityCenterHolder(communityHeader, adapter);
              break;
            case 5:
              View personalHeader = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.veeu_personal_center, parent, false);
              holder = new VeeuUserCenterHolder(personalHeader, adapter);
              break;
            case 9:
              VeeuVideoContentView videoItemView = new VeeuVideoContentView(parent.getContext(), viewType);
              holder = new VeeuPostContentHolder(videoItemView, adapter);
              break;
            case 11:
              View noDataItemView = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.one_center_no_data, parent, false);
              holder = new EmptyPersonalCenterViewHolder(noDataItemView, adapter);
              break;
            case 12:
              View workErrorItemView = LayoutInflater.from(parent.getContext())
                  .inflate(com.daltedex.veeu.sdk.R.layout.biu_feeds_server_work_error, parent, false);
              holder = new ErrorOneCenterViewHolder(workErrorItemView, adapter);
              break;
            case 17:
              VeeuGalleryContentView galleryItemView = new VeeuGalleryContentView(parent.getContext(), viewType);
              holder = new VeeuPostContentHolder(galleryItemView, adapter);
              break;
            case 18:
              VeeuGifContentView gifItemView = new VeeuGifContentView(parent.getContext(), viewType);
              holder = new VeeuPostContentHolder(gifItemView, adapter);
              break;
            default:
              holder = new DefaultViewHolder(new Space(parent.getContext()), adapter);
              break;
          }
          return holder;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
          // Only post holders apply the partial-update payloads; other holders ignore them.
          if (holder instanceof VeeuPostContentHolder) {
            ((VeeuPostContentHolder) holder).updateUiPartially(position, payloads);
          }
        }
      };

      feedsListView = new OneCenterFeedsListView(getActivity(), getFeedsType(), userId, factory);
      feedsListView.setHeaderLoadIcon(false);

      // The list is made taller by half the header background height and shifted up by the same
      // amount, so its bottom stays level with the available height. For example, an available
      // height of 1000px and a background of 301.5px gives 301/2 = 150, so the height is 1150 and
      // the margin is -150.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          DisplayUtils.getAvailableHeight(getContext(), 0) + (int) getResources().getDimension(com.daltedex.veeu.sdk.R.dimen.veeu_personal_center_bg_height) / 2);
      params.topMargin = -((int) getResources().getDimension(com.daltedex.veeu.sdk.R.dimen.veeu_personal_center_bg_height) / 2);

      container.addView(feedsListView, params);

      // Below Lollipop, the three overlays are moved to the end of their parents' child order,
      // with a relayout and a redraw requested. This keeps them drawn above the list just added.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        refreshButton.bringToFront();
        refreshButton.requestLayout();
        refreshButton.invalidate();

        backButton.bringToFront();
        backButton.requestLayout();
        backButton.invalidate();

        topBar.bringToFront();
        topBar.requestLayout();
        topBar.invalidate();
      }
    } else {
      // Only a toast is shown; the placeholder stays in place and no list is built.
      Toast.makeText(getContext(), "No uid", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Inner class, so it reads the enclosing fragment's headerItem and calls its adjustParams hook.
   */
  class OneCenterFeedsListView extends FeedsListView {
    public OneCenterFeedsListView(Context context, VeeuConstant.FeedsType mFeedsType, String mUid,
        FeedsViewHolderFactory viewHolderFactory) {
      super(context, mFeedsType, mUid, 9, true, viewHolderFactory);
    }

    @Override protected FeedsBaseItem getEmptyViewItem() {
      return new EmptyOneCenterItem();
    }

    @Override protected FeedsBaseItem getErrorViewItem() {
      return new ErrorOneCenterItem();
    }

    @Override protected FeedsBaseItem getHeaderItem() {
      return headerItem;
    }

    @Override protected FeedsBaseItem getCustomItem() {
      return null;
    }

    /**
     * Item clicks and load errors are ignored in this list.
     */
    @Override public void onItemClickAt(FeedsBaseItem itemView, int pos) {
    }

    @Override public void onLoadError(int errorCode) {

    }

    /**
     * The base request params pass through adjustParams, so subclasses can add or replace keys.
     */
    @Override protected HashMap<String, String> buildRequestParams() {
      HashMap<String, String> params = super.buildRequestParams();
      return adjustParams(params);
    }
  }

  /**
   * Returns true only for volume up or down while the list exists and a video is unmuted; every
   * other key yields false.
   */
  public boolean handleVolumeKey(int keyCode, KeyEvent event) {
    if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        && feedsListView != null) {
      return feedsListView.isVideoUnmuted();
    }
    return false;
  }

  public void onPageStart() {
    Logger.info(tag, "onPageStart");

    if (feedsListView != null) {
      // Resumes the list when the page becomes visible, pauses it in onPageStop, and cancels
      // loading in onPageEnd.
      feedsListView.onResumeView();
    }
  }

  public void onPageStop() {
    Logger.info(tag, "onPageStop");

    if (feedsListView != null) {
      feedsListView.onPauseView();
    }
  }

  public void onPageEnd() {
    Logger.info(tag, "onPageEnd");

    if (feedsListView != null) {
      feedsListView.cancelLoad();
    }
  }

  public boolean handleBackPressed() {
    Logger.info(tag, "onBackPressed");

    boolean handled = false;
    if (feedsListView != null) {
      // Back counts as handled only while the active video is playing; nothing is sent to the list
      // here.
      handled = feedsListView.isActiveVideoPlaying();
    }
    return handled;
  }

  /**
   * By default the map passes through unchanged.
   */
  protected HashMap<String, String> adjustParams(HashMap<String, String> params) {
    return params;
  }

  abstract VeeuConstant.FeedsType getFeedsType();

  abstract VeeuOneCenterHeaderItem createHeaderItem();
}
