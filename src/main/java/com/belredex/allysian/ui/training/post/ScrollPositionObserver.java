/*
 * Shrinks and fades a collapsing header image as content scrolls, shows a title once the header is
 * half collapsed, and reports when the bottom is reached. Each of three constructors picks one
 * scroll source: a ScrollView, a ListViewWithPosition or a RecyclerView. onScrollChanged reads the
 * offset from whichever of these fields is non-null, checked in that order. Header heights are
 * read from dimension resources once, at construction. Only the ScrollView constructor takes an
 * end listener, so the other two never report reaching the end.
 */
package com.belredex.allysian.ui.training.post;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belredex.allysian.R;

import ul.ui.ListViewWithPosition;

public class ScrollPositionObserver implements ViewTreeObserver.OnScrollChangedListener {
    private ScrollView scrollView;
    private ListViewWithPosition listView;
    private RecyclerView recyclerView;
    private FrameLayout layoutImage;
    private ImageView coverImage;
    private TextView tvTitle;
    private View viewMidLayer;
    /**
     * Full header height in pixels; the header shrinks from this toward mMinImageHeight.
     */
    private int mImageViewHeight;
    private int mMinImageHeight;
    /**
     * Set only in post-detail mode and left at 0 otherwise; its surplus over mImageViewHeight
     * stays constant while the header collapses.
     */
    private int mImageAndAuthorLayoutHeight;
    private FrameLayout layoutImageAndAuthorAvatar;
    private OnScrolledToEndListener listener;
    private boolean isPostDetail;
    private final String TAG = "MediaPlayer";

    /**
     * isPostDetail picks the post-detail image dimensions; otherwise the channel dimension is used
     * and mImageAndAuthorLayoutHeight stays 0.
     */
    public ScrollPositionObserver(Context context, ScrollView scrollView, FrameLayout layoutImage,
                                  FrameLayout layoutImageAndAuthorAvatar, ImageView coverImage, TextView tvTitle,
                                  OnScrolledToEndListener listener,
                                  boolean isPostDetail) {
        if (isPostDetail) {
            mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.height_post_details_image);
            mImageAndAuthorLayoutHeight = context.getResources().getDimensionPixelSize(R.dimen.height_post_details_layout_image);
        } else {
            mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        }

        mMinImageHeight = context.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.layoutImageAndAuthorAvatar = layoutImageAndAuthorAvatar;
        this.isPostDetail = isPostDetail;
        this.scrollView = scrollView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.listener = listener;
    }

    /**
     * Leaves listener null and isPostDetail false, so no end callback fires and the avatar frame
     * is never resized.
     */
    public ScrollPositionObserver(Context context, ListViewWithPosition listView, FrameLayout layoutImage,
                                  ImageView coverImage, TextView tvTitle, View viewMidLayer) {
        mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        mMinImageHeight = context.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.listView = listView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.viewMidLayer = viewMidLayer;
    }

    /**
     * Like the list constructor, but the offset comes from the RecyclerView and is capped in
     * onScrollChanged.
     */
    public ScrollPositionObserver(Context context, RecyclerView recyclerView, FrameLayout layoutImage,
                                  ImageView coverImage, TextView tvTitle, View viewMidLayer) {
        mImageViewHeight = context.getResources().getDimensionPixelSize(R.dimen.imageChannelPostDetail);
        mMinImageHeight = context.getResources().getDimensionPixelSize(R.dimen.height_min_post_details_image);
        this.recyclerView = recyclerView;
        this.layoutImage = layoutImage;
        this.coverImage = coverImage;
        this.tvTitle = tvTitle;
        this.viewMidLayer = viewMidLayer;
    }

    @Override
    public void onScrollChanged() {
        // RecyclerView offsets are capped at this value
        int scrollYInt = 330;
        long scrollY;
        if (scrollView != null) {
            scrollY = scrollView.getScrollY();
        } else if (listView != null) {
            scrollY = listView.computeVerticalScrollOffset();
        } else {
            // An offset above 330 leaves scrollYInt at 330, so an offset of 500 yields scrollY
            // 330; a negative offset passes through and is clamped to 0 below.
            int offset = recyclerView.computeVerticalScrollOffset();
            if (offset <= 330)
                scrollYInt = offset;
            scrollY = scrollYInt;
        }
        // Header resizing, fading and title changes run in every mode; the avatar layout also
        // resizes when isPostDetail is true.
        {
            // Clamps scrollY into [0, 1.5 × mImageViewHeight]. With a 300 px image and a 100 px
            // minimum, scrollY 150 gives a height of 300 − 100 = 200. The minimum height takes
            // over from scrollY 300 onward.
            double limitedScrollY = Math.min(Math.max(scrollY, 0), mImageViewHeight * 3 / 2);
            ViewGroup.LayoutParams params = layoutImage.getLayoutParams();

            // update params
            params.height = (int) Math.max(mImageViewHeight - ((2 * limitedScrollY) / 3), mMinImageHeight);
            layoutImage.setLayoutParams(params);


            if (isPostDetail && layoutImageAndAuthorAvatar != null) {
                ViewGroup.LayoutParams paramsImageAndAuthorAvatar = layoutImageAndAuthorAvatar.getLayoutParams();
                // Keeps the avatar frame's extra height fixed: with a frame of 360 and an image of
                // 300, a header height of 200 gives 260.
                paramsImageAndAuthorAvatar.height = params.height + (mImageAndAuthorLayoutHeight - mImageViewHeight);
                layoutImageAndAuthorAvatar.setLayoutParams(paramsImageAndAuthorAvatar);
            }

            // Uses the raw scrollY and clamps the factor to [0.9, 1], so alpha falls only from 255
            // to 229. For a 300 px image, scrollY 15 already reaches the floor; a negative scrollY
            // gives 255.
            double imageAlpha = Math.max(Math.min((double) (mImageViewHeight - scrollY * 2) / mImageViewHeight, 1), 0.9) * 255;
            coverImage.setImageAlpha((int) imageAlpha);

            layoutImage.requestLayout();
            // mImageViewHeight / 2 is integer division; for a 300 px image, the title stays hidden
            // below a limited scroll of 150.
            if (limitedScrollY < (float) (mImageViewHeight / 2)) {
                tvTitle.setVisibility(View.GONE);
                if (viewMidLayer != null) {
                    viewMidLayer.setVisibility(View.GONE);
                }
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.requestLayout();
                if (viewMidLayer != null) {
                    viewMidLayer.setVisibility(View.VISIBLE);
                }
                // The title's alpha grows with the scroll. At the threshold of 150 of 300, 127.5
                // rounds to 128; at 300 or more it is clamped to a fully opaque 255.
                double textAlpha = Math.max(Math.min(limitedScrollY / mImageViewHeight, 1), 0);
                textAlpha = 255 * textAlpha;
                int finalTextAlpha = (int) Math.round(textAlpha);
                tvTitle.setTextColor(Color.argb(finalTextAlpha, 255, 255, 255));
                if (viewMidLayer != null) {
                    // This branch needs at least half the header height scrolled, so the ratio
                    // here is near or above 0.5 and the 0.3 cap applies.
                    viewMidLayer.setAlpha((float) Math.min(textAlpha / 255, 0.3));
                }
            }
        }
        if (scrollView != null) {
            Log.d(TAG, "onScrollChanged (" + scrollView.toString() + ")");
        } else {
            Log.d(TAG, "onScrollChanged (no scrollView)");
        }

        // Starts at 1 so that, when no source is measured (for example, a list with no children),
        // the end is not reported.
        int diff = 1;
        if (scrollView != null) {
            // The last child's bottom minus the visible height plus the scroll offset is the
            // content still hidden below the viewport; 0 means the bottom is exactly in view.
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            diff = (view.getBottom() - (scrollView.getHeight() + scrollView
                    .getScrollY()));
        } else if (listView != null && listView.getChildCount() > 0) {
            // Same measure using the last attached child and the list's own scroll; an empty list
            // skips this branch.
            diff = (listView.getChildAt(listView.getChildCount() - 1).getBottom() - (listView.getHeight() + listView.getScrollY()));
        } else if (recyclerView != null && recyclerView.getChildCount() > 0) {
            diff = (recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() - (recyclerView.getHeight() + recyclerView.getScrollY()));
        }

        // if diff is zero, then the bottom has been reached
        if (diff == 0 && listener != null) {
            // Runs on every scroll callback while diff stays 0, not only on the first.
            listener.onScrolledToEnd();
        }
    }

    /**
     * Callback for reaching the bottom; only the ScrollView constructor stores one.
     */
    public interface OnScrolledToEndListener {
        void onScrolledToEnd();
    }

}
