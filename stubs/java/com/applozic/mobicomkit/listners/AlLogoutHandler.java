// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit.listners;

import android.content.Context;

public interface AlLogoutHandler {
    void onSuccess(Context context);

    void onFailure(Exception exception);
}
