package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerLocation {
    void onAgreeButtonListener(DialogInterface dialog);

    void onCancelButtonListener(DialogInterface dialog);
}
