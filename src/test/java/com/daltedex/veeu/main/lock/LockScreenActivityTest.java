package com.daltedex.veeu.main.lock;

import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.PreferenceStore;
import veeu.watch.funny.video.vlog.moment.R;

/**
 * Robolectric's own WallpaperManager shadow names a class missing from its android-all 15 jar, so
 * a plain one stands in for the two calls the lock screen makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockScreenActivityTest.PlainWallpaper.class)
public class LockScreenActivityTest {

    @Implements(WallpaperManager.class)
    public static class PlainWallpaper {
        @Implementation
        protected Drawable getDrawable() {
            // A plain black drawable is all the lock screen gets for the wallpaper image.
            return new ColorDrawable(Color.BLACK);
        }

        @Implementation
        protected WallpaperInfo getWallpaperInfo() {
            // Null, as for a static wallpaper with no live wallpaper service.
            return null;
        }
    }

    /** An earlier test's click can leave butterknife's shared debounce switched off. */
    @org.junit.Before
    public void enableClicksAgain() {
        // Set before each test so the click below is not swallowed.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void clickingContentUnlocksAndCloses() {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        activity.findViewById(R.id.tv_lock_content).performClick();
        // Read with false as the default, so true shows the click wrote it.
        assertTrue(PreferenceStore.getInstance().getBoolean("LOCK_SCREEN_STATE", false));
        assertTrue(activity.isFinishing());
    }
}
