package com.daltedex.veeu.main.upload;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SelectTagItemSelectClosure;

/**
 * Listener of SelectTagActivity; the body runs through the aspect's around advice.
 */
public class SelectTagActivity$1 implements AdapterView.OnItemClickListener {
    /**
     * Shared by every instance; only the per-click arguments change.
     */
    private static JoinPoint.StaticPart joinPoint;
    final SelectTagActivity activity;

    static {
        Factory factory = new Factory("SelectTagActivity.java", SelectTagActivity$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.daltedex.veeu.main.upload.SelectTagActivity$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    SelectTagActivity$1(SelectTagActivity activity) {
        this.activity = activity;
    }

    public static final void handleItemClick(SelectTagActivity$1 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // position indexes categories, which showCategories fills in the same order as
        // categoryNames, the list's adapter data. Picking a category refills the channel grid.
        listener.activity.showChannels(listener.activity.categories.get(position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        // The array holds the same values, in the same order, as handleItemClick's parameters,
        // with position and id boxed.
        AspectManager.aspectOf().aroundClick(new SelectTagItemSelectClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp}).linkClosureAndJoinPoint(69648));
    }
}
