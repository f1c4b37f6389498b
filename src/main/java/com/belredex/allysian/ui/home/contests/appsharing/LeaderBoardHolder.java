package com.belredex.allysian.ui.home.contests.appsharing;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.viralitycontest.LeaderBoardUser;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

/**
 * One leaderboard row of an app-sharing contest: rank, avatar, name and the counter the contest
 * ranks on. The signed-in user's row is drawn in the contest colour.
 */
class LeaderBoardHolder extends BaseHolder<LeaderBoardUser> {
    private final TextView txtRank;
    private final ImageView ivAvatar;
    private final TextView txtName;
    private final TextView txtShareCount;
    private final String typeOfAction;
    private final String mainColor;
    private final UserDBEntity currentUser;
    private final AppSharingContestAdapter.ListenerAppSharing listener;

    LeaderBoardHolder(View itemView, String typeOfAction, String mainColor, UserDBEntity currentUser,
                      AppSharingContestAdapter.ListenerAppSharing listener) {
        super(itemView);
        this.typeOfAction = typeOfAction == null ? "" : typeOfAction.toLowerCase();
        this.mainColor = mainColor;
        this.currentUser = currentUser;
        this.listener = listener;
        txtRank = ButterKnife.findById(itemView, R.id.txtRank);
        ivAvatar = ButterKnife.findById(itemView, R.id.ivAvatar);
        txtName = ButterKnife.findById(itemView, R.id.txtName);
        txtShareCount = ButterKnife.findById(itemView, R.id.txtShareCount);
    }

    /** position counts the header row, so it is also the 1-based rank. */
    @Override
    public void bind(LeaderBoardUser item, int position) {
        if (item == null) return;
        UserEntity user = item.user;
        txtRank.setText(String.valueOf(position));
        txtName.setText(user == null ? "" : user.first_name + " " + user.last_name);
        txtShareCount.setText(String.valueOf("signup".equals(typeOfAction) ? item.signup
                : "download".equals(typeOfAction) ? item.download : item.share_number));
        boolean isMe = user != null && currentUser != null && TextUtils.equals(user.user_id, currentUser.user_id);
        int color = Color.BLACK;
        if (isMe && !TextUtils.isEmpty(mainColor)) {
            try {
                color = Color.parseColor(mainColor);
            } catch (IllegalArgumentException ignored) {
                // an unparsable contest colour leaves the row black
            }
        }
        txtName.setTextColor(color);
        txtName.setTypeface(null, isMe || item.is_winner ? Typeface.BOLD : Typeface.NORMAL);
        if (user == null || listener == null) return;
        String imageName = TextUtils.isEmpty(user.image_name_small) ? user.image_name : user.image_name_small;
        if (!TextUtils.isEmpty(user.image_path) && !TextUtils.isEmpty(imageName)) {
            listener.showAvatar(AWSUtils.getUri(user.image_path, imageName).toString(), ivAvatar, -2.0f);
        } else {
            ivAvatar.setImageResource(R.drawable.icn_empty_avatar);
        }
        View.OnClickListener openProfile = v -> {
            UserDBEntity profile = new UserDBEntity();
            profile.user_id = user.user_id;
            profile.first_name = user.first_name;
            profile.last_name = user.last_name;
            profile.image_path = user.image_path;
            profile.image_name = user.image_name;
            listener.detailProfile(profile, position);
        };
        ivAvatar.setOnClickListener(openProfile);
        txtName.setOnClickListener(openProfile);
    }
}
