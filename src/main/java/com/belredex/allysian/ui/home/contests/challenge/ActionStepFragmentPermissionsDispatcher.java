/*
 * Runs ActionStepFragment.initiatePhoneCall only when CALL_PHONE is held. If the permission is
 * already granted, the call starts at once. Otherwise a pending request holding the number is
 * stored and the system is asked. The fragment then forwards the result to
 * onRequestPermissionsResult, which runs the pending request only on a full grant.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ActionStepFragmentPermissionsDispatcher {
  private static final int REQUEST_INITIATEPHONECALL = 0;

  private static final String[] PERMISSION_INITIATEPHONECALL = new String[]{"android.permission.CALL_PHONE"};

  /**
   * Being static, it holds at most one pending call, and each new check overwrites the previous
   * one.
   */
  private static GrantableRequest PENDING_INITIATEPHONECALL;

  private ActionStepFragmentPermissionsDispatcher() {
  }

  static void initiatePhoneCallWithPermissionCheck(ActionStepFragment target, String phone) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITIATEPHONECALL)) {
      target.initiatePhoneCall(phone);
    } else {
      PENDING_INITIATEPHONECALL = new ActionStepFragmentInitiatePhoneCallPermissionRequest(target, phone);
      // Request code 0 is the value the switch in onRequestPermissionsResult matches.
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }
  }

  static void onRequestPermissionsResult(ActionStepFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITIATEPHONECALL:
        {
          if (PermissionUtils.verifyPermissions(grantResults)) {
            if (PENDING_INITIATEPHONECALL != null) {
              PENDING_INITIATEPHONECALL.grant();
            }
          }
          // The pending request is cleared on both grant and denial, so a denied call never runs
          // later.
          PENDING_INITIATEPHONECALL = null;
          break;
        }
      default:
        break;
      }
  }

  private static final class ActionStepFragmentInitiatePhoneCallPermissionRequest implements GrantableRequest {
    /**
     * The weak reference keeps a pending request from holding a destroyed fragment; grant and
     * proceed do nothing once it has been collected.
     */
    private final WeakReference<ActionStepFragment> weakTarget;

    private final String phone;

    private ActionStepFragmentInitiatePhoneCallPermissionRequest(ActionStepFragment target, String phone) {
      this.weakTarget = new WeakReference<ActionStepFragment>(target);
      this.phone = phone;
    }

    @Override
    public void proceed() {
      ActionStepFragment target = weakTarget.get();
      if (target == null) return;
      // proceed asks the system again with the same code, so the same result path handles it.
      target.requestPermissions(PERMISSION_INITIATEPHONECALL, REQUEST_INITIATEPHONECALL);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      ActionStepFragment target = weakTarget.get();
      if (target == null) return;
      target.initiatePhoneCall(phone);
    }
  }
}
