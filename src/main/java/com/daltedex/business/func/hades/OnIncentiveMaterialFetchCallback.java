package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.IIncentiveMaterial;

/**
 * Success receives the incentive material; failure arrives through IFetchCallBack.onFailed.
 */
public interface OnIncentiveMaterialFetchCallback extends IFetchCallBack {
    void onSuccess(IIncentiveMaterial material);
}
