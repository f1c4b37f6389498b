/*
 * Runs the phone call of LocationDetailsActivity only once the CALL_PHONE permission is held. When
 * the permission is already held, the call starts immediately. Otherwise the number is kept in one
 * static pending request and the permission is requested with a fixed request code. The activity
 * forwards its permission result here; the dispatcher performs the pending call if the grant
 * results report the permission granted, and drops the pending request in every case.
 */
package com.belredex.allysian.ui.locations;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("PointlessBooleanExpression")
final class LocationDetailsActivityPermissionsDispatcher {

    private static final String[] PERMISSION_INITIATEPHONECALL = new String[] {"android.permission.CALL_PHONE"};

    private static final int REQUEST_INITIATEPHONECALL = 9;

    /**
     * Only one request can wait at a time; a new request replaces an earlier one that has not yet
     * been answered.
     */
    private static GrantableRequest PENDING_INITIATEPHONECALL;

    private LocationDetailsActivityPermissionsDispatcher() {}

    static void initiatePhoneCallWithPermissionCheck(@NonNull LocationDetailsActivity target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIATEPHONECALL)) {
            target.initiatePhoneCall(phone);
        } else {
            PENDING_INITIATEPHONECALL = new LocationDetailsActivityInitiatePhoneCallPermissionRequest(target, phone);
            ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }
    }

    static void onRequestPermissionsResult(@NonNull LocationDetailsActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITIATEPHONECALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INITIATEPHONECALL != null) {
                        PENDING_INITIATEPHONECALL.grant();
                    }
                }
                // The pending request is cleared whether or not the permission was granted, so a
                // later result cannot replay an old call.
                PENDING_INITIATEPHONECALL = null;
                break;
            default:
                break;
        }
    }

    private static final class LocationDetailsActivityInitiatePhoneCallPermissionRequest implements GrantableRequest {

        /**
         * The reference is weak, so a waiting request does not keep the activity reachable;
         * proceed and grant do nothing once the activity is gone.
         */
        private final WeakReference<LocationDetailsActivity> weakTarget;

        private final String phone;

        private LocationDetailsActivityInitiatePhoneCallPermissionRequest(LocationDetailsActivity target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            LocationDetailsActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Asks for the permission again with the same request code, so the answer reaches the
            // same result handler.
            ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            LocationDetailsActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.initiatePhoneCall(phone);
        }
    }
}
