/*
 * Connects EditParticipantActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, checks its type, stores it in the activity, and attaches a
 * text watcher and click listeners that call the activity's methods. unbind reverses this: it
 * nulls the activity's view fields, detaches every listener, and can run only once.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class EditParticipantActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private EditParticipantActivity target;

  /**
   * Views that carry a listener are kept so that unbind can detach it. The layoutTags view has no
   * activity field and is reachable only through view7f0a00cc.
   */
  private View view7f0a01f8;
  private TextWatcher view7f0a01f8TextWatcher;
  private View view7f0a034b;
  private View view7f0a0476;
  private View view7f0a00cb;
  private View view7f0a00cc;

  @UiThread
  public EditParticipantActivity_ViewBinding(EditParticipantActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditParticipantActivity_ViewBinding(final EditParticipantActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'OnTextChanged'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    view7f0a01f8 = view;
    // Only onTextChanged forwards; it passes each new text straight to the activity's
    // OnTextChanged. The other two watcher methods are empty.
    view7f0a01f8TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.OnTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a01f8TextWatcher);
    target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
    target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClickCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view7f0a0476 = view;
    // DebouncingOnClickListener runs doClick for a click and ignores clicks that arrive before it
    // re-enables itself on the main thread, which blocks rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClickApply'");
    target.tvApply = Utils.castView(view, R.id.tvApply, "field 'tvApply'", TextView.class);
    view7f0a034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickApply();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact' and method 'tappedOnContact'");
    target.layoutContact = Utils.castView(view, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
    view7f0a00cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnContact();
      }
    });
    target.ivNumOfContacts = Utils.findRequiredViewAsType(source, R.id.ivNumOfContacts, "field 'ivNumOfContacts'", ImageView.class);
    target.ivNumOfTags = Utils.findRequiredViewAsType(source, R.id.ivNumOfTags, "field 'ivNumOfTags'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutTags, "method 'tappedOnTags'");
    view7f0a00cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tappedOnTags();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditParticipantActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, which is why its progress methods check
    // swipeRefreshLayout before using it.
    target.swipeRefreshLayout = null;
    target.rvContacts = null;
    target.edtSearch = null;
    target.tvNumOfContacts = null;
    target.tvNumOfTags = null;
    target.tvCancel = null;
    target.tvApply = null;
    target.layoutContact = null;
    target.ivNumOfContacts = null;
    target.ivNumOfTags = null;

    ((TextView) view7f0a01f8).removeTextChangedListener(view7f0a01f8TextWatcher);
    view7f0a01f8TextWatcher = null;
    view7f0a01f8 = null;
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    view7f0a034b.setOnClickListener(null);
    view7f0a034b = null;
    view7f0a00cb.setOnClickListener(null);
    view7f0a00cb = null;
    view7f0a00cc.setOnClickListener(null);
    view7f0a00cc = null;
  }
}
