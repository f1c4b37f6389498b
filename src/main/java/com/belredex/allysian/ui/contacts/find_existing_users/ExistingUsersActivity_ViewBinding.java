/*
 * Wires the views of ExistingUsersActivity's layout to its fields and sends their events to its
 * methods. The two-argument constructor looks up each required view under the given root and casts
 * it into the activity's field. It then attaches debounced click listeners that forward to
 * onClickCountPerson, onClickDone and onClickBack, and a TextWatcher that forwards only
 * onTextChanged. The view fields keep each view that got a listener, so unbind can detach exactly
 * what was attached. unbind may run once after construction: it clears the activity's fields and
 * listeners, and a second call throws.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ExistingUsersActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ExistingUsersActivity target;

    private View view2131363851;
    private View view2131362364;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view2131362364TextWatcher;
    private View view2131363868;
    private View view2131362711;

    @UiThread
    public ExistingUsersActivity_ViewBinding(ExistingUsersActivity target) {
        // Searches from the window's decor view, so the activity must already have set its content
        // view or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExistingUsersActivity_ViewBinding(final ExistingUsersActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerUsers = Utils.findRequiredViewAsType(source, R.id.recyclerUsers, "field 'recyclerUsers'", RecyclerView.class);
        target.pgUser = Utils.findRequiredViewAsType(source, R.id.pgUser, "field 'pgUser'", ProgressBar.class);
        // Looked up once as a plain View so the same reference serves both the field cast and the
        // click listener; the description string names both in the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.txtCountPerson, "field 'txtCountPerson' and method 'onClickCountPerson'");
        target.txtCountPerson = Utils.castView(view, R.id.txtCountPerson, "field 'txtCountPerson'", TextView.class);
        view2131363851 = view;
        // Debounced listener, so a quick double tap calls onClickCountPerson once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCountPerson();
            }
        });
        view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChanged'");
        target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        view2131362364 = view;
        // Only onTextChanged is forwarded, passing just the current text; the start, before and
        // count arguments are dropped and the other two callbacks do nothing.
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
        // txtDone and ivBackArrow are bound for their clicks only; the activity has no field for
        // either.
        view = Utils.findRequiredView(source, R.id.txtDone, "method 'onClickDone'");
        view2131363868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onClickBack'");
        view2131362711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExistingUsersActivity target = this.target;
        // A null target means unbind already ran; throwing makes the repeated call visible instead
        // of silently ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call to unbind hits the check above.
        this.target = null;

        target.recyclerUsers = null;
        target.pgUser = null;
        target.txtCountPerson = null;
        target.edtSearch = null;

        view2131363851.setOnClickListener(null);
        view2131363851 = null;
        ((TextView) view2131362364).removeTextChangedListener(view2131362364TextWatcher);
        view2131362364TextWatcher = null;
        view2131362364 = null;
        view2131363868.setOnClickListener(null);
        view2131363868 = null;
        view2131362711.setOnClickListener(null);
        view2131362711 = null;
    }
}
