package com.belredex.allysian.ui.dialog;

/**
 * Confirm button of the dialog for deactivating a user.
 */
public interface DeactivateUserListener {
    void onClick();
}
