package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface ListenerDeleteContentSuccess {
    void onSuccessButtonListener(DialogInterface dialog);
}
