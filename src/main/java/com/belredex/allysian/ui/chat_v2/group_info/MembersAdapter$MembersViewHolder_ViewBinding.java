/*
 * Connects the views of one member row to a MembersAdapter.MembersViewHolder. The constructor
 * finds each view by id in the row layout, casts it, stores it in the holder, and attaches click
 * listeners that call the holder's avatar, remove and message handlers. The three clickable views
 * are also kept here, because unbind needs them to remove the listeners after it clears the
 * holder's fields. A missing or wrongly typed view makes the constructor throw, and the
 * description string names the field and method in that error. unbind can run only once; a second
 * call throws.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class MembersAdapter$MembersViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MembersAdapter.MembersViewHolder target;

  /**
   * Kept so unbind can detach the click listener after the holder's own field has been cleared.
   */
  private View ivUserView;

  private View removeParticipantView;

  private View messageView;

  @UiThread
  public MembersAdapter$MembersViewHolder_ViewBinding(final MembersAdapter.MembersViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the row; the string names the field and the
    // method so the failure message can point to them.
    view = Utils.findRequiredView(source, R.id.ivUser, "field 'ivUser' and method 'onUserAvatarClick'");
    target.ivUser = Utils.castView(view, R.id.ivUser, "field 'ivUser'", ImageView.class);
    ivUserView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs, so a fast double tap calls onUserAvatarClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAvatarClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.ivPhone, "field 'ivPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutRemove, "field 'layoutRemove' and method 'removeParticipant'");
    target.layoutRemove = Utils.castView(view, R.id.layoutRemove, "field 'layoutRemove'", FrameLayout.class);
    removeParticipantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeParticipant();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onMessageClick'");
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClick();
      }
    });
    target.tvAdmin = Utils.findRequiredViewAsType(source, R.id.tvAdmin, "field 'tvAdmin'", TextView.class);
    target.llBottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'llBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so the check and the clearing use one value; after this line a
    // second unbind finds null and throws.
    MembersAdapter.MembersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUser = null;
    target.tvName = null;
    target.tvCountry = null;
    target.ivPhone = null;
    target.layoutRemove = null;
    target.ivMessage = null;
    target.tvAdmin = null;
    target.llBottomView = null;

    // The listeners are removed through the stored views, since the holder fields that also
    // pointed to them were just cleared.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    removeParticipantView.setOnClickListener(null);
    removeParticipantView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
