/*
 * An image view that spins while a refresh runs and is hidden otherwise. startRefresh makes it
 * opaque, starts a spin animator and sets the refreshing flag. stopRefresh cancels the animator,
 * resets rotation and alpha to zero and clears the flag. Starting a refresh does not call the
 * listener; the owner calls notifyRefreshListener separately.
 */
package com.daltedex.veeu.main.userCenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.daltedex.veeu.util.AnimationUtil;

public class RefreshImageView extends AppCompatImageView{
    private ObjectAnimator rotationAnimator;
    private boolean refreshing;
    private RefreshListener refreshListener;

    public RefreshImageView(Context context) {
        super(context,null);

    }

    public RefreshImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RefreshImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startRefresh() {
        setAlpha(1.0f);
        // stopRefresh cancels and drops the animator, so each start builds a new one.
        rotationAnimator = AnimationUtil.createSpinAnimator(this);
        rotationAnimator.start();
        refreshing = true;
    }

    public void notifyRefreshListener(){
        if (refreshListener!=null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh(){
        if (rotationAnimator!=null) {
            rotationAnimator.cancel();
            rotationAnimator = null;

        }
        setRotation(0);
        // Alpha 0 makes the icon invisible while it keeps its space in the layout.
        setAlpha(0);
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public interface RefreshListener{
        void onRefresh();
    }
}
