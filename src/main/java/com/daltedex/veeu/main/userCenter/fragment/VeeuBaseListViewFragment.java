/*
 * Abstract base fragment that inflates a shared layout with a top bar, a refresh button and two
 * back buttons. On start it hands these views and the feeds list view to a top-bar controller, and
 * it detaches that controller on destroy. Subclasses must assign feedsListView before onStart and
 * supply getNameViewId. Any click routed to this fragment finishes the host activity.
 */
package com.daltedex.veeu.main.userCenter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.feeds.view.widget.FeedsListView;
import org.aspectj.lang.JoinPoint;

import unnamed.TopBarController;

import veeu.watch.funny.video.vlog.moment.R;

public abstract class VeeuBaseListViewFragment extends VeeuFragment implements View.OnClickListener {
  protected ImageView refreshButton;

  protected ImageView backButton;

  protected ViewGroup topBar;

  private ImageView topBarBackButton;

  private TextView topBarTitle;

  protected FeedsListView feedsListView;

  private TopBarController listPresenter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the layout params of the XML root are not resolved against a
    // container.
    View root = inflater.inflate(R.layout.fragment_veeu_base, null);
    refreshButton = (ImageView) root.findViewById(R.id.iv_refresh);
    backButton = (ImageView) root.findViewById(R.id.iv_back);
    topBar = (ViewGroup) root.findViewById(R.id.rl_top_bar);
    topBarBackButton = (ImageView) root.findViewById(R.id.iv_top_bar_back);
    topBarTitle = (TextView) root.findViewById(R.id.tv_top_bar_title);
    backButton.setOnClickListener(this);
    topBarBackButton.setOnClickListener(this);
    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    // feedsListView is read at this moment. Subclasses set it in onActivityCreated, which runs
    // before onStart, so it holds the built list, or null if none was made.
    listPresenter = new TopBarController(feedsListView, refreshButton, topBar, topBarTitle, getNameViewId());
    listPresenter.attach();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The null check covers a fragment destroyed before it ever started.
    if (listPresenter != null) {
      listPresenter.detach();
    }
  }

  @Override
  public void onClick(View v) {
    // The clicked view is not checked, so both back buttons end the activity.
    getActivity().finish();
  }

  public static final void finishActivity(VeeuBaseListViewFragment fragment, View v, JoinPoint joinPoint) {
    fragment.getActivity().finish();
  }

  /**
   * Layout id passed to the top-bar controller in onStart.
   */
  public abstract int getNameViewId();
}
