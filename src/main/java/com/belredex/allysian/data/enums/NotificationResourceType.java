package com.belredex.allysian.data.enums;

/**
 * The kind of resource a notification points at. SELFIE_VOTE..SELFIE_WIN_HAS_BADGE must stay a
 * contiguous, ascending range: callers test membership by comparing values.
 */
public enum NotificationResourceType {

    ACTIVITY(1),
    CHANNEL(2),
    POST(3),
    CHAT(4),
    CONTACT(5),
    SELFIE_VOTE(6),
    SELFIE_WIN_NO_BADGE(7),
    SELFIE_WIN_HAS_BADGE(8),
    SCHEDULE(9),
    LIVE_VIDEO(15),
    UNKNOWN(100000);

    private int value;

    NotificationResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getString() {
        return String.valueOf(value);
    }
}
