package com.belredex.allysian.data.enums;

/**
 * Push and socket notification kinds ("type_id" / "t") by their server code.
 */
public enum NotificationActionType {

    LIKE(1),
    COMMENT(2),
    CHAT(3),
    CREATE_POST(4),
    CREATE_CHAT(5),
    SELFIE_VOTE(6),
    SELFIE_WINNER(8),
    APP_SHARE_CONTEST(11),
    APP_SHARE_WINNER(12),
    LIVE_VIDEO(15);

    private int value;

    NotificationActionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
