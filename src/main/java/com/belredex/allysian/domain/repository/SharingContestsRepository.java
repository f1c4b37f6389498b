package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.api.models.viralitycontest.CurrentViralityContestResponse;

import rx.Observable;

public interface SharingContestsRepository {

    Observable<CurrentViralityContestResponse> getAppSharingContests();

    Observable<AppSharingLeaderBoardResponse> getLeaderBoardAppSharingContest(int contestId, int page, int pageSize);
}
