/*
 * Base fragment that calls onFirstVisible once per created view. It fires at the first moment the
 * view exists and the user-visible hint is true, whichever of onCreateView or setUserVisibleHint
 * comes last. Subclasses supply the layout id. Views are bound with ButterKnife and unbound in
 * onDestroyView, which also resets both flags so that a recreated view fires onFirstVisible again.
 */
package com.daltedex.veeu.main.discovery;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daltedex.veeu.base.VeeuFragment;

public abstract class LazyFragment extends VeeuFragment {

    /**
     * 定义一个标志，用来表示Fragment的View是否已经创建完成
     */
    protected boolean viewCreated = false;
    protected boolean firstVisibleDone = false;

    /**
     * Final, so every subclass goes through the binding and the visibility check.
     */
    @Override
    @Nullable
    public final View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 用 ButterKnife 注册 findViewById
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        viewCreated = true;
        loadIfVisible();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewCreated && getUserVisibleHint() ) {
            if ( !firstVisibleDone ) {
                onFirstVisible();
            }
            firstVisibleDone = true;
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void onFirstVisible();

    Unbinder unbinder;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        firstVisibleDone = false;

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
