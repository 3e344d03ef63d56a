/*
 * Handles a tap on a commented-post row. The static initializer builds one join-point static part
 * before any click. onClick turns it into a join point for this listener and view, then packs the
 * listener, view and join point into an array in the same order onClickBody takes them. It hands a
 * closure over that array to AspectManager.aroundClick. onClickBody opens the comments for the
 * comment's doc id and then logs the click through the holder.
 */
package com.daltedex.veeu.main.me;

import android.view.View;

import com.daltedex.veeu.network.bean.CommentedBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import unnamed.AspectManager;
import unnamed.CommentedViewHolderClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.VeeuIntentMaker;

public class CommentedViewHolder$2 implements View.OnClickListener
{
  /**
   * Set once by the static initializer; onClick needs it already set to build each join point.
   */
  private static JoinPoint.StaticPart joinPoint;
  final CommentedBean bean;
  final VeeuPostBean doc;
  final CommentedViewHolder outer;
  
  static
  {
    initJoinPoints();
  }
  
  CommentedViewHolder$2(CommentedViewHolder holder, CommentedBean commentBean, VeeuPostBean postBean)
  {
    outer = holder;
    bean = commentBean;
    doc = postBean;
  }
  
  private static void initJoinPoints()
  {
    Factory joinPointFactory = new Factory("CommentedViewHolder.java", CommentedViewHolder$2.class);
    joinPoint = joinPointFactory.makeSJP("method-execution",
        joinPointFactory.makeMethodSig("1", "onClick", "com.daltedex.veeu.main.me.CommentedViewHolder$2", "android.view.View", "v", "",
        "void"), 123);
  }
  
  public static final void onClickBody(CommentedViewHolder$2 listener, View view, JoinPoint clickJoinPoint)
  {
    String docId = listener.bean.getDoc_id();
    VeeuIntentMaker.openCommentsByDocId(listener.outer.itemView.getContext(), docId, 1104, true);
    
    CommentedViewHolder.accessTrackClick(listener.outer, listener.doc);
  }
  
  @Override
  public void onClick(View view)
  {
    JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, view);

    AspectManager aspectManager = AspectManager.getInstance();
    Object[] args = {this, view, clickJoinPoint};

    // the click is handed to the aspect's around advice together with its closure
    aspectManager.aroundClick(new CommentedViewHolderClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
