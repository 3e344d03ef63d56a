/*
 * Connects VeeuUserCenterHolder's fields and click handlers to views inside source. The
 * constructor looks up each required view and assigns it to the holder's field. For the six
 * clickable views it also installs a DebouncingViewClickListener that forwards the click to the
 * matching holder method. unbind clears the holder's fields, removes those listeners and drops its
 * own references. A second call to unbind throws IllegalStateException.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class VeeuUserCenterHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private VeeuUserCenterHolder holder;
    /**
     * This field and the five below keep the views that got listeners, so unbind can detach them.
     */
    private View favoritesView;
    private View communitiesView;
    private View followingView;
    private View followersView;
    private View followOneView;
    private View unFollowOneView;

    @UiThread
    public VeeuUserCenterHolder_ViewBinding(final VeeuUserCenterHolder holder, View source) {
        this.holder = holder;

        View view;
        // Throws when the id is missing from source or the view has another type. The message
        // names the field so the failure points to it.
        holder.name = Utils.findRequiredViewAsType(source, R.id.personal_center_name, "field 'name'", TextView.class);
        holder.portrait = Utils.findRequiredViewAsType(source, R.id.personal_center_portrait, "field 'portrait'", ImageView.class);
        // One lookup serves both the field and the listener, which is why the description names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.personal_center_favorites, "field 'favorite' and method 'lookupFavorites'");
        holder.favorite = Utils.castView(view, R.id.personal_center_favorites, "field 'favorite'", ViewGroup.class);
        favoritesView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                // castParam turns the clicked View into the ViewGroup parameter that
                // lookupFavorites declares.
                holder.lookupFavorites(Utils.castParam(view, "doClick", 0, "lookupFavorites", 0, ViewGroup.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_center_communities, "field 'community' and method 'lookupCommunities'");
        holder.community = Utils.castView(view, R.id.personal_center_communities, "field 'community'", ViewGroup.class);
        communitiesView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                holder.lookupCommunities(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_center_following, "field 'following' and method 'lookupFollowing'");
        holder.following = Utils.castView(view, R.id.personal_center_following, "field 'following'", ViewGroup.class);
        followingView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                holder.lookupFollowing(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_center_followers, "field 'follower' and method 'lookupFollowers'");
        holder.follower = Utils.castView(view, R.id.personal_center_followers, "field 'follower'", ViewGroup.class);
        followersView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                holder.lookupFollowers(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_center_follow_one, "field 'followOne' and method 'followOne'");
        holder.followOne = Utils.castView(view, R.id.personal_center_follow_one, "field 'followOne'", TextView.class);
        followOneView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                // followOne takes no argument, so the clicked view is not passed on.
                holder.followOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_center_following_one, "field 'unFollowOne' and method 'unfollowOne'");
        holder.unFollowOne = Utils.castView(view, R.id.personal_center_following_one, "field 'unFollowOne'", TextView.class);
        unFollowOneView = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View view) {
                holder.unfollowOne();
            }
        });
        holder.communityNum = Utils.findRequiredViewAsType(source, R.id.personal_center_communities_num, "field 'communityNum'", TextView.class);
        holder.followersNum = Utils.findRequiredViewAsType(source, R.id.personal_center_followers_num, "field 'followersNum'", TextView.class);
        holder.followingNum = Utils.findRequiredViewAsType(source, R.id.personal_center_following_num, "field 'followingNum'", TextView.class);
        holder.favoriteNum = Utils.findRequiredViewAsType(source, R.id.personal_center_favorites_num, "field 'favoriteNum'", TextView.class);
        holder.headerBg = Utils.findRequiredViewAsType(source, R.id.personal_center_header_bg, "field 'headerBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VeeuUserCenterHolder target = holder;
        // Rejects a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so even an unbind that fails partway counts as done.
        holder = null;

        target.name = null;
        target.portrait = null;
        target.favorite = null;
        target.community = null;
        target.following = null;
        target.follower = null;
        target.followOne = null;
        target.unFollowOne = null;
        target.communityNum = null;
        target.followersNum = null;
        target.followingNum = null;
        target.favoriteNum = null;
        target.headerBg = null;

        // Removing the listeners drops the anonymous classes that hold the holder, so the views no
        // longer reference it.
        favoritesView.setOnClickListener(null);
        favoritesView = null;
        communitiesView.setOnClickListener(null);
        communitiesView = null;
        followingView.setOnClickListener(null);
        followingView = null;
        followersView.setOnClickListener(null);
        followersView = null;
        followOneView.setOnClickListener(null);
        followOneView = null;
        unFollowOneView.setOnClickListener(null);
        unFollowOneView = null;
    }
}
