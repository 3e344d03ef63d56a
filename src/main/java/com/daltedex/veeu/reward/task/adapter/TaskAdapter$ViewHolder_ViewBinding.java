/*
 * Copies the views that every task row shares from the inflated row into the holder's fields,
 * failing when any id is missing, and sets those fields back to null on unbind. Subclasses call
 * this constructor first and, as @CallSuper requires, this unbind last.
 */
package com.daltedex.veeu.reward.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskAdapter.ViewHolder target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(TaskAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'name'", TextView.class);
    target.reward = Utils.findRequiredViewAsType(source, R.id.task_per_value, "field 'reward'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.task_description, "field 'description'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.veeu_task_get_flag, "field 'flag'", TextView.class);
    target.hot = Utils.findRequiredViewAsType(source, R.id.task_hot, "field 'hot'", ImageView.class);
    target.multiplier = Utils.findRequiredViewAsType(source, R.id.task_multiplier, "field 'multiplier'", TextView.class);
    // This id comes from a different R class than the others and is kept as a plain View, with no
    // cast.
    target.line = Utils.findRequiredView(source, com.compat.R.id.line1, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.ViewHolder target = this.target;
    // Each binding can be cleared once; the target set to null marks it as cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.reward = null;
    target.description = null;
    target.flag = null;
    target.hot = null;
    target.multiplier = null;
    target.line = null;
  }
}
