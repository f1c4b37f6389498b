// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

import com.applozic.mobicomkit.ChatStore;

public class MobiComUserPreference {
    private static final MobiComUserPreference INSTANCE = new MobiComUserPreference();

    public static MobiComUserPreference getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isRegistered() {
        return ChatStore.get().currentUserId() != null;
    }

    public boolean isLoggedIn() {
        return isRegistered();
    }
}
