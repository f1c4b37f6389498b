package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.WidgetRepository;

/**
 * Home widget data source over ServerAPI.
 */
public class WidgetDataRepository implements WidgetRepository {

    private ServerAPI serverAPI;

    public WidgetDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }
}
