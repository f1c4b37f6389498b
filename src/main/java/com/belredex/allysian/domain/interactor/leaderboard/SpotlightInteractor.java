package com.belredex.allysian.domain.interactor.leaderboard;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.ui.leaderboard.mapper.SpotlightMapper;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;

import java.util.List;

import rx.Observable;

/**
 * Loads the spotlight card for a tag filter; the caller schedules it.
 */
public class SpotlightInteractor {

    private final ServerAPI serverAPI;

    public SpotlightInteractor(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    public Observable<SpotlightModel> buildObservable(List<Integer> tags, String operator) {
        return serverAPI.getSpotlightData(tags, operator).map(SpotlightMapper::mapFrom);
    }
}
