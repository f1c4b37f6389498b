/*
 * Connects NewMessageActivity to its layout. It finds the recipient and message text views and
 * routes clicks on the send view to onClickSendMessage. unbind clears those fields and the click
 * listener, and throws if it is called twice.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  private View txtSendView;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // For an activity, the window's decor view is the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.txtListUser = Utils.findRequiredViewAsType(source, R.id.txtListUser, "field 'txtListUser'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtSend, "method 'onClickSendMessage'");
    txtSendView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a fast
    // double tap calls onClickSendMessage only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtListUser = null;
    target.txtMessage = null;

    // The listener is removed from the same view it was set on, and then that reference is
    // released.
    txtSendView.setOnClickListener(null);
    txtSendView = null;
  }
}
