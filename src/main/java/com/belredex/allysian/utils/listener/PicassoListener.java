package com.belredex.allysian.utils.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Picasso callback that hides the progress bar when the load ends; on error the image view keeps
 * Picasso's error drawable.
 */
public class PicassoListener implements Callback {

    private final ImageView imageView;
    private final ProgressBar progressBar;

    public PicassoListener(ImageView imageView, ProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (imageView != null) imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
