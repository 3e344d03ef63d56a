/*
 * Shows the pick ranking for one document. Each time the fragment becomes visible it requests the
 * ranking from the API. A response with no users shows a summary block of today's and total pick
 * counts. Any other response is flattened into one list (title row, an optional top-three group,
 * then the other users) and handed to VideoPickRankAdapter. The result is cached in pickRanking,
 * which makes later fetches return early until reset() clears it. Live pick-count events shift the
 * cached counts, and the loading icon, summary block and error layout are shown or hidden around
 * each request.
 */
package com.daltedex.veeu.main.docdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.DocPickRankingBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.VeeuIntentMaker;
import unnamed.TrendingFirstClickListener;
import unnamed.TrendingSecondClickListener;
import unnamed.NumberFormatter;
import unnamed.ActivityUtils;
import unnamed.Logger;
import unnamed.ErrorReporter;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoPickTrendingFragment extends VeeuFragment {


    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private VideoPickRankAdapter adapter;
    private RelativeLayout rootLayout;
    /**
     * Cached ranking from the last good response; null means nothing is loaded yet, so the next
     * fetch goes ahead.
     */
    private DocPickRankingBean pickRanking;
    private Animation loadingAnimation;
    private View loadingIcon;
    private View defaultContent;
    private View networkErrorLayout;
    /**
     * Read again from the "DOC_ID" argument at the start of every fetch.
     */
    private String docId;
    TextView todayPickView;
    View divider;
    TextView totalPickView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the activity is gone no view is built and the fields stay null, which is why later
        // code checks the views for null.
        if (!ActivityUtils.isAlive(getActivity())) {
            return null;
        }
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.fragment_video_pick_trending, container, false);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.recycler_view_pick_ranking);
        loadingIcon = rootLayout.findViewById(R.id.img_loading_icon);
        defaultContent = rootLayout.findViewById(R.id.ll_default_content);
        todayPickView = (TextView) defaultContent.findViewById(R.id.today_pick_tv);
        divider = defaultContent.findViewById(com.daltedex.veeu.login.R.id.divider);
        totalPickView = (TextView) defaultContent.findViewById(R.id.total_pick_tv);
        defaultContent.setOnClickListener(defaultContentClickListener);
        defaultContent.setVisibility(View.GONE);
        networkErrorLayout = rootLayout.findViewById(R.id.network_error_layout);
        networkErrorLayout.setVisibility(View.GONE);
        networkErrorLayout.findViewById(com.daltedex.veeu.sdk.R.id.btn_retry).setOnClickListener(new TrendingSecondClickListener(this));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The host activity must be a VeeuActivity, or this cast throws ClassCastException.
        adapter = new VideoPickRankAdapter((VeeuActivity) getActivity());
        recyclerView.setAdapter(adapter);
        // Loaded once here and restarted on the loading icon at the start of each fetch.
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), com.daltedex.veeu.login.R.anim.biu_load_waiting);
        recyclerView.setLayoutManager(layoutManager);
        // Live pick-count changes arrive here while this view lives. The delta is added to both
        // counters of the cached ranking, so the text stays current without a new request.
        LiveEventBus.get()
                .with("msg_video_picked_count", int.class)
                .observe(getViewLifecycleOwner(), integer -> {
                    try {
                        // The delta is added to the cached counts. For example, today 4, total 10
                        // and an event of 1 give texts for 5 and 11, and the cache stores 5 and
                        // 11. If a delta of -1 brings today from 1 to 0, the today text is left as
                        // it was but the cache still stores 0.
                        if (pickRanking!=null&&integer!=null){
                            long totalPickCount=pickRanking.getPicked_count()+integer.intValue();
                            int todayPickCount=pickRanking.getToday_picked_count()+integer.intValue();
                            if (todayPickCount>0){
                                todayPickView.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                todayPickView.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.detail_today_pick, NumberFormatter.format(todayPickCount)));
                            }
                            if (totalPickCount>=0){
                                totalPickView.setVisibility(View.VISIBLE);
                                totalPickView.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.detail_total_pick, NumberFormatter.format((int) totalPickCount)));
                            }
                            pickRanking.setPicked_count(totalPickCount);
                            pickRanking.setToday_picked_count(todayPickCount);

                        }
                        // After a fetch with users, position 0 holds the title row built in
                        // fetchPickRanking, so only that row is rebound.
                        if (adapter != null) {
                            adapter.setPickRanking(pickRanking);
                            if (adapter.getItemCount() > 0) {
                                adapter.notifyItemChanged(0);
                            }
                        }
                    } catch (Error error) {
                        ErrorReporter.report(error);
                    } catch (Exception ex) {
                        ErrorReporter.report(ex);
                    }
                });
        return rootLayout;
    }

    /**
     * After a failed load pickRanking is still null, so this fetch is not skipped by the cache
     * check.
     */
    public final void onRetryClick(View it) {
        defaultContent.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);
        fetchPickRanking();
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener exists before
     * onCreateView attaches it.
     */
    private View.OnClickListener defaultContentClickListener = new TrendingFirstClickListener(this);

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs on every visibility change, but once a ranking is cached the fetch returns at once,
        // so no repeat request is made.
        fetchPickRanking();
    }

    public final void onTopPickClick(View it) {
        Logger.debug(VideoPickRankAdapter.class, "launchTopPick mPickRanking = [%s]", (new Object[]{pickRanking}));
        // Nothing happens until a ranking with a non-empty hint deeplink is loaded and the
        // activity is alive.
        if (pickRanking != null
                && !TextUtils.isEmpty(pickRanking.getHint_deeplink())
                && ActivityUtils.isAlive(getActivity())) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(pickRanking.getHint_deeplink()));
            VeeuIntentMaker.startIntentOrHome(getActivity(), intent);
        }
    }

    /**
     * Steps: read the document id, stop if there is no id, no live activity or a cached ranking,
     * show the loading icon, hide the other panels, then send the request. The callback decides
     * which panel ends up visible.
     */
    private void fetchPickRanking() {
        if (getArguments() != null) {
            docId = getArguments().getString("DOC_ID");
        }
        Logger.info("VideoPickTrendingFragment", "getPickRanking docId = [%s]", docId);
        if (!ActivityUtils.isAlive(getActivity()) || TextUtils.isEmpty(docId)) {
            return;
        }
        if (pickRanking != null) {
            return;
        }
        // The views are null if onCreateView returned early, so each one is checked before use.
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.VISIBLE);
            loadingIcon.startAnimation(loadingAnimation);
        }
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        if (defaultContent != null) {
            defaultContent.setVisibility(View.GONE);
        }
        VeeuApiService.getDocPickRank(this.docId, new Callback<DocPickRankingBean>() {

            @Override
            public void onResponse(@NonNull Call<DocPickRankingBean> call, @NonNull Response<DocPickRankingBean> response) {
                Logger.debug(VideoPickTrendingFragment.class, "getDocPickRank response = [%s]", response);
                if (response == null || !response.isSuccessful()) {
                    // The reply can arrive after the activity has gone, and then the UI is left
                    // alone. pickRanking stays null, so the next time the fragment becomes visible
                    // it fetches again.
                    if (ActivityUtils.isAlive(VideoPickTrendingFragment.this.getActivity())) {
                        if (VideoPickTrendingFragment.this.loadingAnimation != null) {
                            VideoPickTrendingFragment.this.loadingAnimation.cancel();
                        }
                        if (VideoPickTrendingFragment.this.loadingIcon != null) {
                            loadingIcon.clearAnimation();
                            loadingIcon.setVisibility(View.GONE);
                        }
                        if (defaultContent != null) {
                            defaultContent.setVisibility(View.GONE);
                        }
                        if (networkErrorLayout != null) {
                            networkErrorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (ActivityUtils.isAlive(VideoPickTrendingFragment.this.getActivity())) {
                    DocPickRankingBean rankingBean = response.body();
                    if (rankingBean != null) {
                        // No users, whether the list is null or empty, means the summary block is
                        // shown instead of the list.
                        if (rankingBean.getUser_list() == null || rankingBean.getUser_list().size() <= 0) {
                            if (defaultContent != null) {
                                defaultContent.setVisibility(View.VISIBLE);
                            }
                            // A count below zero leaves its text view unchanged.
                            if (rankingBean.getToday_picked_count()>=0){
                                todayPickView.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                todayPickView.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.detail_today_pick, NumberFormatter.format(rankingBean.getToday_picked_count())));
                            }
                            if (rankingBean.getPicked_count()>=0){
                                totalPickView.setVisibility(View.VISIBLE);
                                totalPickView.setText(getResources().getString(com.daltedex.veeu.sdk.R.string.detail_total_pick, NumberFormatter.format((int) rankingBean.getPicked_count())));
                            }
                        }
                        else {
                            // Example with five users: [TITLE, TOP_THREE group of users 0–2, user
                            // 3 as OTHER, user 4 as OTHER], which is four entries. With three or
                            // fewer users there is no group, and the list is TITLE followed by
                            // every user as OTHER.
                            ArrayList<DocPickRankingBean.DocPickRankInfo> allList = new ArrayList<>();
                            allList.add(0, new DocPickRankingBean.DocPickRankInfo(DocPickRankingBean.DocPickRankInfo.TITLE));
                            if (rankingBean.getUser_list().size() > 3) {
                                ArrayList<DocPickRankingBean.DocPickRankInfo> topThree = new ArrayList<>();
                                for (int i = 0; i < 3; i++) {
                                    DocPickRankingBean.DocPickRankInfo docPickRankInfo = rankingBean.getUser_list().get(i);
                                    // Null entries among the first three are skipped. If all three
                                    // are null, no group row is added and hasTopThree is not set.
                                    if (docPickRankInfo != null) {
                                        docPickRankInfo.setView_type(DocPickRankingBean.DocPickRankInfo.TOP_THREE);
                                        topThree.add(docPickRankInfo);
                                    }
                                }
                                if (topThree.size() > 0) {
                                    allList.add(new DocPickRankingBean.DocPickRankInfo(DocPickRankingBean.DocPickRankInfo.TOP_THREE,topThree)); //前三名
                                    rankingBean.setHasTopThree(true);
                                }
                                int userListSize = rankingBean.getUser_list().size();
                                for (int i = 3; i < userListSize; i++) {
                                    DocPickRankingBean.DocPickRankInfo docPickRankInfo = rankingBean.getUser_list().get(i);
                                    // Null entries from the fourth user onward are still added to
                                    // the list, without a view type.
                                    if (docPickRankInfo != null) {
                                        docPickRankInfo.setView_type(DocPickRankingBean.DocPickRankInfo.OTHER);//rang 4
                                    }
                                    allList.add(docPickRankInfo);
                                }
                            } else {
                                int userListSize = rankingBean.getUser_list().size();
                                for (int i = 0; i < userListSize; i++) {
                                    DocPickRankingBean.DocPickRankInfo docPickRankInfo = rankingBean.getUser_list().get(i);
                                    if (docPickRankInfo != null) {
                                        docPickRankInfo.setView_type(DocPickRankingBean.DocPickRankInfo.OTHER);
                                    }
                                    allList.add(docPickRankInfo);
                                }
                            }

                            // The bean's user list is replaced by the flattened list, so the
                            // cached pickRanking holds the title and group rows too.
                            rankingBean.setUser_list(allList);
                            adapter.setPickRanking(rankingBean);
                            adapter.notifyDataSetChanged();
                            if (VideoPickTrendingFragment.this.defaultContent != null) {
                                defaultContent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A successful response with no body is shown the same way as a network
                        // failure.
                        if (VideoPickTrendingFragment.this.defaultContent != null) {
                            defaultContent.setVisibility(View.GONE);
                        }
                        if (VideoPickTrendingFragment.this.networkErrorLayout != null) {
                            networkErrorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // The loading icon is stopped in every branch of a successful response.
                    if (VideoPickTrendingFragment.this.loadingAnimation != null) {
                        VideoPickTrendingFragment.this.loadingAnimation.cancel();
                    }
                    if (VideoPickTrendingFragment.this.loadingIcon != null) {
                        loadingIcon.clearAnimation();
                        loadingIcon.setVisibility(View.GONE);
                    }
                    // When the body was null this stores null, so the next visibility change
                    // retries the request.
                    pickRanking = rankingBean;
                }
            }

            @Override
            public void onFailure(@NonNull Call<DocPickRankingBean> call, @NonNull Throwable t) {
                Logger.error(t);
                // Same UI as a failed HTTP response: loading stopped, summary hidden, retry layout
                // shown. The cache stays empty.
                if (ActivityUtils.isAlive(VideoPickTrendingFragment.this.getActivity())) {
                    if (VideoPickTrendingFragment.this.loadingAnimation != null) {
                        VideoPickTrendingFragment.this.loadingAnimation.cancel();
                    }
                    if (VideoPickTrendingFragment.this.loadingIcon != null) {
                        loadingIcon.clearAnimation();
                        loadingIcon.setVisibility(View.GONE);
                    }
                    if (defaultContent != null) {
                        defaultContent.setVisibility(View.GONE);
                    }
                    if (networkErrorLayout != null) {
                        networkErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void reset() {
        // Clearing the cache is what allows the next fetchPickRanking call to send a new request.
        pickRanking = null;
        if (recyclerView != null) {
            // Posted to the view's message queue, so the child views are removed on a later pass
            // of the UI thread rather than inside this call.
            recyclerView.post(() -> recyclerView.removeAllViewsInLayout());
        }
        if (adapter != null) {
            adapter.clearPickRanking();
        }
        if (defaultContent != null) {
            defaultContent.setVisibility(View.GONE);
        }
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.GONE);
        }
        if (loadingIcon != null) {
            loadingIcon.setVisibility(View.GONE);
        }

    }

    public boolean isAtTop() {
        // canScrollVertically(-1) is false when the list cannot move further up. A missing
        // RecyclerView counts as not at top.
        return recyclerView != null && !recyclerView.canScrollVertically(-1);
    }


}
