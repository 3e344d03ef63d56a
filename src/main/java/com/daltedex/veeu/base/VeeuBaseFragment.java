package com.daltedex.veeu.base;

import android.support.v4.app.Fragment;

/**
 * Calls onFragmentVisible or onFragmentInvisible only when this fragment, its parent, and its
 * hidden state all agree that it is on screen.
 */
public class VeeuBaseFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && (getParentFragment() == null
                || getParentFragment().getUserVisibleHint()) && !isHidden()) {
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && (getParentFragment() == null
                || getParentFragment().getUserVisibleHint()) && !isHidden()) {
            onFragmentInvisible();
        }
    }

    public void onFragmentVisible() {

    }

    public void onFragmentInvisible() {

    }

    /**
     * Visibility changes before resume are ignored, because onResume sends the visible call
     * itself. A visible hint counts only while the parent is visible and this fragment is not
     * hidden; an invisible hint is always passed on, since the tab host hides a tab and a parent
     * clears its own hint before handing theirs on.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            if (isVisibleToUser && (getParentFragment() == null
                    || getParentFragment().getUserVisibleHint()) && !isHidden()) {
                onFragmentVisible();
            } else if (!isVisibleToUser) {
                onFragmentInvisible();
            }
        }
    }
}
