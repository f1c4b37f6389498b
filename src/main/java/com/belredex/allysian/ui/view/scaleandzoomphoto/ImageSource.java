package com.belredex.allysian.ui.view.scaleandzoomphoto;

import android.graphics.Bitmap;

/**
 * An image handed to ScaleAndZoomImageView.
 */
public final class ImageSource {
    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource bitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    Bitmap getBitmap() {
        return bitmap;
    }
}
