/*
 * Wires a TagsUserAdapter.UserHolder to its row layout. The constructor finds the five required
 * views in source, casts them into the holder's fields, and attaches debounced click listeners.
 * These call showUserProfile for the avatar and the name, callPhone for the phone icon and
 * callMessage for the message icon. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the holder's fields and its own references; a second call throws
 * IllegalStateException.
 */
package com.belredex.allysian.ui.tags.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class TagsUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private TagsUserAdapter.UserHolder target;

  private View ivUserView;

  private View tvNameView;

  private View ivPhoneView;

  private View ivMessageView;

  @UiThread
  public TagsUserAdapter$UserHolder_ViewBinding(final TagsUserAdapter.UserHolder target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from source; the description names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'showUserProfile'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'showUserProfile'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserProfile();
      }
    });
    // tvCountry has no click handler, so only the holder field is set and no view reference is
    // kept.
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPhone, "field 'ivPhone' and method 'callPhone'");
    target.ivPhone = Utils.castView(view, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsUserAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above reject a repeat unbind.
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.ivMessage = null;

    ivUserView.setOnClickListener(null);
    ivUserView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
