/*
 * Wires CreateChatActivity's view fields and click handlers to views found under a root view, and
 * undoes both in unbind. The one-argument constructor uses the activity's decor view as that root.
 * Each required lookup fails with an error naming the field or method when its id is missing. The
 * four clickable views are kept so unbind can detach their listeners.
 */
package com.belredex.allysian.ui.chat_v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class CreateChatActivity_ViewBinding implements Unbinder {
    private CreateChatActivity target;

    private View view2131362829;
    private View view2131362106;
    private View view2131362859;
    private View view2131363658;

    @UiThread
    public CreateChatActivity_ViewBinding(CreateChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateChatActivity_ViewBinding(final CreateChatActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup checks that the view exists and has the expected type. The quoted text names
        // the field in the resulting error.
        target.edtGroupName = Utils.findRequiredViewAsType(source, R.id.edtGroupName, "field 'edtGroupName'", EditText.class);
        target.tvNewMsg = Utils.findRequiredViewAsType(source, R.id.tvNewMsg, "field 'tvNewMsg'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rvContacts, "field 'rvContacts'", RecyclerView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
        target.tvNumOfContacts = Utils.findRequiredViewAsType(source, R.id.tvNumOfContacts, "field 'tvNumOfContacts'", TextView.class);
        target.tvNumOfTags = Utils.findRequiredViewAsType(source, R.id.tvNumOfTags, "field 'tvNumOfTags'", TextView.class);
        // One lookup both fills layoutContact and routes its clicks to tappedOnContact. The
        // debouncing listener collapses rapid repeat taps into one.
        view = Utils.findRequiredView(source, R.id.layoutContact, "field 'layoutContact' and method 'tappedOnContact'");
        target.layoutContact = Utils.castView(view, R.id.layoutContact, "field 'layoutContact'", LinearLayout.class);
        view2131362829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnContact();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_create_chat, "field 'btnCreateChat' and method 'onCreateChatClicked'");
        target.btnCreateChat = Utils.castView(view, R.id.btn_create_chat, "field 'btnCreateChat'", Button.class);
        view2131362106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreateChatClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutTags, "field 'layoutTags' and method 'tappedOnTags'");
        target.layoutTags = Utils.castView(view, R.id.layoutTags, "field 'layoutTags'", LinearLayout.class);
        view2131362859 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnTags();
            }
        });
        // tvCancel has no field on the activity; the view is kept only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'tappedOnCancel'");
        view2131363658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tappedOnCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind call throws instead of running twice.
        // Nulling the fields is what the activity's null checks on swipeRefreshLayout guard
        // against in posted runnables.
        CreateChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtGroupName = null;
        target.tvNewMsg = null;
        target.swipeRefreshLayout = null;
        target.rvContacts = null;
        target.edtSearch = null;
        target.tvNumOfContacts = null;
        target.tvNumOfTags = null;
        target.layoutContact = null;
        target.btnCreateChat = null;
        target.layoutTags = null;

        view2131362829.setOnClickListener(null);
        view2131362829 = null;
        view2131362106.setOnClickListener(null);
        view2131362106 = null;
        view2131362859.setOnClickListener(null);
        view2131362859 = null;
        view2131363658.setOnClickListener(null);
        view2131363658 = null;
    }
}
