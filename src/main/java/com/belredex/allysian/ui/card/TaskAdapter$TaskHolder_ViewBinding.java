/*
 * Fills the view and color fields of a TaskAdapter.TaskHolder from its item view, and clears the
 * view fields again on unbind. The constructor looks up three required child views by id and
 * resolves two color resources through the view's context. unbind can run only once per binding.
 */
package com.belredex.allysian.ui.card;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TaskHolder target;

  @UiThread
  public TaskAdapter$TaskHolder_ViewBinding(TaskAdapter.TaskHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.txtCompletedCount = Utils.findRequiredViewAsType(source, R.id.txt_completed_count, "field 'txtCompletedCount'", TextView.class);
    target.txtTaskName = Utils.findRequiredViewAsType(source, R.id.txt_task_name, "field 'txtTaskName'", AppCompatTextView.class);
    Context context = source.getContext();
    target.lightGray = ContextCompat.getColor(context, R.color.text_grey_light);
    target.darkGray = ContextCompat.getColor(context, R.color.dark_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.TaskHolder target = this.target;
    // A second unbind fails here instead of doing nothing. The two color ints are primitives and
    // are left as they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskIcon = null;
    target.txtCompletedCount = null;
    target.txtTaskName = null;
  }
}
