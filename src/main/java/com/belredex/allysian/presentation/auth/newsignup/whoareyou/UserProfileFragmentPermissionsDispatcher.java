/*
 * Runs UserProfileFragment.intentToCamera only when camera permission is held, and asks for the
 * permission first when it is not. A request waiting on the user is kept in one static pending
 * field. When onRequestPermissionsResult receives request code 17, a grant runs the pending
 * request, while a denial with further prompts suppressed calls neverAskCameraPermissionsSelected
 * instead.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.content.Context;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class UserProfileFragmentPermissionsDispatcher {
  private static final int REQUEST_INTENTTOCAMERA = 17;

  private static final String[] PERMISSION_INTENTTOCAMERA = new String[] {"android.permission.CAMERA"};

  /**
   * Holds at most one waiting camera request; a new request replaces it, and any result for code
   * 17 clears it.
   */
  private static GrantableRequest PENDING_INTENTTOCAMERA;

  private UserProfileFragmentPermissionsDispatcher() {
  }

  static void intentToCameraWithPermissionCheck(UserProfileFragment target, Context context) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INTENTTOCAMERA)) {
      target.intentToCamera(context);
    } else {
      PENDING_INTENTTOCAMERA = new UserProfileFragmentIntentToCameraPermissionRequest(target, context);
      target.requestPermissions(PERMISSION_INTENTTOCAMERA, REQUEST_INTENTTOCAMERA);
    }
  }

  static void onRequestPermissionsResult(UserProfileFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INTENTTOCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_INTENTTOCAMERA != null) {
          PENDING_INTENTTOCAMERA.grant();
        }
      } else  {
        // No rationale to show after a denial means the user chose not to be asked again, so the
        // fragment shows its settings dialog; a plain denial does nothing.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INTENTTOCAMERA)) {
          target.neverAskCameraPermissionsSelected();
        }
      }
      PENDING_INTENTTOCAMERA = null;
        break;
      default:
        break;
    }
  }

  private static final class UserProfileFragmentIntentToCameraPermissionRequest implements GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a destroyed fragment; proceed and
     * grant do nothing once the fragment is gone.
     */
    private final WeakReference<UserProfileFragment> weakTarget;

    private final Context context;

    private UserProfileFragmentIntentToCameraPermissionRequest(UserProfileFragment target,
        Context context) {
      this.weakTarget = new WeakReference<>(target);
      this.context = context;
    }

    @Override
    public void proceed() {
      UserProfileFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_INTENTTOCAMERA, REQUEST_INTENTTOCAMERA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      UserProfileFragment target = weakTarget.get();
      if (target == null) return;
      target.intentToCamera(context);
    }
  }
}
