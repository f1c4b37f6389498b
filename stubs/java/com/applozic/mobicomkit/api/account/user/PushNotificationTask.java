// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;

/** Push registration; succeeds while a user is logged in (pushes reach MobiComPushReceiver). */
public class PushNotificationTask {
    private final TaskListener listener;
    private final Context context;

    public PushNotificationTask(String pushNotificationId, TaskListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void execute(Void... params) {
        if (MobiComUserPreference.getInstance(context).isRegistered()) {
            listener.onSuccess(new RegistrationResponse("success"));
        } else {
            listener.onFailure(new RegistrationResponse("error"), new IllegalStateException("not logged in"));
        }
    }

    public interface TaskListener {
        void onSuccess(RegistrationResponse response);

        void onFailure(RegistrationResponse response, Exception exception);
    }
}
