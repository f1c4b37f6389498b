/*
 * Fills one row of a training post list from a TPost and handles taps on that row. bindData sets
 * the status icon or price, the cover image, the title, the summary, the like and comment counts
 * and an optional author row. bindEvent attaches a click listener that reads the post kept by the
 * last bindData call, so bindData must run before any tap. A locked post opens a dialog instead of
 * navigating, and an unlocked one opens the post detail screen only when the network is online.
 * The main white-label colour tints the status icon once, in the constructor.
 */
package com.belredex.allysian.ui.training;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.training.Author;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.CommonUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

class TrainingPostHolder extends BaseHolder<TPost> {
    @BindView(R.id.txtTrainingList28days)
    TextView name;
    @BindView(R.id.txtTrainingSubtitle28days)
    TextView summary;
    @BindView(R.id.imageTraining)
    ImageView imgTraining;
    @BindView(R.id.imgLike)
    ImageView imgLike;
    @BindView(R.id.imgAuthor)
    ImageView imgAuthor;
    @BindView(R.id.tvLikeNumber)
    TextView tvNumberOfLike;
    @BindView(R.id.tvCommentNumber)
    TextView tvNumberOfComment;
    @BindView(R.id.imgPostLessonStatus)
    ImageView imgPostLessonStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvAuthorName)
    TextView tvAuthorName;
    @BindView(R.id.tvAuthorNumber)
    TextView tvAuthorNumber;
    @BindView(R.id.layoutAuthor)
    LinearLayout layoutAuthor;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    /**
     * Set by bindData and read by the click listener from bindEvent, so a tap always acts on the
     * post most recently bound to this row.
     */
    private TPost post;
    private TrainingPostAdapter.ShowImageEvent showImageEvent;

    TrainingPostHolder(View itemView, TrainingPostAdapter.ShowImageEvent showImageEvent) {
        super(itemView);

        // Runs once per holder, not once per bind, so a later change of the white-label colour
        // reaches only holders created after it.
        setColorIconSettings();

        this.showImageEvent = showImageEvent;
    }

    @Override
    public void bindData(TPost item) {
        this.post = item;

        // Both views start hidden on every bind so that only the branch taken below decides what
        // is shown, and a reused row keeps no icon or price from an earlier post.
        imgPostLessonStatus.setVisibility(View.GONE);
        tvPrice.setVisibility(View.GONE);
        // The checks run in priority order. Locked beats completed, completed beats unopened, and
        // only an opened post that is neither locked nor completed can show a price.
        if (item.isLocked) {
            imgPostLessonStatus.setVisibility(View.VISIBLE);
            imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_lock);
        } else if (item.isCompleted) {
            imgPostLessonStatus.setVisibility(View.VISIBLE);
            imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_check);
        } else if (!item.isOpened) {
            imgPostLessonStatus.setVisibility(View.VISIBLE);
            imgPostLessonStatus.setImageResource(R.drawable.icn_postlesson_dot);
        } else {
            // A price of zero or less shows nothing. With a price of 4.99 the label reads "$4.99",
            // because the field is formatted with %s after a literal dollar sign.
            if (item.getPrice() > 0) {
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(String.format("$%s", item.price));
            }
        }

        Uri url;
        // Uses the medium-size image when its name is present, and otherwise the full image name.
        if (!TextUtils.isEmpty(item.image_name_med)) {
            url = AWSUtils.getUri(item.image_path, item.image_name_med);
        } else {
            url = AWSUtils.getUri(item.image_path, item.image_name);
        }
        String urlImage = String.format("%s://%s%s", url.getScheme(),
                url.getAuthority(), url.getPath());
        float vrad = 0f;
        if (post.image_vrad != null) vrad = Float.parseFloat(post.image_vrad);
        AWSUtils.displayImage(itemView.getContext(), imgTraining, urlImage);

        name.setText(item.title);

        // Concatenating with an empty string always passes a String to fromHtml, so a null summary
        // shows as the literal text null.
        summary.setText(Html.fromHtml("" + item.summary));
        if (item.comments() != null) {
            tvNumberOfComment.setText(String.valueOf(item.comments().size()));
        }
        tvNumberOfLike.setText(String.valueOf(item.noOfLike));
        if (item.isLiked) {
            imgLike.setImageResource(R.drawable.icn_big_heart);
        } else {
            imgLike.setImageResource(R.drawable.icn_big_heart_empty);
        }

        // This text replaces whatever the comments() branch above set. A null noofcomment leaves
        // the counter empty.
        tvNumberOfComment.setText(String.valueOf
                (item.noofcomment != null ? item.noofcomment : ""));

        // The author row appears only when this flag in the ENVIRONMENT preferences is true. The
        // default is false, so it stays hidden when the flag is absent.
        boolean isShowAuthor = itemView.getContext()
                .getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE)
                .getBoolean("IS_SHOW_AUTHOR", false);

        List<Author> authors = item.getAuthors();
        // Drop every "admin" author from the list
        for (Iterator<Author> iterator = authors.iterator(); iterator.hasNext(); ) {
            Author author = iterator.next();
            // The comparison ignores case, so "Admin" and "ADMIN" are dropped too. Removing
            // through the iterator changes the list that getAuthors returned without throwing
            // ConcurrentModificationException.
            if (author.firstName.equalsIgnoreCase("admin")) {
                iterator.remove();
            }
        }

        // When the author row shows, the comment block shrinks to its content so both fit on one
        // row. Otherwise the else branch stretches it to the full width.
        if (authors.size() > 0 && isShowAuthor) {
            layoutAuthor.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutComment.setLayoutParams(params);

            // With several authors the row shows their count and a generic label, and clears the
            // avatar so that no single author's picture is left from an earlier bind.
            if (authors.size() > 1) {
                tvAuthorNumber.setVisibility(View.VISIBLE);
                tvAuthorNumber.setText(String.valueOf(authors.size()));
                tvAuthorName.setText(itemView.getContext().getString(R.string.authors));
                imgAuthor.setImageBitmap(null);
            } else {
                tvAuthorNumber.setVisibility(View.GONE);
                Author author = authors.get(0);
                tvAuthorName.setText(author.getFirstName() + " " + author.getLastName());
                // Prefers the small avatar. It falls back to the full image when no small version
                // exists.
                if (!TextUtils.isEmpty(author.image_name_small)) {
                    Timber.d(AWSUtils.getUri(author.image_path, author.image_name_small).toString());
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name_small);
                } else {
                    Timber.d("Don't have resized image");
                    AWSUtils.displayCircularImage(itemView.getContext(), imgAuthor, null, author.image_path, author.image_name);
                }
            }
        } else {
            layoutAuthor.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutComment.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutComment.setLayoutParams(params);
        }
    }

    @Override
    public void bindEvent() {
        // On a locked post a tap only explains why it is blocked. It never navigates.
        itemView.setOnClickListener(view ->
        {
            if (post.isLocked) {
                // Posts whose level id equals "Mindhack" get their own come-back-tomorrow message.
                // Every other locked post gets a message built from the tier title.
                if (post.tier.TLevel.level_id.equals("Mindhack")) {
                    DialogFactory.raiseDialogSingleButton(itemView.getContext().getString(R.string.come_back_tomorrow),
                            itemView.getContext().getString(R.string.msg_mindhack_blocked_item),
                            itemView.getContext(), itemView.getContext().getString(R.string.cool));
                } else {
                    DialogFactory.raiseDialogSingleButton("",
                            String.format(itemView.getContext().getString(R.string.msg_blocked_item), post.tier.title),
                            itemView.getContext(), itemView.getContext().getString(R.string.cool));
                }
            } else {
                // Offline, the tap shows a short toast and stops before navigation.
                if (!CommonUtils.isNetworkOnline(itemView.getContext())) {
                    Toast.makeText(itemView.getContext(), itemView.getContext().getString(R.string.errors_connection), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Passes the level, tier and post ids together with the completion flag, all read
                // from the bound post at tap time.
                Navigator.openTrainingPostDetail(itemView.getContext(),
                        post.tier.TLevel.level_id,
                        post.tier.tier_id,
                        post.tier.title,
                        post.post_id,
                        post.isCompleted);
            }
        });
    }

    /**
     * Reads the colour from the static presenter on WhiteLabelSettingActivity. If either the
     * presenter or its colour is null, the icon keeps its default colours.
     */
    private void setColorIconSettings() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String white_label_color_main = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (white_label_color_main != null) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse,
                // for example one without a leading # or a known colour name.
                imgPostLessonStatus.setColorFilter(Color.parseColor(white_label_color_main));
            }
        }
    }
}
