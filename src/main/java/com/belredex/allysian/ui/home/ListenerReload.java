package com.belredex.allysian.ui.home;

/** Told when the wall must be loaded again (broadcast "force-reload"). */
public interface ListenerReload {
    void reloadHomeWall();
}
