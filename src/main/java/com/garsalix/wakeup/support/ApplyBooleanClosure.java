package com.garsalix.wakeup.support;

import android.content.SharedPreferences;

import unnamed.Closure;
import unnamed.JoinPoint;

public class ApplyBooleanClosure extends Closure {
    public ApplyBooleanClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PreferenceHelper.applyBoolean(((PreferenceHelper) ((Closure) this).state[0]), ((SharedPreferences.Editor) ((Closure) this).state[1]), ((JoinPoint) ((Closure) this).state[2]));
        return null;
    }
}
