/*
 * Shows a group chat's participants in a RecyclerView, one UserHolder row per UserEntity, sorted
 * by full name. For each user, bindData decides which actions appear: phone, message, remove and
 * the admin badge. It bases this on the current user from UserDBEntity, the channel's admin key
 * and a chat-permission setting that each holder loads asynchronously. Clicks go to two listeners:
 * Listener handles the avatar, and ContactListener handles chat, removal and paging. For paging,
 * the owner calls onDataReady(true) after a page arrives, and binding the last row then asks
 * ContactListener.onLoadMore once for the next page.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applozic.mobicommons.people.channel.Channel;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

public class ParticipantAdapterNew extends BaseAdapter<UserEntity, BaseHolder> {

    /**
     * Returned for the position one past the data, but onCreateViewHolder builds a UserHolder
     * whatever the view type.
     */
    private static final int PENDING_VIEW = 2;
    private static final int ITEM_VIEW = 1;
    private Listener listener;
    private ContactListener mContactListener;
    private Channel chatRoomItem;
    /**
     * Set by onDataReady and cleared when the last row is bound, so one page triggers at most one
     * onLoadMore.
     */
    private boolean keepPending = false;
    /**
     * True only through the constructor without a Channel. In that mode bindData skips every
     * admin-key check and hides removal.
     */
    private boolean isViewParts_WhenSelectingTag = false;
    private boolean callFeatureEnabled;


    /**
     * Used when the group's Channel is known. bindData needs chatRoomItem to be non-null because
     * it reads the admin key for every row.
     */
    public ParticipantAdapterNew(LayoutInflater inflater, Listener listener, ContactListener mContactListener, Channel chatRoomItem, boolean callFeatureEnabled) {
        super(inflater);
        this.listener = listener;
        this.mContactListener = mContactListener;
        this.chatRoomItem = chatRoomItem;
        this.callFeatureEnabled = callFeatureEnabled;


    }

    public ParticipantAdapterNew(LayoutInflater inflater, Listener listener, ContactListener mContactListener, boolean callFeatureEnabled) {
        super(inflater);
        this.listener = listener;
        this.mContactListener = mContactListener;
        isViewParts_WhenSelectingTag = true;
        this.callFeatureEnabled = callFeatureEnabled;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == dataSource.size()) {
            return PENDING_VIEW;
        }
        return ITEM_VIEW;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_user_chat_info, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ((UserHolder) holder).bindData(dataSource.get(position));
        // Example: with 20 users and keepPending true, binding position 19 clears the flag and
        // requests more. Binding that row again after scrolling does nothing until
        // onDataReady(true) is called again.
        if (position == dataSource.size() - 1 && keepPending) {
            keepPending = false;
            mContactListener.onLoadMore();
        }
    }

    @Override
    public void setDataSource(List<UserEntity> list) {
        // Sort participants by full name
         Collections.sort(list, (UserEntity userEntity, UserEntity userEntity1) ->{
                // Sorts the caller's list in place, so a list the caller keeps is reordered too.
                // The comparison is case-sensitive String order on "first last": "Zoe Ng" sorts
                // before "adam Li", and a null name part reads as "null".
                String nameFirst = userEntity.first_name + " " + userEntity.last_name;
                String nameSecond = userEntity1.first_name + " " + userEntity1.last_name;
                return nameFirst.compareTo(nameSecond);
            });

        super.setDataSource(list);
    }

    /**
     * Called after each page load. True means more pages exist and the next bind of the last row
     * should fetch them.
     */
    public void onDataReady(boolean keepPending) {
        this.keepPending = keepPending;
    }

    public interface Listener {

        void onClickAvatar(Context context, UserEntity userEntity);
    }

    public interface ContactListener {
        void onChatIconClick(UserEntity userId);

        void onRemoveParticipant(UserEntity userId);

        void onLoadMore();
    }

    public class UserHolder extends BaseHolder<UserEntity> {
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.layoutRemove)
        FrameLayout layoutRemove;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;
        @BindView(R.id.tvAdmin)
        TextView tvAdmin;
        @BindView(R.id.bottomView)
        LinearLayout llBottomView;

        /**
         * Filled asynchronously by the subscription in the constructor. While it is null, bindData
         * leaves ivMessage's visibility as it was.
         */
        private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;
        private WhiteLabelDataRepository whiteLabelRepository;
        /**
         * Last bound user. The click handlers act on this field, so they refer to whichever user
         * the recycled row shows now.
         */
        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
            // Each new holder creates its own repository and subscription, and the value may
            // arrive after the first bindData.
            whiteLabelRepository.getHaveAbilityToStartChat()
                    .subscribe(
                            haveAbilityToStartChat -> abilityToStartChat = haveAbilityToStartChat,
                            Throwable::printStackTrace
                    );
        }

        @Override
        public void bindData(UserEntity item) {
            user = item;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, item);
            tvName.setText(String.format("%s %s", item.first_name, item.last_name));
            UserDBEntity dbCurrentUser = UserDBEntity.get();
            // The phone icon shows only when calling is enabled, the user is not blocked, has a
            // non-empty phone and is not the signed-in user. With no stored current user, the self
            // check passes. Example: enabled, unblocked, phone "123", another user gives VISIBLE,
            // while an empty phone gives GONE.
            ivPhone.setVisibility(callFeatureEnabled && !item.isBlocked && !TextUtils.isEmpty(item.phone) &&
                            (dbCurrentUser == null || !item.user_id.equals(dbCurrentUser.user_id))
                    ? View.VISIBLE : View.GONE);
            setWhiteLabelSetting(ivPhone);

            if (abilityToStartChat != null) {
                // Messaging is allowed when the setting's value is "all" or the signed-in user is
                // an admin. Even then, blocked users and the signed-in user get no icon.
                if ("all".equals(abilityToStartChat.value) || (dbCurrentUser != null && dbCurrentUser.isAdmin())) {
                    ivMessage.setVisibility(!item.isBlocked && (dbCurrentUser == null || !item.user_id.equals(dbCurrentUser.user_id)) ? View.VISIBLE : View.GONE);
                } else {
                    ivMessage.setVisibility(View.GONE);
                }
            }
            setWhiteLabelSetting(ivMessage);
            tvCountry.setText(item.location == null ? "" : item.location);
            // Channel mode only: the badge marks the channel's admin, and the remove control shows
            // on every row when the signed-in user is that admin.
            if (isViewParts_WhenSelectingTag == false) {
                tvAdmin.setVisibility(chatRoomItem.getAdminKey().equals(item.user_id) ? View.VISIBLE : View.GONE);
                layoutRemove.setVisibility(dbCurrentUser != null && chatRoomItem.getAdminKey().equals(dbCurrentUser.user_id) ? View.VISIBLE : View.GONE);
            } else {
                layoutRemove.setVisibility(View.GONE);
            }

        }


        @OnClick(R.id.layoutRemove)
        void removeParticipant() {
            mContactListener.onRemoveParticipant(user);
        }

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            // Casts the row's context to Activity, so rows must be inflated with an Activity
            // context.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() {
            mContactListener.onChatIconClick(user);
        }

        @OnClick(R.id.ivUser)
        public void onClickAvatar() {
            listener.onClickAvatar(itemView.getContext(), user);
        }

        /**
         * Tints an action icon with the white-label selected color when the static presenter
         * exists and has one. Color.parseColor throws on a malformed color string.
         */
        void setWhiteLabelSetting(ImageView imageView) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null) {
                imageView.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
            }
        }
    }


}
