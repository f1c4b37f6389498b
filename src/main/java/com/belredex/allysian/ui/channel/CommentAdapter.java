/*
 * Feeds a RecyclerView with comments, one CommentListHolder per comment, inflated from a layout id
 * the caller supplies. Each row shows the author's avatar and name, a display time, and the
 * comment text after URL-decoding. It shows edit and delete buttons to the comment's author or an
 * admin, and a report button to everyone else. Report, edit and delete taps go to the Listener
 * with the holder and comment, while avatar or name taps open the author's profile directly.
 * removeComment takes one comment out of the list and animates its removal.
 */
package com.belredex.allysian.ui.channel;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import timber.log.Timber;

class CommentAdapter extends BaseAdapter<TComment.Comment, BaseHolder> {

    /**
     * Row layout inflated for every item; it must contain every id bound by CommentListHolder, or
     * binding throws.
     */
    private int layoutId;
    private Listener listener;

    CommentAdapter(LayoutInflater inflater, @LayoutRes int layoutId, Listener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    /**
     * Finds the comment with indexOf, so the match depends on TComment.Comment equality. A comment
     * not in the list changes nothing, and only the first match is removed.
     */
    void removeComment(TComment.Comment comment) {
        int position = dataSource.indexOf(comment);
        if (position != -1) {
            dataSource.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView, while still
        // applying the parent's layout params.
        return new CommentListHolder(inflater.inflate(layoutId, parent, false));
    }

    class CommentListHolder extends BaseHolder<TComment.Comment> {

        @BindView(R.id.textName)
        TextView textName;
        @BindView(R.id.textComment)
        TextView textComment;
        @BindView(R.id.textCommentTime)
        TextView textCommentTime;
        @BindView(R.id.imageComment)
        ImageView imageComment;
        @BindView(R.id.item_comment_swipe)
        SwipeLayout swipeLayout;
        @BindView(R.id.btn_report_cmt)
        ImageButton btnFlag;
        @BindView(R.id.btn_edit_cmt)
        ImageButton btnEditCmt;
        @BindView(R.id.btn_delete_cmt)
        ImageButton btnDeleteCmt;
        @BindView(R.id.layout_comment_opts)
        LinearLayout layoutCommentOpts;


        /**
         * Comment from the latest bindData. Every click handler reads it, so taps act on whatever
         * this recycled row shows now.
         */
        TComment.Comment cComment;

        CommentListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TComment.Comment comment) {
            super.bindData(comment);

            Context context = itemView.getContext();
            cComment = comment;
            TComment.User cUser = comment.user;

            // Avatar source is the comment's user, mapped to a database user and then to a
            // UserEntity.
            AWSUtils.displayUserThumbnail(itemView.getContext(), imageComment, new com.belredex.allysian.data.entities.UserEntity().mapper(DataMapper.getUserDb(cUser)));

            // The name is shown only when both first and last name are non-empty, and cleared otherwise.
            if (!TextUtils.isEmpty(comment.user.first_name) && !TextUtils.isEmpty(comment.user.last_name))
                textName.setText(String.format("%s %s", comment.user.first_name, comment.user.last_name));
            else
                textName.setText("");

            // An empty or null timestamp clears the field, so a recycled row does not keep the
            // previous comment's time.
            if (!TextUtils.isEmpty(comment.timestamp))
                textCommentTime.setText(DateUtils.getDisplayTime(context, comment.timestamp));
            else
                textCommentTime.setText("");

            if (!TextUtils.isEmpty(comment.text)) {
                // The regex turns a '%' not followed by two hex digits into "%25" before decoding.
                // For example, "50% off" becomes "50%25 off" and decodes back to "50% off", while
                // "%20" is left alone and decodes to a space. Without this step, URLDecoder throws
                // IllegalArgumentException on a lone '%'.
                try {
                    // Escape stray '%' signs that are not part of a percent-encoded sequence before decoding
                    textComment.setText(URLDecoder.decode(comment.text.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support; this catch only
                    // satisfies the checked exception.
                    e.printStackTrace();
                }
            } else {
                textComment.setText("");
            }

            // Current local user record; it can be null, and both halves of the condition below
            // check for that.
            UserDBEntity userDBEntity = UserDBEntity.get();

            // Because && binds tighter than ||, this reads as (author matches) OR (user is admin),
            // each with its own null check. For example, an admin viewing someone else's comment
            // sees edit and delete but no report button.
            if (userDBEntity != null && (cUser != null && userDBEntity.user_id != null && userDBEntity.user_id.equals(cUser.user_id)) || (userDBEntity != null && userDBEntity.isAdmin())) {
                btnDeleteCmt.setVisibility(View.VISIBLE);
                btnEditCmt.setVisibility(View.VISIBLE);
                btnFlag.setVisibility(View.GONE);
            } else {
                btnDeleteCmt.setVisibility(View.GONE);
                btnEditCmt.setVisibility(View.GONE);
                btnFlag.setVisibility(View.VISIBLE);
            }
        }

        @OnClick({R.id.imageComment, R.id.textName})
        public void onClickImageComment() {
            Context context = itemView.getContext();
            // Maps the comment's user to a database user only to read user_id for navigation.
            UserDBEntity cUser = DataMapper.getUserDb(cComment.user);
            Navigator.openUserProfile(context, cUser.user_id);
        }

        @OnClick(R.id.btn_report_cmt)
        public void onFlagCommentClick() {
            Timber.d("onFlagCommentClick");
            if (listener != null) {
                // The holder is passed along so the listener can act on this row, for example
                // through closeReportButton.
                listener.onCommentReport(CommentListHolder.this, cComment);
            }
        }

        @OnClick(R.id.btn_delete_cmt)
        public void onClickDeleteCmt() {
            if (listener != null) {
                listener.onCommentDelete(CommentListHolder.this, cComment);
            }
        }

        @OnClick(R.id.btn_edit_cmt)
        public void onClickEditCmt() {
            if (listener != null) {
                listener.onCommentEdit(CommentListHolder.this, cComment);
            }
        }

        /**
         * Tapping the detail area opens the swipe layout to reveal the row's options. This happens
         * only when a listener exists, and any exception from the lookup or cast is ignored.
         */
        @OnClick(R.id.rlDetail)
        public void onDetailCmt() {
            if (listener != null) {
                try {
                    SwipeLayout swipeLayout = (SwipeLayout) itemView.findViewById(R.id.item_comment_swipe);
                    swipeLayout.open(true);
                }catch (Exception ex){
                }
            }
        }

        void closeReportButton() {
            // Animated close of the swipe layout, hiding the option buttons again.
            swipeLayout.close(true);
        }

    }

    /**
     * Implemented by whoever hosts the list; each callback gets the row's holder and its bound
     * comment.
     */
    public interface Listener {
        void onCommentReport(CommentListHolder holder, TComment.Comment comment);

        void onCommentDelete(CommentListHolder holder, TComment.Comment comment);

        void onCommentEdit(CommentListHolder holder, TComment.Comment comment);
    }
}
