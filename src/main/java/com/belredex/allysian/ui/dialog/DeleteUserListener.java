package com.belredex.allysian.ui.dialog;

/**
 * Confirm button of the dialog for deleting a user.
 */
public interface DeleteUserListener {
    void onClick();
}
