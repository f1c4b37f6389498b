package com.belredex.allysian.ui.view.scaleandzoomphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image view that fits its image, zooms with a pinch or a double tap and pans while zoomed. The
 * visible rectangle can be taken as a picture.
 */
public class ScaleAndZoomImageView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float scale = 1f;
    private float maxScale = 3f;
    private float doubleTapZoomScale = 2f;
    private float transX;
    private float transY;
    private boolean hasBitmap;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ScaleAndZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomTo(scale > 1f ? 1f : doubleTapZoomScale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                transY -= distanceY;
                applyMatrix();
                return true;
            }
        });
    }

    public void setImage(ImageSource source) {
        hasBitmap = source.getBitmap() != null;
        setImageBitmap(source.getBitmap());
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    /** Whether a picture is shown that takeRectanglePicture can cut. */
    public boolean isDrawCropping() {
        return hasBitmap && getDrawable() != null && getWidth() > 0 && getHeight() > 0;
    }

    /** The picture inside the view's rectangle, as currently zoomed and panned. */
    public Bitmap takeRectanglePicture() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        hasBitmap = false;
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        hasBitmap = false;
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }

    private void resetZoom() {
        // The super constructor may set an image before this class's fields exist.
        if (baseMatrix == null) return;
        scale = 1f;
        transX = 0;
        transY = 0;
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(newScale, maxScale));
        float factor = newScale / scale;
        transX = focusX - (focusX - transX) * factor;
        transY = focusY - (focusY - transY) * factor;
        scale = newScale;
        applyMatrix();
    }

    /** Keeps the zoomed image over the view: no empty border appears while panning. */
    private void applyMatrix() {
        transX = Math.min(0, Math.max(transX, getWidth() - getWidth() * scale));
        transY = Math.min(0, Math.max(transY, getHeight() - getHeight() * scale));
        drawMatrix.set(baseMatrix);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(transX, transY);
        setImageMatrix(drawMatrix);
    }
}
