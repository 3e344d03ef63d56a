package com.daltedex.tark.active_statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageInfoCacheTest {

    @Test
    public void versionOfAnInstalledPackageAndAMissingOneIsNotCachedAsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "x.test.installed";
        info.versionCode = 42;
        shadowOf(app.getPackageManager()).installPackage(info);
        // The cached version is the versionCode as a string.
        assertEquals("42", PackageInfoCache.getAppVersion(app, "x.test.installed"));

        // A package looked up before it is installed returns null and leaves no negative entry
        // behind. After the install, the next lookup finds it.
        assertNull(PackageInfoCache.getAppVersion(app, "x.test.later"));
        info = new PackageInfo();
        info.packageName = "x.test.later";
        info.versionCode = 7;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("7", PackageInfoCache.getAppVersion(app, "x.test.later"));
    }
}
