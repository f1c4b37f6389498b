/*
 * Binding for ChatExplodedView that sets its three annotated fields by looking up ids in a source
 * view and clears them again on unbind.
 */
package com.belredex.allysian.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class ChatExplodedView_ViewBinding implements Unbinder {
    private ChatExplodedView target;

    @UiThread
    public ChatExplodedView_ViewBinding(ChatExplodedView target) {
        // Uses the target as its own source, so the ids are searched inside the ChatExplodedView
        // itself.
        this(target, target);
    }

    @UiThread
    public ChatExplodedView_ViewBinding(ChatExplodedView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has the wrong view type, and names
        // the field in the message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.notification_chat_title, "field 'titleTextView'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.notification_chat_content, "field 'contentTextView'", TextView.class);
        target.imageAvatar = Utils.findRequiredViewAsType(source, R.id.notification_chat_avatar, "field 'imageAvatar'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and the field cleared first, so a second unbind throws
        // IllegalStateException rather than running again.
        ChatExplodedView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.contentTextView = null;
        target.imageAvatar = null;
    }
}
