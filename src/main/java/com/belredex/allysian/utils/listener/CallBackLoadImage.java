package com.belredex.allysian.utils.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.downloadimage.ImageLoader;

/**
 * ImageLoader callback: shows the bitmap (or a gray placeholder when it failed) and hides the
 * progress bar.
 */
public class CallBackLoadImage implements ImageLoader.ImageLoadingListener {

    private final ProgressBar progressBar;
    private final ImageView imageView;

    public CallBackLoadImage(ProgressBar progressBar, ImageView imageView) {
        this.progressBar = progressBar;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingCompleted(Bitmap bitmap) {
        if (imageView != null) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                imageView.setImageResource(R.color.place_holder_gray);
            }
        }
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
