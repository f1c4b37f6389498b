/*
 * Connects AddContactsToTagActivity to its layout: the constructor looks up each annotated view,
 * stores it in the activity's field, and attaches click listeners that call the activity's handler
 * methods, while unbind reverses this. Views that carry a click handler are also kept here so
 * their listeners can be removed on unbind. The binding needs the layout already in place, and
 * unbind may run only once.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class AddContactsToTagActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private AddContactsToTagActivity target;

    /**
     * Holds the lnSearch view so its listener can be cleared on unbind.
     */
    private View view2131363025;
    /**
     * Holds the txtCountPerson view for the same reason.
     */
    private View view2131363851;
    /**
     * Holds the lnBottomBar view for the same reason.
     */
    private View view2131363018;
    /**
     * Holds the txtDone view, which has no field in the activity.
     */
    private View view2131363868;

    /**
     * Uses the window's decor view as the root, so any view in the activity's layout can be found.
     */
    @UiThread
    public AddContactsToTagActivity_ViewBinding(AddContactsToTagActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddContactsToTagActivity_ViewBinding(final AddContactsToTagActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
        target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", TextView.class);
        // For views that are both a field and a click target, the view is looked up once, cast
        // into the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        view2131363025 = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so one tap runs
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
        target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
        view2131363851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountPerson();
            }
        });
        target.txtCountUsers = Utils.findRequiredViewAsType(source, R.id.txtCountUsers, "field 'txtCountUsers'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lnBottomBar, "field 'lnBottomBar' and method 'onClickGroupChat'");
        target.lnBottomBar = Utils.castView(view, R.id.lnBottomBar, "field 'lnBottomBar'", LinearLayout.class);
        view2131363018 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGroupChat();
            }
        });
        // txtDone is looked up only to receive the click handler.
        view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
        view2131363868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddContactsToTagActivity target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.recyclerUsers = null;
        target.pgUser = null;
        target.edtSearch = null;
        target.lnSearch = null;
        target.lnEdiText = null;
        target.txtTitle = null;
        target.txtCount = null;
        target.txtCountPerson = null;
        target.txtCountUsers = null;
        target.lnBottomBar = null;

        // Listeners are removed so the views no longer call into the activity.
        view2131363025.setOnClickListener(null);
        view2131363025 = null;
        view2131363851.setOnClickListener(null);
        view2131363851 = null;
        view2131363018.setOnClickListener(null);
        view2131363018 = null;
        view2131363868.setOnClickListener(null);
        view2131363868 = null;
    }
}
