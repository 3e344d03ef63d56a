/*
 * Binds one button-style task row: the parent binding first fills the fields every row shares,
 * then this constructor finds the state button, arrow, header container and description views in
 * the row. It stores two of them on the holder and sends their clicks through debouncing listeners
 * to gotoTask or foldDescription. The three clickable views are kept in fields so that unbind can
 * detach their listeners before it clears the parent's fields. Calling unbind a second time
 * throws.
 */
package com.daltedex.veeu.reward.task.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DebouncingViewClickListener;
import butterknife.internal.Utils;

import veeu.watch.funny.video.vlog.moment.R;

public class TaskAdapter$ButtonViewHolder_ViewBinding extends TaskAdapter$ViewHolder_ViewBinding {
  /**
   * Holds the row until unbind; unbind sets it to null, and a null value is how a repeated unbind
   * is detected.
   */
  private TaskAdapter.ButtonViewHolder target;

  /**
   * The clickable views are kept only so that unbind can remove their click listeners later.
   */
  private View taskStateView;

  private View topContainerView;

  private View taskDescriptionView;

  @UiThread
  public TaskAdapter$ButtonViewHolder_ViewBinding(final TaskAdapter.ButtonViewHolder target,
      View source) {
    // The parent binds the shared fields first, including task_description as 'description'; that
    // same id is looked up again below, only to attach a click listener.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails, quoting this description string, when the row layout lacks the id;
    // the view found here is both the stateBtn field and the click source.
    view = Utils.findRequiredView(source, R.id.task_state, "field 'stateBtn' and method 'gotoTask'");
    target.stateBtn = Utils.castView(view, R.id.task_state, "field 'stateBtn'", TextView.class);
    taskStateView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        // castParam casts the clicked view to TextView to match gotoTask's parameter type.
        target.gotoTask(Utils.castParam(view, "doClick", 0, "gotoTask", 0, TextView.class));
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.task_arrow, "field 'arrow'", ImageView.class);
    // Both the header container and the description call foldDescription, so a tap on either one
    // toggles the same fold.
    view = Utils.findRequiredView(source, R.id.top_container, "method 'foldDescription'");
    topContainerView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        target.foldDescription(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_description, "method 'foldDescription'");
    taskDescriptionView = view;
    view.setOnClickListener(new DebouncingViewClickListener() {
      @Override
      public void doClick(View view) {
        target.foldDescription(view);
      }
    });
  }

  @Override
  public void unbind() {
    TaskAdapter.ButtonViewHolder target = this.target;
    // A second unbind on the same binding fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateBtn = null;
    target.arrow = null;

    taskStateView.setOnClickListener(null);
    taskStateView = null;
    topContainerView.setOnClickListener(null);
    topContainerView = null;
    taskDescriptionView.setOnClickListener(null);
    taskDescriptionView = null;

    // The parent's shared fields are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
