/*
 * Connects InviteFriendsActivity's layout views to its fields and to its click and text handlers.
 * The constructor finds each required view under the root and casts it into the matching field. It
 * attaches debounced click listeners for txtInvited, lnSearch, txtCountPerson, txtSelectAll and
 * txtCancelView, plus a TextWatcher on edtSearch. The view fields keep each view that got a
 * listener, so unbind can detach it through the same reference. unbind also nulls the activity's
 * fields and may run only once.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind sets it to null so a repeated call can be detected.
     */
    private InviteFriendsActivity target;

    private View view2131363879;
    private View view2131363025;
    private View view2131362364;
    /**
     * Kept so unbind can pass the identical watcher instance to removeTextChangedListener.
     */
    private TextWatcher view2131362364TextWatcher;
    private View view2131363851;
    private View view2131363907;
    private View view2131363836;

    @UiThread
    public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
        // One lookup serves both the field and the click listener; the description names both for
        // the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.txtInvited, "field 'txtInvited' and method 'onClickInvited'");
        target.txtInvited = Utils.castView(view, R.id.txtInvited, "field 'txtInvited'", TextView.class);
        view2131363879 = view;
        // Debounced, so a quick double tap on the invite button starts one link build rather than
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickInvited();
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        view2131363025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLnSearch();
            }
        });
        // lnEdiText gets a field only, with no listener, so no view reference is kept for it here.
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
        // Cast to TextView to match the activity's declared field type for edtSearch.
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", TextView.class);
        view2131362364 = view;
        // Forwards only the new text to the activity, which runs a presenter search on each
        // change; the other two callbacks are empty.
        view2131362364TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {

            }
        };
        ((TextView) view).addTextChangedListener(view2131362364TextWatcher);
        view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
        target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
        view2131363851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountPerson();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtSelectAll, "field 'txtSelectAll' and method 'onClickSelectAll'");
        target.txtSelectAll = Utils.castView(view, R.id.txtSelectAll, "field 'txtSelectAll'", TextView.class);
        view2131363907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on because onClickSelectAll reads and flips its
                // selected state.
                target.onClickSelectAll(p0);
            }
        });
        // pb_load_skylab is field-only, like lnEdiText.
        target.pb_load_skylab = Utils.findRequiredViewAsType(source, R.id.pb_load_skylab, "field 'pb_load_skylab'", ProgressBar.class);
        // txtCancelView is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.txtCancelView, "method 'onClickCancel'");
        view2131363836 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsActivity target = this.target;
        // A second unbind throws instead of returning silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears every activity field that the constructor set.
        target.recyclerUsers = null;
        target.txtInvited = null;
        target.lnSearch = null;
        target.lnEdiText = null;
        target.edtSearch = null;
        target.txtCountPerson = null;
        target.txtSelectAll = null;
        target.pb_load_skylab = null;

        // Each listener is detached from the exact view it was set on, then the reference is
        // dropped.
        view2131363879.setOnClickListener(null);
        view2131363879 = null;
        view2131363025.setOnClickListener(null);
        view2131363025 = null;
        ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
        view2131362364TextWatcher = null;
        view2131362364 = null;
        view2131363851.setOnClickListener(null);
        view2131363851 = null;
        view2131363907.setOnClickListener(null);
        view2131363907 = null;
        view2131363836.setOnClickListener(null);
        view2131363836 = null;
    }
}
