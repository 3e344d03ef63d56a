// Stand-in for the mediation SDK's entry point (com.eldedor.android.mediation), not served by any registry: it keeps the host's context and collaborators for MediationManager and builds no ad views; its manager answers every request "no fill".
package com.eldedor.android.mediation.sdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldedor.android.mediation.api.IBlurImageView;
import com.eldedor.android.mediation.api.ICustomMaterialView;
import com.eldedor.android.mediation.api.IEmbeddedMaterial;
import com.eldedor.android.mediation.api.IMaterialImageView;
import com.eldedor.android.mediation.api.IMaterialMediaView;
import com.eldedor.android.mediation.api.IMaterialSettings;
import com.eldedor.android.mediation.api.IMaterialView;
import com.eldedor.android.mediation.api.IMaterialViewStyle;
import com.eldedor.android.mediation.api.IMediation;
import com.eldedor.android.mediation.api.IMediationDataCollector;
import com.eldedor.android.mediation.api.IMediationManager;
import com.eldedor.android.mediation.api.ITestMediationConfig;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.impl.IFacebookEventLogger;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.IPopupDisplay;
import com.eldedor.android.mediation.impl.IRemoteViewsProvider;

import java.util.List;

public class Mediation implements IMediation {
    private int allowPersonalized = -1;

    @Override
    public void setDebugMode(boolean debug) {
        MediationManager.sDebugMode = debug;
    }

    @Override
    public void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms,
                                     IMediationDataCollector dataCollector, IUtility utility) {
        MediationManager.sHostContext = hostContext;
        MediationManager.sDataCollect = dataCollector;
        MediationManager.sUtility = utility;
    }

    @Override
    public void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms,
                                     IMaterialSettings settings, IMediationDataCollector dataCollector, IUtility utility) {
        MediationManager.sSettings = settings;
        initMediationManager(hostContext, context, platforms, dataCollector, utility);
    }

    @Override
    public IMediationManager getMediationManager() {
        return MediationManager.getInstance();
    }

    /** Hands back the host's own root view, with nothing bound into it. */
    @Override
    public View registerCustomMaterialView(ICustomMaterialView view, IEmbeddedMaterial material) {
        return view.getRootView();
    }

    @Override
    public View registerCustomMaterialView(ICustomMaterialView view, IEmbeddedMaterial material, float ratio) {
        return view.getRootView();
    }

    @Override
    public void allowPersonalizedMaterial(boolean allow) {
        allowPersonalized = allow ? 1 : 0;
    }

    @Override
    public int allowPersonalizedMaterial() {
        return allowPersonalized;
    }

    @Override public void setRemoteViewsProvider(IRemoteViewsProvider provider) { }
    @Override public void setPopupDisplay(IPopupDisplay popupDisplay) { }
    @Override public void setFBEventLogger(IFacebookEventLogger logger) { }
    @Override public IMaterialMediaView createMaterialMediaView() { return null; }
    @Override public IMaterialView createMaterialView(IMaterialViewStyle style) { return null; }
    @Override public IBlurImageView createBlurImageView() { return null; }
    @Override public IMaterialImageView createMaterialImageView() { return null; }
    @Override public ITestMediationConfig getTestMediationConfig() { return null; }
    @Override public void onPackageAdded(Intent intent) { }
    @Override public void onPackageRemoved(Intent intent) { }
}
