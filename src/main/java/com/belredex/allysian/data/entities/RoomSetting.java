package com.belredex.allysian.data.entities;

import java.io.Serializable;

/**
 * Per-user settings of a chat room.
 */
public class RoomSetting implements Serializable {
    public boolean notdisturb;
}
