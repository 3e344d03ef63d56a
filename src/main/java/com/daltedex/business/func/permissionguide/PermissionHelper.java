/*
 * Picks a per-vendor PermissionManager once, based on the manufacturer string, and uses it to
 * build Intents for this app's autostart, permission-list, overlay and app-protection screens.
 * getPermissionManager creates one implementation lazily and caches it in a static field that
 * every caller shares. Each implementation then reads ROM version properties on every call to
 * choose among fixed component names or actions. Shared static helpers supply the stock Android
 * settings intents that several implementations fall back to. Many getters return null where a
 * vendor or version has no known screen, and canStart lets a caller check that a non-null intent
 * resolves before launching it.
 */
package com.daltedex.business.func.permissionguide;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.daltedex.business.R;

import java.util.List;

public class PermissionHelper {

    /**
     * Extra key that some returned intents use to carry a layout resource id alongside their
     * settings target. Some getDrawOverlayIntent implementations attach it, and so does one
     * protect-app builder. It is put on the same intent that will be launched.
     */
    public static final String KEY_LAYOUT = "layout_id";

    /**
     * Process-wide cached implementation. It is written only inside the synchronized block of
     * getPermissionManager and then returned to every later caller.
     */
    private static PermissionManager permissionManager;

    /**
     * Uses double-checked lazy init. The unsynchronized null test skips locking once the field is
     * set. The second test inside the lock stops two threads that both saw null from each building
     * an instance. A manufacturer string that matches no case leaves the field null, so this
     * returns null and the next call runs the selection again.
     */
    public static PermissionHelper.PermissionManager getPermissionManager() {
            if (permissionManager == null) {
                synchronized (PermissionHelper.class) {
                    if (permissionManager == null) {
                        String manufactory = ManufacturerUtil.getManufactory();
                        // Matching is exact and case-sensitive, because a switch on a String
                        // compares with equals.
                        switch (manufactory) {
                            case "xiaomi":
                                permissionManager = new PermissionHelper.XiaoMiImp();
                                break;
                            case "huawei":
                                permissionManager = new PermissionHelper.HuaWeiImp();
                                break;
                            case "oppo":
                                permissionManager = new PermissionHelper.OppoImp();
                                break;
                            case "meizu":
                                permissionManager = new PermissionHelper.MeiZuImp();
                                break;
                            case "lenovo":
                                permissionManager = new PermissionHelper.LenovoImp();
                                break;
                            case "smartisan":
                                permissionManager = new PermissionHelper.SmartisanImpl();
                                break;
                            case "zte":
                                permissionManager = new PermissionHelper.ZTEImpl();
                                break;
                            // The "none" case gets the implementation that uses only stock Android
                            // settings screens.
                            case "none":
                                permissionManager = new PermissionHelper.GoogleImp();
                                break;
                        }
                    }
                }
            }

            return permissionManager;

    }

    /**
     * Builds the stock app-details settings intent for this package. FLAG_ACTIVITY_NEW_TASK lets
     * it be started from a non-activity Context.
     */
    private static Intent getDefaultPermissionList(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and up use the public app-details action with a package URI. The else branch
        // covers API 8 and below by naming the settings class directly and passing the package in
        // an extra. The two tests together cover every SDK level, so the returned intent always
        // has an action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    /**
     * Opens the system draw-over-other-apps page scoped to this app through a package: URI. The
     * action exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = 23)
    public static Intent getOverlayIntentM(Context context) {
        return new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Returns null below API 23, where there is no standard overlay permission page. Callers of
     * this method, and of every implementation that delegates to it, must handle null.
     */
    public static Intent getDefaultDrawOverlayIntent(Context context) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? getOverlayIntentM(context) : null;
    }

    /**
     * Builds an explicit intent to one fixed component of a vendor security app, with the caller's
     * package in the packageName extra. Nothing here checks that the component is installed, so
     * canStart is the way to test it first.
     */
    public static class SONY {

        public static Intent getDefault(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intent.putExtra("packageName", context.getPackageName());
            ComponentName comp = new ComponentName("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
            intent.setComponent(comp);
            return intent;
        }
    }

    /**
     * Same fixed-component pattern as the class above, but with ACTION_MAIN and a component inside
     * the settings app.
     */
    public static class LG {
        public static Intent getDefault(Context context) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            ComponentName cn = new ComponentName("com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
            intent.setComponent(cn);
            return intent;
        }
    }

    /**
     * Same fixed-component pattern, aimed at another vendor's security app.
     */
    public static class LETV {
        public static Intent getDefault(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("packageName", context.getPackageName());
            ComponentName comp = new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.PermissionAndApps");
            intent.setComponent(comp);
            return intent;
        }
    }

    /**
     * Asks the PackageManager for activities matching the intent with MATCH_DEFAULT_ONLY and
     * reports true when at least one is found. A null intent, which many getters here can return,
     * gives false without any lookup. For example, an explicit intent naming an uninstalled
     * component resolves to an empty list and so yields false.
     */
    public static boolean canStart(Context context, Intent intent) {
        boolean canStart = false;
        if (intent != null) {
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                canStart = true;
            }
        }
        return canStart;
    }

    /**
     * Chooses between fixed index extras on one vendor security action, based on whether the
     * version property starts with the "2." or "3." prefix. Other versions get null for autostart
     * and overlay. The permission-list and protect-app getters return null for every version.
     */
    public static class SmartisanImpl implements PermissionHelper.PermissionManager {

        private static final String version_2 = "2.";
        public static final String version_3 = "3.";

        private static final String PROPERTY = "ro.smartisan.version";

        /**
         * Reduces the property to just its major prefix, so a value beginning with "3." becomes
         * exactly "3.". A value matching neither prefix is returned unchanged.
         */
        public static String getVersion() {
            String version = DeviceUtils.getProperty(PROPERTY);
            if (version.startsWith(version_2)) {
                version = version_2;
            } else if (version.startsWith(version_3)) {
                version = version_3;
            }
            return version;
        }

        @Override
        public Intent getAutoStartIntent(Context context) {
            // Reads the property again rather than calling getVersion, but tests the same two
            // prefixes in the same order, so "2." wins if both could match.
            String version = DeviceUtils.getProperty(PROPERTY);
            if (version.startsWith(version_2)) {
                return getAutoStartIntentV2();
            } else if (version.startsWith(version_3)) {
                return getAutoStartIntentV3();
            }
            // not applicable
            return null;
        }

        @Override
        public Intent getPermissionList(Context context) {
            return null;
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            String version = DeviceUtils.getProperty(PROPERTY);
            if (version.startsWith(version_2)) {
                return getDrawOverlayV2();
            } else if (version.startsWith(version_3)) {
                return getDrawOverlayV3();
            }
            // not applicable
            return null;
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            return null;
        }

        /**
         * The overlay and autostart builders differ only in the index extra chosen per major
         * version. None of them sets FLAG_ACTIVITY_NEW_TASK, so starting one from a non-activity
         * Context needs the caller to add that flag.
         */
        private Intent getDrawOverlayV2() {
            Intent intent = new Intent();
            intent.setAction("com.smartisanos.security.action.RADIO_PERMISSIONS_NEW");
            intent.putExtra("index", 16);
            return intent;
        }

        private Intent getDrawOverlayV3() {
            Intent intent = new Intent();
            intent.setAction("com.smartisanos.security.action.RADIO_PERMISSIONS_NEW");
            intent.putExtra("index", 19);
            return intent;
        }

        public Intent getAutoStartIntentV2() {
            Intent intent = new Intent();
            intent.setAction("com.smartisanos.security.action.RADIO_PERMISSIONS_NEW");
            intent.putExtra("index", 15);
            return intent;
        }

        private Intent getAutoStartIntentV3() {
            Intent intent = new Intent();
            intent.setAction("com.smartisanos.security.action.RADIO_PERMISSIONS_NEW");
            intent.putExtra("index", 17);
            return intent;
        }
    }


    /**
     * Returns fixed intents with no version check: a security-app component for autostart, the
     * stock app-details page for the permission list, and a vendor action for overlay. Protect app
     * returns null.
     */
    public static class ZTEImpl implements PermissionHelper.PermissionManager {

        public static final String PROPERTY = "ro.build.rom.id";
        public static final String V2_5 = "V2.5";

        @Override
        public Intent getAutoStartIntent(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("cn.nubia.security",
                    "cn.nubia.security.NubiaSecurity"));
            return intent;
        }

        @Override
        public Intent getPermissionList(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Uri.parse with a "package:" prefix gives the same scheme and package as the
            // Uri.fromParts form used by getDefaultPermissionList.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            return intent;
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            Intent intent = new Intent();
            intent.setAction("com.zte.heartyservice.intent.action.startActivity.PERMISSION_SCANNER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            return null;
        }
    }

    /**
     * Uses only stock Android screens: app details for the permission list and the API 23 overlay
     * page, which is null on older releases. There is no standard autostart or protect-app page,
     * so both of those return null.
     */
    public static class GoogleImp implements PermissionHelper.PermissionManager {

        @Override
        public Intent getAutoStartIntent(Context context) {
            return null;
        }

        @Override
        public Intent getPermissionList(Context context) {
            return getDefaultPermissionList(context);
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            return getDefaultDrawOverlayIntent(context);
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            return null;
        }
    }

    /**
     * Autostart and protect app point to fixed vendor components. The permission-list and overlay
     * getters both return the stock overlay intent, which is null below API 23.
     */
    public static class LenovoImp implements PermissionHelper.PermissionManager {

        @Override
        public Intent getAutoStartIntent(Context context) {

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.lenovo.security", "com.lenovo.security.purebackground.PureBackgroundActivity");
            return intent;
        }

        @Override
        public Intent getPermissionList(Context context) {

            return getDefaultDrawOverlayIntent(context);
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            return getDefaultDrawOverlayIntent(context);
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.lenovo.powersetting", "com.lenovo.powersetting.ui.Settings$HighPowerApplicationsActivity");
            return intent;
        }
    }


    /**
     * Every getter except the static notification one builds on the vendor app-security action,
     * which receives the package name. Autostart and protect app return that same intent, and
     * overlay adds the guide layout id under KEY_LAYOUT.
     */
    public static class MeiZuImp implements PermissionHelper.PermissionManager {

        @Override
        public Intent getPermissionList(Context context) {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are set to start
            // the screen in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
            return intent;
        }

        public static Intent getNotificationManagerIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.NotificationActivity");
            intent.setComponent(comp);
            return intent;
        }

        @Override
        public Intent getAutoStartIntent(Context context) {
            return getPermissionList(context);
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            // getPermissionList builds a new Intent on each call, so adding the layout extra here
            // does not change intents handed to other callers.
            Intent intent = getPermissionList(context);
            intent.putExtra(KEY_LAYOUT, R.layout.dialog_pm_meizu_guide);
            return intent;
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            return getPermissionList(context);
        }
    }

    /**
     * Branches on the UI version name property. The V5 value gets the stock app-details page.
     * Every other value, including V8 and unknown ones, gets the vendor permission-editor action
     * carrying the package name.
     */
    public static class XiaoMiImp implements PermissionHelper.PermissionManager {

        @Override
        public Intent getPermissionList(Context context) {
            Intent intent;
            String version = DeviceUtils.getProperty("ro.miui.ui.version.name");
            switch (version) {
                case "V5":
                    intent = getV5PermissionListIntent(context);
                    break;
                case "V8":
                    intent = getV8PermissionListIntent(context);
                    break;
                default:
                    intent = getV8PermissionListIntent(context);
                    break;
            }
            return intent;
        }

        /**
         * Both switch arms return the same component, so every version value leads to the same
         * autostart screen.
         */
        @Override
        public Intent getAutoStartIntent(Context context) {
            Intent intent;
            String version = DeviceUtils.getProperty("ro.miui.ui.version.name");
            switch (version) {
                case "V8":
                    intent = getV8AutoStartIntent();
                    break;
                default:
                    intent = getV8AutoStartIntent();
                    break;
            }
            return intent;
        }

        private static Intent getV8PermissionListIntent(Context context) {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_pkgname", context.getPackageName());
            return intent;
        }

        private static Intent getV8AutoStartIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity");
            return intent;
        }

        public static Intent getV5PermissionListIntent(Context context) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(packageUri);
            return intent;
        }

        /**
         * The permission-list intent gets the guide layout id only when the property is V5. Other
         * versions get the editor intent unchanged.
         */
        @Override
        public Intent getDrawOverlayIntent(Context context) {
            String version = DeviceUtils.getProperty("ro.miui.ui.version.name");
            Intent intent = getPermissionList(context);
            switch (version) {
                case "V5":
                    intent.putExtra(KEY_LAYOUT, R.layout.dialog_pm_xiaomi_guide);
                    break;
            }
            return intent;
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            // Passes the package name and the app's user-visible label, loaded through the
            // PackageManager, as extras to the vendor hidden-apps action.
            Intent intent = new Intent("miui.intent.action.HIDDEN_APPS_CONFIG_ACTIVITY");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("package_name", context.getPackageName());
            intent.putExtra("package_label", context.getApplicationInfo().loadLabel(context.getPackageManager()));
            return intent;
        }
    }

    /**
     * Maps the ROM version property to the short keys e3 and e5 with getEMUIVersion, then switches
     * on them in each getter. Every getter calls it again, so the property is read on every call.
     */
    public static class HuaWeiImp implements PermissionHelper.PermissionManager {
        public static final String E3 = "e3";
        public static final String E3_PREFIX = "EmotionUI_3";
        public static final String E5 = "e5";
        public static final String E5_PREFIX = "EmotionUI_5";
        public static final String EMUI_PROPERTY = "ro.build.version.emui";

        /**
         * Returns e3 or e5 when the property starts with the matching prefix, and otherwise
         * returns the raw property. Unknown versions therefore fall through to each switch's
         * default branch.
         */
        public static String getEMUIVersion() {
            String version = DeviceUtils.getProperty(EMUI_PROPERTY);
            if (version.startsWith(E3_PREFIX)) {
                version = E3;
            } else if (version.startsWith(E5_PREFIX)) {
                version = E5;
            }
            return version;
        }

        /**
         * Unknown versions get the permission-list intent taken from the system manager's launcher
         * entry, which is null when that package has no launch intent.
         */
        @Override
        public Intent getAutoStartIntent(Context context) {
            Intent intent;
            switch (getEMUIVersion()) {
                case E3:
                    intent = getE3AutoStartIntent();
                    break;
                case E5:
                    intent = getE5AutoStartIntent();
                    break;
                default:
                    intent = getE3PermissionListIntent(context);

            }
            return intent;
        }

        /**
         * An empty property value selects the stock app-details page. The e3 branch can return
         * null, as getE3PermissionListIntent explains.
         */
        @Override
        public Intent getPermissionList(Context context) {
            Intent intent = null;
            switch (getEMUIVersion()) {
                case E3:
                    intent = getE3PermissionListIntent(context);
                    break;
                case E5:
                    intent = getE5PermissionListIntent();
                    break;
                case "":
                    intent = getDefaultPermissionList(context);
                    break;
                default:
                    // other EMUI versions use the e5 permission list
                    intent = getE5PermissionListIntent();

            }
            return intent;
        }

        /**
         * On API 23 and up, the standard overlay page is used whatever the ROM version. Below
         * that, the permission list is reused with the guide layout attached. The null check is
         * needed because the e3 permission list can be null.
         */
        @Override
        public Intent getDrawOverlayIntent(Context context) {

            Intent intent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent();
                intent.setAction("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                intent.setData(Uri.parse("package:" + context.getPackageName()));
            } else {
                intent = getPermissionList(context);
                if (intent != null) {
                    intent.putExtra(KEY_LAYOUT, R.layout.dialog_pm_huawei_guide);
                }
            }
            return intent;
        }

        /**
         * Unknown versions use the same protect-app screen as e5; only the e3 builder differs.
         */
        @Override
        public Intent getProtectAppIntent(Context context) {
            Intent intent = null;
            switch (getEMUIVersion()) {
                case E3:
                    intent = getE3ProtectAppIntent();
                    break;
                case E5:
                    intent = getE5ProtectAppIntent();
                    break;
                default:
                    intent = getE5ProtectAppIntent();

            }
            return intent;
        }

        /**
         * getLaunchIntentForPackage returns null when the package is absent or has no launcher
         * activity. That null is passed on to the caller.
         */
        private static Intent getE3PermissionListIntent(Context context) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.huawei.systemmanager");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = null;
            }
            return intent;
        }

        private static Intent getE3ProtectAppIntent() {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Unlike the e5 variant, this protect-app intent carries the guide layout id under
            // KEY_LAYOUT.
            intent.putExtra(KEY_LAYOUT, R.layout.dialog_pm_huawei_protect_app_guide);
            ComponentName com = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity");
            intent.setComponent(com);
            return intent;
        }

        private static Intent getE3AutoStartIntent() {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName com = new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
            intent.setComponent(com);
            return intent;
        }

        private static Intent getE5PermissionListIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setPackage limits resolution to the system manager package, and setClassName then
            // names the exact activity inside it.
            intent.setPackage("com.huawei.systemmanager");
            intent.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            return intent;
        }

        public static Intent getE5AutoStartIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage("com.huawei.systemmanager");
            intent.setClassName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
            return intent;
        }

        private static Intent getE5ProtectAppIntent() {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            return intent;
        }

    }

    /**
     * Every getter returns null unless the ROM property starts with "V3". Within that case, API 23
     * and up use different screens from older releases. Protect app reuses the permission list, so
     * it follows the same version rules.
     */
    public static class OppoImp implements PermissionHelper.PermissionManager {
        public static final String COLOROS_PROPERTY = "ro.build.version.opporom";
        public static final String C3_PREFIX = "V3";

        @Override
        public Intent getAutoStartIntent(Context context) {
            Intent intent = null;
            String version = DeviceUtils.getProperty(COLOROS_PROPERTY);
            if (version.startsWith(C3_PREFIX)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = getC3A6AutoStartIntent();
                } else {
                    intent = getC3A5AutoStartIntent();
                }
            }
            return intent;
        }

        @Override
        public Intent getPermissionList(Context context) {
            Intent intent = null;
            String version = DeviceUtils.getProperty(COLOROS_PROPERTY);
            if (version.startsWith(C3_PREFIX)) {
                // On API 23 and up, the stock app-details page is used instead of the vendor
                // permission manager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = getDefaultPermissionList(context);
                } else {
                    intent = getC3A5PermissionList();
                }
            }
            return intent;
        }

        @Override
        public Intent getDrawOverlayIntent(Context context) {
            Intent intent = null;
            String version = DeviceUtils.getProperty(COLOROS_PROPERTY);
            if (version.startsWith(C3_PREFIX)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    intent = getC3A6DrawOverlayIntent(context);
                } else {
                    intent = getC3A5DrawOverlayIntent();
                }
            }
            return intent;
        }

        @Override
        public Intent getProtectAppIntent(Context context) {
            return getPermissionList(context);
        }

        public Intent getC3A5AutoStartIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity");
            // Only the package and class are copied from the ComponentName with setClassName,
            // which sets the same explicit component that setComponent would.
            intent.setClassName(componentName.getPackageName(), componentName.getClassName());
            return intent;
        }

        public Intent getC3A6AutoStartIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity");
            intent.setClassName(componentName.getPackageName(), componentName.getClassName());
            return intent;
        }


        public Intent getC3A5DrawOverlayIntent() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity");
            intent.setClassName(componentName.getPackageName(), componentName.getClassName());
            return intent;
        }

        public Intent getC3A5PermissionList() {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity");
            return intent.setComponent(componentName);
        }

        /**
         * Delegates to the stock overlay intent. Below API 23 it returns null, which matches what
         * getDefaultDrawOverlayIntent returns there.
         */
        public Intent getC3A6DrawOverlayIntent(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                return getDefaultDrawOverlayIntent(context);
            return null;
        }
    }

    /**
     * Contract that every vendor implementation fills in. Each getter returns an intent for one
     * settings screen tied to this app, or null where that vendor, ROM version or API level has no
     * known screen. Callers must therefore check for null and can use canStart before launching.
     */
    public interface PermissionManager {

        /**
         * 获取自启动的 intent
         */
        public Intent getAutoStartIntent(Context context);

        /**
         * 获取权限列表的 intent
         */
        public Intent getPermissionList(Context context);

        /**
         * 绘制浮窗的 intent
         */
        public Intent getDrawOverlayIntent(Context context);

        /**
         * 保护应用的 intent
         */
        public Intent getProtectAppIntent(Context context);
    }
}
