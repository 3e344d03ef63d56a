/*
 * Packages the Editor.apply() call from NewsFetchCacheManager.putString as an around closure for
 * SPApplyPointCut. run() ignores its argument, takes the manager, editor and join point from the
 * stored state, calls apply_aroundBody0 and returns null.
 */
package com.daltedex.veeu.feeds.model;

import android.content.SharedPreferences;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NewsFetchCacheManager$AjcClosure1 extends AroundClosure {
    public NewsFetchCacheManager$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewsFetchCacheManager.apply_aroundBody0((NewsFetchCacheManager)state[0], (SharedPreferences.Editor)state[1], (JoinPoint) state[2]);
        return null;
    }
}
