package com.daltedex.veeu.main.lock;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.daltedex.veeu.base.VeeuActivity;

/**
 * Activity whose content can be swiped off to close it, as the lock screens are unlocked.
 * Subclasses set the edges and listener on getSwipeUnlockLayout() in onCreate.
 */
public class SwipeBackActivity extends VeeuActivity {
    private SwipeUnlockLayout swipeUnlockLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here but attached in onPostCreate, after the subclass's setContentView, so the
        // real content is what gets moved.
        swipeUnlockLayout = new SwipeUnlockLayout(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeUnlockLayout.attachToActivity(this);
    }

    /**
     * Null until SwipeBackActivity.onCreate has run; subclasses must call it after super.onCreate.
     */
    public SwipeUnlockLayout getSwipeUnlockLayout() {
        return swipeUnlockLayout;
    }
}
