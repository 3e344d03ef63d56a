/*
 * Bridges the around advice back to ConfirmOkListener: run discards its args, casts the four state
 * slots in the order onClick filled them, calls onClickBody, and always returns null.
 */
package com.huawei.hms.update.dialog;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ConfirmOkListenerClosure extends AroundClosure {

    public ConfirmOkListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ConfirmOkListener.onClickBody((ConfirmOkListener)state[0], (DialogInterface)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
