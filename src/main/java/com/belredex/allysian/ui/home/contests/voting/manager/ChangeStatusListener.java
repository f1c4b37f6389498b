package com.belredex.allysian.ui.home.contests.voting.manager;

/** Told by a Selfie when uploading becomes (im)possible or the contest ends. */
public interface ChangeStatusListener {
    void changeUploadStatus(boolean visible);

    void endGame();
}
