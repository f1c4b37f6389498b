package com.belredex.allysian.event_bus.socket.listener;

/**
 * Told when the admin rights of a user changed.
 */
public interface AdminRightsListener {
    void adminRightsChanged(String userId);
}
