package com.daltedex.business.func.hades;

import android.content.Context;
import android.view.ViewGroup;

import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IIncentiveMaterialListener;
import com.eldedor.android.mediation.compat.MaterialViewCompat;

/**
 * State of one pending show or fetch request for a material id: its listeners, callback and the
 * views the material goes into once loaded.
 */
public class MaterialConfig {
    /**
     * The only final field: the id survives clear(), while everything else is emptied or nulled by
     * it.
     */
    private final int mMaterialId;
    private OnMaterialClickListenerProxy mClickListenerProxy;
    private OnMaterialCloseListenerProxy mCloseListenerProxy;
    /**
     * Unlike the click and close proxies, this is not set in the constructor and stays null until
     * setMaterialIncentiveListener is called.
     */
    private OnMaterialIncentiveListenerProxy mIncentiveListener;
    private IFetchCallBack mFetchCallback;
    private MaterialViewCompat mMaterialViewCompat;
    private BBaseMaterialViewCompat mBBaseMaterialViewCompat;
    private ICustomMaterialView mCustomMaterialView;
    private ViewGroup mParentView;
    private Context mContext;

    public MaterialConfig(int materialId, OnMaterialClickListenerProxy clickListenerProxy,
                          OnMaterialCloseListenerProxy closeListenerProxy, IFetchCallBack fetchCallback) {
        mMaterialId = materialId;
        mClickListenerProxy = clickListenerProxy;
        mCloseListenerProxy = closeListenerProxy;
        mFetchCallback = fetchCallback;
    }

    public int getMaterialId() {
        return mMaterialId;
    }

    public OnMaterialClickListenerProxy getMaterialClickListenerProxy() {
        return mClickListenerProxy;
    }

    public OnMaterialCloseListenerProxy getMaterialCloseListenerProxy() {
        return mCloseListenerProxy;
    }

    /**
     * Exposed as the mediation listener type, so it can be handed to the mediation API directly;
     * null when no proxy was set.
     */
    public IIncentiveMaterialListener getMaterialIncentiveListener() {
        return mIncentiveListener;
    }

    public void setMaterialIncentiveListener(OnMaterialIncentiveListenerProxy listener) {
        mIncentiveListener = listener;
    }

    public IFetchCallBack getFetchCallback() {
        return mFetchCallback;
    }

    public MaterialViewCompat getMaterialViewCompat() {
        return mMaterialViewCompat;
    }

    public void setMaterialViewCompat(MaterialViewCompat materialViewCompat) {
        mMaterialViewCompat = materialViewCompat;
    }

    public BBaseMaterialViewCompat getBBaseMaterialViewCompat() {
        return mBBaseMaterialViewCompat;
    }

    public void setBBaseMaterialViewCompat(BBaseMaterialViewCompat compat) {
        mBBaseMaterialViewCompat = compat;
    }

    public ICustomMaterialView getCustomMaterialView() {
        return mCustomMaterialView;
    }

    public void setCustomMaterialView(ICustomMaterialView customMaterialView) {
        mCustomMaterialView = customMaterialView;
    }

    public ViewGroup getParentView() {
        return mParentView;
    }

    public void setParentView(ViewGroup parentView) {
        mParentView = parentView;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Drops listeners, callback and views so a finished request holds nothing.
     */
    public void clear() {
        if (mClickListenerProxy != null) {
            mClickListenerProxy.clear();
        }
        if (mCloseListenerProxy != null) {
            mCloseListenerProxy.clear();
        }
        if (mIncentiveListener != null) {
            mIncentiveListener.clear();
        }
        // Callback, views, parent and context are simply nulled, so their getters return null
        // after clear while getMaterialId still answers.
        mFetchCallback = null;
        mMaterialViewCompat = null;
        mBBaseMaterialViewCompat = null;
        mCustomMaterialView = null;
        mParentView = null;
        mContext = null;
    }
}
