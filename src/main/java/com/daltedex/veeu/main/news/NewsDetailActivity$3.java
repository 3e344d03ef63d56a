package com.daltedex.veeu.main.news;

import android.view.View;
import android.widget.AdapterView;

import com.daltedex.veeu.network.bean.VeeuPostBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.NewsDetailItemClickClosure;

/**
 * Click on a related news row; routed through the aspect, then opens that post.
 */
public class NewsDetailActivity$3 implements AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart itemClickStaticPart = null;
    final NewsDetailActivity activity;

    static {
        // Built once when the class loads. Every click reuses this static join point, whose
        // signature strings describe onItemClick below.
        Factory factory = new Factory("NewsDetailActivity.java", NewsDetailActivity$3.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.daltedex.veeu.main.news.NewsDetailActivity$3",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 0);
    }

    NewsDetailActivity$3(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        // The array holds the same values in the same order as the parameters of
        // onItemClickAspect.
        Object[] args = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        AspectManager.aspectOf().aroundItemClick(new NewsDetailItemClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    public static final void onItemClickAspect(NewsDetailActivity$3 listener, AdapterView parent, View view, int position, long id, JoinPoint joinPoint) {
        // Positions count the header view too. The header was added with null data, so a header
        // position yields no VeeuPostBean and is skipped here.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof VeeuPostBean) {
            listener.activity.openRecommend((VeeuPostBean) item);
        }
    }
}
