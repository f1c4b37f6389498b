package com.belredex.allysian.domain.interactor.leaderboard;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.entities.UserEntity;

import java.util.List;

import rx.Observable;

/**
 * Loads the top users, and the current user's own place, for a period, statistic and tag filter;
 * the caller schedules it.
 */
public class TopUsersInteractor {

    private final ServerAPI serverAPI;

    public TopUsersInteractor(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    public Observable<List<UserEntity>> buildObservable(TopUsersParams params) {
        return serverAPI.getTopUsers(params.limit, params.page, params.period, params.tags,
                params.tagOperator, params.statisticType);
    }

    public Observable<UserPerformance> currentUserRankObservable(TopUsersParams params) {
        return serverAPI.getCurrentUserRank(params.period, params.tags, params.tagOperator,
                params.statisticType);
    }

    public class TopUsersParams {
        public int limit;
        public int page;
        public String period;
        public List<Integer> tags;
        public String tagOperator;
        public Integer statisticType;
    }
}
