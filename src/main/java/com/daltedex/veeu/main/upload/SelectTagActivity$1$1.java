package com.daltedex.veeu.main.upload;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.SelectTagNestedItemSelectClosure;
import com.daltedex.veeu.network.bean.CategoryBean;
import java.util.List;

/**
 * Listener of SelectTagActivity$1; the body runs through the aspect's around advice.
 */
public class SelectTagActivity$1$1 implements AdapterView.OnItemClickListener {
    /**
     * Built once for the class; every click reuses this static part and adds only its own
     * arguments.
     */
    private static JoinPoint.StaticPart joinPoint;
    final SelectTagActivity activity;
    final List<CategoryBean.Channel> channels;

    static {
        Factory factory = new Factory("SelectTagActivity$1.java", SelectTagActivity$1$1.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.daltedex.veeu.main.upload.SelectTagActivity$1$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    /**
     * Keeps the exact list the grid adapter was built from, so a cell position maps to the channel
     * shown in that cell.
     */
    SelectTagActivity$1$1(SelectTagActivity activity, List<CategoryBean.Channel> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    public static final void handleItemClick(SelectTagActivity$1$1 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // position indexes the channel list passed in, which holds one entry per grid cell in the
        // same order.
        listener.activity.finishWithTag(listener.channels.get(position).getChannel_name());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        // The array holds the same values, in the same order, as handleItemClick's parameters,
        // with position and id boxed.
        AspectManager.aspectOf().aroundClick(new SelectTagNestedItemSelectClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp}).linkClosureAndJoinPoint(69648));
    }
}
