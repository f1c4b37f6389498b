/*
 * Drives a channel's post list in which position 0 is a header view supplied from outside and
 * every later position shows one Post2 through a ChannelHolder. Adapter positions are one ahead of
 * dataSource indexes, so lookups subtract HEADER_SIZE and getItemCount adds it. A post row loads
 * its image with Glide, shows title, summary, a status icon, like and comment counts, and, when a
 * stored preference allows it, the first author with a relative time. Row taps go to the
 * OnItemClickListener with the position shifted back by one when a header is set. Both the header
 * layout and the listener must be set before the list shows or is tapped.
 */
package com.belredex.allysian.ui.channel.details;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Date;

import timber.log.Timber;

class ChannelDetailAdapter extends BaseAdapter<Post2, BaseHolder> {
    /**
     * Header rows use type 0 and post rows use type 1; onCreateViewHolder tells them apart by
     * these values.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Number of rows ahead of the first post.
     */
    private static final int HEADER_SIZE = 1;

    private OnItemClickListener listener;
    /**
     * Header view wrapped by the header holder. If it is still null when the header row is
     * created, RecyclerView's ViewHolder constructor throws IllegalArgumentException.
     */
    private ChannelDetailsHeaderLayout channelDetailsHeaderLayout;

    ChannelDetailAdapter(@NonNull LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the header gets a fresh post row; the header holder wraps the one
        // shared header view.
        if (viewType != VIEW_TYPE_HEADER)
            return new ChannelHolder(inflater.inflate(R.layout.channel_detail_listitem, parent, false));
        else
            return new BaseHolder<>(channelDetailsHeaderLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The header row and NO_POSITION receive null from getItemAt.
        holder.bindData(getItemAt(position));
    }

    // The first row is the header, so list positions are shifted by HEADER_SIZE
    private Post2 getItemAt(int position) {
        // For example, with a header, adapter position 3 reads dataSource index 2.
        if (position == RecyclerView.NO_POSITION || isHeaderItem(position))
            return null;
        else
            return dataSource.get(position - HEADER_SIZE);

    }

    @Override
    public int getItemCount() {
        // For example, three posts give four rows: the header at 0 and the posts at 1 to 3.
        return dataSource.size() + HEADER_SIZE;
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderItem(position))
            return VIEW_TYPE_HEADER;
        else
            return VIEW_TYPE_ITEM;
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    void setChannelDetailsHeaderLayout(ChannelDetailsHeaderLayout channelDetailsHeaderLayout) {
        this.channelDetailsHeaderLayout = channelDetailsHeaderLayout;
    }

    private boolean isHeaderItem(int position) {
        // Only the first row is the header, whether or not a header layout was set.
        return position == 0;
    }

    class ChannelHolder extends BaseHolder<Post2> {

        @BindView(R.id.ivCDList)
        ImageView ivCDList;
        @BindView(R.id.blueDot)
        ImageView blueDot;
        @BindView(R.id.txtSubtitleCDList)
        TextView txtSubtitleCDList;
        @BindView(R.id.txtTitleCDlist)
        TextView txtTitleCDList;

        @BindView(R.id.ivComment)
        ImageView ivComment;
        @BindView(R.id.txtTitleComment)
        TextView txtTitleComment;
        @BindView(R.id.txtContentComment)
        TextView txtContentComment;

        @BindView(R.id.txtHeart)
        TextView tvLikedNumber;
        @BindView(R.id.txtCommentCount)
        TextView tvCommentCount;
        @BindView(R.id.imgLike)
        ImageView imgLike;

        @BindView(R.id.lnComment)
        LinearLayout lnComment;

        /**
         * Post from the latest bindData; onClickComment reads it, so a recycled row acts on its
         * current post.
         */
        private Post2 cPost;
        private Context context;

        ChannelHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            // Binding happens here in the holder, not in a base class, so the views are filled
            // before bindListener and setColorIconSettings use them.
            ButterKnife.bind(this, itemView);

            bindListener(itemView);

            // The tint is read once per holder, so a colour change later affects only newly
            // created rows.
            setColorIconSettings();
        }

        @Override
        public void bindData(Post2 post) {

            cPost = post;

            // Starts from the standard image and switches to the large one when a large name is
            // present.
            Uri imageUri = AWSUtils.getUri(cPost.image_path, cPost.image_name);

            if (!TextUtils.isEmpty(cPost.image_name_large)) {
                imageUri = AWSUtils.getUri(cPost.image_path, cPost.image_name_large);
                Timber.d(imageUri.toString());
            }

            String image_url = String.format("%s://%s%s", imageUri.getScheme(), imageUri.getAuthority(), imageUri.getPath());
            if (cPost.image_vrad != null) {
                Float.parseFloat(cPost.image_vrad);
            }

            Glide.with(itemView.getContext()).load(image_url)
                    .apply(new RequestOptions().placeholder(android.R.color.transparent).centerCrop()
                            .error(R.color.place_holder_gray)).into(ivCDList);

            txtTitleCDList.setText(cPost.title);
            txtSubtitleCDList.setText(cPost.summary);

            // Icon priority is locked, then unopened, then completed. A locked post that is also
            // completed shows the lock, and an opened post that is not completed shows no icon.
            if (cPost.locked) {
                blueDot.setVisibility(View.VISIBLE);
                blueDot.setImageResource(R.drawable.icn_postlesson_lock);
            } else if ((!cPost.opened)) {
                blueDot.setImageResource(R.drawable.icn_postlesson_dot);
                blueDot.setVisibility(View.VISIBLE);
            } else if ((cPost.completed)) {
                blueDot.setImageResource(R.drawable.icn_language_checkmark);
                blueDot.setVisibility(View.VISIBLE);
            } else {
                blueDot.setVisibility(View.GONE);
            }

            tvLikedNumber.setText(String.valueOf(cPost.total_likes));
            tvCommentCount.setText(String.valueOf(cPost.total_comments));

            if (cPost.liked) {
                imgLike.setImageResource(R.drawable.icn_big_heart);
            } else {
                imgLike.setImageResource(R.drawable.icn_big_heart_empty);
            }

            // The author block needs at least one author and the ENVIRONMENT preference
            // IS_SHOW_AUTHOR set to true; that preference defaults to false.
            boolean isShowAuth = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getBoolean("IS_SHOW_AUTHOR", false);
            if ((cPost.authors.size() > 0) && isShowAuth) {

                ivComment.setVisibility(View.VISIBLE);
                lnComment.setVisibility(View.VISIBLE);

                Post2.User user = cPost.authors.get(0);

                AWSUtils.displayAuthorThumbnail(context, ivComment, user);

                // The name is set only when both parts are non-null, and cleared otherwise.
                if (user.first_name != null && user.last_name != null) {
                    // Only the first author in the list is shown.
                    txtTitleComment.setText(user.first_name + " " + user.last_name);
                } else {
                    txtTitleComment.setText(null);
                }

                if (cPost.timestamp != null) {

                    Date currentDate = new Date();
                    Date channelDate = DateUtils.parseISO8601(cPost.timestamp);
                    DateUtils.DateDiff diff = new DateUtils.DateDiff(currentDate, channelDate);

                    // Past the first day, the label shows the weekday up to 7 days, the month up
                    // to 365 days, and the full month, day and year beyond that. For example, 3
                    // days ago shows a weekday and 400 days ago shows a full date.
                    if (diff.getDays() > 0) {
                        if (diff.getDays() <= 7) {
                            txtContentComment.setText(DateUtils.dayOfTheWeek(channelDate));
                        } else if (diff.getDays() <= 365) {
                            txtContentComment.setText(DateUtils.monthOfTheYear(channelDate));
                        } else {
                            txtContentComment.setText(DateUtils.monthDayYear(channelDate));
                        }
                    } else {
                        // Within the same day, the label shows the clock hour when at least an
                        // hour has passed, otherwise the minute count plus the minutes_ago string,
                        // and otherwise the seconds. For example, 12 minutes gives "12" followed
                        // by that string.
                        if (diff.getHours() > 0 && diff.getHours() < 24) {
                            txtContentComment.setText(DateUtils.hourAmPm(channelDate));
                        } else if (diff.getMinutes() > 0) {
                            txtContentComment.setText(diff.getMinutes() + context.getString(R.string.minutes_ago));
                        } else {
                            txtContentComment.setText(diff.getSeconds() + context.getString(R.string.seconds_ago));
                        }
                    }
                } else {
                    // A null timestamp clears the label so a recycled row does not show an old
                    // time.
                    txtContentComment.setText(null);
                }

            }
            else {
                ivComment.setVisibility(View.GONE);
                lnComment.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.ivComment)
        void onClickComment() {
            // Avatar taps do nothing when the post has no authors.
            if (cPost.authors != null && cPost.authors.size() > 0) {
                String userId = DataMapper.getAuthor(cPost.authors.get(0)).user_id;
                Navigator.openUserProfile(itemView.getContext(), userId);
            }
        }

        void bindListener(View itemView) {
            // The listener is read at tap time, so setOnItemClickListener must have run before any
            // row is tapped.
            itemView.setOnClickListener(view -> {
                if (getAdapter().channelDetailsHeaderLayout == null) {
                    getAdapter().listener.onItemClick(itemView, getAdapterPosition());
                } else {
                    // With a header layout set, the position is reduced by one so it indexes
                    // dataSource. For example, a tap on adapter position 3 reports 2.
                    getAdapter().listener.onItemClick(itemView, getAdapterPosition() - 1);
                }
            });
        }

        public void setColorIconSettings() {
            // The tint comes from a static presenter held by WhiteLabelSettingActivity; a null
            // presenter or colour leaves the icon untinted.
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (color != null) {
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException on text it cannot parse.
                    blueDot.setColorFilter(Color.parseColor(color));
                }
            }
        }

        private ChannelDetailAdapter getAdapter() {
            return ChannelDetailAdapter.this;
        }
    }

    /**
     * Implemented by the hosting screen; onItemClick receives the tapped row view and a position
     * adjusted for the header.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void showImage(String url, ImageView imgPlayer, float vrad);
    }
}
