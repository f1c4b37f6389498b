/*
 * Shrinks a header container and fades header images as a RecyclerView scrolls, reading the list's
 * vertical scroll offset on each scroll change that a ViewTreeObserver reports. One constructor
 * sets up a header that collapses down to a tab bar's height. The other sets up a profile cover
 * that collapses to a minimum height while an avatar container slides up and fades. Each
 * onScrollChanged pass resizes the container, moves the avatar, sets image alphas and then
 * requests layout, skipping any view that was not supplied.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belredex.allysian.R;

class ScrollPositionObserver implements ViewTreeObserver.OnScrollChangedListener {
    private int mImageViewHeight;
    private int mImageAvatarY;
    private int mMinImageHeight;
    private RecyclerView recyclerView;
    private TabLayout tabLayout;
    private Context context;
    private FrameLayout frameLayout;
    private ImageView imageView;
    private FrameLayout flProfileAvatar;
    private ImageView imageAvatar;
    private View viewPadding;

    public ScrollPositionObserver(Context context, RecyclerView recyclerView, TabLayout tabLayout, FrameLayout frameLayout, ImageView imageView) {
        this.mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    public ScrollPositionObserver(Context context, RecyclerView recyclerView, FrameLayout frameLayout, FrameLayout flProfileAvatar, ImageView imageView, ImageView imageAvatar, View viewPadding) {
        this.mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imageProfileCoverDetail);
        this.mImageAvatarY = context.getResources().getDimensionPixelSize(R.dimen.fast_scroll_overlay_text_size) / 2;
        this.context = context;
        this.mMinImageHeight = context.getResources().getDimensionPixelSize(R.dimen.height_min_profile_details_image);
        this.recyclerView = recyclerView;
        this.frameLayout = frameLayout;
        this.flProfileAvatar = flProfileAvatar;
        this.imageView = imageView;
        this.viewPadding = viewPadding;
        this.imageAvatar = imageAvatar;
    }

    @Override
    public void onScrollChanged() {
        int scrollOffset = this.recyclerView.computeVerticalScrollOffset();
        // Scroll is capped at twice the collapsible range because the header shrinks at half the
        // scroll speed. For example, a 400 px header with 100 px tabs gives a cap of 600: an
        // offset of 200 makes the container 300 px, and any offset past 600 leaves it at 100 px,
        // the tab height.
        int scrollY = tabLayout != null ? Math.min(scrollOffset, (mImageViewHeight - tabLayout.getHeight()) * 2) :
                                Math.min(scrollOffset, (mImageViewHeight - mMinImageHeight) * 2);
        if (frameLayout != null) {
            ViewGroup.LayoutParams params = this.frameLayout.getLayoutParams();
            params.height = Math.max(mImageViewHeight - scrollY/2, 0);
            this.frameLayout.setLayoutParams(params);
        }
        if(flProfileAvatar != null) {
            flProfileAvatar.setY(mImageViewHeight - mImageAvatarY - scrollY);
        }

        // The cover image fades four times faster than the header shrinks, but its factor is
        // clamped to at least 0.8, so its alpha stays around 204 or above. The avatar fades twice
        // as fast, down to 0. For example, with a 400 px header and an offset of 100, the cover
        // factor is 0, clamped to 0.8, and the avatar factor is 0.5, giving an alpha of 127.
        double dimension = (double)(mImageViewHeight - scrollOffset*4) / (double)mImageViewHeight;
        double dimensionAvatar = (double) (mImageViewHeight - scrollOffset*2) / (double) mImageViewHeight;
        dimension = Math.max(Math.min(dimension, 1D), 0.8D);
        dimensionAvatar = Math.max(Math.min(dimensionAvatar, 1D), 0D);
        int alphaValue = (int)(255 * dimension);
        int alphaAvatarValue = (int)(255 * dimensionAvatar);

        if(imageView != null) {
            imageView.setImageAlpha(alphaValue);
        }

        if(imageAvatar != null) {
            imageAvatar.setImageAlpha(alphaAvatarValue);
        }

        if(frameLayout != null) {
            frameLayout.requestLayout();
        }

        if(flProfileAvatar != null) {
            flProfileAvatar.requestLayout();
        }

    }
}
