package com.belredex.allysian.ui.dialog;

/**
 * Confirm button of the dialog for removing admin access.
 */
public interface RemoveAccessListener {
    void onClick();
}
