package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.event_bus.socket.LocationEvent;

public interface LocationSocketListener {
    void getLocationEvent(LocationEvent event);
}
