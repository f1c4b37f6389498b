package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerPhoneNumber {
    void onAgreeButtonListener(DialogInterface dialog);

    void onCancelButtonListener(DialogInterface dialog);
}
