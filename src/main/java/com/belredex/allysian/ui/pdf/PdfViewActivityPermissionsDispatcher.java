/*
 * Runtime-permission gate for PdfViewActivity: openPdf needs read storage and downloadPdf needs
 * write storage. Each is called at once when its permission is held, or otherwise requested with
 * its own request code. Results arrive through onRequestPermissionsResult, which the activity
 * forwards. The open path keeps the file in a static pending request until then, while the
 * download path calls downloadPdf directly on the forwarded activity.
 */
package com.belredex.allysian.ui.pdf;

import android.support.v4.app.ActivityCompat;

import java.io.File;
import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PdfViewActivityPermissionsDispatcher {

  
  /**
   * Request codes 14 and 13 only need to differ so that results are routed to the right action.
   */
  private static final int REQUEST_OPENPDF = 14;
  
  private static final String[] PERMISSION_OPENPDF = new String[] {"android.permission.READ_EXTERNAL_STORAGE"};
  
  /**
   * Holds at most one waiting open request; a new request replaces it, and any result for this
   * code clears it.
   */
  private static GrantableRequest PENDING_OPENPDF;
  
  private static final int REQUEST_DOWNLOADPDF = 13;
  
  private static final String[] PERMISSION_DOWNLOADPDF = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
  
  private PdfViewActivityPermissionsDispatcher() {
    
  }
  
  static void openPdfWithPermissionCheck(PdfViewActivity target, File f) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENPDF)) {
      target.openPdf(f);
    } else {
      PENDING_OPENPDF = new PdfViewActivityOpenPdfPermissionRequest(target, f);
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPDF, REQUEST_OPENPDF);
    }
  }
  
  static void downloadPdfWithPermissionCheck(PdfViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADPDF)) {
      target.downloadPdf();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADPDF, REQUEST_DOWNLOADPDF);
    }
  }
  
  static void onRequestPermissionsResult(PdfViewActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENPDF:
        // verifyPermissions needs every entry granted; a denial just drops the pending request
        // without opening anything.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_OPENPDF != null) {
            PENDING_OPENPDF.grant();
          }
        }
        PENDING_OPENPDF = null;
        break;
      case REQUEST_DOWNLOADPDF:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // No pending object is kept for downloads, so the activity passed with the result is the
          // one that downloads.
          target.downloadPdf();
        }
        break;
      default:
        break;
    }
  }
  
  private static final class PdfViewActivityOpenPdfPermissionRequest implements GrantableRequest {
    /**
     * The reference is weak so the static pending field does not keep a destroyed activity alive;
     * grant and proceed do nothing once it is gone.
     */
    private final WeakReference<PdfViewActivity> weakTarget;
    
    private final File localFile;
    
    private PdfViewActivityOpenPdfPermissionRequest(PdfViewActivity target, File f) {
      this.weakTarget = new WeakReference<PdfViewActivity>(target);
      this.localFile = f;
    }
    
    @Override
    public void proceed() {
      PdfViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENPDF, REQUEST_OPENPDF);
    }
    
    /**
     * Cancelling has no effect here; the pending request is cleared only in
     * onRequestPermissionsResult.
     */
    @Override
    public void cancel() {
      
    }
    
    @Override
    public void grant() {
      PdfViewActivity target = weakTarget.get();
      if (target == null) return;
      target.openPdf(localFile);
    }
  }
}
