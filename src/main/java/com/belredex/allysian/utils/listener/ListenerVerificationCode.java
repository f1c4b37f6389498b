package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerVerificationCode {
    void onApplyButtonListener(DialogInterface dialog, String code);

    void onCancelButtonListener(DialogInterface dialog);
}
