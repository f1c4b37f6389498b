package com.belredex.allysian.ui.dialog;

import android.app.Dialog;

/**
 * Options of the admin-access dialog on a user's profile; each gets the dialog it came from.
 */
public interface AdminAccessListener {
    void onGiveAccessToPlanet(Dialog dialog);

    void onRemoveAccessToPlanet(Dialog dialog);

    void onGiveAccessToExperience(Dialog dialog);

    void onRemoveAccessToExperience(Dialog dialog);

    void onDeactivateUser(Dialog dialog);

    void onDeleteUser(Dialog dialog);
}
