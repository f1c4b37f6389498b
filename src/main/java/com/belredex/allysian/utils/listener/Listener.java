package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface Listener {
    void onNegativeButtonListener(DialogInterface dialog);

    void onPositiveButtonListener(DialogInterface dialog);
}
