// Stand-in for the mediation SDK API (com.eldedor.android.mediation), not served by any registry.
package com.eldedor.android.mediation.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldedor.android.mediation.impl.IFacebookEventLogger;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.IPopupDisplay;
import com.eldedor.android.mediation.impl.IRemoteViewsProvider;

import java.util.List;

public interface IMediation {
    void setDebugMode(boolean debug);

    void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms,
                              IMediationDataCollector dataCollector, IUtility utility);

    void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms,
                              IMaterialSettings settings, IMediationDataCollector dataCollector, IUtility utility);

    void setRemoteViewsProvider(IRemoteViewsProvider provider);

    void setPopupDisplay(IPopupDisplay popupDisplay);

    void setFBEventLogger(IFacebookEventLogger logger);

    IMediationManager getMediationManager();

    IMaterialMediaView createMaterialMediaView();

    IMaterialView createMaterialView(IMaterialViewStyle style);

    IBlurImageView createBlurImageView();

    IMaterialImageView createMaterialImageView();

    View registerCustomMaterialView(ICustomMaterialView view, IEmbeddedMaterial material, float ratio);

    View registerCustomMaterialView(ICustomMaterialView view, IEmbeddedMaterial material);

    ITestMediationConfig getTestMediationConfig();

    void allowPersonalizedMaterial(boolean allow);

    int allowPersonalizedMaterial();

    void onPackageAdded(Intent intent);

    void onPackageRemoved(Intent intent);
}
