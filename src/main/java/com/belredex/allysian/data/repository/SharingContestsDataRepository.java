package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.api.models.viralitycontest.CurrentViralityContestResponse;
import com.belredex.allysian.domain.repository.SharingContestsRepository;

import rx.Observable;

/**
 * App-sharing (virality) contests over ServerAPI; calls pass straight through.
 */
public class SharingContestsDataRepository implements SharingContestsRepository {

    private ServerAPI serverAPI;

    public SharingContestsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<CurrentViralityContestResponse> getAppSharingContests() {
        return serverAPI.getAppSharingContests();
    }

    @Override
    public Observable<AppSharingLeaderBoardResponse> getLeaderBoardAppSharingContest(int contestId, int page, int pageSize) {
        return serverAPI.getLeaderBoardAppSharingContest(contestId, page, pageSize);
    }
}
