/*
 * Fills each notification row in a list and forwards taps on that row to a `DeepLinkListener`.
 * `bindData` fills four things: the avatar of the first acting user, a message built as HTML with
 * bold names, a display time, and an icon chosen from the item's numeric `action`. Both click
 * paths read the holder's `notificationItem`, which is set by the latest `bindData`. Both paths
 * reach the listener only through null checks, so a null listener turns taps into no-ops.
 */
package com.belredex.allysian.ui.notification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;

class NotificationAdapter extends BaseAdapter<NotificationItem, BaseHolder> {

    private DeepLinkListener mListener;

    NotificationAdapter(LayoutInflater inflater, DeepLinkListener listener) {
        super(inflater);
        mListener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because the `RecyclerView` adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notification_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reached from the row container's click; with no listener the tap does nothing.
     */
    private void getServerResource(NotificationItem notificationItem) {
        if(mListener != null) {
            mListener.getServerResource(notificationItem);
        }
    }

    public class ViewHolder extends BaseHolder<NotificationItem> {
        @BindView(R.id.userImage)        ImageView userImage;
        @BindView(R.id.iconMessage)      ImageView iconMessage;
        @BindView(R.id.tvMessage)        TextView tvMessage;
        @BindView(R.id.tvTimeUpdate)     TextView tvTimeUpdate;
        @BindView(R.id.layoutContainer)  LinearLayout layoutContainer;
        /**
         * The item from the latest bind, so a recycled holder sends clicks for its current item,
         * not the previous one.
         */
        private NotificationItem notificationItem;
        /**
         * Taken once from the row view and used to format the display time.
         */
        private Context mContext;

        public ViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
        }

        @Override
        public void bindData(NotificationItem notification) {
            super.bindData(notification);
            notificationItem = notification;

            // A null or empty user list shows the bundled default avatar, cropped to a circle, as
            // image, placeholder and error image alike.
            if(notificationItem.action_users == null || notificationItem.action_users.size() <= 0) {
                Glide.with(itemView.getContext()).load(R.drawable.user_image)
                        .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter()
                                .error(R.drawable.user_image).apply(RequestOptions.circleCropTransform()))
                        .into(userImage);
            }else {
                // Only the first acting user is pictured, however many the list holds.
                Uri uri = AWSUtils.getUri(notificationItem.action_users.get(0).image_path, notificationItem.action_users.get(0).image_name);
                // An empty small-image name falls back to the full-size URI, so a picture is still
                // shown.
                Uri uriSmall = TextUtils.isEmpty(notificationItem.action_users.get(0).image_name_small) ? uri : AWSUtils.getUri(notificationItem.action_users.get(0).image_path, notificationItem.action_users.get(0).image_name_small);

                AWSUtils.displayCircularImage(itemView.getContext(), userImage, uriSmall.toString());
            }

            // For example, "Ann", "liked" and "your photo" give `<b>Ann</b> liked <b>your
            // photo</b>`, with both names in bold. A null part is joined as the text "null".
            String message = "<b>" + notificationItem.message_structure.action_users_text + "</b> "
                    + notificationItem.message_structure.content_text + " <b>"
                    + notificationItem.message_structure.action_object_text + "</b>";
            tvMessage.setText(Html.fromHtml(message));

            // A null date clears the text, so a recycled row does not keep the previous item's
            // time.
            if (notificationItem.date != null) {
                tvTimeUpdate.setText(DateUtils.getDisplayTime(mContext, notificationItem.date, DateUtils.DATE_TIME_SERVER_FORMAT_2));
            } else {
                tvTimeUpdate.setText("");
            }

            // Every row opens the server resource by default; action 12 replaces this listener
            // below.
            layoutContainer.setOnClickListener(v -> {
                getServerResource(notificationItem);
            });

            // Reset on every bind, because the holder is reused for different items.
            iconMessage.setVisibility(View.VISIBLE);
            switch (notificationItem.action) {
                // Action 12 makes the whole row open the user's profile and shows no icon
                // background.
                case 12:
                    layoutContainer.setOnClickListener(v -> {
                        userImageClicked();
                    });
                    // A resource id of 0 removes the background.
                    iconMessage.setBackgroundResource(0);
                    break;
                case 0:
                    iconMessage.setBackgroundResource(R.drawable.icn_big_heart_empty);
                    break;
                case 1:
                    iconMessage.setBackgroundResource(R.drawable.icn_notification_comment);
                    break;
                case 4:
                    iconMessage.setBackgroundResource(R.drawable.icn_notification_post);
                    break;
                case 23:
                case 25:
                    iconMessage.setBackgroundResource(R.drawable.icn_take_photo);
                    break;
                case 24:
                case 26:
                    iconMessage.setBackgroundResource(R.drawable.icn_profile_shares);
                    break;
                case 22:
                case 19:
                case 20:
                    // badge icon tinted grey
                    iconMessage.setBackgroundResource(R.drawable.ic_img_activitycard_badge_icon);
                    // Wrapping gives a tintable drawable. It is set back as the background so the
                    // grey tint shows.
                    Drawable background = DrawableCompat.wrap(iconMessage.getBackground());
                    DrawableCompat.setTint(background, Color.parseColor("#898989"));
                    iconMessage.setBackground(background);
                    break;
                case 18:
                    iconMessage.setBackgroundResource(R.drawable.icn_big_heart_empty);
                    break;
                case 17:
                    iconMessage.setBackgroundResource(R.drawable.icn_big_heart);
                    break;
                // Any action code not listed above shows the chat icon.
                default:
                    iconMessage.setBackgroundResource(R.drawable.icn_notification_chat);
                    break;
            }
        }

        /**
         * Also wired to the image through the binding class with debouncing. It does nothing until
         * an item is bound or when there is no listener.
         */
        @OnClick(R.id.userImage) void userImageClicked() {
            if(notificationItem != null && mListener != null) {
                mListener.goToUserProfile(notificationItem);
            }
        }
    }

    /**
     * The callbacks through which the host handles taps: one opens the acting user's profile, the
     * other opens the resource the notification refers to.
     */
    interface DeepLinkListener {
        void goToUserProfile(NotificationItem item);
        void getServerResource(NotificationItem item);
    }
}
