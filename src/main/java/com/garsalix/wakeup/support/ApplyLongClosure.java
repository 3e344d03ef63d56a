package com.garsalix.wakeup.support;

import android.content.SharedPreferences;

import unnamed.Closure;
import unnamed.JoinPoint;

public class ApplyLongClosure extends Closure {
    public ApplyLongClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PreferenceHelper.applyLong(((PreferenceHelper) ((Closure) this).state[0]), ((SharedPreferences.Editor) ((Closure) this).state[1]), ((JoinPoint) ((Closure) this).state[2]));
        return null;
    }
}
