package com.daltedex.veeu.main.upload;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SelectTagItemSelectClosure2;
import com.daltedex.veeu.network.bean.CategoryBean;

/**
 * Listener of SelectTagActivity; the body runs through the aspect's around advice.
 */
public class SelectTagActivity$2 implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart joinPoint;
    final SelectTagActivity activity;
    /**
     * The category whose own name is the grid's only cell.
     */
    final CategoryBean.Category category;

    static {
        Factory factory = new Factory("SelectTagActivity.java", SelectTagActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.daltedex.veeu.main.upload.SelectTagActivity$2", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    /**
     * Created only by showChannels, and only when the category has no channels.
     */
    SelectTagActivity$2(SelectTagActivity activity, CategoryBean.Category category) {
        this.activity = activity;
        this.category = category;
    }

    public static final void handleItemClick(SelectTagActivity$2 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // The grid has a single cell here, so position is ignored and the category's own name
        // becomes the tag.
        listener.activity.finishWithTag(listener.category.getChannel_name());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        // The array holds the same values, in the same order, as handleItemClick's parameters,
        // with position and id boxed.
        AspectManager.aspectOf().aroundClick(new SelectTagItemSelectClosure2(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp}).linkClosureAndJoinPoint(69648));
    }
}
