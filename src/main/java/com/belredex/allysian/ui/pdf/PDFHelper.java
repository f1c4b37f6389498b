/*
 * Builds the inflated pdf_view card for a PDF attachment and opens PdfViewActivity when its icon
 * is tapped. The first getPDFView variant takes a local File. It downloads the URL into that file
 * with an AsyncTask when the file is missing, and hides the loading view once the file exists, the
 * download finishes or it fails. A tap opens the file only if it exists. The second variant does
 * no download and always opens the viewer with a path and name. The download path expects the
 * context to be an Activity, because it posts UI work through runOnUiThread.
 */
package com.belredex.allysian.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belredex.allysian.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class PDFHelper {
    private Context context;
    private File fileToSave;
    private ImageView pdfclick;
    private View loadingView;
    private String contentId;
    private OpenPDFViewListener mListener;

    /**
     * Returns a new helper on each call rather than a shared one, so each caller gets its own
     * listener, loading view and target file fields.
     */
    public static PDFHelper getInstance(Context context) {
        PDFHelper helper = new PDFHelper();
        helper.context = context;
        return helper;
    }

    public View getPDFView(String pdfUrl, String fileName, String pdfAuthor, File pdfFile, String fileSize, String contentId,OpenPDFViewListener listener,String color) {
        this.contentId = contentId;
        this.mListener = listener;
        View pdfView = LayoutInflater.from(context).inflate(R.layout.pdf_view, null);
        loadingView = pdfView.findViewById(R.id.loadingView);
        TextView fileNameTV = (TextView) pdfView.findViewById(R.id.txtpdf);
        TextView pdfAuthorTV = (TextView) pdfView.findViewById(R.id.tvAuthorName);
        pdfclick = (ImageView) pdfView.findViewById(R.id.pdfclick);
        // The colour must be a string Color.parseColor accepts, such as "#FF8800"; an empty or
        // null value leaves the icon background unfiltered.
        if (!TextUtils.isEmpty(color)) {
            pdfclick.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
        pdfAuthorTV.setText(pdfAuthor == null ? "" : pdfAuthor);
        // The txtpdf view shows fileSize, not fileName; a null value shows as empty text.
        fileNameTV.setText(fileSize == null ? "" : fileSize);
        // The listener is read from the field at tap time, so a later getPDFView call on the same
        // helper changes which listener this card notifies.
        pdfclick.setOnClickListener(v -> {
            // Taps do nothing until the file exists; the viewer is then started with the absolute
            // path under the "filename" extra.
            if (pdfFile != null && pdfFile.exists()) {
                if(mListener != null){
                    mListener.onOpenedPDF(contentId);
                }
                Intent intent = new Intent(context, PdfViewActivity.class);
                intent.putExtra("filename", pdfFile.getAbsolutePath());
                context.startActivity(intent);
            }
        });
        // Without a File no download starts, and this helper never hides loadingView for the card.
        if (pdfFile != null)
            downloadFile(pdfUrl, fileName, pdfFile);
        return pdfView;
    }
    /**
     * Used when the PDF is given by path: no loading view is looked up, and
     * PdfViewActivity.buildIntent carries the path and name, leaving download and caching to the
     * viewer.
     */
    public View getPDFView(String pdfPath, String fileName, String pdfAuthor, String fileSize, String contentId,OpenPDFViewListener listener,String color) {
        this.contentId = contentId;
        this.mListener = listener;
        View pdfView = LayoutInflater.from(context).inflate(R.layout.pdf_view, null);
        TextView fileNameTV = (TextView) pdfView.findViewById(R.id.txtpdf);
        TextView pdfAuthorTV = (TextView) pdfView.findViewById(R.id.tvAuthorName);
        pdfclick = (ImageView) pdfView.findViewById(R.id.pdfclick);
        if (!TextUtils.isEmpty(color)) {
            pdfclick.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
        }
        pdfAuthorTV.setText(pdfAuthor == null ? "" : pdfAuthor);
        fileNameTV.setText(fileSize == null ? "" : fileSize);
        pdfclick.setOnClickListener(v -> {

                if(mListener != null){
                    mListener.onOpenedPDF(contentId);
                }
                Intent intent = PdfViewActivity.buildIntent(context,pdfPath,fileName);
                context.startActivity(intent);
        });

        return pdfView;
    }

    /**
     * If the file already exists, the loading view is hidden on the UI thread; otherwise the
     * target goes into fileToSave, which the task reads from the helper.
     */
    private void downloadFile(String pdfUrl, String name, File file) {
        if (file.exists()) {
             ((Activity)context).runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     loadingView.setVisibility(View.GONE);
                 }
             });

        } else {
            fileToSave = file;
            new DownloadTask().execute(pdfUrl);
        }
    }

    /**
     * Copies the response body into fileToSave in 1024-byte chunks on a background thread. On
     * success it calls downloadCompleted. On any exception it deletes the partial file, logs it,
     * and on the UI thread hides the loader and shows a short error toast. It always returns null.
     */
    class DownloadTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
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
                }
                downloadCompleted.downloadCompleted(fileToSave.getAbsolutePath());
                return null;

            } catch (Exception e) {
                Log.e("ANDRO_ASYNC", "PDF download failed", e);
                fileToSave.delete();
                ((Activity)context).runOnUiThread(() -> {
                    loadingView.setVisibility(View.GONE);
                    Toast.makeText(context, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        }
    }

    /**
     * Posted to the UI thread because the task calls it from its background thread.
     */
    DownloadCompleted downloadCompleted = new DownloadCompleted() {
        @Override
        public void downloadCompleted(String path) {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    };

    interface DownloadCompleted {
        void downloadCompleted(String filePath);
    }

    public interface OpenPDFViewListener{
        void onOpenedPDF(String contentId);
    }


}
