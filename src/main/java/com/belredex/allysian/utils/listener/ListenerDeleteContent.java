package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerDeleteContent {
    void onDeleteButtonListener(DialogInterface dialog, String contentId);

    void onCancelButtonListener(DialogInterface dialog);

    void onSaveImageToLocal(DialogInterface dialog);
}
