/*
 * Connects the views of a TagMenuActivity's layout to the activity's fields and routes their
 * clicks to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * view in a source view and casts it to the field's type. Each clickable view is also kept in a
 * private field of this object, so unbind can later detach its listener. The lookups are required,
 * so the layout must be in place before construction, and unbind may run only once per instance.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ClearableEditText;

import info.hoang8f.android.segmented.SegmentedGroup;

public class TagMenuActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: unbind sets it to null, and a second unbind then fails.
     */
    private TagMenuActivity target;

    /**
     * These ten fields hold the views that were given click listeners, including two views with no
     * field on the activity. Without them, unbind could not reach those views to detach the
     * listeners.
     */
    private View view2131362550;
    private View view2131362561;
    private View view2131363025;
    private View view2131363834;
    private View view2131363869;
    private View view2131363870;
    private View view2131362971;
    private View view2131362960;
    private View view2131362111;
    private View view2131362715;

    @UiThread
    public TagMenuActivity_ViewBinding(TagMenuActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagMenuActivity_ViewBinding(final TagMenuActivity target, View source) {
        this.target = target;

        View view;
        // The quoted descriptions are used only in the exception message that is thrown when a
        // required view is missing or has the wrong type.
        target.pbTags = Utils.findRequiredViewAsType(source, R.id.pbTags, "field 'pbTags'", ProgressBar.class);
        target.segmentedTabs = Utils.findRequiredViewAsType(source, R.id.segmentedTabs, "field 'segmentedTabs'", SegmentedGroup.class);
        // One lookup serves both the imgAdd field and the onClickFab handler, so a layout without
        // imgAdd fails here for both.
        view = Utils.findRequiredView(source, R.id.imgAdd, "field 'imgAdd' and method 'onClickFab'");
        target.imgAdd = Utils.castView(view, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
        view2131362550 = view;
        // The debouncing listener keeps quick repeated taps from firing the handler more than
        // once. The anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFab();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgChat, "field 'imgChat' and method 'onClickMessage'");
        target.imgChat = Utils.castView(view, R.id.imgChat, "field 'imgChat'", ImageView.class);
        view2131362561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMessage();
            }
        });
        target.fl_Add = Utils.findRequiredViewAsType(source, R.id.fl_Add, "field 'fl_Add'", FrameLayout.class);
        target.fl_Chat = Utils.findRequiredViewAsType(source, R.id.fl_Chat, "field 'fl_Chat'", FrameLayout.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.lnSearch, "field 'lnSearch' and method 'onClickLnSearch'");
        target.lnSearch = Utils.castView(view, R.id.lnSearch, "field 'lnSearch'", LinearLayout.class);
        view2131363025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLnSearch();
            }
        });
        target.lnEdiText = Utils.findRequiredViewAsType(source, R.id.lnEdiText, "field 'lnEdiText'", LinearLayout.class);
        target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
        target.txtAddTag = Utils.findRequiredViewAsType(source, R.id.txtAddTag, "field 'txtAddTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onClickCancel'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", TextView.class);
        view2131363834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtEdit, "field 'txtEdit' and method 'onClickEdit'");
        target.txtEdit = Utils.castView(view, R.id.txtEdit, "field 'txtEdit'", TextView.class);
        view2131363869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit();
            }
        });
        // txtEdit1 is a second view that calls the same onClickEdit handler as txtEdit, so the
        // handler cannot tell which of the two was tapped.
        view = Utils.findRequiredView(source, R.id.txtEdit1, "field 'txtEdit1' and method 'onClickEdit'");
        target.txtEdit1 = Utils.castView(view, R.id.txtEdit1, "field 'txtEdit1'", TextView.class);
        view2131363870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEdit();
            }
        });
        // The layout id tagsEmpty is bound to a field with a different name, emptyTagLayout, so
        // searches by the field name will not find the id.
        target.emptyTagLayout = Utils.findRequiredViewAsType(source, R.id.tagsEmpty, "field 'emptyTagLayout'", EmptyTagLayout.class);
        target.txtSearch = Utils.findRequiredViewAsType(source, R.id.txtSearch, "field 'txtSearch'", AppCompatTextView.class);
        target.llOverFloat = Utils.findRequiredViewAsType(source, R.id.llOverFloat, "field 'llOverFloat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llGroup, "field 'llGroup' and method 'onGroupClick'");
        target.llGroup = Utils.castView(view, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
        view2131362971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGroupClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.llBroadcast, "field 'llBroadcast' and method 'onBroadcastClick'");
        target.llBroadcast = Utils.castView(view, R.id.llBroadcast, "field 'llBroadcast'", LinearLayout.class);
        view2131362960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBroadcastClick();
            }
        });
        target.llFloatLayout = Utils.findRequiredViewAsType(source, R.id.llFloatLayout, "field 'llFloatLayout'", LinearLayout.class);
        target.imgBorderBroadcast = Utils.findRequiredViewAsType(source, R.id.imgBorderBroadcast, "field 'imgBorderBroadcast'", ImageView.class);
        target.imgBorderGroup = Utils.findRequiredViewAsType(source, R.id.imgBorderGroup, "field 'imgBorderGroup'", ImageView.class);
        target.layoutHeaderTagHaveBtnBack = Utils.findRequiredViewAsType(source, R.id.layout_header_tag_have_btn_back, "field 'layoutHeaderTagHaveBtnBack'", LinearLayout.class);
        target.layoutHeaderTagHaveBtnMenu = Utils.findRequiredViewAsType(source, R.id.layout_header_tag_have_btn_menu, "field 'layoutHeaderTagHaveBtnMenu'", LinearLayout.class);
        target.fl_Tags_Container = Utils.findRequiredViewAsType(source, R.id.fl_Tags_Container, "field 'fl_Tags_Container'", FrameLayout.class);
        // btn_menu and ivBackTag are bound only for clicks. No activity field receives them, so
        // the private fields are their only reference.
        view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
        view2131362111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBackTag, "method 'onCancelClick'");
        view2131362715 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TagMenuActivity target = this.target;
        // Reads and clears target before the work, so a repeated call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected while the activity object
        // itself still exists.
        target.pbTags = null;
        target.segmentedTabs = null;
        target.imgAdd = null;
        target.imgChat = null;
        target.fl_Add = null;
        target.fl_Chat = null;
        target.edtSearch = null;
        target.lnSearch = null;
        target.lnEdiText = null;
        target.lnContent = null;
        target.txtAddTag = null;
        target.txtCancel = null;
        target.txtEdit = null;
        target.txtEdit1 = null;
        target.emptyTagLayout = null;
        target.txtSearch = null;
        target.llOverFloat = null;
        target.llGroup = null;
        target.llBroadcast = null;
        target.llFloatLayout = null;
        target.imgBorderBroadcast = null;
        target.imgBorderGroup = null;
        target.layoutHeaderTagHaveBtnBack = null;
        target.layoutHeaderTagHaveBtnMenu = null;
        target.fl_Tags_Container = null;

        // Each listener captures the activity. Removing the listeners stops the views from keeping
        // the activity reachable after unbind.
        view2131362550.setOnClickListener(null);
        view2131362550 = null;
        view2131362561.setOnClickListener(null);
        view2131362561 = null;
        view2131363025.setOnClickListener(null);
        view2131363025 = null;
        view2131363834.setOnClickListener(null);
        view2131363834 = null;
        view2131363869.setOnClickListener(null);
        view2131363869 = null;
        view2131363870.setOnClickListener(null);
        view2131363870 = null;
        view2131362971.setOnClickListener(null);
        view2131362971 = null;
        view2131362960.setOnClickListener(null);
        view2131362960 = null;
        view2131362111.setOnClickListener(null);
        view2131362111 = null;
        view2131362715.setOnClickListener(null);
        view2131362715 = null;
    }
}
