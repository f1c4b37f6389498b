/*
 * Binds one ranked user row, whose rank is the adapter position plus one. Real users show name,
 * location and thumbnail, while placeholder entries (isHolderUser) show gray blocks and a gray
 * circle. Tapping the avatar opens the profile only for real users.
 */
package com.belredex.allysian.ui.top_user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

public class TopUserHolder extends BaseHolder<UserEntity> {
    @BindView(R.id.txtNumber) TextView txtNumber;
    @BindView(R.id.ivUserAvatar) ImageView ivUserAvatar;
    @BindView(R.id.txtName) TextView txtName;
    @BindView(R.id.txtLocation) TextView txtLocation;

    @BindColor(R.color.place_holder_gray) int holderColor;
    @BindColor(android.R.color.white) int whiteColor;

    private UserEntity user;

    public TopUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(UserEntity data) {
        this.user = data;
        // Position 0 shows "1"; position 9 shows "10".
        txtNumber.setText(String.valueOf(getAdapterPosition()+1));

        if (!user.isHolderUser) {
            // White backgrounds are set back explicitly because a recycled row may still carry the
            // gray placeholder colors.
            txtLocation.setBackgroundColor(whiteColor);
            txtName.setBackgroundColor(whiteColor);

            txtLocation.setText(user.location);
            txtName.setText(String.format("%s %s", user.first_name, user.last_name));
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUserAvatar, data);
        } else {
            txtLocation.setBackgroundColor(holderColor);
            txtName.setBackgroundColor(holderColor);
            ivUserAvatar.setImageResource(R.drawable.bg_gray_place_holder_circle);
            // Null texts clear any name and location left by a previously bound real user.
            txtName.setText(null);
            txtLocation.setText(null);
        }
    }

    @OnClick(R.id.ivUserAvatar)
    public void onUserAvatarClick() {
        if (!user.isHolderUser) {
            Navigator.openUserProfile(itemView.getContext(), user.user_id);
        }
    }
}
