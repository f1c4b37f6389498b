/*
 * Runs the CALL_PHONE runtime permission flow for RedeemRewardFragment.
 * initiatePhoneCallWithPermissionCheck calls the fragment straight away when the permission is
 * held; otherwise it stores a pending request holding the number and asks for the permission.
 * onRequestPermissionsResult calls the pending request only when every result is granted, then
 * clears it in every case.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

@Deprecated
final class RedeemRewardFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_INITIATEPHONECALL = new String[]{"android.permission.CALL_PHONE"};
    /**
     * The request code that onRequestPermissionsResult matches; other codes are ignored.
     */
    private static final int REQUEST_INITIATEPHONECALL = 16;
    /**
     * Static and single: only one call can wait for permission, and a new request replaces an
     * earlier one.
     */
    private static GrantableRequest PENDING_INITIATEPHONECALL;

    private RedeemRewardFragmentPermissionsDispatcher() {
    }

    static void initiatePhoneCallWithPermissionCheck(RedeemRewardFragment target, String phoneNumber) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITIATEPHONECALL)) {
            target.initiatePhoneCall(phoneNumber);
        } else {
            PENDING_INITIATEPHONECALL = new RedeemRewardFragmentInitiatePhoneCallPermissionRequest(target, phoneNumber);
            PermissionUtils.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }
    }

    static void onRequestPermissionsResult(RedeemRewardFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITIATEPHONECALL:
                // verifyPermissions requires every grant result to be granted.
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_INITIATEPHONECALL != null) {
                    PENDING_INITIATEPHONECALL.grant();
                }

                // Cleared after both grant and denial, so a stale number is never dialled later.
                PENDING_INITIATEPHONECALL = null;
                break;
            default:
                break;
        }
    }

    private static final class RedeemRewardFragmentInitiatePhoneCallPermissionRequest implements GrantableRequest {
        private final String phone;
        /**
         * A weak reference keeps the pending request from holding the fragment alive; once it is
         * collected, grant and proceed do nothing.
         */
        private final WeakReference<RedeemRewardFragment> weakTarget;

        private RedeemRewardFragmentInitiatePhoneCallPermissionRequest(RedeemRewardFragment target, String phone) {
            weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        /**
         * Asks for the permission again with the same request code.
         */
        public void proceed() {
            RedeemRewardFragment target = weakTarget.get();
            if (target == null) return;
            PermissionUtils.requestPermissions(target, RedeemRewardFragmentPermissionsDispatcher.PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }

        public void grant() {
            RedeemRewardFragment target = weakTarget.get();
            if (target == null) return;
            target.initiatePhoneCall(phone);
        }

        /**
         * Cancelling needs no cleanup, since the pending field is cleared when the result arrives.
         */
        public void cancel() {
        }
    }
}
