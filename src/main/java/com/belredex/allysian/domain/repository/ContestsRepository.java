package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.selfiecontest.ActivityVotingResponse;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestResponse;
import com.belredex.allysian.data.api.models.selfiecontest.UploadSelfieContestPhotoResponse;

import okhttp3.RequestBody;
import rx.Observable;

public interface ContestsRepository {

    Observable<SelfieContestResponse> getSelfieContests();

    Observable<MyPhotosResponse> getMostRecentSelfie(String contestId, int page);

    Observable<LeaderBoardResponse> getLeaderBoardSelfie(String contestId, int page);

    Observable<MyPhotosResponse> getMyPhotosSelfie(String contestId, int page);

    Observable<MyPhotosResponse> getWinnersSelfie(String contestId, int page);

    Observable<Void> voteSelfiePhoto(String contestId, String photoId);

    Observable<Void> unvoteSelfiePhoto(String contestId, String photoId);

    Observable<UploadSelfieContestPhotoResponse> uploadSelfieContestPhoto(String contestId, RequestBody body);

    Observable<ActivityVotingResponse> getActivityVoting(String contestId, String photoId);
}
