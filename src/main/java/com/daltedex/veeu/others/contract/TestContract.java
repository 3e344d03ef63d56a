package com.daltedex.veeu.others.contract;

import com.daltedex.veeu.commonlib.mvp.IPresenter;

import unnamed.BaseView;

/**
 * The view and presenter of the test screen.
 */
public interface TestContract {
    /**
     * Both interfaces are empty and only tie the test screen's view and presenter types together.
     */
    interface View extends BaseView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
