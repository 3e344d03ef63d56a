package com.daltedex.business.func.hades;

import com.eldedor.android.mediation.api.IPopupMaterial;

/**
 * Success receives the popup material; failure arrives through IFetchCallBack.onFailed.
 */
public interface OnPopupMaterialFetchCallback extends IFetchCallBack {
    void onSuccess(IPopupMaterial material);
}
