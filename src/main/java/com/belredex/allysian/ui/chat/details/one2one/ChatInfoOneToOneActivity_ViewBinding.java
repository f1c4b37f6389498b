/*
 * Connects the activity's fields to views in its layout by id and attaches click handlers for the
 * avatar, call button, both switches, explode, delete and back views. The constructor looks up
 * each view, failing at once if an id is absent or has the wrong type. It keeps each clickable
 * view in a private field so that unbind can later remove its listener. unbind nulls every bound
 * field on the activity, detaches the listeners and may run only once.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ChatInfoOneToOneActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared".
     */
    private ChatInfoOneToOneActivity target;

    /**
     * Raw views for the click bindings, kept here because unbind nulls the activity's typed fields
     * before it removes the listeners.
     */
    private View ivAvartarView;
    private View ivCallView;
    private View swDisturbView;
    private View llExplodeView;
    private View llDeleteView;
    private View swSnoozeView;
    private View ivBackArrowView;

    @UiThread
    public ChatInfoOneToOneActivity_ViewBinding(
            ChatInfoOneToOneActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatInfoOneToOneActivity_ViewBinding(
            final ChatInfoOneToOneActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a LinearLayout; the quoted text names
        // the field in that error.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer,
                "field 'llContainer'", LinearLayout.class);

        View view;
        // The description names both the field and the handler, so a failed lookup reports which
        // binding broke.
        view = Utils.findRequiredView(source, R.id.ivAvartar, "field 'ivAvatar' and method 'onProfileClick'");
        target.ivAvatar = Utils.castView(view, R.id.ivAvartar,
                "field 'ivAvatar'", ImageView.class);
        ivAvartarView = view;
        // The debouncing listener lets a quick second tap through only after the first click has
        // been handled, so a double tap opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onProfileClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.ivCall, "field 'ivCall' and method 'onClickCall'");
        target.ivCall = Utils.castView(view, R.id.ivCall,
                "field 'ivCall'", ImageView.class);
        ivCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickCall();
            }
        });

        // A plain click listener rather than a checked-change listener, so onDisturbSwitch runs on
        // a tap and not on a programmatic setChecked.
        view = Utils.findRequiredView(source, R.id.swDisturb, "field 'swDisturb' and method 'onDisturbSwitch'");
        target.swDisturb = Utils.castView(view, R.id.swDisturb,
                "field 'swDisturb'", SwitchCompat.class);
        swDisturbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onDisturbSwitch();
            }
        });

        view = Utils.findRequiredView(source, R.id.llExplode, "field 'llExplode' and method 'onExplodeClick'");
        target.llExplode = Utils.castView(view, R.id.llExplode,
                "field 'llExplode'", LinearLayout.class);
        llExplodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onExplodeClick();
            }
        });


        view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onDeleteClick'");
        target.llDelete = Utils.castView(view, R.id.llDelete,
                "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onDeleteClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.swSnooze, "field 'swSnooze' and method 'onSnoozeClick'");
        target.swSnooze = Utils.castView(view, R.id.swSnooze,
                "field 'swSnooze'", SwitchCompat.class);
        swSnoozeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onSnoozeClick();
            }
        });

        // Views without handlers are bound directly and keep no private field, since unbind has no
        // listener to remove from them.
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages,
                "field 'rvImages'", RecyclerView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName,
                "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation,
                "field 'tvLocation'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'ivBackArrow' and method 'onBackClick'");
        target.ivBackArrow = Utils.castView(view, R.id.ivBackArrow,
                "field 'ivBackArrow'", ImageButton.class);
        ivBackArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onBackClick();
            }
        });

        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.addView = Utils.findRequiredView(source, R.id.addView,
                "field 'addView'");
        target.tvSnooze = Utils.findRequiredViewAsType(source, R.id.tvSnooze,
                "field 'tvSnooze'", TextView.class);
        target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layoutFlow,
                "field 'layoutFlow'", FlowLayout.class);
        target.layout_participants = Utils.findRequiredViewAsType(source, R.id.layout_participants,
                "field 'layout_participants'", LinearLayout.class);
        target.layout_tags = Utils.findRequiredViewAsType(source, R.id.layout_tags,
                "field 'layout_tags'", LinearLayout.class);
        target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter,
                "field 'tv_filter'", TextView.class);
        target.tv_number_user = Utils.findRequiredViewAsType(source, R.id.tv_number_user,
                "field 'tv_number_user'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatInfoOneToOneActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the activity's state counts as unbound even while the fields below are
        // being nulled.
        this.target = null;

        target.llContainer = null;
        target.ivAvatar = null;
        target.ivCall = null;
        target.swDisturb = null;
        target.llExplode = null;
        target.llDelete = null;
        target.swSnooze = null;
        target.rvImages = null;
        target.tvName = null;
        target.tvLocation = null;
        target.ivBackArrow = null;
        target.addView = null;
        target.tvSnooze = null;
        target.layoutFlow = null;
        target.layout_participants = null;
        target.layout_tags = null;
        target.tv_filter = null;
        target.tv_number_user = null;

        // Removing each listener drops its anonymous class, which holds the activity, so the views
        // no longer reference the activity after unbind.
        ivAvartarView.setOnClickListener(null);
        ivAvartarView = null;
        ivCallView.setOnClickListener(null);
        ivCallView = null;
        swDisturbView.setOnClickListener(null);
        swDisturbView = null;
        llExplodeView.setOnClickListener(null);
        llExplodeView = null;
        llDeleteView.setOnClickListener(null);
        llDeleteView = null;
        swSnoozeView.setOnClickListener(null);
        swSnoozeView = null;
        ivBackArrowView.setOnClickListener(null);
        ivBackArrowView = null;
    }
}
