package com.belredex.allysian.ui.home.contests.appsharing;

import android.widget.ImageView;

import com.belredex.allysian.data.api.models.viralitycontest.ViralityContest;

/** Actions and image loading of the app-sharing contest header. */
public interface AppSharingHeaderListener {
    void onClickShare(ViralityContest viralityContest);

    void onClickTermCondition(String url);

    void showSmallImage(String url, ImageView imageView, float ratio);

    void showLargeImage(String url, ImageView imageView, float ratio);

    void showAvatarLeaderBoard(String url, ImageView imageView, float ratio);
}
