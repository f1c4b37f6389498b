/*
 * Lists chat participants sorted by full name, with avatar, call, message and remove controls on
 * each row. One constructor serves a room's participant screen and takes the ChatRoomItem that
 * drives the admin badge and the remove button. The other constructor serves tag selection; it has
 * no room and hides removal. Taps go out through Listener for avatars and through ContactListener
 * for removal, opening a chat and paging. Paging is driven by onDataReady: while keepPending is
 * set, binding the last row asks for more.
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

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Collections;
import java.util.List;

public class ParticipantAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private static final int ITEM_VIEW = 1;
    private static final int PENDING_VIEW = 2;

    private Listener listener;
    private ContactListener mContactListener;
    private boolean keepPending = false;
    /**
     * True only with the tag-selection constructor; in that case chatRoomItem stays null and
     * bindData never reads it.
     */
    private boolean isViewParts_WhenSelectingTag = false;
    private boolean callFeatureEnabled;
    private ChatRoomItem chatRoomItem;

    public ParticipantAdapter(LayoutInflater inflater, Listener listener, ContactListener mContactListener, ChatRoomItem chatRoomItem, boolean callFeatureEnabled) {
        super(inflater);
        this.listener = listener;
        this.mContactListener = mContactListener;
        this.chatRoomItem = chatRoomItem;
        this.callFeatureEnabled = callFeatureEnabled;
    }

    public ParticipantAdapter(LayoutInflater inflater, Listener listener, ContactListener mContactListener, boolean callFeatureEnabled) {
        super(inflater);
        this.listener = listener;
        this.mContactListener = mContactListener;
        this.isViewParts_WhenSelectingTag = true;
        this.callFeatureEnabled = callFeatureEnabled;
    }

    /**
     * Only the position one past the last user reports the pending type; every position inside
     * dataSource is an ordinary row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == dataSource.size()) return PENDING_VIEW;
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
        // With 20 users, binding position 19 calls onLoadMore, but only while keepPending is true,
        // so paging stops once onDataReady(false) arrives.
        if (position == dataSource.size() - 1 && keepPending)
            mContactListener.onLoadMore();
    }

    public void onDataReady(boolean keepPending) {
        this.keepPending = keepPending;
    }

    /**
     * Sorts the given list in place before passing it to the base class, comparing "first last"
     * strings with String.compareTo, which is case-sensitive. For example, "Ann Bo" sorts before
     * "Ann Lee", and "Zoe A" sorts before "adam B". A null name part compares as the text "null".
     */
    @Override public void setDataSource(List<UserEntity> dataSource) {
        Collections.sort(dataSource, (user1, user2) ->
                (user1.first_name+" "+user1.last_name).compareTo((user2.first_name+" "+user2.last_name)));
        super.setDataSource(dataSource);
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        UserEntity user;

        @BindView(R.id.ivUser) ImageView ivUser;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvCountry) TextView tvCountry;
        @BindView(R.id.ivPhone) ImageView ivPhone;
        @BindView(R.id.layoutRemove) FrameLayout layoutRemove;
        @BindView(R.id.ivMessage) ImageView ivMessage;
        @BindView(R.id.tvAdmin) TextView tvAdmin;
        @BindView(R.id.bottomView) LinearLayout llBottomView;

        private WhiteLabelRepository whiteLabelRepository;
        private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;

        public UserHolder(View itemView) {
            super(itemView);
            // Each holder creates its own repository and subscription. abilityToStartChat stays
            // null until the stream emits, and errors are only printed.
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
            whiteLabelRepository.getHaveAbilityToStartChat()
                .subscribe(haveAbilityToStartChat -> this.abilityToStartChat = haveAbilityToStartChat, Throwable::printStackTrace);
        }

        @Override
        public void bindData(UserEntity user) {
            this.user = user;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            UserDBEntity userDBEntity = UserDBEntity.get();
            // The call icon shows only when calling is enabled, the user is not blocked, has a
            // phone number and is not the signed-in user. If there is no stored signed-in user,
            // that last check passes.
            ivPhone.setVisibility(callFeatureEnabled && !user.isBlocked && !TextUtils.isEmpty(user.phone)
                    && (userDBEntity == null || !user.user_id.equals(userDBEntity.user_id)) ? View.VISIBLE : View.GONE);

            setWhiteLabelSetting(ivPhone);

            // Until the chat permission arrives, ivMessage keeps the visibility it already had,
            // which for a reused row is the previous user's state. Once the permission is known,
            // the icon shows for a non-blocked other user when the value is "all" or the signed-in
            // user is an admin.
            if (abilityToStartChat != null) {
                if ("all".equals(abilityToStartChat.value) || (userDBEntity != null && userDBEntity.isAdmin()))
                    ivMessage.setVisibility(!user.isBlocked && (userDBEntity == null || !user.user_id.equals(userDBEntity.user_id)) ? View.VISIBLE : View.GONE);
                else ivMessage.setVisibility(View.GONE);
            }

            setWhiteLabelSetting(ivMessage);

            tvCountry.setText(user.location == null ? "" : user.location);
            if (!ParticipantAdapter.this.isViewParts_WhenSelectingTag) {
                tvAdmin.setVisibility(chatRoomItem.owner.equals(user.user_id) ? View.VISIBLE : View.GONE);
                // This first setVisibility only settles the dynamic-room case. For a non-dynamic
                // room it is overwritten, so removal is offered only when the signed-in user owns
                // the room.
                layoutRemove.setVisibility(chatRoomItem.dynamic_status ? View.GONE : View.VISIBLE);
                if (!chatRoomItem.dynamic_status)
                    layoutRemove.setVisibility(userDBEntity != null && chatRoomItem.owner.equals(userDBEntity.user_id) ?
                            View.VISIBLE : View.GONE);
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
            // Casts the row's context to Activity, so a row view without an Activity context makes
            // this throw ClassCastException.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() { mContactListener.onChatIconClick(user); }

        @OnClick(R.id.ivUser)
        public void onClickAvatar() {
            ParticipantAdapter.this.listener.onClickAvatar(itemView.getContext(), user);
        }

        /**
         * Tints the icon with the selected color from the static WhiteLabelSettingActivity
         * presenter, when that presenter exists and has a color. Color.parseColor throws
         * IllegalArgumentException for a string it cannot parse.
         */
        void setWhiteLabelSetting(ImageView imageView) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter =
                WhiteLabelSettingActivity.whiteLabelSettingPresenter;

            if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.PhotoDialogSelectedColor() != null)
                imageView.setColorFilter(Color.parseColor(whiteLabelSettingPresenter.PhotoDialogSelectedColor()));
        }
    }

    public interface Listener {
        void onClickAvatar(Context context, UserEntity userEntity);
    }

    public interface ContactListener {
        void onRemoveParticipant(UserEntity user);
        void onChatIconClick(UserEntity user);
        void onLoadMore();
    }
}
