/*
 * Binds the views of a UserCenterAdapter upload item into the holder's fields and routes clicks on
 * four of them to holder methods. The constructor looks up each required view by id under source,
 * assigns it to the holder, and keeps its own reference to each view that gets a listener. unbind
 * later nulls the holder's fields and detaches those listeners through the saved references. Build
 * one binding per holder on the UI thread and call unbind at most once.
 */
package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.main.userCenter.widget.VideoUploadProgressBar;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class UserCenterAdapter$UploadViewHolder_ViewBinding implements Unbinder {
    private UserCenterAdapter.UploadViewHolder target;
    /**
     * These four views carry listeners and are kept here because unbind clears the holder's fields
     * before it removes the listeners.
     */
    private View imageRef;
    private View coverRef;
    private View deleteRef;
    private View uploadFailedRef;

    @UiThread
    public UserCenterAdapter$UploadViewHolder_ViewBinding(UserCenterAdapter.UploadViewHolder target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredView(source, R.id.rl_root, "field \'rootView\'");
        // The image view is used both as a field and as the source of click and long-click, so one
        // lookup serves all three; the description string names each binding so a missing view's
        // error message covers every one.
        View view = Utils.findRequiredView(source, com.compat.R.id.image, "field \'image\', method \'onClick\', and method \'onLongClick\'");
        target.image = Utils.castView(view, com.compat.R.id.image, "field \'image\'", ImageView.class);
        imageRef = view;
        // The click is forwarded from doClick with no arguments, so the holder's onClick cannot
        // tell which view fired.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The holder's return value is passed straight back; true consumes the long press, so
        // Android does not also deliver a click on release.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field \'ivMark\'", ImageView.class);
        target.rewardPointParent = Utils.findRequiredView(source, R.id.reward_point_parent, "field \'rewardPointParent\'");
        target.tvRewardPoint = Utils.findRequiredViewAsType(source, R.id.tv_reward_point, "field \'tvRewardPoint\'", TextView.class);
        // The cover view is stored as a plain View with no cast, because the holder's field
        // accepts any View.
        view = Utils.findRequiredView(source, R.id.cover_view, "field \'coverView\' and method \'unDelete\'");
        target.coverView = view;
        coverRef = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.unDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_delete, "field \'delete\' and method \'doDelete\'");
        target.delete = Utils.castView(view, R.id.icon_delete, "field \'delete\'", ImageView.class);
        deleteRef = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.doDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_upload_failed, "field \'uploadFailed\' and method \'onClickUploadFailed\'");
        target.uploadFailed = Utils.castView(view, R.id.icon_upload_failed, "field \'uploadFailed\'", ImageView.class);
        uploadFailedRef = view;
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, onClickUploadFailed receives the clicked view.
                target.onClickUploadFailed(v);
            }
        });
        // The remaining views only fill fields and get no listeners, so unbind only nulls them.
        target.active = Utils.findRequiredView(source, R.id.active, "field \'active\'");
        target.videoUploadProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_video_upload, "field \'videoUploadProgressBar\'", VideoUploadProgressBar.class);
        target.viewGroupProgress = Utils.findRequiredView(source, R.id.ll_progress, "field \'viewGroupProgress\'");
        target.uploadStatus = Utils.findRequiredViewAsType(source, R.id.tv_upload_state, "field \'uploadStatus\'", TextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.campaign_label, "field \'mLabel\'", MagicButton.class);
        target.pickedCount = Utils.findRequiredViewAsType(source, R.id.tv_pick_count, "field \'pickedCount\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is taken because this.target is cleared first, which also marks the binding
        // as used up.
        UserCenterAdapter.UploadViewHolder target = this.target;
        // A second unbind finds target null and throws instead of clearing the same bindings
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootView = null;
        target.image = null;
        target.ivMark = null;
        target.rewardPointParent = null;
        target.tvRewardPoint = null;
        target.coverView = null;
        target.delete = null;
        target.uploadFailed = null;
        target.active = null;
        target.videoUploadProgressBar = null;
        target.viewGroupProgress = null;
        target.uploadStatus = null;
        target.mLabel = null;
        target.pickedCount = null;
        // Listeners are removed through the saved references, since the holder's fields are
        // already null by this point.
        imageRef.setOnClickListener(null);
        imageRef.setOnLongClickListener(null);
        imageRef = null;
        coverRef.setOnClickListener(null);
        coverRef = null;
        deleteRef.setOnClickListener(null);
        deleteRef = null;
        uploadFailedRef.setOnClickListener(null);
        uploadFailedRef = null;
    }
}
