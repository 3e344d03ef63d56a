/*
 * Implements IMediation by handing out a lazily created MediationManagerImpl and
 * TestMediationConfigImpl, each cached in a field so repeated getters return the same object. The
 * personalization setting is kept as 1 or 0 in MediationHost.personalizedOverride and read back
 * from there. Initialization, debug, provider and package-event methods ignore their arguments.
 * The create methods return new anonymous views whose getters return null or false and whose
 * setters keep nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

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
import com.eldedor.android.mediation.api.IShimmerParam;
import com.eldedor.android.mediation.api.ITestMediationConfig;
import com.eldedor.android.mediation.api.IUtility;
import com.eldedor.android.mediation.api.ImageBitmapChangeListener;
import com.eldedor.android.mediation.impl.IFacebookEventLogger;
import com.eldedor.android.mediation.impl.IPlatform;
import com.eldedor.android.mediation.impl.IPopupDisplay;
import com.eldedor.android.mediation.impl.IRemoteViewsProvider;

import java.util.List;

class MediationImpl implements IMediation {

    /**
     * Created on the first getMediationManager call and reused afterwards; the init methods don't
     * set it.
     */
    private MediationManagerImpl mediationManager;
    /**
     * Created on the first getTestMediationConfig call and reused afterwards.
     */
    private TestMediationConfigImpl testConfig;

    @Override
    public void setDebugMode(boolean debug) {

    }

    /**
     * Both init overloads keep none of their arguments, so the manager returned later doesn't
     * depend on them.
     */
    @Override
    public void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms, IMediationDataCollector iPMediationDataCollector, IUtility iUtility) {

    }

    @Override
    public void initMediationManager(Context hostContext, Context context, List<IPlatform> platforms, IMaterialSettings iMaterialSettings, IMediationDataCollector iPMediationDataCollector, IUtility iUtility) {

    }

    @Override
    public void setRemoteViewsProvider(IRemoteViewsProvider iPRemoteViewsProvider) {

    }

    @Override
    public void setPopupDisplay(IPopupDisplay iPPopupDisplay) {

    }

    @Override
    public void setFBEventLogger(IFacebookEventLogger iPFacebookEventLogger) {

    }

    @Override
    public IMediationManager getMediationManager() {
        if (mediationManager == null) mediationManager = new MediationManagerImpl();
        return mediationManager;
    }

    @Override
    public IMaterialMediaView createMaterialMediaView() {
        // A new object on each call; getView and getAdChoiceView return null, so a caller adding
        // the result to a layout must handle null.
        return new IMaterialMediaView() {
            @Override
            public View getView() {
                return null;
            }

            @Override
            public void recycle() {

            }

            @Override
            public void setCorners(float radius, boolean lt, boolean rb, boolean rt, boolean lb) {

            }

            @Override
            public void setFitType(int fitType) {

            }

            @Override
            public void setEmbeddedMaterial(IEmbeddedMaterial material) {

            }

            @Override
            public View getAdChoiceView() {
                return null;
            }

            @Override
            public void setMediaStyle(int mediaStyle) {

            }
        };
    }

    @Override
    public IMaterialView createMaterialView(IMaterialViewStyle iMaterialViewStyle) {
        // The style argument, and the one passed to setMaterialViewStyle, are ignored; setMaterial
        // returns false for any material.
        return new IMaterialView() {
            @Override
            public void setMaterialViewStyle(IMaterialViewStyle iMaterialViewStyle) {

            }

            @Override
            public View getView() {
                return null;
            }

            @Override
            public boolean setMaterial(IEmbeddedMaterial material, String impUrl) {
                return false;
            }

            @Override
            public void setShimmerParam(IShimmerParam shimmerParam) {

            }

            @Override
            public void setRootViewCached(boolean isCached) {

            }
        };
    }

    @Override
    public IBlurImageView createBlurImageView() {
        // getView returns null, and the bitmap given to setBlurImage isn't kept.
        return new IBlurImageView() {
            @Override
            public void setBlurImage(Bitmap bitmap) {

            }

            @Override
            public View getView() {
                return null;
            }

            @Override
            public void recycleBitmap() {

            }
        };
    }

    @Override
    public IMaterialImageView createMaterialImageView() {
        // getView and getImageBitmap return null, and the change listener is never stored, so it
        // is never called.
        return new IMaterialImageView() {
            @Override
            public ImageView getView() {
                return null;
            }

            @Override
            public void setCorners(float radius) {

            }

            @Override
            public void setCorners(float radius, boolean lt, boolean rt, boolean rb, boolean lb) {

            }

            @Override
            public void stopLoading() {

            }

            @Override
            public Bitmap getImageBitmap() {
                return null;
            }

            @Override
            public void setImageBitmapChangeListener(ImageBitmapChangeListener listener) {

            }
        };
    }

    /**
     * Unlike the two-argument overload, this one returns null instead of the custom view's root.
     */
    @Override
    public View registerCustomMaterialView(ICustomMaterialView iCustomMaterialView, IEmbeddedMaterial iEmbeddedMaterial, float v) {
        return null;
    }

    @Override
    public View registerCustomMaterialView(ICustomMaterialView iCustomMaterialView, IEmbeddedMaterial iEmbeddedMaterial) {
        // Hands back the root view unchanged; a null iCustomMaterialView throws
        // NullPointerException here.
        return iCustomMaterialView.getRootView();
    }

    @Override
    public ITestMediationConfig getTestMediationConfig() {
        if (testConfig == null) testConfig = new TestMediationConfigImpl();
        return testConfig;
    }

    @Override
    public void allowPersonalizedMaterial(boolean allow) {
        // Stored as an int so the getter below can return it: true becomes 1 and false becomes 0.
        MediationHost.personalizedOverride = allow ? 1 : 0;
    }

    @Override
    public int allowPersonalizedMaterial() {
        // Returns the shared static value, so every MediationImpl instance reports the last
        // setting made by any of them.
        return MediationHost.personalizedOverride;
    }

    /**
     * Package install and removal events are ignored.
     */
    @Override
    public void onPackageAdded(Intent intent) {

    }

    @Override
    public void onPackageRemoved(Intent intent) {

    }

}
