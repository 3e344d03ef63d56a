/*
 * Lazy fragment that only shows fragment_empty; its first-visible hook does nothing.
 */
package com.daltedex.veeu.main.discovery;

import veeu.watch.funny.video.vlog.moment.R;

public class EmptyFragment extends LazyFragment {

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_empty;
    }

    @Override
    public void onFirstVisible() {

    }
}
