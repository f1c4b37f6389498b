package com.belredex.allysian.ui.home.contests.challenge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.ProgressRequestBody;

/** Rows of challenges with their banner, completed steps and prize. */
public class ChallengeCompletionsAdapter extends BaseAdapter<ChallengeCompletion, ChallengeCompletionsAdapter.CompletionHolder> {
    private ChallengeViewHome listener;
    private final String brandingColor;
    private ProgressRequestBody.UploadCallbacks callbacks;

    public ChallengeCompletionsAdapter(LayoutInflater inflater, ChallengeViewHome listener, String brandingColor,
                                       ProgressRequestBody.UploadCallbacks callbacks) {
        super(inflater);
        this.listener = listener;
        this.brandingColor = brandingColor;
        this.callbacks = callbacks;
    }

    @Override
    public CompletionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompletionHolder(inflater.inflate(R.layout.item_challenge_completion, parent, false));
    }

    public void remove() {
        listener = null;
        callbacks = null;
    }

    class CompletionHolder extends BaseHolder<ChallengeCompletion> {
        private final ImageView ivBanner;
        private final ProgressBar pbBanner;
        private final TextView tvTitle;
        private final TextView tvSteps;
        private final TextView tvPrize;

        CompletionHolder(View itemView) {
            super(itemView);
            ivBanner = ButterKnife.findById(itemView, R.id.challenge_completion_image);
            pbBanner = ButterKnife.findById(itemView, R.id.challenge_completion_progress);
            tvTitle = ButterKnife.findById(itemView, R.id.challenge_completion_title);
            tvSteps = ButterKnife.findById(itemView, R.id.challenge_completion_steps);
            tvPrize = ButterKnife.findById(itemView, R.id.challenge_completion_prize);
        }

        @Override
        public void bindData(ChallengeCompletion item) {
            if (item == null) return;
            tvTitle.setText(item.title);
            tvSteps.setText(itemView.getContext().getString(item.is_completed ? R.string.challenge_completed
                    : R.string.challenge_steps_count, item.completed_steps, item.total_steps));
            tvPrize.setText(TextUtils.isEmpty(item.prize) ? "" : item.prize);
            if (!TextUtils.isEmpty(brandingColor)) {
                try {
                    tvTitle.setTextColor(Color.parseColor(brandingColor));
                } catch (IllegalArgumentException ignored) {
                    // an unparsable colour keeps the layout's text colour
                }
            }
            if (!TextUtils.isEmpty(item.contest_banner_path) && !TextUtils.isEmpty(item.contest_banner_name) && listener != null) {
                ivBanner.setVisibility(View.VISIBLE);
                listener.showImage(AWSUtils.getUri(item.contest_banner_path, item.contest_banner_name).toString(),
                        pbBanner, ivBanner, -2.0f);
            } else {
                ivBanner.setVisibility(View.GONE);
                pbBanner.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChallengeCompletionSelected(item, callbacks);
                }
            });
        }
    }
}
