package com.belredex.allysian.ui.dialog;

/**
 * Confirm button of the dialog for giving admin access.
 */
public interface GiveAccessListener {
    void onClick();
}
