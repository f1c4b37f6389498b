/*
 * Screen that lists the comments of one activity, with an input for posting new ones. onCreate
 * builds the adapter and the CommentsPresenter, loads the comments using the intent extras, and
 * connects a socket listener. Socket events for a shown comment or user trigger a reload. The
 * presenter calls back through the View methods to show the list, an empty state, loading spinners
 * and newly added comments. Row actions arrive through the adapter's Listener: report opens a
 * dialog, edit starts an editor for a result, and delete opens a confirm dialog whose button
 * callback asks the presenter to delete. Most changes end in a full reload from the same extras.
 */
package com.belredex.allysian.ui.common.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.event_bus.models.DeleteCommentEvent;
import com.belredex.allysian.event_bus.models.EditCommentEvent;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.ListenerDeleteContent;

import java.util.List;

public class CommentsActivity extends BaseActivity implements CommentsPresenter.View, ListenerDeleteContent {

    @BindView(R.id.comments_rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.comments_refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.comments_new_comment)
    AppCompatEditText edtNewComment;
    @BindView(R.id.btnPostComment)
    AppCompatTextView btnPostComment;
    @BindView(R.id.comments_pb_post_comment)
    ProgressBar pbPostComment;
    @BindView(R.id.comments_empty_message)
    AppCompatTextView txtEmptyMessage;
    @BindView(R.id.comments_animator)
    BetterViewAnimator commentsAnimator;
    @BindView(R.id.comments_parent)
    LinearLayout parentView;
    /**
     * Matched in onActivityResult to reload the list after an edit.
     */
    private static final int REQUEST_EDIT_COMMENT = 1;
    private CommentsPresenter presenter;
    private CommentAdapter commentAdapter;
    /**
     * Read from the extras in onCreate. While it is empty, edit and delete requests are ignored.
     */
    private String activityId;
    /**
     * Each socket event triggers a reload only if it concerns a comment or user that is currently
     * in the list.
     */
    private PostDetailListener postDetailListener = new PostDetailListener() {
        @Override
        public void onDeleteCommentEvent(DeleteCommentEvent deleteCommentEvent) {
            checkCommentIdAndRefresh(deleteCommentEvent.deleted_comment_id);
        }

        @Override
        public void onEditCommentEvent(EditCommentEvent editCommentEvent) {
            checkCommentIdAndRefresh(editCommentEvent.comment_id);
        }

        @Override
        public void onHideUserContent(String user_id) {
            checkCommentUserIdAndRefresh(user_id);
        }
    };

    /**
     * Scans the shown comments and reloads at most once, on the first comment whose author id
     * matches. The reload is posted with runOnUiThread, so it starts on the UI thread whatever
     * thread calls this method.
     */
    private void checkCommentUserIdAndRefresh(String user_id) {
        List<Comment> comments = commentAdapter.getDataSource();
        if (comments == null) return;
        for (Comment comment : comments) {
            // String.valueOf avoids calling equals on a null id. The comparison then runs on the
            // string form.
            if (String.valueOf(comment.users.get(0).user_id).equals(user_id)) {
                if (presenter != null) {
                    runOnUiThread(() -> presenter.loadComments(getIntent().getExtras()));
                }
                break;
            }
        }
    }

    /**
     * Works the same way as the user check above, but matches the comment's id against the event's
     * id.
     */
    private void checkCommentIdAndRefresh(String deleted_comment_id) {
        List<Comment> comments = commentAdapter.getDataSource();
        if (comments == null) return;
        for (Comment comment : comments) {
            if (String.valueOf(comment.id).equals(deleted_comment_id)) {
                if (presenter != null) {
                    runOnUiThread(() -> presenter.loadComments(getIntent().getExtras()));
                }
                break;
            }
        }
    }

    /**
     * The order matters: views are bound before setupCommentUi uses them, and the presenter is
     * bound before loadComments runs. If there are no extras, nothing is loaded and activityId
     * stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        setupCommentUi();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        UserActivitiesDataRepository dataRepository = new UserActivitiesDataRepository(serverAPI);
        presenter = new CommentsPresenter(dataRepository);
        presenter.bindView(this);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            if (extra.containsKey("arg_activity_id")) {
                activityId = extra.getString("arg_activity_id");
            }
            presenter.loadComments(extra);
        }
        // The socket connection is made even when no extras were given.
        Dependencies.getSocketManager().connect(postDetailListener);
    }

    private void setupCommentUi() {
        int paddingBottom = getResources().getDimensionPixelSize(R.dimen.decoration_padding_bottom_comment);

        // The list is vertical and not reversed, so position 0 is the top, which is where new
        // comments are inserted.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvComments.setLayoutManager(layoutManager);
        // Adds space only below each row.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 0, 0, paddingBottom);
        rvComments.addItemDecoration(itemDecoration);
        commentAdapter = new CommentAdapter(getLayoutInflater(), this);
        rvComments.setAdapter(commentAdapter);
        // The activity itself handles pull-to-refresh, which reloads the list in onRefresh.
        refreshLayout.setOnRefreshListener(this);
        // The text is trimmed before checking. An empty result shows a field error. A trimmed
        // length of up to 512 is posted after the field is cleared, while 513 or more shows a
        // toast and keeps the text.
        btnPostComment.setOnClickListener(v -> {
            String newComment = edtNewComment.getText().toString().trim();
            if (!TextUtils.isEmpty(newComment)) {
                if (newComment.length() < 513) {
                    edtNewComment.setText("");
                    presenter.postComment(newComment);
                } else {
                    Toast.makeText(this, getString(R.string.limit_char_comment), Toast.LENGTH_SHORT).show();
                }
            } else {
                edtNewComment.setError(getString(R.string.enter_your_comment));
            }
        });
        // Runs on every layout pass. For example, on a 2000 px screen the threshold is 700 px, so
        // a root taller than the parent by more than 700 px is taken as the keyboard being open.
        // The list then jumps to the top and the input regains focus.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (parentView.getRootView().getHeight() - parentView.getHeight() > UIUtils.getScreenHeight(this) * 35 / 100){ //Has keyboard shown
                rvComments.scrollToPosition(0);
                edtNewComment.requestFocus();
            }

        });
    }

    /**
     * Always stops the refresh spinner. A non-empty list replaces the adapter data and scrolls to
     * the top, while an empty one switches to the empty card. Socket listening is requested after
     * every load, including reloads.
     */
    @Override
    public void showComments(@NonNull List<Comment> comments) {
        refreshLayout.setRefreshing(false);
        if (comments.size() > 0) {
            commentsAnimator.setDisplayedChildId(R.id.comments_rv_comments);
            commentAdapter.setDataSource(comments);
            rvComments.scrollToPosition(0);
        } else {
            commentsAnimator.setDisplayedChildId(R.id.card_detail_empty_comment);
        }
        presenter.listenSocketEvent();
    }

    /**
     * setRefreshing is posted so that it runs after the view is laid out. Both null checks guard a
     * view that may be gone by then.
     */
    @Override
    public void showLoadingCommentUi() {
        if (refreshLayout != null)
            refreshLayout.post(() -> {
                if (refreshLayout != null)
                    refreshLayout.setRefreshing(true);
            });
        commentsAnimator.setDisplayedChildId(R.id.comments_rv_comments);
    }

    @Override
    public void showErrorCommentUi(@NonNull Throwable e) {
        Toast.makeText(this, R.string.error_get_comment, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingPostComment(boolean isLoading) {
        pbPostComment.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the UI thread. Only when isSystemService is false are the input cleared, the
     * progress hidden and the keyboard closed. In both cases the comment is inserted at the top
     * and the list scrolled there.
     */
    @Override
    public void addNewComment(Comment comment, boolean isSystemService) {
        runOnUiThread(() -> {
            if (!isSystemService) {
                edtNewComment.setText("");
                pbPostComment.setVisibility(View.GONE);
                UIUtils.hideSoftKeyboard(this);
            }
            commentAdapter.addItemAtFirst(comment);
            rvComments.scrollToPosition(0);
        });
    }

    /**
     * After a delete, the whole list is reloaded instead of removing a single row.
     */
    @Override
    public void deleteCommentSuccess() {
        if (presenter != null)
            presenter.loadComments(getIntent().getExtras());
    }

    @Override
    public void deleteCommentFail() {
        if (getContext() != null)
            Toast.makeText(getContext(), getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops the spinner so it does not stay visible after the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.destroyDrawingCache();
            refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadComments(getIntent().getExtras());
    }

    @OnClick(R.id.btnBack)
    public void onBackButtonClick() {
        onBackPressed();
    }

    /**
     * The negative button submits the report and removes the comment from the list locally without
     * a reload. Any other button dismisses the dialog and closes the row's swipe.
     */
    @Override
    public void onCommentReport(CommentAdapter.CommentHolder holder, Comment comment) {
        DialogFactory.createReportDialog(this, (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                presenter.reportActivity(comment.id);
                commentAdapter.removeComment(comment);
            } else {
                dialog.dismiss();
                holder.closeReportButton();
            }
        }).show();
    }

    /**
     * All three values must be non-empty. The editor receives comment.id and the current text, and
     * its result comes back under REQUEST_EDIT_COMMENT.
     */
    @Override
    public void onCommentEdit(CommentAdapter.CommentHolder holder, Comment comment) {
        if (!StringUtil.isEmptyString(activityId) && !StringUtil.isEmptyString(String.valueOf(comment.comment_id)) && !StringUtil.isEmptyString(comment.text)) {
            Navigator.openEditComment(this, activityId, String.valueOf(comment.id), comment.text, REQUEST_EDIT_COMMENT, "activity");
        }
    }

    /**
     * The dialog is given this activity as its listener along with the comment id. Its buttons
     * come back through onDeleteButtonListener or onCancelButtonListener.
     */
    @Override
    public void onCommentDelete(CommentAdapter.CommentHolder holder, Comment comment) {
        DialogFactory.createDeleteContentDialog(this, this, String.valueOf(comment.id)).show();
    }

    /**
     * Reloads only when the edit screen returned RESULT_OK for the edit request. Other results and
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_COMMENT:
                    if (presenter != null) {
                        presenter.loadComments(getIntent().getExtras());
                    }
                    break;
            }
        }
    }

    /**
     * Clears the socket listener field and unbinds the view from the presenter before the activity
     * is torn down.
     */
    @Override
    protected void onDestroy() {
        postDetailListener = null;
        presenter.unbindView(this);
        super.onDestroy();
    }

    /**
     * Deletes only when both the comment id and activityId are non-empty. The result then arrives
     * in deleteCommentSuccess or deleteCommentFail.
     */
    @Override
    public void onDeleteButtonListener(DialogInterface dialogInterface, String commentId) {
        if (presenter != null && !StringUtil.isEmptyString(commentId) && !StringUtil.isEmptyString(activityId)) {
            presenter.deleteComment(activityId, commentId);
        }
    }

    /**
     * Cancelling rebinds every row.
     */
    @Override
    public void onCancelButtonListener(DialogInterface dialogInterface) {
        if (commentAdapter != null)
            commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveImageToLocal(DialogInterface dialogInterface) {
        //not use
    }

    /**
     * Returns the activity itself, which deleteCommentFail uses to build its toast.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
