/*
 * Gates LocationActivity.getLocation behind the coarse-location runtime permission.
 * getLocationWithPermissionCheck calls it at once when the permission is held and otherwise asks
 * the system. onRequestPermissionsResult, fed by the activity, completes the request.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocationActivityPermissionsDispatcher {
    /**
     * Request code that ties the system prompt to its result; results with any other code are
     * ignored.
     */
    private static final int REQUEST_GETLOCATION = 8;

    private static final String[] PERMISSION_GETLOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationActivityPermissionsDispatcher() {
    }

    static void getLocationWithPermissionCheck(@NonNull LocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETLOCATION)) {
            target.getLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GETLOCATION, REQUEST_GETLOCATION);
        }
    }

    static void onRequestPermissionsResult(@NonNull LocationActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETLOCATION:
                // getLocation runs only when the result reports the permission as granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.getLocation();
                } else {
                    // A plain denial does nothing, and the never-ask handler runs only when the
                    // system would no longer show a rationale.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETLOCATION)) {
                        target.neverAskLocationPermissionsSelected();
                    }
                }
                break;
            default:
                break;
        }
    }
}
