// Stand-in for android-pdfview's PDFView (not served): shows one page of a PDF file at a time,
// drawn by Apache PDFBox (org.apache.pdfbox) and copied into the bitmap it shows; with swipe enabled,
// a horizontal swipe turns the page.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class PDFView extends ImageView {
    private PDDocument document;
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
                close();
                document = Loader.loadPDF(file);
                swipeEnabled = enableSwipe;
                showPage(defaultPage - 1);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "Cannot open " + file, e);
            }
        }
    }

    private void showPage(int index) throws IOException {
        if (document == null || document.getNumberOfPages() == 0) {
            return;
        }
        pageIndex = Math.max(0, Math.min(index, document.getNumberOfPages() - 1));
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        System.setProperty("java.awt.headless", "true");
        BufferedImage page = new PDFRenderer(document).renderImage(pageIndex,
                width / document.getPage(pageIndex).getMediaBox().getWidth());
        int[] pixels = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
        setImageBitmap(Bitmap.createBitmap(pixels, page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
    }

    private void close() throws IOException {
        if (document != null) {
            document.close();
            document = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || document == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > getWidth() / 5f) {
            try {
                showPage(pageIndex + (event.getX() < downX ? 1 : -1));
            } catch (IOException e) {
                Log.e("PDFView", "Cannot draw page " + pageIndex, e);
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            close();
        } catch (IOException e) {
            Log.e("PDFView", "Cannot close", e);
        }
    }
}
