/*
 * Routes camera and storage permission requests for CameraActivity. Each WithPermissionCheck
 * method calls the target method at once when all its permissions are held, and otherwise requests
 * them under its own request code. onRequestPermissionsResult, fed from the activity, maps the
 * code back and calls the method on a full grant. A camera denial with no rationale left shows the
 * never-ask dialog.
 */
package com.belredex.allysian.ui.common;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraActivityPermissionsDispatcher {

    /**
     * Request codes tell the two flows apart in onRequestPermissionsResult, so they must stay
     * distinct.
     */
    private static final int REQUEST_INITCAMERA = 1;

    private static final String[] PERMISSION_INITCAMERA = new String[] {Manifest.permission.CAMERA};

    private CameraActivityPermissionsDispatcher() { }

    static void initCameraWithPermissionCheck(CameraActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITCAMERA)) {
            target.initCamera();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITCAMERA, REQUEST_INITCAMERA);
        }
    }

    static void onRequestPermissionsResult(CameraActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initCamera();
                } else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITCAMERA)) {
                        target.neverAskCameraPermissionsSelected();
                    }
                }
                break;
            // A grant calls takePhoto and then falls into the default case's break. A denial shows
            // no dialog.
            case REQUEST_TAKEPHOTO:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhoto();
                } else {
                    break;
                }
            default:
                break;
        }
    }

    private static final int REQUEST_TAKEPHOTO = 2;

    private static final String[] PERMISSION_TAKEPHOTO = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    static void takePhotoWithPermissionCheck(CameraActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPHOTO)) {
            target.takePhoto();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPHOTO, REQUEST_TAKEPHOTO);
        }
    }
}
