/*
 * Presenter for the test contract's view; it adds nothing to BasePresenter's shared behavior.
 */
package com.daltedex.veeu.others.presenter;

import com.daltedex.veeu.commonlib.mvp.BasePresenter;
import com.daltedex.veeu.others.contract.TestContract;

public class TestPresenter extends BasePresenter<TestContract.View> implements TestContract.Presenter {

}
