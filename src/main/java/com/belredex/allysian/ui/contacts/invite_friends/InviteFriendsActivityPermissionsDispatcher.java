/*
 * Gates loadContactsData on the READ_CONTACTS permission for InviteFriendsActivity.
 * loadContactsDataWithPermissionCheck either loads right away or starts a system request with code
 * 7. The activity forwards the answer to onRequestPermissionsResult. On a grant it loads; after a
 * denial, if the system will no longer show a rationale, it calls
 * neverAskContactsPermissionsSelected.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class InviteFriendsActivityPermissionsDispatcher {
    /**
     * Request code matched in onRequestPermissionsResult; results carrying any other code are
     * ignored.
     */
    private static final int REQUEST_LOADCONTACTSDATA = 7;

    private static final String[] PERMISSION_LOADCONTACTSDATA = new String[]{Manifest.permission.READ_CONTACTS};

    private InviteFriendsActivityPermissionsDispatcher() {
    }

    static void loadContactsDataWithPermissionCheck(@NonNull InviteFriendsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOADCONTACTSDATA)) {
            target.loadContactsData();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOADCONTACTSDATA, REQUEST_LOADCONTACTSDATA);
        }
    }

    static void onRequestPermissionsResult(@NonNull InviteFriendsActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOADCONTACTSDATA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.loadContactsData();
                } else {
                    // A plain denial that can still be asked again does nothing here.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOADCONTACTSDATA)) {
                        target.neverAskContactsPermissionsSelected();
                    }
                }
                break;
        }
    }
}
