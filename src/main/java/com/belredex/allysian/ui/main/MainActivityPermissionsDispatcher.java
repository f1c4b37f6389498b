/*
 * Runs MainActivity actions that need runtime permissions: an action runs at once if every
 * permission in its set is granted, and otherwise a request goes out under that action's request
 * code. The activity passes its permission results to onRequestPermissionsResult, which uses the
 * code to choose what to call.
 */
package com.belredex.allysian.ui.main;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    /**
     * The request codes 11 and 12 identify which action a permission result belongs to.
     */
    private static final int REQUEST_LOCATIONACCESS = 11;

    /**
     * Location runs only when both coarse and fine access are granted.
     */
    private static final String[] PERMISSION_LOCATIONACCESS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};

    private static final int REQUEST_SYNCADDRESSBOOK = 12;

    private static final String[] PERMISSION_SYNCADDRESSBOOK = new String[]{"android.permission.READ_CONTACTS"};

    /**
     * Static helpers only; the class cannot be instantiated.
     */
    private MainActivityPermissionsDispatcher() {
    }

    static void syncAddressBookWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SYNCADDRESSBOOK)) {
            target.syncAddressBook();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SYNCADDRESSBOOK, REQUEST_SYNCADDRESSBOOK);
        }
    }

    static void locationAccessWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATIONACCESS)) {
            target.locationAccess();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_LOCATIONACCESS, REQUEST_LOCATIONACCESS);
        }
    }

    /**
     * On a grant, the action runs. A denial where Android no longer shows a rationale is treated
     * as "never ask again". For location, a denial that still shows a rationale calls
     * accessLocationDenied, while for contacts that case does nothing.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATIONACCESS:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.locationAccess();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATIONACCESS)) {
                    target.onNeverAskLocation();
                } else {
                    target.accessLocationDenied();
                }
                break;
            case REQUEST_SYNCADDRESSBOOK:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.syncAddressBook();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SYNCADDRESSBOOK)) {
                    target.onNeverAskContactsSelected();
                }
                break;
            // Results for codes not issued here are ignored.
            default: {
                break;
            }
        }
    }
}
