/*
 * Binds PostCommentActivity's editor, progress bar and cancel label, routes taps on tv_cancel to
 * cancel() and on txtPost to post(view), and reverses all of this in unbind. The two clickable
 * views are kept in fields so unbind can remove their listeners; after the first unbind the target
 * is null and a second call throws.
 */
package com.belredex.allysian.ui.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

public class PostCommentActivity_ViewBinding implements Unbinder {
    private PostCommentActivity target;

    /**
     * Post and cancel views, kept only so unbind can detach their click listeners.
     */
    private View view2131363900;
    private View view2131363761;

    @UiThread
    public PostCommentActivity_ViewBinding(PostCommentActivity target) {
        // Looks up views in the decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostCommentActivity_ViewBinding(final PostCommentActivity target, View source) {
        this.target = target;

        View view;
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'txtComment'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        // The cancel view is both a field and a click target, so it is found once and castView
        // checks its type before assigning it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTextView' and method 'cancel'");
        target.cancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'cancelTextView'", TextView.class);
        view2131363761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtPost, "method 'post'");
        view2131363900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on; post uses it for its window token when hiding the
                // keyboard.
                target.post(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostCommentActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtComment = null;
        target.progressBar = null;
        target.cancelTextView = null;

        // Removing the listeners drops their captured references to the activity.
        view2131363761.setOnClickListener(null);
        view2131363761 = null;
        view2131363900.setOnClickListener(null);
        view2131363900 = null;
    }
}
