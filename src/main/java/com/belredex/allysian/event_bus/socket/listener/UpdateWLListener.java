package com.belredex.allysian.event_bus.socket.listener;

/**
 * Told when the white-label settings changed on the server.
 */
public interface UpdateWLListener {
    void onUpdate();
}
