package com.daltedex.veeu.main.upload;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.PostVideo9ItemSelectClosure;

/**
 * Listener of PostVideoActivity; the body runs through the aspect's around advice.
 */
public class PostVideoActivity$9 implements AdapterView.OnItemClickListener {
    /**
     * Built once in the static block and shared by every item click.
     */
    private static JoinPoint.StaticPart joinPoint;
    final PostVideoActivity activity;

    static {
        Factory factory = new Factory("PostVideoActivity.java", PostVideoActivity$9.class);
        // Describes onItemClick with its four parameters, so the aspect sees them by name.
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
                "com.daltedex.veeu.main.upload.PostVideoActivity$9", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    PostVideoActivity$9(PostVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * The grid position indexes recentTags, which the grid shows in the same order. This runs only
     * if the around advice proceeds.
     */
    public static final void handleItemClick(PostVideoActivity$9 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        listener.activity.setTag(listener.activity.recentTags.get(position));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are boxed because the join point and the closure take their arguments as
        // Objects.
        JoinPoint jp = Factory.makeJP(joinPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        AspectManager.aspectOf().aroundClick(new PostVideo9ItemSelectClosure(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), jp}).linkClosureAndJoinPoint(69648));
    }
}
