package com.belredex.allysian.ui.home.contests.challenge;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.ui.home.contests.challenge.manager.UpdateListenerChallenge;
import com.belredex.allysian.utils.ProgressRequestBody;

/** What a list of challenge completions (home card or full screen) shows and reports. */
public interface ChallengeViewHome extends UpdateListenerChallenge {
    void showImage(String url, ProgressBar progressBar, ImageView imageView, float ratio);

    void onChallengeCompletionSelected(ChallengeCompletion challengeCompletion, ProgressRequestBody.UploadCallbacks callbacks);

    void setupBrandingColor(String brandingColor);
}
