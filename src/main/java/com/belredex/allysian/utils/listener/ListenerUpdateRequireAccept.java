package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerUpdateRequireAccept {
    void onSuccessButtonListener(DialogInterface dialog);
}
