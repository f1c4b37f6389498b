/*
 * Guards processLogin behind the two storage permissions. If both are held it calls through at
 * once; otherwise it stores the email and password in a pending request and asks the system. When
 * LoginActivity forwards the result, a grant replays the stored login. A denial calls either the
 * never-ask-again handler or the denied handler, chosen by whether a rationale should be shown.
 * The pending request is cleared after every result with this request code.
 */
package com.belredex.allysian.presentation.auth.login;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final String[] PERMISSION_PROCESSLOGIN = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final int REQUEST_PROCESSLOGIN = 10;

  /**
   * Static, so only one login can wait at a time, and a new request replaces any earlier one.
   */
  private static GrantableRequest PENDING_PROCESSLOGIN;

  private LoginActivityPermissionsDispatcher() {
  }

  static void processLoginWithPermissionCheck(LoginActivity target, String email,
      String password) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_PROCESSLOGIN)) {
      target.processLogin(email, password);
    } else {
      PENDING_PROCESSLOGIN = new LoginActivityProcessLoginPermissionRequest(target, email, password);
      ActivityCompat.requestPermissions(target, PERMISSION_PROCESSLOGIN, REQUEST_PROCESSLOGIN);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_PROCESSLOGIN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_PROCESSLOGIN != null) {
            PENDING_PROCESSLOGIN.grant();
          }
        } else  {
          // No rationale after a denial means the user chose not to be asked again.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_PROCESSLOGIN)) {
          target.onNeverAskStoragePermission();
        } else {
          target.onDeniedStoragePermission();
        }
      }
      PENDING_PROCESSLOGIN = null;
        break;
      default:
        break;
    }
  }

  private static final class LoginActivityProcessLoginPermissionRequest implements GrantableRequest {
    /**
     * Held weakly, so each callback does nothing once the activity has been collected.
     */
    private final WeakReference<LoginActivity> weakTarget;

    private final String email;

    private final String password;

    private LoginActivityProcessLoginPermissionRequest(LoginActivity target, String email,
        String password) {
      this.weakTarget = new WeakReference<LoginActivity>(target);
      this.email = email;
      this.password = password;
    }

    @Override
    public void proceed() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_PROCESSLOGIN, REQUEST_PROCESSLOGIN);
    }

    @Override
    public void cancel() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.onDeniedStoragePermission();
    }

    @Override
    public void grant() {
      LoginActivity target = weakTarget.get();
      if (target == null) return;
      target.processLogin(email, password);
    }
  }
}
