package com.belredex.allysian.data.enums;

/**
 * Chat message kinds by their server code.
 */
public enum ChatMessageType {

    PHOTO(1);

    private int value;

    ChatMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
