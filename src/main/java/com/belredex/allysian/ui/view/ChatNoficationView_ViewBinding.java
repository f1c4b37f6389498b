/*
 * Binding for ChatNoficationView that sets its six annotated fields by looking up ids in a source
 * view and clears them on unbind. The view calls ButterKnife.bind after inflating, so these fields
 * can be used only after that point.
 */
package com.belredex.allysian.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatNoficationView_ViewBinding implements Unbinder {
    /**
     * Set while bound; null marks a binding that has already been cleared.
     */
    private ChatNoficationView target;

    @UiThread
    public ChatNoficationView_ViewBinding(ChatNoficationView target) {
        // Uses the target as its own source, so the ids are searched inside the notification
        // view's inflated children.
        this(target, target);
    }

    @UiThread
    public ChatNoficationView_ViewBinding(ChatNoficationView target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or has another view type. All six ids must exist
        // in the layout, including the reply field and bar, even when the bar is later hidden.
        target.ivChatText = Utils.findRequiredViewAsType(source, R.id.ivChatText, "field 'ivChatText'", EditText.class);
        target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.llMainBottom, "field 'llMainBottom'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.tvChatContent = Utils.findRequiredViewAsType(source, R.id.tvChatContent, "field 'tvChatContent'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.llMessage, "field 'llMessage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and the field cleared before the views are nulled, so a second unbind
        // throws IllegalStateException instead of clearing again.
        ChatNoficationView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChatText = null;
        target.llMainBottom = null;
        target.tvUserName = null;
        target.tvChatContent = null;
        target.ivUserIcon = null;
        target.llMessage = null;
    }
}
