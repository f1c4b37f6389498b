/*
 * Fills one row of a training tier list from a Tier and opens that tier's details when the row is
 * tapped. bindData hands image loading to the adapter's ShowImageEvent callback. It also sets the
 * text and counts, draws a progress bar from completed and total post counts, and shows an
 * optional author row. A tap on the avatar opens the first author's profile. bindEvent reads the
 * tier stored by the last bindData call, and the constructor tints the progress bar with the
 * white-label colour.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import timber.log.Timber;

class TrainingTierHolder extends BaseHolder<Tier> {
    @BindView(R.id.txtTrainingListIntegrate)
    TextView title;
    @BindView(R.id.tvSummary)
    TextView tvSummary;
    @BindView(R.id.imageTrainingListIntegrate)
    ImageView image;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvLikeNumber)
    TextView tvNumberOfLike;
    @BindView(R.id.tvCommentNumber)
    TextView tvNumberOfComment;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.layoutAuthor)
    LinearLayout layoutAuthor;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    @BindView(R.id.progressBarHorizon)
    ProgressBar progressBarHorizon;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvAuthorNumber)
    TextView tvAuthorNumber;
    /**
     * Set by bindData and read at tap time by the row click listener from bindEvent.
     */
    private Tier tier;
    private TrainingTierAdapter.ShowImageEvent showImageEvent;

    TrainingTierHolder(View itemView, TrainingTierAdapter.ShowImageEvent showImageEvent) {
        super(itemView);

        setColorIconSettings();

        this.showImageEvent = showImageEvent;
    }

    @Override
    public void bindData(Tier item) {
        this.tier = item;

        Uri url;
        if (!TextUtils.isEmpty(item.image_name_med)) {
            url = AWSUtils.getUri(item.image_path, item.image_name_med);
        } else {
            url = AWSUtils.getUri(item.image_path, item.image_name);
        }
        String urlImage = String.format("%s://%s%s", url.getScheme(),
                url.getAuthority(), url.getPath());
        float vrad = 0f;

        // Any parse failure, a null string among them, leaves the radius at zero.
        try {
            vrad = Float.parseFloat(item.image_vrad);
        } catch (Exception ex) {
            vrad = 0f;
        }
        // Loading is delegated to the callback the adapter passed in, which receives the stripped
        // URL and the target view.
        showImageEvent.showTierImage(urlImage, image, 0f);

        title.setText(item.title);
        tvSummary.setText(item.summary);
        tvNumberOfComment.setText(item.totalComments);
        tvNumberOfLike.setText(item.totalLikes);

        ViewGroup.LayoutParams params = tvProgress.getLayoutParams();
        // With no completed posts, the bar is hidden and the text spans the full width showing
        // only the total. Otherwise the bar shows completed out of total.
        if (item.completedPostsCount <= 0) {
            progressBarHorizon.setVisibility(View.GONE);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            tvProgress.setLayoutParams(params);
            tvProgress.setText(itemView.getContext().getString(R.string.training_tier_adapter_single_progress, item.totalPostsCount));
        } else {
            progressBarHorizon.setVisibility(View.VISIBLE);
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvProgress.setLayoutParams(params);
            tvProgress.setText(itemView.getContext().getString(R.string.training_tier_adapter_txt_progress, item.completedPostsCount, item.totalPostsCount));
            progressBarHorizon.setMax(item.totalPostsCount);
            // Progress is capped at the total. With 7 completed and 5 total, the bar shows 5 of 5
            // while the text still shows both raw numbers.
            progressBarHorizon.setProgress(Math.min(item.completedPostsCount, item.totalPostsCount));
        }

        // The author row needs this ENVIRONMENT preference set to true. It defaults to false.
        boolean isShowAuthor = itemView.getContext()
                .getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE)
                .getBoolean("IS_SHOW_AUTHOR", false);

        List<Author> authors = item.getAuthors();
        // Only the first author whose first name matches "admin" in any case is removed. The break
        // leaves the loop right after the removal, which the enhanced for loop needs, because
        // advancing it after the list changes would throw ConcurrentModificationException.
        for (Author author : authors) {
            if (author.firstName.equalsIgnoreCase("admin")) {
                authors.remove(author);
                break;
            }
        }

        // The comment block is sized to its content beside a visible author row, and to full width
        // when the author row is hidden.
        if (authors.size() > 0 && isShowAuthor) {
            layoutAuthor.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            commentParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutComment.setLayoutParams(commentParams);

            // Several authors show a count and a generic label, and the avatar is cleared. A
            // single author shows the full name and a circular avatar, preferring the small image.
            if (authors.size() > 1) {
                tvAuthorNumber.setVisibility(View.VISIBLE);
                tvAuthorNumber.setText(String.valueOf(authors.size()));
                tvAuthorName.setText(itemView.getContext().getString(R.string.authors));
                imgAuthor.setImageBitmap(null);
            } else {
                tvAuthorNumber.setVisibility(View.GONE);
                Author author = authors.get(0);
                tvAuthorName.setText(author.getFirstName() + " " + author.getLastName());
                if (!TextUtils.isEmpty(author.image_name_small)) {
                    Timber.d(AWSUtils.getUri(author.getImage_path(), author.image_name_small).toString());
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name_small);
                } else {
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name);
                }
            }
        } else {
            layoutAuthor.setVisibility(View.GONE);
            LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            commentParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutComment.setLayoutParams(commentParams);
        }

        // The listener is set again on every bind so that it captures the current item. It calls
        // getAuthors() again at tap time and does nothing when that list is null or empty.
        imgAuthor.setOnClickListener(view ->
        {
            if (item.getAuthors() != null && item.getAuthors().size() > 0) {
                Navigator.openUserProfile(itemView.getContext(), DataMapper.getAuthor(item.getAuthors().get(0)).user_id);
            }
        });
    }

    @Override
    public void bindEvent() {
        // Opens the tier details using the tier's hashkey and its level id, read from the last
        // bound tier at tap time.
        itemView.setOnClickListener(view -> Navigator.openTrainingDetailsActivity(itemView.getContext(), tier.hashkey, tier.TLevel.level_id));
    }

    private void setColorIconSettings() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String white_label_color_main = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (white_label_color_main != null) {
                // Both colour arguments take the main white-label colour. A null drawable leaves
                // the bar's default look unchanged.
                Drawable drawable = UIUtils.getDrawableProgressPostsCount(itemView.getContext(), white_label_color_main, white_label_color_main, true);
                if (drawable != null)
                    progressBarHorizon.setProgressDrawable(drawable);
            }
        }
    }
}
