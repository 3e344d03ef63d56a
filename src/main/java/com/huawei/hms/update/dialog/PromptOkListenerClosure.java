package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import unnamed.ArgUnboxer;
import unnamed.Closure;
import unnamed.JoinPoint;

public class PromptOkListenerClosure extends Closure {

    public PromptOkListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Indices 0 to 3 follow the array built in PromptOkListener.onClick; args is not read.
        PromptOkListener.onClickBody((PromptOkListener)state[0], (DialogInterface)state[1], ArgUnboxer.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
