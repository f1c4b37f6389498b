/*
 * Shows the users with a tag in a list, one UserHolder per row, inflated from item_user_tag. The
 * adapter takes the shared WhiteLabelSettingPresenter from WhiteLabelSettingActivity when it is
 * built, and that presenter decides the icon tint and whether the call icon shows. Each holder
 * also subscribes to a white-label repository for who may start chats, which gates the message
 * icon. Tapping the avatar or name opens the user's profile, the phone icon dials the number, and
 * the message icon is passed to the ContactListener.
 */
package com.belredex.allysian.ui.tags.details;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class TagsUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private ContactListener listener;
    /**
     * Read once from a static field when the adapter is built; if it is null, no tint is applied
     * and the phone icon stays hidden.
     */
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public TagsUserAdapter(LayoutInflater inflater, ContactListener listener) {
        super(inflater);
        this.listener = listener;
        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_tag, parent, false);
        return new UserHolder(view);
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        private WhiteLabelDataRepository whiteLabelRepository;
        private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivPhone)
        ImageView ivPhone;
        @BindView(R.id.ivMessage)
        ImageView ivMessage;

        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
            whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());
            // The chat permission arrives asynchronously; until it does, abilityToStartChat is
            // null and bindData leaves ivMessage visibility as it was. Errors are only printed.
            whiteLabelRepository.getHaveAbilityToStartChat().subscribe(ability -> this.abilityToStartChat = ability, Throwable::printStackTrace);

        }

        @Override
        public void bindData(UserEntity data) {
            this.user = data;

            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, data);

            tvName.setText(String.format("%s %s", data.first_name, data.last_name));

            // An empty location clears the text, so a recycled row does not keep the previous
            // user's country.
            if (!TextUtils.isEmpty(data.location)) {
                tvCountry.setText(data.location);
            } else {
                tvCountry.setText("");
            }

            // The phone icon shows only when the presenter exists, calling is enabled and the user
            // has a phone number.
            ivPhone.setVisibility(whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.callingFeatureEnabled() && !TextUtils.isEmpty(data.phone) ? View.VISIBLE : View.GONE);

            if (abilityToStartChat != null) {
                final UserDBEntity userDBEntity = UserDBEntity.get();
                // When the setting is "all" or the viewer is an admin, the icon shows unless the
                // row user is blocked or is the viewer; otherwise it is hidden. E.g. a non-admin
                // viewer with any other setting sees no message icon on any row.
                if ("all".equals(abilityToStartChat.value) || (userDBEntity != null && userDBEntity.isAdmin())) {
                    ivMessage.setVisibility(!data.isBlocked && (userDBEntity == null || !data.user_id.equals(userDBEntity.user_id)) ? View.VISIBLE : View.GONE);
                } else {
                    ivMessage.setVisibility(View.GONE);
                }
            }
        }

        @OnClick(R.id.ivPhone)
        public void callPhone() {
            // The cast requires the row's context to be an Activity, or it throws
            // ClassCastException.
            Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
        }

        @OnClick(R.id.ivMessage)
        public void callMessage() {
            listener.onChatIconClick(user);
        }

        @OnClick({R.id.ivUser, R.id.tvName})
        public void showUserProfile() {
            // Taps on a holder user (isHolderUser) do nothing.
            if (!user.isHolderUser) {
                Navigator.openUserProfile((Activity) itemView.getContext(), user.user_id, true);
            }
        }

        /**
         * Tints both icons with the white-label main color. It runs once per holder from the
         * constructor, and Color.parseColor throws IllegalArgumentException for a malformed color
         * string.
         */
        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null) {
                String colorHex = whiteLabelSettingPresenter.colorMain();
                if (colorHex != null) {
                    ivMessage.setColorFilter(Color.parseColor(colorHex));
                    ivPhone.setColorFilter(Color.parseColor(colorHex));
                }
            }
        }
    }

    /**
     * Receives the row's user when its message icon is tapped.
     */
    public interface ContactListener {
        void onChatIconClick(UserEntity user);
    }
}
