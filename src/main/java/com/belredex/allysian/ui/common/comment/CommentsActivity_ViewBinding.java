/*
 * Binds the comments screen's views to fields of a CommentsActivity and routes clicks on the back
 * button to onBackButtonClick; unbind reverses both. The binding constructor looks up each
 * required view under a source view, and keeps the back button view so unbind can later detach its
 * listener. unbind may be called only once, because it clears the target reference first and a
 * second call finds it null.
 */
package com.belredex.allysian.ui.common.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.view.BetterViewAnimator;

public class CommentsActivity_ViewBinding implements Unbinder {
    private CommentsActivity target;

    /**
     * Back button view, kept only so unbind can remove its click listener; null after unbind.
     */
    private View view2131362223;

    @UiThread
    public CommentsActivity_ViewBinding(CommentsActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set, or the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentsActivity_ViewBinding(final CommentsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // absent under source or the view is not of the requested class.
        target.parentView = Utils.findRequiredViewAsType(source, R.id.comments_parent, "field 'parentView'", LinearLayout.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.comments_rv_comments, "field 'rvComments'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comments_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.edtNewComment = Utils.findRequiredViewAsType(source, R.id.comments_new_comment, "field 'edtNewComment'", AppCompatEditText.class);
        target.btnPostComment = Utils.findRequiredViewAsType(source, R.id.btnPostComment, "field 'btnPostComment'", AppCompatTextView.class);
        target.pbPostComment = Utils.findRequiredViewAsType(source, R.id.comments_pb_post_comment, "field 'pbPostComment'", ProgressBar.class);
        target.txtEmptyMessage = Utils.findRequiredViewAsType(source, R.id.comments_empty_message, "field 'txtEmptyMessage'", AppCompatTextView.class);
        target.commentsAnimator = Utils.findRequiredViewAsType(source, R.id.comments_animator, "field 'commentsAnimator'", BetterViewAnimator.class);
        view = Utils.findRequiredView(source, R.id.comments_back, "method 'onBackButtonClick'");
        view2131362223 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls
        // onBackButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentsActivity target = this.target;
        // Clearing target before nulling fields makes a repeated unbind fail fast instead of
        // touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentView = null;
        target.rvComments = null;
        target.refreshLayout = null;
        target.edtNewComment = null;
        target.btnPostComment = null;
        target.pbPostComment = null;
        target.txtEmptyMessage = null;
        target.commentsAnimator = null;

        // The anonymous listener captures the final target, so removing it drops that last
        // reference held through the back button view.
        view2131362223.setOnClickListener(null);
        view2131362223 = null;
    }
}
