/*
 * Shows one liker row with name, location, avatar and chat icon, or gray placeholders when the
 * entry is marked as a placeholder. The constructor subscribes to the white-label setting that
 * decides who may start chats. bindData reads that stored setting and the signed-in user to decide
 * whether the chat icon shows. Taps on the avatar or name open the profile, and a chat tap is
 * passed to the LikerPresenter.View given at construction.
 */
package com.belredex.allysian.ui.common.liker;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

public class LikerHolder extends BaseHolder<UserEntity> {

    /**
     * May be null, in which case onCreateChat ignores taps.
     */
    private final LikerPresenter.View onChatClickListener;

    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.ivCall)
    ImageView ivCall;

    @BindView(R.id.ivChat)
    ImageView ivChat;

    @BindView(R.id.txtLocation)
    TextView txtLocation;

    /**
     * Row set by the last bindData; the click handlers read it, so they assume bindData has
     * already run.
     */
    private UserEntity user;

    @BindColor(R.color.place_holder_gray)
    int holderColor;

    @BindColor(android.R.color.white)
    int whiteColor;
    /**
     * Stays null until the setting source emits, and remains null if that source fails.
     */
    private WhiteLabelSettingResponse.HaveAbilityToStartChat abilityToStartChat;

    public LikerHolder(View itemView,
                       LikerPresenter.View onChatClickListener) {
        super(itemView);
        this.onChatClickListener = onChatClickListener;
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(itemView.getContext());

        // No scheduler is set here, so the field is written on whatever thread the source emits
        // on.
        whiteLabelRepository.getHaveAbilityToStartChat()
                .subscribe(whiteOption -> abilityToStartChat = whiteOption,
                        Throwable::printStackTrace);
    }

    @Override
    public void bindData(UserEntity data) {
        this.user = data;

        // Placeholder rows get gray text backgrounds and a gray circle instead of user data.
        if (!user.isHolderUser) {
            txtLocation.setBackgroundColor(whiteColor);
            txtName.setBackgroundColor(whiteColor);
            txtLocation.setText(user.location);
            // For example, first_name "Ana" and last_name "Ruiz" give "Ana Ruiz", while a null
            // part is formatted as "null".
            String fullName = String.format("%s %s", user.first_name, user.last_name);
            txtName.setText(fullName);

            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUserAvatar, data);
        } else {
            txtLocation.setBackgroundColor(holderColor);
            txtName.setBackgroundColor(holderColor);

            ivUserAvatar.setImageResource(R.drawable.bg_gray_place_holder_circle);
            txtName.setText(null);
            txtLocation.setText(null);
        }

        // Requires a stored signed-in user and a non-null user_id on the row; isUser is true when
        // the row is the viewer.
        boolean isUser = user.user_id.equals(UserDBEntity.get().user_id);

        // The call icon is hidden for every row.
        ivCall.setVisibility(View.GONE);
        // With no setting loaded (still loading or failed), ivChat is hidden.
        if (abilityToStartChat != null) {
            // With setting "all", a row for a friend who is not the viewer shows the chat icon,
            // while the same row for a non-friend or for the viewer hides it. Any other setting
            // shows the icon only to admins, under the same friend and self rules.
            if ("all".equals(abilityToStartChat.value) || UserDBEntity.get().isAdmin()) {
                ivChat.setVisibility(isUser || !user.is_friend ? View.GONE : View.VISIBLE);
            } else {
                ivChat.setVisibility(View.GONE);
            }
        } else {
            ivChat.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ivUserAvatar, R.id.txtName})
    public void onAvatarClick() {
        // Opens the profile of the user stored by the last bindData.
        Navigator.openUserProfile(itemView.getContext(), user.user_id);
    }

    @OnClick({R.id.ivCall})
    public void onMakeCall() {
        // Requires the item view's context to be an Activity, because the cast fails otherwise.
        Navigator.openCallNumber((Activity) itemView.getContext(), user.phone);
    }

    @OnClick({R.id.ivChat})
    public void onCreateChat() {
        if (onChatClickListener != null) {
            onChatClickListener.onChatIconClick(user);
        }
    }
}
