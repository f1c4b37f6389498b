/*
 * Shows a list of comments in a RecyclerView, with one swipeable row per comment. Each row reveals
 * edit and delete buttons for the comment's author, or a flag button for anyone else. Rows are
 * created with the shared Listener, and their button taps call back into it with the holder and
 * the comment. The caller then decides what to report, edit or delete. The adapter's own methods
 * remove a comment by equality or insert new comments at the top of the backing list, then notify
 * the RecyclerView.
 */
package com.belredex.allysian.ui.common.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

import timber.log.Timber;

public class CommentAdapter extends BaseAdapter<Comment, CommentAdapter.CommentHolder> {

    private Listener listener;

    /**
     * The listener is handed to every holder created in onCreateViewHolder.
     */
    public CommentAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is not told to attach the row to the parent, because the RecyclerView
        // attaches rows itself.
        return new CommentHolder(inflater.inflate(R.layout.item_comment, parent, false), listener);
    }

    /**
     * Finds the comment by equals. If it is absent, indexOf returns -1 and nothing changes.
     * Otherwise only that row is reported as removed.
     */
    public void removeComment(Comment comment) {
        int index = dataSource.indexOf(comment);
        if (index != -1) {
            dataSource.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * dataSource must be non-null, because isEmpty is called on it. When the list is empty, it is
     * replaced by a new ArrayList before the insert at index 0.
     */
    @Override
    public void addItemAtFirst(Comment item) {
        if (dataSource.isEmpty()) {
            dataSource = new ArrayList<>();
        }
        dataSource.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * For an empty list, the item simply becomes the only entry. Otherwise it is inserted at the
     * front and the entry at getItemCount() - 1 is removed, so a list of 10 grows to 11 and
     * returns to 10. A full refresh follows.
     */
    @Override
    public void addAtFirstAndRemoveEnd(Comment item) {
        if (dataSource.isEmpty()) {
            dataSource = new ArrayList<>();
            dataSource.add(0, item);
            notifyDataSetChanged();
            return;
        }
        dataSource.add(0, item);
        dataSource.remove(getItemCount() - 1);
        notifyItemRemoved(getItemCount() - 1);
        notifyDataSetChanged();
    }

    /**
     * Binds one comment row. The annotated view fields are filled in by the matching binding class
     * when the row is bound.
     */
    public static class CommentHolder extends BaseHolder<Comment> {

        @BindView(R.id.item_comment_swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.btn_report_cmt)
        ImageButton btnFlag;
        @BindView(R.id.layout_comment_opts)
        LinearLayout layoutCommentOpts;
        @BindView(R.id.btn_edit_cmt)
        ImageButton btnEditCmt;
        @BindView(R.id.btn_delete_cmt)
        ImageButton btnDeleteCmt;
        @BindView(R.id.item_comment_avatar)
        ImageView ivAvatar;
        @BindView(R.id.item_comment_name)
        AppCompatTextView txtName;
        @BindView(R.id.item_comment_time)
        AppCompatTextView txtTime;
        @BindView(R.id.item_comment_content)
        AppCompatTextView txtContent;
        /**
         * The last comment bound. It stays null until bindData runs, and every click handler
         * passes this value on.
         */
        private Comment comment;
        private Listener listener;
        UserEntity user;

        /**
         * setColorIconSettings touches txtName, so the views must already be bound before this
         * call, at least when a main color is set.
         */
        public CommentHolder(View itemView, Listener listener) {
            super(itemView);
            this.listener = listener;
            setColorIconSettings();
        }

        @Override
        public void bindData(Comment comment) {
            this.comment = comment;
            Context mContext = itemView.getContext();
            // comment.users must hold at least one entry, and the first one is treated as the
            // author.
            user = comment.users.get(0);
            txtName.setText(String.format("%s %s", user.first_name, user.last_name));
            txtTime.setText(DateUtils.getDisplayTime(mContext, comment.timestamp, DateUtils.DATE_TIME_SERVER_FORMAT_2));
            txtContent.setText(comment.text);
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivAvatar, user);
            // The swipe mode and the right-edge drag to layoutCommentOpts are set again on every
            // bind.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutCommentOpts);

            // If the signed-in user's id equals the author's id, edit and delete are shown and
            // flag is hidden. Every other case, including a missing stored user, shows only flag.
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (userDBEntity != null && user != null && userDBEntity.user_id != null && userDBEntity.user_id.equals(user.user_id)) {
                btnDeleteCmt.setVisibility(View.VISIBLE);
                btnEditCmt.setVisibility(View.VISIBLE);
                btnFlag.setVisibility(View.GONE);
            } else {
                btnDeleteCmt.setVisibility(View.GONE);
                btnEditCmt.setVisibility(View.GONE);
                btnFlag.setVisibility(View.VISIBLE);
            }
            // This check runs after the owner check, so it can override it. For example, an admin
            // viewing someone else's comment first gets delete hidden and flag shown, then delete
            // is shown again, leaving both flag and delete visible.
            if (userDBEntity != null && user != null && userDBEntity.user_id != null && userDBEntity.isAdmin()) {
                btnDeleteCmt.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each button handler forwards this holder and the bound comment, and does nothing when no
         * listener was given.
         */
        @OnClick(R.id.btn_report_cmt)
        public void onFlagCommentClick() {
            Timber.d("onFlagCommentClick");
            if (listener!=null){
                listener.onCommentReport(this, comment);
            }
        }

        @OnClick(R.id.btn_edit_cmt)
        public void onEditCommentClick() {
            Timber.d("onEditCommentClick");
            if (listener!=null){
                listener.onCommentEdit(this, comment);
            }
        }

        @OnClick(R.id.btn_delete_cmt)
        public void onDeleteCommentClick() {
            Timber.d("onDeleteCommentClick");
            if (listener!=null){
                listener.onCommentDelete(this, comment);
            }
        }

        /**
         * Opens the swipe with animation to reveal the option buttons. It only does so when a
         * listener exists, although it never calls the listener.
         */
        @OnClick(R.id.rlDetail)
        public void onDetailCommentClick(){
            Timber.d("onDetailCommentClick");
            if (listener == null || itemView == null) return;
            try {
                SwipeLayout swipeLayout = itemView.findViewById(R.id.item_comment_swipe);
                swipeLayout.open(true);
            } catch (Exception e) {
            }
        }

        /**
         * Opens the profile of the first user on the comment, the same user shown in the row.
         */
        @OnClick({R.id.item_comment_avatar, R.id.item_comment_name})
        public void onAvatarClick() {
            Navigator.openUserProfile(itemView.getContext(), comment.users.get(0).user_id);
        }

        /**
         * Closes the swipe with animation. It is used when the report dialog is dismissed without
         * reporting.
         */
        public void closeReportButton() {
            swipeLayout.close(true);
        }

        /**
         * Applies the white-label main color to the name text when a presenter and a color are
         * both set. Color.parseColor throws IllegalArgumentException for a string it cannot parse,
         * such as one without a leading '#'.
         */
        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    txtName.setTextColor(Color.parseColor(colorMain));
                }
            }
        }
    }

    /**
     * Each callback receives the holder as well as the comment, so the caller can act on the row,
     * for example by closing its swipe.
     */
    public interface Listener {
        void onCommentReport(CommentHolder holder, Comment comment);
        void onCommentEdit(CommentHolder holder, Comment comment);
        void onCommentDelete(CommentHolder holder, Comment comment);
    }
}
