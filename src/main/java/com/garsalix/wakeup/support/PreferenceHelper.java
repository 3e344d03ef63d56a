/*
 * Reads and writes the private "ad_sdk" preferences file. Reads go straight to SharedPreferences.
 * Each write builds an editor holding one change, wraps the apply call in a closure and hands it
 * to SPApplyPointCut's noWaitAnr advice rather than calling apply itself. The closure calls back
 * into the matching static apply method, the only place editor.apply() runs, so a change is stored
 * only if the advice runs the closure. The static initializer builds the join point static parts
 * before any instance exists.
 */
package com.garsalix.wakeup.support;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltedex.veeu.aop.SPApplyPointCut;

import java.util.HashSet;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PreferenceHelper {
    /**
     * Each write kind has one static join point description, set by initJoinPoints and passed to
     * Factory.makeJP on every write.
     */
    private static JoinPoint.StaticPart putStringPoint;
    private static JoinPoint.StaticPart putLongPoint;
    private static JoinPoint.StaticPart putBooleanPoint;
    private static JoinPoint.StaticPart putIntPoint;
    private static JoinPoint.StaticPart removePoint;
    private SharedPreferences prefs;

    static {
        PreferenceHelper.initJoinPoints();
    }

    public PreferenceHelper(Context context) {
        super();
        // Using the application context keeps the helper from holding a short-lived caller
        // context, and MODE_PRIVATE limits the file to this app.
        this.prefs = context.getApplicationContext().getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit().putString(key, value);
            // The state order (helper, editor, join point) must match the casts in
            // ApplyStringClosure.run. Until apply runs, the editor holds only this one putString.
            SPApplyPointCut.aspectOf().noWaitAnr(new ApplyStringClosure(new Object[]{this, editor, Factory.makeJP(PreferenceHelper.putStringPoint, this, editor)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, leaves this method unchanged through
            // rethrow.
            throw PreferenceHelper.rethrow(throwable);
        }
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public void setLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit().putLong(key, value);
            // Same sequence as setString, using ApplyLongClosure and the long join point.
            SPApplyPointCut.aspectOf().noWaitAnr(new ApplyLongClosure(new Object[]{this, editor, Factory.makeJP(PreferenceHelper.putLongPoint, this, editor)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw PreferenceHelper.rethrow(throwable);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit().putBoolean(key, value);
            SPApplyPointCut.aspectOf().noWaitAnr(new ApplyBooleanClosure(new Object[]{this, editor, Factory.makeJP(PreferenceHelper.putBooleanPoint, this, editor)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw PreferenceHelper.rethrow(throwable);
        }
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit().putInt(key, value);
            SPApplyPointCut.aspectOf().noWaitAnr(new ApplyIntClosure(new Object[]{this, editor, Factory.makeJP(PreferenceHelper.putIntPoint, this, editor)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw PreferenceHelper.rethrow(throwable);
        }
    }

    public Set<String> getStringSet(String key) {
        // A missing key yields a new empty HashSet instead of null.
        return this.prefs.getStringSet(key, new HashSet());
    }

    public void remove(String key) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit().remove(key);
            // Removal takes the same advice path as the setters, so the key is deleted only once
            // the closure runs.
            SPApplyPointCut.aspectOf().noWaitAnr(new ApplyRemoveClosure(new Object[]{this, editor, Factory.makeJP(PreferenceHelper.removePoint, this, editor)}).linkClosureAndJoinPoint(4112));
        } catch (Throwable throwable) {
            throw PreferenceHelper.rethrow(throwable);
        }
    }

    static final void applyString(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        // The helper and join point arguments are unused. apply commits the change to memory at
        // once and writes it to disk in the background.
        editor.apply();
    }

    static final void applyLong(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    static final void applyBoolean(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    static final void applyInt(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    static final void applyRemove(PreferenceHelper preferenceHelper, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        editor.apply();
    }

    private static void initJoinPoints() {
        // The empty strings fill the parameter type, parameter name and exception slots of each
        // signature, since apply takes no arguments and declares no exceptions.
        final String THROWS = "";
        Factory factory = new Factory("PreferenceHelper.java", PreferenceHelper.class);
        // All five entries describe the same Editor.apply signature and differ only in the final
        // number given to makeSJP, so each write kind gets its own static part.
        PreferenceHelper.putStringPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", THROWS, THROWS, THROWS, "void"), 33);
        PreferenceHelper.putLongPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", THROWS, THROWS, THROWS, "void"), 41);
        PreferenceHelper.putBooleanPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", THROWS, THROWS, THROWS, "void"), 45);
        PreferenceHelper.putIntPoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", THROWS, THROWS, THROWS, "void"), 53);
        PreferenceHelper.removePoint = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", THROWS, THROWS, THROWS, "void"), 72);
    }

    // Rethrows whatever the advice threw without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(...)" so the compiler
        // sees the catch block end; the method itself never returns normally.
        throw (T) thrown;
    }
}
