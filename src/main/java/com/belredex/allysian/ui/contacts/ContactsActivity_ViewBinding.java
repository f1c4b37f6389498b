/*
 * Connects the activity's layout to its fields and click handlers. The constructor looks up each
 * view by id and assigns it to the activity's package-private fields. It attaches debouncing click
 * listeners that call the matching handler methods. unbind reverses this by nulling the fields and
 * detaching the listeners, and a second unbind throws IllegalStateException.
 */
package com.belredex.allysian.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ContactsActivity_ViewBinding implements Unbinder {
  private ContactsActivity target;

  /**
   * Kept only so unbind can detach the listeners. Two of these views are also stored as activity
   * fields, and three are not stored anywhere else.
   */
  private View lnSearchView;
  private View imgAddView;
  private View ivBackArrowView;
  private View txtCancelView;
  private View txtMessageAllView;

  @UiThread
  public ContactsActivity_ViewBinding(ContactsActivity target) {
    // The window's decor view is used as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsActivity_ViewBinding(final ContactsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain every one of these ids.
    target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
    target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
    target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
    lnSearchView = view;
    // DebouncingOnClickListener drops a repeated tap that comes before the previous click has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLnSearch();
      }
    });
    target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
    target.txtTitleAddressBook = Utils.findRequiredViewAsType(source, R.id.txtTitleAddressBook, "field 'txtTitleAddressBook'", TextView.class);
    target.txtSuccess = Utils.findRequiredViewAsType(source, R.id.txtSuccess, "field 'txtSuccess'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClickFab'");
    target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFab();
      }
    });
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.headerContacts = Utils.findRequiredViewAsType(source, R.id.headerAllContacts, "field 'headerContacts'", FrameLayout.class);
    // The back arrow, cancel text and message-all views only get click handlers and are not stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCancel, "method 'onClickCancel'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMessageAll, "method 'onClickedMessageAll'");
    txtMessageAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedMessageAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsActivity target = this.target;
    // The target is cleared first, so a second call fails here and no field is touched twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerUsers = null;
    target.pgUser = null;
    target.edtSearch = null;
    target.lnSearch = null;
    target.lnEdiText = null;
    target.txtTitleAddressBook = null;
    target.txtSuccess = null;
    target.frameLayout = null;
    target.imgAdd = null;
    target.lnContent = null;
    target.headerContacts = null;

    // Detaching the listeners drops their references to the activity.
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    txtMessageAllView.setOnClickListener(null);
    txtMessageAllView = null;
  }
}
