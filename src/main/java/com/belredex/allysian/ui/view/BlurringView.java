package com.belredex.allysian.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of another view under a tint. The blur comes from drawing that view into a
 * small bitmap and scaling it back up with filtering.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;

    private View blurredView;
    private int overlayColor = Color.TRANSPARENT;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Rect dst = new Rect();
    private boolean drawing;
    private final int[] blurredLocation = new int[2];
    private final int[] ownLocation = new int[2];

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The blurred view may contain this one; its copy is drawn without the blur.
        if (drawing) return;
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            int w = Math.max(1, blurredView.getWidth() / DOWNSAMPLE);
            int h = Math.max(1, blurredView.getHeight() / DOWNSAMPLE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
            }
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmapCanvas.save();
            bitmapCanvas.translate(-blurredView.getScrollX() / (float) DOWNSAMPLE, -blurredView.getScrollY() / (float) DOWNSAMPLE);
            bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            drawing = true;
            blurredView.draw(bitmapCanvas);
            drawing = false;
            bitmapCanvas.restore();
            dst.set(0, 0, blurredView.getWidth(), blurredView.getHeight());
            canvas.save();
            blurredView.getLocationInWindow(blurredLocation);
            getLocationInWindow(ownLocation);
            canvas.translate(blurredLocation[0] - ownLocation[0], blurredLocation[1] - ownLocation[1]);
            canvas.drawBitmap(bitmap, null, dst, paint);
            canvas.restore();
        }
        canvas.drawColor(overlayColor);
    }
}
