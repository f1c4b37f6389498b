/*
 * Wires ApiTestActivity's annotated views and click handler. The constructor finds both image
 * views and the notification button under the given root, assigns them into the activity and
 * attaches the click listener, and unbind releases them. The layout must already be set, because a
 * missing view makes the required lookups fail.
 */
package com.belredex.allysian.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ApiTestActivity_ViewBinding implements Unbinder {
  private ApiTestActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same button.
   */
  private View view7f0a0140;

  @UiThread
  public ApiTestActivity_ViewBinding(ApiTestActivity target) {
    // Searches the whole window decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApiTestActivity_ViewBinding(final ApiTestActivity target, View source) {
    this.target = target;

    View view;
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.item_message_audio_icon, "field 'ivSound'", ImageView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.ivTest, "field 'ivTest'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_notification, "method 'onNotification'");
    view7f0a0140 = view;
    // The debouncing listener filters rapid repeat clicks before calling onNotification.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotification();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApiTestActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSound = null;
    target.ivTest = null;

    view7f0a0140.setOnClickListener(null);
    view7f0a0140 = null;
  }
}
