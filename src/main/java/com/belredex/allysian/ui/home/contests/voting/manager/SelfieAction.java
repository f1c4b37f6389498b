package com.belredex.allysian.ui.home.contests.voting.manager;

import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;

/** Listener registry and notifications of one selfie contest. */
public interface SelfieAction {
    void register(UpdateListener updateListener);

    void unRegister(UpdateListener updateListener);

    void updateChildVotes(SelfieContestPhoto photo, boolean fromMe, String uid);

    void updateChildPhotos(SelfieContestPhoto photo);

    void updateDeletePhotos(SelfieContestPhoto photo);

    void register(ChangeStatusListener updateListener);

    void unRegister(ChangeStatusListener updateListener);

    void updateCanUpload(boolean can);

    void endGame();
}
