package com.daltedex.tark.serverlocating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServerLocatorTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void init() {
        // Every test gives the locator the context whose telephony manager and settings it reads.
        ServerLocator.initialize(new AbsServerLocatorAssist() {
            @Override
            public Context getContext() {
                return ctx;
            }
        });
    }

    /**
     * Sets the MCC+MNC string the telephony manager reports.
     */
    private void operator(String mccMnc) {
        shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(mccMnc);
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void networkOperatorDecidesBeforeLocale() {
        // The locale is Vietnamese, yet each valid operator code still picks its own host.
        operator("46000");
        assertEquals("zh-cn.ime.daltedex.com", ServerLocator.getServerAddress());
        operator("26201");
        assertEquals("eu.ime.daltedex.com", ServerLocator.getServerAddress());
        operator("310260");
        // With true, the full address carries the https scheme and port 443.
        assertEquals("https://usa.ime.daltedex.com:443", ServerLocator.getFullServerAddress(true));
    }

    @Test
    @Config(qualifiers = "vi-rVN")
    public void localeDecidesWhenOperatorIsUnusable() {
        // Four digits cannot hold a three-digit country code plus a network code, so the locale
        // decides here.
        operator("0460");
        assertEquals("ap.ime.daltedex.com", ServerLocator.getServerAddress());
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void unlistedLocaleGoesGlobal() {
        operator("");
        // An empty operator and an unlisted locale give the global region.
        assertEquals(Constants.SERVER_REGION_GLOBAL, ServerLocator.getServerRegion(true));
    }

    @Test
    public void storedRegionWinsUntilRecordedAnew() {
        operator("46000");
        // A stored region overrides the operator. recordServerRegion(true) keeps it, and false
        // stores the region the operator gives.
        Settings.setServerRegion(ctx, Constants.SERVER_REGION_EU);
        assertEquals("eu.ime.daltedex.com", ServerLocator.getServerAddress());
        ServerLocator.recordServerRegion(true);
        assertEquals(Constants.SERVER_REGION_EU, Settings.getServerRegion(ctx, 0));
        ServerLocator.recordServerRegion(false);
        assertEquals(Constants.SERVER_REGION_CHINA, Settings.getServerRegion(ctx, 0));
    }
}
