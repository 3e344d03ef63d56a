/*
 * Decides whether the device runs the vendor system that a push Channel needs; only the two
 * channels it checks can give true. Detection uses system properties read through a private Build
 * method, a vendor class lookup, the manufacturer string and the launcher package list. The
 * MI_PUSH answer and the launcher package set are each computed on first need and then kept in
 * static fields.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.lamech.common.log.TLog;
import com.daltedex.lamech.push.Channel;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;

public class RomDetector {
    private static HashSet<String> launcherPackages = new HashSet<>();

    public static boolean isRomForChannel(Channel channel) {
        boolean isRom = false;
        if (Channel.HUAWEI.equals(channel)) {
            isRom = isEmuiRom();
        } else if (Channel.MI_PUSH.equals(channel)) {
            isRom = isMiuiRom();
        }
        return isRom;
    }
    
    /**
     * 尝试多种方式检测是否是EMUI定制系统
     */
    private static boolean isEmuiRom() {
        // A non-empty version property is enough; otherwise the manufacturer and package check
        // decides.
        String emuiProperty = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(emuiProperty)) {
            TLog.debug("Lamech", "isEMUIRom: " + emuiProperty);
            return true;
        }
        
        return isHuaweiRom();
    }

    private static boolean isHuaweiRom() {
        //华为品牌机
        return "HUAWEI".equals(Build.MANUFACTURER) && hasPackage("com.huawei.systemmanager");
    }
    
    private static Boolean miuiCache = null;
    /**
     * 尝试多种方式检测是否是MIUI定制系统
     */
    private static boolean isMiuiRom() {
        // Computed once per process on the first call; later calls reuse the boxed result.
        if (miuiCache == null) {
            miuiCache = detectMiuiRom();
        }
        return miuiCache;
    }

    private static boolean detectMiuiRom() {
        boolean isSucceeded;
        try {
            // Class.forName either returns a class or throws, so success here means the vendor
            // class is present; otherwise the version-name property decides.
            Class<?> clz = Class.forName("miui.os.Build");
            if (clz != null) {
                isSucceeded = true;
            } else {
                isSucceeded = false;
            }
        } catch (ClassNotFoundException e) {
            isSucceeded = false;
            TLog.debug("Lamech", "isMiuiInner, it's not isMiuiInner: e:" + e.getMessage());
        }

        if (!isSucceeded) {
            String miuiProperty = getSystemProperty("ro.miui.ui.version.name");
            TLog.debug("Lamech", "miuiProperty: " + miuiProperty);
            if (!TextUtils.isEmpty(miuiProperty)) {
                isSucceeded = true;
            }
        }

        return isSucceeded;
    }

    private static boolean hasPackage(String pkg) {
        // An empty set triggers a load; if loading finds nothing, it is tried again on every later
        // call.
        if (launcherPackages.size() == 0) {
            loadLauncherPackages();
        }

        TLog.debug("Lamech", "anotherCheck 2");
        boolean pass;
        //先使用launcherActivity的包名列表来判断
        if (launcherPackages.size() > 0) {
            // With launcher data present, a package counts only if it has a launcher activity; an
            // installed package without one reads as absent.
            pass = launcherPackages.contains(pkg);
        } else {//再用这种方式判断
            // Used when the launcher query returned nothing or failed.
            pass = isPackageInstalled(pkg);
        }
        return pass;
    }

    /**
     * 获取所有启动器Activity的包名
     */
    private static void loadLauncherPackages() {
        launcherPackages.clear();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            PackageManager pm = AppContext.getContext().getPackageManager();
            List<ResolveInfo> ris = pm.queryIntentActivities(intent, 0);
            // Any exception is swallowed, so the set may be left empty or only partly filled.
            for (ResolveInfo info : ris) {
                launcherPackages.add(info.activityInfo.packageName);
            }
        } catch (RuntimeException e) {
        } catch (Exception e) {
        }
    }
    
    private static boolean isPackageInstalled(String packageName) {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 1);
            TLog.debug("Lamech", "isEMUIRom: #2");
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
        }
        return false;
    }

    private static String getSystemProperty(String propName) {
        String line = null;
        try {
            Class<?> clz = Build.class;
            Method get = clz.getDeclaredMethod("getString", String.class);
            get.setAccessible(true);
            // String.valueOf turns a null result into "null", which, like "unknown", becomes null
            // so callers can rely on TextUtils.isEmpty alone; a reflection failure also gives
            // null.
            line = String.valueOf(get.invoke(Build.class, propName));
            if ("null".equals(line) || "unknown".equals(line))
                line = null;
        } catch (final Exception ex) {
            Log.e("Paddy", ex.toString());
        }
        
        return line;
    }
}
