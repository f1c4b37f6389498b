package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerSendMessageAgain {
    void onTryAgainButtonListener(DialogInterface dialog);

    void onDeleteButtonListener(DialogInterface dialog);
}
