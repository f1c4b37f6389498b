/*
 * Starts ProfileActivity's phone call only once the CALL_PHONE permission is held. If the
 * permission is already granted, the call starts at once. If not, the number is parked in a static
 * pending request and the system is asked. The activity must forward its
 * onRequestPermissionsResult to the method of the same name here, which runs the parked call on
 * success and clears it either way. The parked request holds the activity weakly, so an activity
 * that has been collected is neither kept alive nor called.
 */
package com.belredex.allysian.ui.user.profile;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ProfileActivityPermissionsDispatcher {
  /**
   * Request code that the result callback matches on; results carrying any other code are ignored.
   */
  private static final int REQUEST_INITIATEPHONECALL = 15;

  private static final String[] PERMISSION_INITIATEPHONECALL = new String[] { "android.permission.CALL_PHONE" };

  /**
   * Only one call can wait at a time: a second request made before the result arrives replaces the
   * first number.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private ProfileActivityPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(@NonNull ProfileActivity target, String phoneNumber) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phoneNumber);
    } else {
      PENDING_INITIATEPHONECALL = new ProfileActivityInitiatePhoneCallPermissionRequest(target, phoneNumber);
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  /**
   * ProfileActivity has to forward its permission results here, or a parked call never runs.
   */
  static void onRequestPermissionsResult(@NonNull ProfileActivity target, int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_INITIATEPHONECALL != null){
            PENDING_INITIATEPHONECALL.grant();
          }
        }
        // Cleared after both grant and denial, so a later result cannot replay an old number.
        PENDING_INITIATEPHONECALL = null;
        break;
      default:
        break;
    }
  }

  /**
   * Carries the number across the permission prompt without holding a strong reference to the
   * activity.
   */
  private static final class ProfileActivityInitiatePhoneCallPermissionRequest implements GrantableRequest {
    private final WeakReference<ProfileActivity> weakTarget;

    private final String phoneNumber;
    private ProfileActivityInitiatePhoneCallPermissionRequest(@NonNull ProfileActivity target, String phoneNumber) {
      this.weakTarget = new WeakReference<>(target);
      this.phoneNumber = phoneNumber;
    }

    @Override
    public void proceed() {
      ProfileActivity target = weakTarget.get();
      // The activity has already been collected, so there is nothing to ask or call.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void grant() {
      ProfileActivity target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phoneNumber);
    }

    @Override
    public void cancel() {
    }
  }
}
