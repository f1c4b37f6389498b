package com.belredex.allysian.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.belredex.allysian.R;

/**
 * Plain alert dialogs: one OK button, or two buttons reported to an
 * {@link OnDialogYesNoButtonClickedListener}.
 */
public class DialogHelper {

    public interface OnDialogYesNoButtonClickedListener {
        void onYesClick();

        void onNoClick();
    }

    public static AlertDialog constructAlertDialogWithOkButton(Context context, String title, String message,
                                                               DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .create();
    }

    public static AlertDialog constructAlertDialogWithTwoButtons(Context context, String title, String message,
                                                                 String yesText, String noText,
                                                                 OnDialogYesNoButtonClickedListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(yesText, (dialog, which) -> {
                    if (listener != null) listener.onYesClick();
                })
                .setNegativeButton(noText, (dialog, which) -> {
                    if (listener != null) listener.onNoClick();
                })
                .create();
    }

    public static AlertDialog constructAlertDialogWithYesNoButton(Context context, String title, String message,
                                                                  OnDialogYesNoButtonClickedListener listener) {
        return constructAlertDialogWithTwoButtons(context, title, message,
                context.getString(R.string.yes), context.getString(R.string.no), listener);
    }
}
