package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.selfiecontest.ActivityVotingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse;
import com.belredex.allysian.data.api.models.selfiecontest.UploadSelfieContestPhotoResponse;
import com.belredex.allysian.domain.repository.ContestsRepository;

import okhttp3.RequestBody;
import rx.Observable;

/**
 * Selfie (voting) contests over ServerAPI; calls pass straight through.
 */
public class ContestsDataRepository implements ContestsRepository {

    private ServerAPI serverAPI;

    public ContestsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<SelfieContestResponse> getSelfieContests() {
        return serverAPI.getSelfieContests();
    }

    @Override
    public Observable<MyPhotosResponse> getMostRecentSelfie(String contestId, int page) {
        return serverAPI.getMostRecentSelfie(contestId, page);
    }

    @Override
    public Observable<LeaderBoardResponse> getLeaderBoardSelfie(String contestId, int page) {
        return serverAPI.getLeaderBoardSelfie(contestId, page);
    }

    @Override
    public Observable<MyPhotosResponse> getMyPhotosSelfie(String contestId, int page) {
        return serverAPI.getMyPhotosSelfie(contestId, page);
    }

    @Override
    public Observable<MyPhotosResponse> getWinnersSelfie(String contestId, int page) {
        return serverAPI.getWinnersSelfie(contestId, page);
    }

    @Override
    public Observable<Void> voteSelfiePhoto(String contestId, String photoId) {
        return serverAPI.voteSelfiePhoto(contestId, photoId);
    }

    @Override
    public Observable<Void> unvoteSelfiePhoto(String contestId, String photoId) {
        return serverAPI.unvoteSelfiePhoto(contestId, photoId);
    }

    @Override
    public Observable<UploadSelfieContestPhotoResponse> uploadSelfieContestPhoto(String contestId, RequestBody body) {
        return serverAPI.uploadSelfieContestPhoto(contestId, body);
    }

    @Override
    public Observable<ActivityVotingResponse> getActivityVoting(String contestId, String photoId) {
        return serverAPI.getActivityVoting(contestId, photoId);
    }
}
