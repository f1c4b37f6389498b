// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit;

import android.content.Context;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.applozic.mobicomkit.listners.AlLogoutHandler;
import com.applozic.mobicomkit.listners.ApplozicUIListener;

public class Applozic {
    private static Applozic instance;
    private String applicationKey;
    final ChatStore store = new ChatStore();

    public static synchronized Applozic getInstance(Context context) {
        if (instance == null) instance = new Applozic();
        return instance;
    }

    public static void init(Context context, String applicationKey) {
        getInstance(context).applicationKey = applicationKey;
    }

    public String getApplicationKey() {
        return applicationKey;
    }

    /** No push registration exists without the chat service. */
    public String getDeviceRegistrationId() {
        return null;
    }

    public void registerUIListener(ApplozicUIListener listener) {
        ChatStore.get().setListener(listener);
    }

    public void unregisterUIListener() {
        ChatStore.get().setListener(null);
    }

    public static void loginUser(Context context, User user, AlLoginHandler handler) {
        if (TextUtils.isEmpty(user.getUserId())) {
            handler.onFailure(new RegistrationResponse("error"), new IllegalArgumentException("no user id"));
            return;
        }
        ChatStore.get().login(user);
        handler.onSuccess(new RegistrationResponse("success"), context);
    }

    public static void logoutUser(Context context, AlLogoutHandler handler) {
        ChatStore.get().logout();
        handler.onSuccess(context);
    }

    /** Events of the in-memory store need no real-time connection. */
    public static void connectPublish(Context context) {
    }

    public static void disconnectPublish(Context context) {
    }
}
