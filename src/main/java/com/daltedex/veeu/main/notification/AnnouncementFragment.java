package com.daltedex.veeu.main.notification;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuFragment;
import com.daltedex.veeu.livedata.LiveEventBus;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.AnnouncementBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;
import unnamed.PreferenceStore;
import unnamed.FragmentClickListener;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Notification tab that lists announcements and clears the announcement red point once they are
 * seen.
 */
public class AnnouncementFragment extends VeeuFragment {

    private AnnouncementAdapter adapter;
    protected LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private View networkErrorLayout;
    private View retryButton;
    private View loadingLayout;
    private ImageView loadingView;
    private View defaultContent;

    protected Animation loadingAnimation;

    /**
     * Server time from the last good response. It is saved as the read mark when the tab becomes
     * visible.
     */
    private long currentTs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center_announcement,container,false);
        recyclerView = view.findViewById(R.id.recycler_view_announcement);
        networkErrorLayout = view.findViewById(R.id.network_error_layout);
        retryButton = view.findViewById(com.daltedex.veeu.sdk.R.id.btn_retry);
        loadingLayout = view.findViewById(R.id.fl_loading_layout);
        loadingView = view.findViewById(R.id.loading_view);
        defaultContent = view.findViewById(R.id.ll_default_content);
        defaultContent.setVisibility(View.GONE);
        setupList();
        return view;
    }

    /**
     * Skipped when the activity is gone, which leaves adapter null; later calls check for null.
     */
    private void setupList(){
        if (!ActivityUtils.isAlive(getActivity())) {
            return;
        }
        adapter = new AnnouncementAdapter((VeeuActivity) getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        retryButton.setOnClickListener(new FragmentClickListener(this));
    }

    public final void onRetryClick(View v) {
        fetchAnnouncement();
    }

    private void fetchAnnouncement(){
        Logger.debug(AnnouncementFragment.class, "fetchAnnouncement");
        // Fetching needs a live activity and a logged-in user. Otherwise the screen keeps its
        // current state.
        if (!ActivityUtils.isAlive(getActivity()) || !VeeuApiService.isLogIn()) {
            return;
        }
        // The loading spinner only shows when the list is empty, so a refresh keeps the old items
        // on screen.
        if(adapter == null || adapter.getItemCount() == 0){
            if(networkErrorLayout != null){
                networkErrorLayout.setVisibility(View.GONE);
            }
            if(defaultContent != null){
                defaultContent.setVisibility(View.GONE);
            }
            if(loadingLayout != null){
                loadingLayout.setVisibility(View.VISIBLE);
            }
            loadingAnimation = AnimationUtils.loadAnimation(getActivity(), com.daltedex.veeu.login.R.anim.biu_load_waiting);
            loadingView.startAnimation(loadingAnimation);
        }
        VeeuApiService.getAnnouncement(new Callback<AnnouncementBean>() {
            @Override
            public void onResponse(Call<AnnouncementBean> call, Response<AnnouncementBean> response) {
                // A response that is not successful is treated like a failure and shows the
                // network error layout.
                if(response != null && response.isSuccessful()){
                    if(!ActivityUtils.isAlive(getActivity())){
                        return;
                    }
                    AnnouncementBean temp = response.body();
                    if(temp != null){
                        currentTs = temp.getCurrent_ts();
                        ArrayList<AnnouncementBean.Announcement> data = temp.getAnnouncement();
                        if(data != null && data.size() > 0){
                            if(adapter != null){
                                // A non-empty reply replaces the whole list; an empty reply keeps
                                // the old items and shows the default content.
                                adapter.clearAnnouncements();
                                adapter.addAnnouncements(data);
                                adapter.notifyDataSetChanged();
                            }
                            if(defaultContent != null){
                                // This checks defaultContent but hides networkErrorLayout.
                                networkErrorLayout.setVisibility(View.GONE);
                            }
                        }else{
                            defaultContent.setVisibility(View.VISIBLE);
                        }

                        // Items are only marked as read when the tab is visible to the user, so a
                        // background load keeps the red point.
                        if(adapter != null && adapter.getItemCount() > 0 && getUserVisibleHint()){
                            LiveEventBus.get()
                                    .with("msg_hide_announcement_red_point", boolean.class)
                                    .post(true);
                            PreferenceStore.getInstance().putLong("ANNOUNCE_SINCE_TS", temp.getCurrent_ts());
                        }
                    }
                    if(loadingView != null){
                        loadingView.clearAnimation();
                    }
                    if(loadingLayout != null){
                        loadingLayout.setVisibility(View.GONE);
                    }
                    if(loadingAnimation != null){
                        loadingAnimation.cancel();
                    }
                    if(networkErrorLayout != null){
                        networkErrorLayout.setVisibility(View.GONE);
                    }
                }else{
                    if(!ActivityUtils.isAlive(getActivity())){
                        return;
                    }
                    if(loadingView != null){
                        loadingView.clearAnimation();
                    }
                    if(loadingLayout != null){
                        loadingLayout.setVisibility(View.GONE);
                    }
                    if(loadingAnimation != null){
                        loadingAnimation.cancel();
                    }
                    if(networkErrorLayout != null){
                        networkErrorLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AnnouncementBean> call, Throwable t) {
                Logger.error(t);
                if(!ActivityUtils.isAlive(getActivity())){
                    return;
                }
                if(loadingView != null){
                    loadingView.clearAnimation();
                }
                if(loadingLayout != null){
                    loadingLayout.setVisibility(View.GONE);
                }
                if(loadingAnimation != null){
                    loadingAnimation.cancel();
                }
                if(networkErrorLayout != null){
                    networkErrorLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        fetchAnnouncement();
        if(adapter != null && adapter.getItemCount() > 0){
            LiveEventBus.get()
                    .with("msg_hide_announcement_red_point", boolean.class)
                    .post(true);
            PreferenceStore.getInstance().putLong("ANNOUNCE_SINCE_TS", currentTs);
        }
    }
}
