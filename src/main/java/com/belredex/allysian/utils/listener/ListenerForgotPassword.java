package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerForgotPassword {
    void onRecoverPasswordButtonListener(DialogInterface dialog, String email);

    void onCancelButtonListener(DialogInterface dialog);
}
