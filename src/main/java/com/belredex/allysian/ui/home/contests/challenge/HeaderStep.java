/*
 * Header view for a challenge's steps screen showing the prize text, a progress bar with completed
 * versus total steps, and a banner image. Views and the image loader are set up in
 * onFinishInflate, so the view must be inflated from a layout before use. showData stores the
 * completion that setProcess later reads, so it must run before setProcess is called on its own.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.downloadimage.ImageLoader;
import com.belredex.allysian.utils.downloadimage.ImageLoaderManager;
import com.belredex.allysian.utils.listener.CallBackLoadImage;

public class HeaderStep extends LinearLayout {
    @BindView(R.id.ivHeader) ImageView ivHeader;
    @BindView(R.id.tvDescription) TextView tvDescription;
    @BindView(R.id.pbHeader) ProgressBar pbHeader;
    @BindView(R.id.tvPoint) TextView tvPoint;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;

    private ImageLoader imageLoader;
    private int showHeight;
    private int showWidth;
    private ChallengeCompletion challengeCompletion;

    public HeaderStep(Context context) {
        super(context);
    }

    public HeaderStep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        imageLoader = ImageLoaderManager.getInstance().getImageLoader();
        // The banner is loaded at 149dp high and the full screen width.
        showHeight = UIUtils.dpToPx(149);
        showWidth = UIUtils.getScreenWidth(getContext());
    }

    public void showData(ChallengeCompletion challengeCompletion) {
        this.challengeCompletion = challengeCompletion;
        // A null completion is stored but leaves every view as it was.
        if (this.challengeCompletion == null) return;
        // An empty prize keeps whatever text was shown before.
        if (!TextUtils.isEmpty(this.challengeCompletion.prize)) tvDescription.setText(this.challengeCompletion.prize);
        setProcess(this.challengeCompletion.completed_steps);
        // The banner loads only when both path and name are present, and the spinner shows while
        // it loads.
        if (!TextUtils.isEmpty(challengeCompletion.contest_banner_path) && !TextUtils.isEmpty(challengeCompletion.contest_banner_name)){
            Uri uri = AWSUtils.getUri(challengeCompletion.contest_banner_path,
                    challengeCompletion.contest_banner_name);
            pbLoading.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(uri.toString(), ivHeader, ViewGroup.LayoutParams.WRAP_CONTENT,
                    showWidth, showHeight, new CallBackLoadImage(pbLoading, ivHeader));
        }
    }

    /**
     * Integer percentage: 3 of 8 steps gives 300 / 8 = 37. A value of zero or less gives 0 without
     * dividing, so a total of zero is never divided by in that case.
     */
    public void setProcess(int process) {
        int rate = 0;
        if (process > 0) {
            rate = process * 100 / challengeCompletion.total_steps;
        }
        pbHeader.setProgress(rate);
        tvPoint.setText(getContext()
                        .getString(R.string.text_count_steps, process,
                                challengeCompletion.total_steps));
    }

    public void setColor(String colorVl) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // any view changes.
        int newtextColor = Color.parseColor(colorVl);
        Drawable dw = UIUtils.getDrawableProgressPostsCount(getContext(), colorVl, colorVl,  true);
        // Keeps the current progress drawable when the helper returns null.
        if (dw != null) pbHeader.setProgressDrawable(dw);
        tvPoint.setTextColor(newtextColor);
    }

    public void clear() {
        if (imageLoader != null) imageLoader.clearCache();
    }

    /**
     * An int overload; it needs existing layout params and passes them to the inherited
     * setLayoutParams(LayoutParams), so it does not recurse.
     */
    public void setLayoutParams(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}
