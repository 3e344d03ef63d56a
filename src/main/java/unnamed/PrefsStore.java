/*
 * Wraps one private SharedPreferences file. Reads fall back to a default when the file is missing
 * or the read throws. Each write builds its edit and a JoinPoint, bundles them with this object
 * into a PutLongApplyTask or PutIntApplyTask closure, and passes the closure to
 * SPApplyPointCut.noWaitAnr. The closure's run calls applyLongEdit or applyIntEdit, which performs
 * the actual apply(). The static join point parts are built once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.veeu.aop.SPApplyPointCut;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PrefsStore {

    // call sites of SharedPreferences.Editor.apply() advised by SPApplyPointCut
    private static JoinPoint.StaticPart applyAtLine45 = null;
    private static JoinPoint.StaticPart applyAtLine80 = null;
    private static JoinPoint.StaticPart applyAtLine115 = null;
    private static JoinPoint.StaticPart applyAtLine146 = null;
    private static JoinPoint.StaticPart applyAtLine177 = null;
    private static JoinPoint.StaticPart applyAtLine190 = null;

    private SharedPreferences prefs;
    private Context appContext;
    private String prefsName;

    static {
        // Runs at class load, before any instance exists, so putLong and putInt always find their
        // static parts.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each static part describes a call to SharedPreferences.Editor.apply(); they are
        // identical except for the source line tag passed as the last argument.
        Factory factory = new Factory("SharedPreferenceHelper.java", PrefsStore.class);
        applyAtLine45 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 45);
        applyAtLine80 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 80);
        applyAtLine115 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 115);
        applyAtLine146 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 146);
        applyAtLine177 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 177);
        applyAtLine190 = factory.makeSJP("method-call",
                factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 190);
    }

    public PrefsStore(Context appContext, String prefsName) {
        this.prefsName = prefsName;
        // Keeps the application context rather than the caller's.
        this.appContext = appContext.getApplicationContext();
        // MODE_PRIVATE restricts the file to this app.
        this.prefs = this.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    private SharedPreferences getPrefs() {
        return prefs;
    }

    public long getLong(String key) {
        return getLongOrDefault(key, 0);
    }

    public long getLongOrDefault(String key, long defVal) {
        // Returns defVal when there are no prefs or when the read throws, for example when the key
        // holds a value of another type.
        long ret = defVal;
        SharedPreferences sp = getPrefs();
        if (null != sp) {
            try{
                ret = sp.getLong(key, defVal);
            }catch (Exception e){
            }
        }
        return ret;
    }

    public void putLong(String key, long value) {
        try {
            SharedPreferences sf = getPrefs();
            if (sf != null) {
                // Exceptions thrown here, including from the aspect, are swallowed, so a failed
                // write is silent; only Errors reach the outer catch, which rethrows them
                // unchanged.
                try {
                    SharedPreferences.Editor editor = sf.edit().putLong(key, value);
                    // The join point records this store as the caller and the editor as the target
                    // of the apply call.
                    JoinPoint joinPoint = Factory.makeJP(applyAtLine45, this, editor);
                    SPApplyPointCut aspect = SPApplyPointCut.aspectOf();
                    // Order (store, editor, join point) must match the casts in
                    // PutLongApplyTask.run.
                    Object[] closureState = {this, editor, joinPoint};
                    // apply() runs through the aspect's around advice
                    aspect.noWaitAnr(new PutLongApplyTask(closureState).linkClosureAndJoinPoint(4112));
                } catch (Exception e) {
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void applyLongEdit(PrefsStore instance, SharedPreferences.Editor editor, JoinPoint joinPoint){
        // apply() updates the in-memory values at once and writes them to disk asynchronously.
        editor.apply();
    }

    public void addLong(String key, long value) {
        // An absent key reads as 0, so adding 1 to a missing counter stores 1.
        long curVal = getLong(key);
        long newVal = curVal + value;

        putLong(key, newVal);
    }

    public int getIntOrDefault(String key, int defVal) {
        // Same fallback rules as getLongOrDefault, for int values.
        int ret = defVal;
        SharedPreferences sp = getPrefs();
        if (null != sp) {
            try{
                ret = sp.getInt(key, defVal);
            }catch (Exception e){
            }
        }
        return ret;
    }

    /**
     * Same woven pattern as putLong, with PutIntApplyTask running the apply.
     */
    public void putInt(String key, int defVal) {
        try {
            SharedPreferences sf = getPrefs();
            if (sf != null) {
                try {
                    SharedPreferences.Editor editor = sf.edit().putInt(key, defVal);
                    JoinPoint joinPoint = Factory.makeJP(PrefsStore.applyAtLine80, this, editor);
                    SPApplyPointCut aspect = SPApplyPointCut.aspectOf();
                    // Order must match the casts in PutIntApplyTask.run.
                    Object[] closureState = {this, editor, joinPoint};
                    // apply() runs through the aspect's around advice
                    aspect.noWaitAnr(new PutIntApplyTask(closureState).linkClosureAndJoinPoint(4112));
                } catch (Exception e) {
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void applyIntEdit(PrefsStore instance, SharedPreferences.Editor editor, JoinPoint joinPoint){
        editor.apply();
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
