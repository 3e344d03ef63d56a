package com.daltedex.veeu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.AspectManager;
import unnamed.CollapsedTextClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A text that shows its first lines only until it is expanded; while its tips are clickable a
 * click on it expands or collapses it.
 */
public class CollapsedTextView extends TextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 2;
    /**
     * Built once per class and shared by the join point of every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    private boolean expanded;
    private boolean tipsClickable = true;
    private ExpandListener expandListener;
    private OnExpandedClickListener expandedClickListener;

    static {
        Factory factory = new Factory("CollapsedTextView.java", CollapsedTextView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.widget.CollapsedTextView", "android.view.View", "v", "", "void"), 0);
    }

    public CollapsedTextView(Context context) {
        this(context, null);
    }

    public CollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // The view is its own click listener; another setOnClickListener call would drop the
        // toggle.
        setOnClickListener(this);
    }

    public interface ExpandListener {
        void onExpand();

        void onCollapse();
    }

    public interface OnExpandedClickListener {
        void onExpandClick();

        void onCollapseClick();
    }

    /**
     * The two overloads differ only in parameter type, so passing a bare null does not compile
     * without a cast.
     */
    public void setOnExpandedClickListener(ExpandListener listener) {
        expandListener = listener;
    }

    public void setOnExpandedClickListener(OnExpandedClickListener listener) {
        expandedClickListener = listener;
    }

    public void setTipsClickable(boolean clickable) {
        tipsClickable = clickable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Unlike a click, expand and collapse ignore tipsClickable and notify only the ExpandListener.
     */
    public void expand() {
        expanded = true;
        setMaxLines(Integer.MAX_VALUE);
        if (expandListener != null) {
            expandListener.onExpand();
        }
    }

    public void collapse() {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
        if (expandListener != null) {
            expandListener.onCollapse();
        }
    }

    @Override
    public void onClick(View v) {
        // The toggle itself is in invokeOnClick, reached through the click aspect rather than
        // directly.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectManager.aspectOf().aroundClick(new CollapsedTextClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static void invokeOnClick(CollapsedTextView view, View v, JoinPoint joinPoint) {
        if (!view.tipsClickable) {
            return;
        }
        // The state is flipped before the OnExpandedClickListener hears of it, so isExpanded
        // already returns the new value there.
        if (view.expanded) {
            view.collapse();
            if (view.expandedClickListener != null) {
                view.expandedClickListener.onCollapseClick();
            }
        } else {
            view.expand();
            if (view.expandedClickListener != null) {
                view.expandedClickListener.onExpandClick();
            }
        }
    }
}
