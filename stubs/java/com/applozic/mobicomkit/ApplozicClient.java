// Stands in for the chat SDK (a plain stand-in: the chat service behind it cannot be had).
package com.applozic.mobicomkit;

import android.content.Context;

/** Client options; they change nothing in the stand-in (no badge, no file storage). */
public class ApplozicClient {
    private static final ApplozicClient INSTANCE = new ApplozicClient();

    public static ApplozicClient getInstance(Context context) {
        return INSTANCE;
    }

    public void enableShowUnreadCountBadge() {
    }

    public void enableS3StorageService() {
    }
}
