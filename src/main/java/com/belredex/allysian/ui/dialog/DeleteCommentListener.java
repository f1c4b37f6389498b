package com.belredex.allysian.ui.dialog;

/**
 * Confirm button of the dialog for deleting a comment.
 */
public interface DeleteCommentListener {
    void onClick();
}
