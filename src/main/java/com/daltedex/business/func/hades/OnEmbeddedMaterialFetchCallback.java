package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.IEmbeddedMaterial;

/**
 * Success receives the embedded material; failure arrives through IFetchCallBack.onFailed.
 */
public interface OnEmbeddedMaterialFetchCallback extends IFetchCallBack {
    void onSuccess(IEmbeddedMaterial material);
}
