/*
 * Looks up MainActivity's views under a root view, assigns them to the activity's fields, and
 * attaches click listeners that call the activity's handler methods. Every view with a listener is
 * also kept in a field of this binding so that unbind can detach it. Construct the binding once
 * the activity's layout is in place, and call unbind at most once. After that, the activity's view
 * fields are null.
 */
package com.belredex.allysian.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.ChatNoficationView;

/**
 * A non-null target means the bindings are active; unbind clears it.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Each of these fields keeps one view that has a click listener, named as they stand, so
     * unbind can remove exactly those listeners.
     */
    private View view2131362835;

    private View view2131362845;

    private View view2131362529;

    private View view2131362110;

    private View view2131362115;

    private View view2131362590;

    private View view2131362111;

    private View view2131362195;

    private View view2131363998;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws an exception whose message includes the quoted description if
        // the view is absent or of the wrong type.
        target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
        target.versionbuild = Utils.findRequiredViewAsType(source, R.id.versionbuild, "field 'versionbuild'", TextView.class);
        // A view needed both as a field and as a click target is found once, cast for the field,
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.layoutFavorites, "field 'layoutFavorites' and method 'onFavoriteClicked'");
        target.layoutFavorites = Utils.castView(view, R.id.layoutFavorites, "field 'layoutFavorites'", RelativeLayout.class);
        view2131362835 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFavoriteClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutNotification, "field 'layoutNotification' and method 'onNotificationButtonClick'");
        target.layoutNotification = Utils.castView(view, R.id.layoutNotification, "field 'layoutNotification'", RelativeLayout.class);
        view2131362845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotificationButtonClick();
            }
        });
        target.btnNotification = Utils.findRequiredViewAsType(source, R.id.btn_notification, "field 'btnNotification'", Button.class);
        target.layoutTopBar = Utils.findRequiredViewAsType(source, R.id.relativeTopBar, "field 'layoutTopBar'", RelativeLayout.class);
        target.recyclerSecondNavigation = Utils.findRequiredViewAsType(source, R.id.recyclerSecondNavigation, "field 'recyclerSecondNavigation'", RecyclerView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageTitle, "field 'imageTitle' and method 'onChangeViralityContest'");
        target.imageTitle = Utils.castView(view, R.id.imageTitle, "field 'imageTitle'", ImageView.class);
        view2131362529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangeViralityContest();
            }
        });
        target.tvAlertNoConnection = Utils.findRequiredViewAsType(source, R.id.tvAlertNoConnection, "field 'tvAlertNoConnection'", TextView.class);
        target.chatNoficationView = Utils.findRequiredViewAsType(source, R.id.chatNotification, "field 'chatNoficationView'", ChatNoficationView.class);
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'tapedOnLogOut'");
        target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", TextView.class);
        view2131362110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tapedOnLogOut();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'tapedOnSetting'");
        target.btn_setting = Utils.castView(view, R.id.btn_setting, "field 'btn_setting'", TextView.class);
        view2131362115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tapedOnSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_live, "field 'imgLive' and method 'onViewClicked'");
        target.imgLive = Utils.castView(view, R.id.img_live, "field 'imgLive'", ImageView.class);
        view2131362590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.txt_live_indicator = Utils.findRequiredViewAsType(source, R.id.txt_live_indicator, "field 'txt_live_indicator'", AppCompatTextView.class);
        // The menu button, click mask and user image get listeners only; the activity holds no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btn_menu, "method 'onMenuButtonClick'");
        view2131362111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.clickMask, "method 'onMaskClick'");
        view2131362195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMaskClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.userImage, "method 'tapedOnAvatar'");
        view2131363998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tapedOnAvatar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the binding is marked as unbound before any field is
        // reset.
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after the binding is
        // cleared.
        target.versioncode = null;
        target.versionbuild = null;
        target.layoutFavorites = null;
        target.layoutNotification = null;
        target.btnNotification = null;
        target.layoutTopBar = null;
        target.recyclerSecondNavigation = null;
        target.tv_Title = null;
        target.imageTitle = null;
        target.tvAlertNoConnection = null;
        target.chatNoficationView = null;
        target.btn_logout = null;
        target.btn_setting = null;
        target.imgLive = null;
        target.txt_live_indicator = null;

        // Each listener refers back to the activity, so it is removed before the view reference is
        // dropped. This stops a view that outlives the binding from calling into the activity.
        view2131362835.setOnClickListener(null);
        view2131362835 = null;
        view2131362845.setOnClickListener(null);
        view2131362845 = null;
        view2131362529.setOnClickListener(null);
        view2131362529 = null;
        view2131362110.setOnClickListener(null);
        view2131362110 = null;
        view2131362115.setOnClickListener(null);
        view2131362115 = null;
        view2131362590.setOnClickListener(null);
        view2131362590 = null;
        view2131362111.setOnClickListener(null);
        view2131362111 = null;
        view2131362195.setOnClickListener(null);
        view2131362195 = null;
        view2131363998.setOnClickListener(null);
        view2131363998 = null;
    }
}
