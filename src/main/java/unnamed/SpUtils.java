/*
 * Keeps one SharedPreferences wrapper per file name and reads and writes int and boolean values. A
 * commit write goes straight to commit. An apply write builds an AspectJ JoinPoint for a call site
 * made in advance, packs this instance, the editor and the join point into a closure, and passes
 * it to SPApplyPointCut.noWaitAnr. That advice is what reaches applyInt or applyBoolean, which
 * call Editor.apply. A null or blank file name maps to "TracerUtils".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

import com.daltedex.veeu.aop.SPApplyPointCut;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint({"ApplySharedPref"})
public final class SpUtils {
    // Each field describes one Editor.apply call site and is filled once by initCallSites. putInt
    // uses applyCallSite1 and putBoolean uses applyCallSite4.
    private static JoinPoint.StaticPart applyCallSite0 = null;
    private static JoinPoint.StaticPart applyCallSite1 = null;
    private static JoinPoint.StaticPart applyCallSite2 = null;
    private static JoinPoint.StaticPart applyCallSite3 = null;
    private static JoinPoint.StaticPart applyCallSite4 = null;
    private static JoinPoint.StaticPart applyCallSite5 = null;
    private static JoinPoint.StaticPart applyCallSite6 = null;
    private static JoinPoint.StaticPart applyCallSite7 = null;
    private static final SimpleArrayMap<String, SpUtils> SP_UTILS_MAP;
    private SharedPreferences mPref;

    static {
        // The call sites must exist before any apply write builds a JoinPoint, so this runs first
        // in the static initializer.
        initCallSites();
        SP_UTILS_MAP = new SimpleArrayMap<>();
    }

    private static void initCallSites() {
        // The trailing number in each makeSJP call is the source line stored in that static part.
        Factory factory = new Factory("SPUtils.java", SpUtils.class);
        applyCallSite0 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 97);
        applyCallSite1 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 144);
        applyCallSite2 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 191);
        applyCallSite3 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 238);
        applyCallSite4 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 285);
        applyCallSite5 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 334);
        applyCallSite6 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 400);
        applyCallSite7 = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 421);
    }

    public static SpUtils getInstance() {
        return getInstance("", 0);
    }

    public static SpUtils getInstance(String spName) {
        return getInstance(spName, 0);
    }

    // Instances are cached by name only, so a second call with the same name but a different mode
    // returns the first instance and its original mode.
    public static SpUtils getInstance(String spName, int mode) {
        if(isSpace(spName)) {
            spName = "TracerUtils";
        }

        SpUtils spUtils = SP_UTILS_MAP.get(spName);
        if(spUtils == null) {
            spUtils = new SpUtils(spName, mode);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    private SpUtils(String spName, int mode) {
        // AppContextHolder must already hold a context when an instance is first created.
        this.mPref = AppContextHolder.getInstance().getContext().getSharedPreferences(spName, mode);
    }

    public void putInt(@NonNull String key, int value, boolean isCommit) {
        try {
            if(isCommit) {
                // commit writes synchronously, and its success result is ignored.
                this.mPref.edit().putInt(key, value).commit();
            } else {
                SharedPreferences.Editor editor = this.mPref.edit().putInt(key, value);
                JoinPoint joinPoint = Factory.makeJP(applyCallSite1, this, editor);
                SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                Object[] state = {this, editor, joinPoint};
                // The write is not applied directly. The closure goes to the aspect's noWaitAnr
                // advice, and when the closure runs it calls applyInt, which performs
                // editor.apply.
                pointCut.noWaitAnr(new ApplyIntClosure(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            // Any Throwable from the write or the advice is rethrown unchanged, including checked
            // ones, even though the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Only the editor is used. The other parameters follow the closure's state layout.
    static final void applyInt(SpUtils spUtils, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return this.mPref.getInt(key, defaultValue);
    }

    // Defaults to the apply path, not commit.
    public void putBoolean(@NonNull String key, boolean value) {
        this.putBoolean(key, value, false);
    }

    public void putBoolean(@NonNull String key, boolean value, boolean isCommit) {
        try {
            if(isCommit) {
                this.mPref.edit().putBoolean(key, value).commit();
            } else {
                SharedPreferences.Editor editor = this.mPref.edit().putBoolean(key, value);
                JoinPoint joinPoint = Factory.makeJP(applyCallSite4, this, editor);
                SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                Object[] state = {this, editor, joinPoint};
                pointCut.noWaitAnr(new ApplyBooleanClosure(state).linkClosureAndJoinPoint(4112));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void applyBoolean(SpUtils spUtils, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return this.mPref.getBoolean(key, defaultValue);
    }

    // Returns true for null, the empty string or all whitespace. For example " \t" gives true and
    // " a" gives false.
    private static boolean isSpace(String s) {
        if(s != null) {
            int length = s.length();

            for(int i = 0; i < length; ++i) {
                if(!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so the cast never fails and the
        // original throwable leaves as is. The RuntimeException return type lets callers write
        // throw.
        throw (T) thrown;
    }
}
