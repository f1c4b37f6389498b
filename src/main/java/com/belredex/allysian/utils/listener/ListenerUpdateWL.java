package com.belredex.allysian.utils.listener;

public interface ListenerUpdateWL {
    void updateWL();
}
