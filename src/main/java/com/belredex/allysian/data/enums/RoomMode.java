package com.belredex.allysian.data.enums;

/**
 * Chat room modes with the value the server stores in a room's "mode".
 */
public enum RoomMode {

    ONE_TO_ONE("one_to_one"),
    GROUP("group"),
    BROADCAST("broadcast"),
    BCC("bcc"),
    ALL("all");

    private String value;

    RoomMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The mode whose value is the given text; an unknown or null text is ONE_TO_ONE.
     */
    public static RoomMode get(String value) {
        for (RoomMode mode : values()) {
            if (mode.value.equals(value)) {
                return mode;
            }
        }
        return ONE_TO_ONE;
    }
}
