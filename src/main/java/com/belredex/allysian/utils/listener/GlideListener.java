package com.belredex.allysian.utils.listener;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that hides the progress bar when the load ends either way; Glide still handles
 * the result.
 */
public class GlideListener implements RequestListener<Drawable> {

    private final ProgressBar progressBar;

    public GlideListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        hide();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        hide();
        return false;
    }

    private void hide() {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }
}
