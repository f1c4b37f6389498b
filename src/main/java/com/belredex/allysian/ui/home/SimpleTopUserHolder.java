/*
 * Shows one top user as a circular avatar tile sized to a quarter of the screen width, loaded with
 * Glide. Placeholder entries and users with no image fields get a flat gray tile whose shade
 * depends on adapter position. A tap opens the user's profile, but placeholders ignore it.
 */
package com.belredex.allysian.ui.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

public class SimpleTopUserHolder extends BaseHolder<UserEntity> {

    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;

    private String firstName = "";
    private String lastName = "";
    private String signature = "";
    private UserEntity user;

    public SimpleTopUserHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(UserEntity user) {
        this.user = user;
        // Cancels any load still running from an earlier bind, so a recycled holder cannot show
        // the previous user's image.
        Glide.with(itemView.getContext()).clear(ivUserAvatar);
        if (user.isHolderUser){
            ivUserAvatar.setImageResource(getPlaceHolderId());
            getAdapterPosition();
            return;
        }

        // Initials come from the first letter of each name, upper-cased; for example, "ada" and
        // "lovelace" give "AL".
        if (TextUtils.isEmpty(user.image_path) && TextUtils.isEmpty(user.image_name) && TextUtils.isEmpty(user.image_name_small)) {
            if (user.first_name.length() > 0) {
                firstName = user.first_name.substring(0, 1).toUpperCase();
            }
            if (user.last_name.length() > 0) {
                lastName = user.last_name.substring(0, 1).toUpperCase();
            }

            signature = firstName + lastName;
            ivUserAvatar.setImageResource(getPlaceHolderId());
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) itemView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // The result is a square tile; for example, a 1080 px wide display gives 270 px, which
            // is used both as the item's minimum size and as Glide's decode size.
            int size = displayMetrics.widthPixels / 4;
            itemView.setMinimumWidth(size);
            itemView.setMinimumHeight(size);

            // Only the small image name is used for the URI, even when only image_name is set.
            Uri imageUri = AWSUtils.getUri(user.image_path, user.image_name_small);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.user_image)
                    .centerCrop()
                    .error(R.drawable.user_image)
                    .override(size, size)
                    .apply(RequestOptions.circleCropTransform());

            Glide.with(itemView.getContext())
                    .load(imageUri)
                    .apply(requestOptions)
                    .into(ivUserAvatar);
        }
    }

    private int getPlaceHolderId() {
        int position = getAdapterPosition();
        // Positions 0–3 give gray_1 to odd positions (1 and 3) and gray to 0 and 2; from 4 up this
        // flips, so 4 gets gray_1 and 5 gets gray. A position of -1 takes the odd branch (-1 % 2
        // is -1) and gets gray_1.
        if (position % 2 == 0 ? position > 3 : position <= 3) {
            return R.color.place_holder_gray_1;
        } else {
            return R.color.place_holder_gray;
        }
    }

    @OnClick(R.id.ivUserAvatar)
    public void onUserAvatarClick() {
        // Placeholder entries have no profile to open.
        if (!user.isHolderUser){
            Navigator.openUserProfile(itemView.getContext(), user.user_id);
        }
    }

}
