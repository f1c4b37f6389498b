/*
 * Shows a UserSecurityMessage's title and message in a borderless dialog that cannot be cancelled,
 * on top of this activity, and closes the activity when the dialog's OK button is tapped. Callers
 * build the start intent with getCalling. onCreate reads the message back out of the same extra
 * and opens the dialog. onDestroy dismisses the dialog if it is still showing.
 */
package com.belredex.allysian.ui.user.profile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.dialog.DeleteUserListener;

public class DeleteUserActivity extends AppCompatActivity {
    /**
     * Extra key shared by getCalling and onCreate; both must use it for the message to reach the
     * dialog.
     */
    private static final String PARAM_NAME = "name";

    /**
     * Kept so onDestroy can dismiss the dialog; it is null before onCreate and after onDestroy.
     */
    private Dialog securityDialog;

    /**
     * Packs the message into the intent as an extra, which onCreate reads back with
     * getParcelableExtra.
     */
    public static Intent getCalling(@NonNull final Context context,
                                    @NonNull final UserSecurityMessage userSecurityMessage) {
        final Intent intent = new Intent(context, DeleteUserActivity.class);
        intent.putExtra(PARAM_NAME, userSecurityMessage);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present: a missing key yields null, and the dialog reads its title
        // straight from this value.
        final UserSecurityMessage userSecurityMessage = getIntent().getParcelableExtra(PARAM_NAME);
        // Tapping OK only finishes the activity; the dialog itself is then dismissed in onDestroy.
        userSecurityDialog(userSecurityMessage, new DeleteUserListener() {
            @Override
            public void onClick() {
                DeleteUserActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps Android
        // from reporting a leaked window.
        if (securityDialog != null && securityDialog.isShowing()) {
            securityDialog.dismiss();
        }
        securityDialog = null;
        super.onDestroy();
    }

    private void userSecurityDialog(@NonNull final UserSecurityMessage userSecurityMessage, @NonNull final DeleteUserListener delegate) {
        final Dialog dialog = new Dialog(this);
        securityDialog = dialog;
        // Must come before setContentView, because Android accepts window features only before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout draw its own look instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_deleted_user);
        // The back key and taps outside do not close it, so the OK button is the only way out.
        dialog.setCancelable(false);

        final TextView titleTextView = ButterKnife.findById(dialog, R.id.dialog_deleted_user_title);
        titleTextView.setText(userSecurityMessage.getTitle());
        final TextView messageTextView = ButterKnife.findById(dialog, R.id.dialog_deleted_user_message);
        messageTextView.setText(userSecurityMessage.getMessage());
        // OK hands control to the listener rather than dismissing the dialog itself.
        ButterKnife.findById(dialog, R.id.dialog_deleted_user_ok_button).setOnClickListener(v -> {
            delegate.onClick();
        });

        dialog.show();
    }
}
