package com.daltedex.deatting.libloader;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeLibLoaderTest {

    @Test
    public void aLibraryFoundNeitherInstalledNorInTheApkIsNotLoaded() {
        // No library "x" is installed or packed in the APK, so loading returns false instead of
        // throwing.
        assertFalse(NativeLibLoader.loadLibrary(RuntimeEnvironment.getApplication(), "x"));
    }
}
