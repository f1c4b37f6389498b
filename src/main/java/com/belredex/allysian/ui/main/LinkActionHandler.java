package com.belredex.allysian.ui.main;

import android.app.Activity;

import com.belredex.allysian.data.entities.LinkToData;

/**
 * Turns a white-label link value into an action code and runs that action for a screen.
 */
public interface LinkActionHandler {

    void processLinkAction(int action, LinkToData data);

    int getActionType(String link);

    void addActionPerformListener(IActionPerformListener listener);

    void removeActionPerformListener();

    /**
     * The screen on whose behalf an action runs.
     */
    interface IActionPerformListener {

        Activity getActionCallActivity();

        int getRequestCode();

        void showLoadingProgress();

        void dismissLoadingProgress();

        void showErrorMessage(String message);
    }
}
