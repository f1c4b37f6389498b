/*
 * Permission gate for EditProfileActivity. Each check method runs the target action at once when
 * its permission is already granted and otherwise requests it. onRequestPermissionsResult routes
 * the answer back to the same action by request code.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditProfileActivityPermissionsDispatcher {
    private static final int REQUEST_UPDATEUSERLOCATION = 6;

    private static final String[] PERMISSION_SYNCCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private static final int REQUEST_SYNCCONTACTS = 5;

    private static final String[] PERMISSION_UPDATEUSERLOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};


    private EditProfileActivityPermissionsDispatcher() {
    }

    static void updateUserLocationWithPermissionCheck(EditProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATEUSERLOCATION)) {
            target.updateUserLocation();
        } else {
            // The literal 6 equals REQUEST_UPDATEUSERLOCATION, which is how the result switch
            // recognises this request.
            ActivityCompat.requestPermissions(target, PERMISSION_UPDATEUSERLOCATION, 6);
        }
    }

    static void syncContactsWithPermissionCheck(EditProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SYNCCONTACTS)) {
            target.syncContacts();
        } else {
            // The literal 5 equals REQUEST_SYNCCONTACTS, so this answer lands in the contacts
            // case.
            ActivityCompat.requestPermissions(target, PERMISSION_SYNCCONTACTS, 5);
        }
    }

    static void onRequestPermissionsResult(EditProfileActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SYNCCONTACTS:
                // A denied contacts request is dropped without any callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.syncContacts();
                }
                break;
            case REQUEST_UPDATEUSERLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.updateUserLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_UPDATEUSERLOCATION)) {
                    target.neverAskCameraPermissionsSelected();
                }

                break;
            default:
                break;
        }
    }
}
