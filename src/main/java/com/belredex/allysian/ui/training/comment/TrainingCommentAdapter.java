/*
 * Shows training comments in a RecyclerView, one swipeable row per comment, and passes row actions
 * to a Listener supplied by the caller. onCreateViewHolder inflates the constructor's layout for
 * every row and wraps it in a CommentListHolder. That holder's bindData fills in the avatar, name,
 * time and decoded text, then decides which swipe buttons to show. Report, edit and delete taps go
 * back through the listener together with the holder, so the listener can close the swipe with
 * closeReportButton. removeComment drops a comment from the inherited dataSource list and animates
 * its removal.
 */
package com.belredex.allysian.ui.training.comment;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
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

public class TrainingCommentAdapter extends BaseAdapter<TComment.Comment, BaseHolder> {

    private int layoutId;
    private Listener listener;

    public interface Listener {
        void onCommentReport(CommentListHolder holder, TComment.Comment comment);

        void onCommentDelete(CommentListHolder holder, TComment.Comment comment);

        void onCommentEdit(CommentListHolder holder, TComment.Comment comment);
    }

    public TrainingCommentAdapter(LayoutInflater inflater, @LayoutRes int layoutId,
                                  Listener listener) {
        super(inflater);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so every row uses the same layout. attachToRoot is false
        // because RecyclerView adds the row to the parent itself.
        final View view = inflater.inflate(layoutId, viewGroup, false);
        return new CommentListHolder(view);
    }

    public void removeComment(TComment.Comment comment) {
        // The comment is found with indexOf, so the Comment's equality decides which entry
        // matches, and only the first match is removed. A comment that is not in the list gives
        // -1, the same value as NO_POSITION, and is ignored.
        final int indexOf = dataSource.indexOf(comment);
        if (indexOf != RecyclerView.NO_POSITION) {
            dataSource.remove(indexOf);
            // notifyItemRemoved is used instead of a full refresh, so only that row animates out
            // and the other rows keep their state.
            notifyItemRemoved(indexOf);
        }
    }


    /**
     * An inner, non-static class, so its click handlers can reach the adapter's listener field.
     */
    public class CommentListHolder extends BaseHolder<TComment.Comment> {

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

        @BindView(R.id.btn_delete_cmt)
        ImageButton btnDelete;

        @BindView(R.id.btn_edit_cmt)
        ImageButton btnEdit;

        @BindView(R.id.layout_comment_opts)
        LinearLayout layoutCommentOpts;

        /**
         * The comment last bound to this row. The click handlers pass it on, so they act on
         * whatever item the recycled row shows at that moment.
         */
        TComment.Comment tComment;

        public CommentListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(TComment.Comment comment) {
            final Context context = itemView.getContext();

            tComment = comment;

            TComment.User user = tComment.user;

            // Uses the small image name when it is present and falls back to the full image name
            // when it is empty.
            if (!TextUtils.isEmpty(user.image_name_small)) {
                Timber.d(AWSUtils.getUri(user.image_path, user.image_name_small).toString());
                AWSUtils.displayCircularImage(itemView.getContext(), imageComment, null, user.image_path, user.image_name_small);
            } else {
                AWSUtils.displayCircularImage(itemView.getContext(), imageComment, null, user.image_path, user.image_name);
            }

            // Rows are recycled, so each else branch clears text left over from a previous
            // comment. A name is shown only when both parts are non-empty.
            if (!TextUtils.isEmpty(user.first_name) && !TextUtils.isEmpty(user.last_name)) {
                textName.setText(String.format("%s %s", user.first_name, user.last_name));
            } else {
                textName.setText("");
            }

            if (!TextUtils.isEmpty(tComment.timestamp)) {
                textCommentTime.setText(DateUtils.getDisplayTime(context, tComment.timestamp));
            } else {
                textCommentTime.setText("");
            }

            if (!TextUtils.isEmpty(tComment.text)) {
                try {
                    // A '%' that is not followed by two hex digits would make URLDecoder throw, so
                    // it is escaped as %25 first. For example, "50% off" becomes "50%25 off" and
                    // decodes back to "50% off". A valid sequence such as "%41" is left as it is
                    // and decodes to "A". URLDecoder also turns '+' into a space.
                    String commentText = tComment.text.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    commentText = URLDecoder.decode(commentText, "UTF-8");
                    textComment.setText(commentText);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                textComment.setText("");
            }

            // PullOut slides the option layout in from the right edge next to the row content.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, layoutCommentOpts);

            final UserDBEntity me = UserDBEntity.get();
            // && binds tighter than ||. The owner branch therefore runs when the signed-in user's
            // id equals the author's id, or when the signed-in user is an admin. Everyone else
            // sees only the report button.
            if (me != null && user != null && me.user_id != null && me.user_id.equals(user.user_id) || me != null && me.isAdmin()) {
                btnFlag.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnFlag.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
                btnEdit.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.textName, R.id.imageComment})
        public void onClickImageComment() {
            // The profile id comes from the author mapped to a database user, not directly from
            // tComment.user.
            Navigator.openUserProfile(itemView.getContext(), DataMapper.getUserDb(tComment.user).user_id);
        }

        @OnClick(R.id.rlDetail)
        public void onDetailCmt() {
            // Runs only when a listener exists. It opens the swipe options with animation, and any
            // exception from the lookup or the cast is swallowed.
            if (listener != null) {
                if (itemView != null) {
                    try {
                        SwipeLayout swipe = (SwipeLayout) itemView.findViewById(R.id.item_comment_swipe);
                        swipe.open(true);
                    } catch (Exception e) {
                        // opening the options is best-effort
                    }
                }
            }
        }

        @OnClick(R.id.btn_report_cmt)
        public void onClickReportCommentPost() {
            if (listener != null) {
                // Passes this holder as well as the comment, so the listener can close the swipe
                // afterward through closeReportButton.
                listener.onCommentReport(this, tComment);
            }
        }

        @OnClick(R.id.btn_edit_cmt)
        public void onClickEditComment() {
            if (listener != null) {
                listener.onCommentEdit(this, tComment);
            }
        }

        @OnClick(R.id.btn_delete_cmt)
        public void onClickDeleteComment() {
            if (listener != null) {
                listener.onCommentDelete(this, tComment);
            }
        }

        public void closeReportButton() {
            // Animates the swipe layout closed, which hides the option buttons again.
            swipeLayout.close(true);
        }
    }
}
