/*
 * Wraps one pending preference apply for around advice; run passes the saved helper, editor and
 * join point to PreferenceHelper.applyInt.
 */
package com.garsalix.wakeup.support;

import android.content.SharedPreferences;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ApplyIntClosure extends AroundClosure {
    public ApplyIntClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Casts by position, so the state array must keep the order PreferenceHelper builds.
        PreferenceHelper.applyInt(((PreferenceHelper) this.state[0]), ((SharedPreferences.Editor) this.state[1]), ((JoinPoint) this.state[2]));
        return null;
    }
}
