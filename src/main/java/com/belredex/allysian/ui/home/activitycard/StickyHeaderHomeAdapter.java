package com.belredex.allysian.ui.home.activitycard;

import com.belredex.allysian.data.entities.UserEntity;

/** Sticky-header wall adapter; its holders report clicks through Listener. */
public class StickyHeaderHomeAdapter {

    public interface Listener {
        void onLikeClick(String userId, String activityId, boolean isLike);

        void onUserAvatarClick(UserEntity user);

        void onReportButtonClick(String userId, String activityId);
    }
}
