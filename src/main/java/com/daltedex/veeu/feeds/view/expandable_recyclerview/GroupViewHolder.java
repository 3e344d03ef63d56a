package com.daltedex.veeu.feeds.view.expandable_recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AspectManager;
import unnamed.GroupViewHolderAction;

/**
 * Holder of a group row; a click on it (or on a view it is set on) toggles the group.
 */
public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnGroupClickListener {
        boolean onGroupClick(int flatPos);
    }

    private static JoinPoint.StaticPart onClickStaticPart;
    private OnGroupClickListener listener;

    static {
        Factory factory = new Factory("GroupViewHolder.java", GroupViewHolder.class);
        // Describes the execution of onClick(View) on this class. It is built once and sent with
        // every click.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.daltedex.veeu.feeds.view.expandable_recyclerview.GroupViewHolder", "android.view.View", "v", "", "void"), 0);
    }

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // onClick does not call the listener itself. It hands this holder, the view and the join
        // point to AspectManager's aroundClick, and the listener is reached only through
        // onClickBody.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectManager.aspectOf().aroundClick(new GroupViewHolderAction(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static void onClickBody(GroupViewHolder holder, View v, JoinPoint joinPoint) {
        // With no listener set, a click does nothing.
        if (holder.listener != null) {
            // The holder's adapter position is the group's flat position. The boolean result is
            // not used.
            holder.listener.onGroupClick(holder.getAdapterPosition());
        }
    }
}
