package com.belredex.allysian.event_bus.socket.listener;

public interface DeleteActivityListener {
    void onDeleteActivity(String deletedActivityId);
}
