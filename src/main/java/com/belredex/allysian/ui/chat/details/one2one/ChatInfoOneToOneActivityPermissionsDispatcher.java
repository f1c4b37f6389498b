/*
 * Puts the activity's phone-call action behind the CALL_PHONE runtime permission. When the
 * permission is already held, initiatePhoneCallWithPermissionCheck places the call at once.
 * Otherwise it stores the number in a pending request held in a static field and asks the system
 * for the permission. The activity must pass its permission result to onRequestPermissionsResult,
 * which places the stored call on grant and clears the pending request in every case.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ChatInfoOneToOneActivityPermissionsDispatcher {

    /**
     * Matches a permission result to this request; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_INITIATEPHONECALL = 3;

    private static final String[] PERMISSION_INITIATEPHONECALL = new String[]{"android.permission.CALL_PHONE"};


    private ChatInfoOneToOneActivityPermissionsDispatcher() {
    }

    static void initiatePhoneCallWithPermissionCheck(ChatInfoOneToOneActivity target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIATEPHONECALL)) {
            target.initiatePhoneCall(phone);
        } else {
            // Only one pending request is kept, so a second call made before the result arrives
            // replaces the first number.
            PENDING_INITIATEPHONECALL = new ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest(target, phone);
            ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }
    }

    static void onRequestPermissionsResult(ChatInfoOneToOneActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITIATEPHONECALL:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_INITIATEPHONECALL != null) {
                        PENDING_INITIATEPHONECALL.grant();
                        PENDING_INITIATEPHONECALL = null;
                    }
                }
                // Cleared on denial as well, so a later result with the same code cannot replay an
                // old number.
                PENDING_INITIATEPHONECALL = null;
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it is shared by every instance of the activity.
     */
    private static GrantableRequest PENDING_INITIATEPHONECALL;


    private static final class ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest implements GrantableRequest {

        private final WeakReference<ChatInfoOneToOneActivity> weakTarget;

        private final String phone;


        /**
         * The activity is held only weakly, so a pending request does not keep a destroyed
         * activity alive.
         */
        private ChatInfoOneToOneActivityInitiatePhoneCallPermissionRequest(ChatInfoOneToOneActivity target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            // Null once the activity has been collected; the request then does nothing.
            ChatInfoOneToOneActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            ChatInfoOneToOneActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.initiatePhoneCall(phone);
        }
    }
}
