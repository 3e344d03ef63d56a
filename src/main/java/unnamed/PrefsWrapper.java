/*
 * Reads and writes long and float values in a named SharedPreferences file that is opened lazily
 * from the application context. Reads return the caller's default whenever anything throws. Each
 * write builds an editor, packs this wrapper, the editor and a runtime join point into a closure,
 * and passes it to SPApplyPointCut.noWaitAnr(); the closure's run() then calls applyLongEdit() or
 * applyFloatEdit(), which apply the edit. The static join point parts are built once in the static
 * initializer so they exist before any put call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.veeu.aop.SPApplyPointCut;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Wrapper around a named SharedPreferences. Editor.apply() calls are passed to
 * SPApplyPointCut.noWaitAnr() to reduce the chance of an ANR.
 **/
public class PrefsWrapper {

    // Static join point parts of the woven Editor.apply() calls, by source line.
    private static JoinPoint.StaticPart applyCallAt57 = null;
    private static JoinPoint.StaticPart applyCallAt86 = null;
    private static JoinPoint.StaticPart applyCallAt115 = null;
    private static JoinPoint.StaticPart applyCallAt144 = null;
    private static JoinPoint.StaticPart applyCallAt173 = null;
    private static JoinPoint.StaticPart applyCallAt185 = null;

    /**
     * Cached after the first successful lookup; stays null while no context is available, so later
     * calls retry the lookup.
     */
    private SharedPreferences preferences;
    private String prefsName;

    static {
        // Runs once at class load, before any instance can call putLong() or putFloat() and read
        // these parts.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each makeSJP() call below describes a call to Editor.apply() returning void, tagged with
        // its own source line value.
        Factory factory = new Factory("SharedPreferenceHelper.java", PrefsWrapper.class);
        applyCallAt57 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 57);
        applyCallAt86 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 86);
        applyCallAt115 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 115);
        applyCallAt144 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 144);
        applyCallAt173 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 173);
        applyCallAt185 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 185);
    }

    public PrefsWrapper(String prefsName) {
        this.prefsName = prefsName;
    }

    private SharedPreferences getPreferences() {
        try {
            // Returns null when the context is missing; any exception is passed to ErrorReporter,
            // and whatever is cached, possibly null, is returned.
            if (preferences == null) {
                Context context = AppContextHolder.getInstance().getContext();
                if (context != null) {
                    preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return preferences;
    }

    public long getLong(String key, long defValue) {
        try {
            // A null from getPreferences() throws NullPointerException here, which is caught, so
            // defValue is returned as for any other failure.
            return getPreferences().getLong(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences prefs = getPreferences();
            // Without preferences, the write is dropped without notice.
            if (prefs != null) {
                try {
                    SharedPreferences.Editor editor = prefs.edit().putLong(key, value);
                    // Pairs the static apply-call part with this wrapper as the caller and the
                    // editor as the target.
                    JoinPoint joinPoint = Factory.makeJP(applyCallAt57, this, editor);
                    SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                    Object[] state = {this, editor, joinPoint};
                    // The edit is not applied here: noWaitAnr() receives the closure, and the
                    // closure's run() calls applyLongEdit(). Exceptions from building the edit or
                    // from the advice are swallowed by the catch below.
                    pointCut.noWaitAnr(new PutLongClosure(state).linkClosureAndJoinPoint(4112));
                } catch (Exception e) {
                    // ignored
                }
            }
        } catch (Throwable throwable) {
            // Only throwables that are not Exceptions, such as Errors, reach this point; they are
            // rethrown unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called from PutLongClosure.run(); only the editor is used, and the wrapper and join point
     * are ignored.
     */
    static final void applyLongEdit(PrefsWrapper wrapper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    public float getFloat(String key, float defValue) {
        try {
            return getPreferences().getFloat(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public void putFloat(String key, float value) {
        try {
            SharedPreferences prefs = getPreferences();
            if (prefs != null) {
                try {
                    SharedPreferences.Editor editor = prefs.edit().putFloat(key, value);
                    // Same path as putLong(), except that it uses a separate static part and a
                    // PutFloatClosure.
                    JoinPoint joinPoint = Factory.makeJP(PrefsWrapper.applyCallAt115, this, editor);
                    SPApplyPointCut pointCut = SPApplyPointCut.aspectOf();
                    Object[] state = {this, editor, joinPoint};
                    pointCut.noWaitAnr(new PutFloatClosure(state).linkClosureAndJoinPoint(4112));
                } catch (Exception e) {
                    // ignored
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void applyFloatEdit(PrefsWrapper wrapper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
