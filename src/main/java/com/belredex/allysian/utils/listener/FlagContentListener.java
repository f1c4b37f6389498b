package com.belredex.allysian.utils.listener;

import android.content.DialogInterface;

public interface FlagContentListener {
    void onReportButtonListener(DialogInterface dialog);

    void onDeleteButtonListener(DialogInterface dialog);

    void onCancelButtonListener(DialogInterface dialog);

    void onSaveImageToLocal(DialogInterface dialog);
}
