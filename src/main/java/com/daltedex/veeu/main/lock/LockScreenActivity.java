/*
 * Shows a full-screen, portrait-only lock screen whose background is the current wallpaper image,
 * with its views bound by ButterKnife. onCreate must bind the views before setWallpaperBackground,
 * which writes into the bound rlLock. On each onStart, the window's show-wallpaper flag is set or
 * cleared depending on whether a live wallpaper is active. Tapping the bound content view records
 * the lock-screen state in preferences, tries to dismiss the system keyguard, runs the onUnlocked
 * hook and closes the activity. Back does nothing here.
 */
package com.daltedex.veeu.main.lock;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import unnamed.WindowHelper;
import unnamed.PreferenceStore;
import unnamed.ErrorReporter;

import veeu.watch.funny.video.vlog.moment.R;

public class LockScreenActivity extends SwipeBackActivity {

    private SwipeUnlockLayout swipeUnlockLayout;

    @BindView(R.id.iv_lock_logo)
    protected ImageView ivLockLogo;

    @BindView(R.id.tv_lock_title)
    protected TextView tvLockTitle;

    @BindView(R.id.tv_lock_summary)
    protected TextView tvLockSummary;

    @BindView(R.id.tv_lock_content)
    protected TextView tvLockContent;

    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;

    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowHelper.applyFullScreen(getWindow());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setWallpaperBackground(this);
        swipeUnlockLayout = getSwipeUnlockLayout();
        swipeUnlockLayout.setEdgeTrackingEnabled(8);
        swipeUnlockLayout.setSwipeListener(new SwipeUnlockLayout.SwipeListener() {
            @Override
            public void onSwipe(int i, float v) {

            }

            @Override
            public void onSwipeState(int i) {

            }

            @Override
            public void onSwipeFinish() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A live wallpaper (non-null WallpaperInfo) clears the show-wallpaper window flag, while a
        // static wallpaper sets it; the static image is also drawn as rlLock's background in
        // onCreate.
        if (isWallpaperSet(this)) {
            setWallpaperFlag(false);
        } else {
            setWallpaperFlag(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the lock screen.
    }

    private void disableKeyguard() {
        try {
            Window window = getWindow();
            // FLAG_SHOW_WHEN_LOCKED lets this window appear above the lock; the keyguard itself is
            // disabled only while the device is in restricted input mode.
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            android.app.KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            android.app.KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("SysLock");
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                keyguardLock.disableKeyguard();
            }
        } catch (Exception e) {
        }
    }

    private void setWallpaperFlag(boolean mNeedSetWallpaper) {
        int FLAG_SHOW_WALLPAPER = 0x00100000;
        int newFlag = mNeedSetWallpaper ? FLAG_SHOW_WALLPAPER : 0x00000000;
        // Only the wallpaper bit is compared and changed, because setFlags takes
        // FLAG_SHOW_WALLPAPER as its mask and leaves other window flags alone. Example: the bit is
        // set and false is requested, so newFlag is 0 and the masked value is 0x00100000; they
        // differ, so the bit is cleared. Requesting false again then does nothing.
        if (newFlag != (getWindow().getAttributes().flags & FLAG_SHOW_WALLPAPER)) {
            getWindow().setFlags(newFlag, FLAG_SHOW_WALLPAPER);
        }
    }

    public static boolean isWallpaperSet(Context context) {
        boolean isWaperSet = false;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // getWallpaperInfo is non-null only for a live wallpaper, so a static image wallpaper
        // makes this return false.
        if (wallpaperManager.getWallpaperInfo() != null) {
            isWaperSet = true;
        }
        return isWaperSet;
    }

    public void setWallpaperBackground(Context context) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            if (null != wallpaperManager) {
                // getDrawable supplies the current wallpaper image; any exception is reported
                // through ErrorReporter, and the background stays as the layout defines it.
                rlLock.setBackground(wallpaperManager.getDrawable());
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

    }

    @OnClick
    public void onViewClicked() {
        // The preference is written before the keyguard is touched, so it is stored even if
        // disabling the keyguard fails silently; onUnlocked runs just before finish.
        PreferenceStore.getInstance().putBoolean("LOCK_SCREEN_STATE", true);
        disableKeyguard();
        onUnlocked();
        finish();
    }

    public void onUnlocked() {

    }
}
