package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/** Told by a Selfie when the photos of its contest change. */
public interface UpdateListener {
    void updateVotes(SelfieContestPhoto photo, boolean fromMe, String uid);

    void updatePhotos(SelfieContestPhoto photo);

    void updateDeletePhoto(SelfieContestPhoto photo);
}
