/*
 * Binds the views of a UserCenterWhiteAdapter upload card into its UploadViewHolder and wires the
 * image, cover and delete views to the holder's handlers. The constructor fills every field from
 * source and keeps each view that has a listener. unbind nulls the fields and clears those
 * listeners, and throws if it is called again.
 */
package com.daltedex.veeu.main.userCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.daltedex.android.veeu.magicbutton.MagicButton;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class UserCenterWhiteAdapter$UploadViewHolder_ViewBinding implements Unbinder {
    private UserCenterWhiteAdapter.UploadViewHolder target;
    /**
     * These are the only views given listeners here; unlike the other adapter's binding there is
     * no upload-failed view, progress view or pick count.
     */
    private View imageRef;
    private View coverRef;
    private View deleteRef;

    @UiThread
    public UserCenterWhiteAdapter$UploadViewHolder_ViewBinding(UserCenterWhiteAdapter.UploadViewHolder target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredView(source, R.id.rl_root, "field \'rootView\'");
        // If the id is absent, or the view is not an ImageView, the lookup throws an
        // IllegalStateException whose message includes this description.
        View view = Utils.findRequiredView(source, com.compat.R.id.image, "field \'image\', method \'onClick\', and method \'onLongClick\'");
        target.image = Utils.castView(view, com.compat.R.id.image, "field \'image\'", ImageView.class);
        imageRef = view;
        // A click on the image goes to the holder's onClick, which also hides any delete cover
        // that is showing.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // The holder's onLongClick always returns true, so a long press opens the delete cover
        // without also triggering onClick.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onLongClick();
            }
        });
        target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field \'ivMark\'", ImageView.class);
        target.rewardPointParent = Utils.findRequiredView(source, R.id.reward_point_parent, "field \'rewardPointParent\'");
        target.tvRewardPoint = Utils.findRequiredViewAsType(source, R.id.tv_reward_point, "field \'tvRewardPoint\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cover_view, "field \'coverView\' and method \'unDelete\'");
        target.coverView = view;
        coverRef = view;
        // A tap on the cover calls unDelete, which hides the cover again.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.unDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon_delete, "field \'delete\' and method \'doDelete\'");
        target.delete = Utils.castView(view, R.id.icon_delete, "field \'delete\'", ImageView.class);
        deleteRef = view;
        // A tap on the delete icon calls doDelete, which hands the card's list index to the
        // listener.
        view.setOnClickListener(new DebouncingViewClickListener() {
            @Override
            public void doClick(View v) {
                target.doDelete();
            }
        });
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.campaign_label, "field \'mLabel\'", MagicButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCenterWhiteAdapter.UploadViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind hits the guard above and
        // throws.
        this.target = null;
        target.rootView = null;
        target.image = null;
        target.ivMark = null;
        target.rewardPointParent = null;
        target.tvRewardPoint = null;
        target.coverView = null;
        target.delete = null;
        target.mLabel = null;
        // Listeners are cleared through the saved references because the matching holder fields
        // were nulled just above.
        imageRef.setOnClickListener(null);
        imageRef.setOnLongClickListener(null);
        imageRef = null;
        coverRef.setOnClickListener(null);
        coverRef = null;
        deleteRef.setOnClickListener(null);
        deleteRef = null;
    }
}
