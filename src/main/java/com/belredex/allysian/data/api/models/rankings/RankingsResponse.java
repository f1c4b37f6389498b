package com.belredex.allysian.data.api.models.rankings;

import java.util.List;

public class RankingsResponse {
    private List<RankingModel> items;

    public List<RankingModel> getItems() {
        return items;
    }
}
