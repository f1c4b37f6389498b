package com.belredex.allysian.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ActivityItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows an activity's icon in a round image view: the icon image, on the category's circle colour
 * and tinted with its foreground colour when the activity highlights a user.
 */
public class ActionIconImageLoader {

    private final ImageView imageView;
    private final Context context;

    public ActionIconImageLoader(ImageView imageView, Context context) {
        this.imageView = imageView;
        this.context = context;
    }

    public void setImageInIconImageView(ActivityItem activityItem) {
        if (imageView == null || activityItem == null) return;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(activityItem.getBackgroundIconAction());
        imageView.setBackground(circle);

        int tint = activityItem.colorFilterIconAction();
        if (tint != 0) {
            imageView.setColorFilter(tint);
        } else {
            imageView.clearColorFilter();
        }

        Glide.with(context)
                .load(activityItem.getAvatarUrl())
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.icn_empty_avatar)
                        .error(R.drawable.icn_empty_avatar))
                .into(imageView);
    }
}
