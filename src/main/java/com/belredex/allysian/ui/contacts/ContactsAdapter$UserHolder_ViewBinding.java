/*
 * Connects one contact row holder to its views: the constructor finds each required view by id
 * inside source, stores it in the holder's field with a cast, and attaches click listeners that
 * forward to the holder's handler methods. Every view that gets a listener is also kept in a field
 * of this object, so unbind can later remove those listeners and clear the holder's fields. unbind
 * may run only once per binding; the second call finds target already null and throws.
 */
package com.belredex.allysian.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;

public class ContactsAdapter$UserHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is also how a repeated unbind is detected.
   */
  private ContactsAdapter.UserHolder target;

  /**
   * Each of these view fields exists only so unbind can detach the listener; the holder's own
   * field for the same view is cleared separately.
   */
  private View ivUserView;

  private View ivPhoneView;

  private View ivMessageView;

  private View ivContactLayoutView;

  /**
   * layoutTag, layoutBlock and layoutDelete have no holder field, so these three fields are the
   * only references to them kept here.
   */
  private View layoutTagView;

  private View layoutBlockView;

  private View layoutDeleteView;

  @UiThread
  public ContactsAdapter$UserHolder_ViewBinding(final ContactsAdapter.UserHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string, naming
    // both the field and the handler, goes into that error message.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onClickAvatar'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // The debouncing listener ignores further clicks until a re-enable step posted to the main
    // thread has run, so a quick double tap calls onClickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // Views that only fill a field and have no click handler are looked up and cast in a single
    // call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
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
    target.ivBlocked = Utils.findRequiredViewAsType(source, R.id.ivBlocked, "field 'ivBlocked'", ImageView.class);
    target.txtBlocked = Utils.findRequiredViewAsType(source, R.id.txtBlocked, "field 'txtBlocked'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'callMessage'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callMessage();
      }
    });
    target.ivBlock = Utils.findRequiredViewAsType(source, R.id.ivBlock, "field 'ivBlock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivContactLayout, "field 'ivContactLayout' and method 'OnClickLayoutContact'");
    target.ivContactLayout = Utils.castView(view, R.id.ivContactLayout, "field 'ivContactLayout'", LinearLayout.class);
    ivContactLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLayoutContact();
      }
    });
    target.itemContactSwipe = Utils.findRequiredViewAsType(source, R.id.item_contact_swipe, "field 'itemContactSwipe'", SwipeLayout.class);
    // layoutTag has only a click binding, so nothing is assigned to target for it.
    view = Utils.findRequiredView(source, R.id.layoutTag, "method 'onClickTag'");
    layoutTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTag();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'onClickBlockContact'");
    layoutBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDelete, "method 'onClickDelete'");
    layoutDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAdapter.UserHolder target = this.target;
    // Guards against a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.ivBlocked = null;
    target.txtBlocked = null;
    target.ivMessage = null;
    target.ivBlock = null;
    target.ivContactLayout = null;
    target.itemContactSwipe = null;

    // The anonymous listeners hold a reference to the holder, so removing them stops the views
    // from keeping the holder reachable after unbinding.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivContactLayoutView.setOnClickListener(null);
    ivContactLayoutView = null;
    layoutTagView.setOnClickListener(null);
    layoutTagView = null;
    layoutBlockView.setOnClickListener(null);
    layoutBlockView = null;
    layoutDeleteView.setOnClickListener(null);
    layoutDeleteView = null;
  }
}
