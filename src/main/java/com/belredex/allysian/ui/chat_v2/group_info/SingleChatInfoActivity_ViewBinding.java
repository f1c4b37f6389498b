/*
 * Connects SingleChatInfoActivity's annotated fields and click handlers to the views in its
 * layout, using ButterKnife helpers. The constructor looks up each view by id, casts it into the
 * activity field, and for the five clickable views installs a debouncing listener that calls the
 * matching activity method. Those clickable views are kept in fields so unbind can detach their
 * listeners afterwards. unbind may run only once per binding.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import org.apmem.tools.layouts.FlowLayout;

public class SingleChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which also marks the binding as cleared.
   */
  private SingleChatInfoActivity target;

  /**
   * Clickable views are held separately from the activity's fields so unbind can still reach them
   * after those fields are nulled.
   */
  private View ivAvatarView;

  private View swDisturbView;

  private View llDeleteView;

  private View ivBackArrowView;

  private View llBlockView;

  @UiThread
  public SingleChatInfoActivity_ViewBinding(SingleChatInfoActivity target) {
    // With no explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleChatInfoActivity_ViewBinding(final SingleChatInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when a view id is missing or of the wrong type, and the
    // quoted description names the field or method in that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAvartar, "field 'ivAvatar' and method 'onProfileClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvartar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.swDisturb, "field 'swDisturb' and method 'setDND'");
    target.swDisturb = Utils.castView(view, R.id.swDisturb, "field 'swDisturb'", SwitchCompat.class);
    swDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDND();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
    target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
    target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow, "field 'ivBackArrow'", ImageButton.class);
    ivBackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow, "field 'layoutFlow'", FlowLayout.class);
    target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants, "field 'layout_participants'", LinearLayout.class);
    target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layout_tags'", LinearLayout.class);
    target.members_ll = Utils.findRequiredViewAsType(source, R.id.members_ll, "field 'members_ll'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tvBlock, "field 'tvBlock'", TextView.class);
    target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user, "field 'tv_number_user'", TextView.class);
    // The block row has no field in the activity, only a click method, so its view is kept solely
    // for listener cleanup.
    view = Utils.findRequiredView(source, R.id.llBlock, "method 'onBlockClick'");
    llBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleChatInfoActivity target = this.target;
    // A second unbind fails here instead of calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.ivAvatar = null;
    target.ivCall = null;
    target.swDisturb = null;
    target.llDelete = null;
    target.tvName = null;
    target.tvLocation = null;
    target.ivBackArrow = null;
    target.layoutFlow = null;
    target.layout_participants = null;
    target.layout_tags = null;
    target.members_ll = null;
    target.tv_filter = null;
    target.tvBlock = null;
    target.tv_number_user = null;

    // Clearing listeners drops the anonymous classes' reference to the activity held by each view.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    swDisturbView.setOnClickListener(null);
    swDisturbView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    ivBackArrowView.setOnClickListener(null);
    ivBackArrowView = null;
    llBlockView.setOnClickListener(null);
    llBlockView = null;
  }
}
