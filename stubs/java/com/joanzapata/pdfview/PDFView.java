// Stand-in for android-pdfview's PDFView (not served): shows one page of a PDF file at a time,
// rendered by the framework's PdfRenderer; with swipe enabled, a horizontal swipe turns the page.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

public class PDFView extends ImageView {
    private PdfRenderer renderer;
    private int pageIndex;
    private boolean swipeEnabled;
    private float downX;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage = 1;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        /** 1 is the first page. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public void load() {
            try {
                if (renderer != null) {
                    renderer.close();
                }
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                swipeEnabled = enableSwipe;
                showPage(defaultPage - 1);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "Cannot open " + file, e);
            }
        }
    }

    private void showPage(int index) {
        if (renderer == null || renderer.getPageCount() == 0) {
            return;
        }
        pageIndex = Math.max(0, Math.min(index, renderer.getPageCount() - 1));
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()),
                    Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || renderer == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 5f) {
            showPage(pageIndex + (event.getX() < downX ? 1 : -1));
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
    }
}
