package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.IStripMaterial;

/**
 * Success receives the strip material; failure arrives through IFetchCallBack.onFailed.
 */
public interface OnStripMaterialFetchCallback extends IFetchCallBack {
    void onSuccess(IStripMaterial material);
}
