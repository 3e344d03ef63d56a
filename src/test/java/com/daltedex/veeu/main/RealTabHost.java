package com.daltedex.veeu.main;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never puts their indicators into
 * the TabWidget. These shadows intercept nothing and take its place, so TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * The TabSpec shadow is replaced as well, so tab specs run as on a device together with the
     * host.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
