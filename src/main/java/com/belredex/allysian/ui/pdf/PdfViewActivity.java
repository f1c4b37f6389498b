/*
 * Full-screen PDF viewer that keeps a copy of each document in the app cache under a pdf folder,
 * named by the PDF name from the intent. On create it either opens the cached file after a
 * read-storage check, or downloads the file from the S3 bucket after a write-storage check. A
 * blocking progress dialog shows while the DownloadTask runs. Both checks go through
 * PdfViewActivityPermissionsDispatcher, which calls back into openPdf and downloadPdf, and a
 * finished download is opened through the same read check. The share button offers the cached file
 * through a FileProvider URI once it exists.
 */
package com.belredex.allysian.ui.pdf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import ul.aws.AWSManager;
import ul.helpers.imagepicker.utils.FileCache;

@RuntimePermissions
public class PdfViewActivity extends BaseActivity {

    public static final String ARG_PDF_NAME = "key_pdf_name";
    public static final String ARG_PDF_PATH = "key_pdf_path";
    PDFView pdfview;
    AppCompatTextView shareTextView;
    ImageView backBtn;
    private DownloadTask downloadTask;
    String pdfPath, pdfName;
    private ProgressDialog progressDialog;

    /**
     * Callers should start the viewer through this so both extras are set; pdfPath is joined
     * directly before the name when the download URL is built.
     */
    public static Intent buildIntent(Context context, String pdfPath, String pdfName) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(ARG_PDF_PATH, pdfPath);
        intent.putExtra(ARG_PDF_NAME, pdfName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        pdfview = findViewById(R.id.pdfview);
        shareTextView = findViewById(R.id.shareBtn);
        backBtn = findViewById(R.id.backBtn);

        // The dialog is not cancelable, so the user cannot dismiss it while a download runs;
        // onPostExecute and onDestroy dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.message_loading_please_wait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Missing extras leave pdfPath and pdfName null, and a null name then throws when used as
        // the child of the cache file below.
        if (getIntent().getExtras() != null) {
            pdfPath = getIntent().getExtras().getString(ARG_PDF_PATH);
            pdfName = getIntent().getExtras().getString(ARG_PDF_NAME);
        }

        setColorFilterWhiteLabel(backBtn);
        setColorFilterWhiteLabel(shareTextView);
        backBtn.setOnClickListener(v -> onBackPressed());

        FileCache fileCache = new FileCache(this);
        // This is the same location downloadPdf writes to, so a finished download is found here on
        // the next launch.
        File pdfDir = new File(fileCache.getCacheDir().getAbsolutePath() + "/pdf");
        pdfDir.mkdirs();
        File pdfFile = new File(pdfDir, pdfName);
        if (!pdfFile.exists()) {
            PdfViewActivityPermissionsDispatcher.downloadPdfWithPermissionCheck(PdfViewActivity.this);
        } else {
            // Cached copy exists, open it directly
            PdfViewActivityPermissionsDispatcher.openPdfWithPermissionCheck(PdfViewActivity.this, pdfFile);
        }


        // Existence is checked at tap time, so sharing works once a download in this session has
        // finished; before that a tap does nothing.
        shareTextView.setOnClickListener(v -> {
            if (pdfFile.exists()) {
                Uri uri = FileProvider.getUriForFile(PdfViewActivity.this,
                        "com.skylab.the_green_life.provider", pdfFile);

                Intent shareIntent = ShareCompat.IntentBuilder.from(this)
                        .setType("application/pdf")
                        .setStream(uri)
                        .getIntent();
                // The read grant lets the receiving app open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interruption stops the background copy, and a cancelled AsyncTask skips
        // onPostExecute, so no callback touches the destroyed activity.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @NeedsPermission("android.permission.READ_EXTERNAL_STORAGE")
    protected void openPdf(File pdfFile) {
        if (pdfview != null) {
            pdfview.fromFile(pdfFile)
                    .defaultPage(1)
                    .enableSwipe(true)  // allows to block changing pages using swipe
                    .load();
        }

    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    protected void downloadPdf() {

        // The URL is the S3 host and bucket name, followed by pdfPath and pdfName joined with no
        // separator; for pdfPath "docs/" and name "a.pdf" it ends in "/docs/a.pdf", so pdfPath
        // must carry its own trailing slash.
        String url = "http://s3.amazonaws.com/" + AWSManager.S3BucketName + "/" + pdfPath + pdfName;

        FileCache fileCache = new FileCache(this);
        File pdfDir = new File(fileCache.getCacheDir().getAbsolutePath() + "/pdf");
        pdfDir.mkdirs();
        File pdfFile = new File(pdfDir, pdfName);

        // The task is kept in a field so onDestroy can cancel it.
        downloadTask = new DownloadTask(pdfFile);
        progressDialog.show();
        downloadTask.execute(url);
    }

    @Override
    protected void setColorFilterWhiteLabel(ImageView view) {
        // Leaves the view's tint untouched when no white-label presenter is set or its main colour
        // is empty.
        if (whiteLabelSettingPresenter != null) {
            String primaryColor = whiteLabelSettingPresenter.colorMain();
            if (!TextUtils.isEmpty(primaryColor)) {
                view.setColorFilter(Color.parseColor(primaryColor));
            }
        }
    }

    @Override
    public void onPause() {
        // Sets the reverse slide when leaving, matching the slide-in applied in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the dispatcher can resume whichever of openPdf or downloadPdf was
        // waiting.
        PdfViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Streams the URL into the given cache file in 1024-byte chunks and returns that file; on any
     * exception it deletes the partial file and returns null.
     */
    private class DownloadTask extends AsyncTask<String, Void, File> {
        private File fileToSave;

        DownloadTask(File fileToSave) {
            this.fileToSave = fileToSave;
        }

        @Override
        protected File doInBackground(String... params) {
            int count;
            String url = params[0];
            try {
                URL aUrl = new URL(url);
                URLConnection localUrlConnection;
                localUrlConnection = aUrl.openConnection();
                localUrlConnection.connect();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + localUrlConnection.getContentLength());

                try (InputStream in = new BufferedInputStream(localUrlConnection.getInputStream());
                     OutputStream out = new FileOutputStream(fileToSave.getAbsolutePath())) {
                byte data[] = new byte[1024];

                while ((count = in.read(data)) != -1) {
                    out.write(data, 0, count);
                }

                out.flush();
                out.close();
                in.close();
                return fileToSave;
                }

            } catch (Exception e) {
                fileToSave.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(File pdfFile) {
            // Runs on the main thread: a file means success and is opened through the
            // read-permission check, while null means failure and shows an error toast.
            progressDialog.dismiss();
            if (pdfFile != null) {
                PdfViewActivityPermissionsDispatcher.openPdfWithPermissionCheck(PdfViewActivity.this, pdfFile);
            } else {
                Toast.makeText(PdfViewActivity.this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
