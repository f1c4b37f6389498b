package com.belredex.allysian.utils.downloadimage;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * Draws a loaded vector icon with a software layer (hardware layers cannot draw pictures) and
 * restores the default layer when the load fails.
 */
public class SvgSoftwareLayerSetter implements RequestListener<BitmapDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
        setLayer(target, View.LAYER_TYPE_NONE);
        return false;
    }

    @Override
    public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        setLayer(target, View.LAYER_TYPE_SOFTWARE);
        return false;
    }

    private static void setLayer(Target<BitmapDrawable> target, int layerType) {
        if (target instanceof ImageViewTarget) {
            ImageView view = ((ImageViewTarget<?>) target).getView();
            view.setLayerType(layerType, null);
        }
    }
}
