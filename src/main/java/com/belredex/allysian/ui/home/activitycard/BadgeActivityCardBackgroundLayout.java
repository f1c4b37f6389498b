/*
 * A fixed-size card section that shows one badge. After inflation it binds its child views and
 * pins its own height and the badge image size in dp. bind then fills the texts from a
 * BadgeDetailEntity and loads a blurred background and a circular badge image. bind relies on the
 * fields set in onFinishInflate, so it must be called after inflation has finished.
 */
package com.belredex.allysian.ui.home.activitycard;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.CropCircleTransformation;

public class BadgeActivityCardBackgroundLayout extends FrameLayout {
    @BindView(R.id.badge_activity_card_condition_text_view)
    @Nullable
    TextView conditionTextView;

    @BindView(R.id.badge_activity_card_name_text_view)
    TextView nameTextView;

    @BindView(R.id.badge_activity_card_set_name_text_view)
    TextView setNameTextView;

    @BindView(R.id.badge_activity_card_description_text_view)
    TextView descriptionTextView;

    @BindView(R.id.badge_activity_card_image_view)
    ImageView imageView;

    @BindView(R.id.badge_activity_card_background_view)
    ImageView backgroundImageView;

    public BadgeActivityCardBackgroundLayout(Context context) {
        super(context);
    }

    public BadgeActivityCardBackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeActivityCardBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding happens here because the children exist only once inflation has finished. At
        // construction time every field would still be null.
        ButterKnife.bind(this);

        // applyDimension converts dp to pixels using the screen density, and the cast truncates.
        // At density 2.0, 375 dp gives 750 px and 180 dp gives 360 px.
        final int CARD_HEIGHT_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 375, getResources().getDisplayMetrics());
        final int IMAGE_HEIGHT_PX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getResources().getDisplayMetrics());

        // The badge image is forced square, 180 dp on each side, overriding any size the layout
        // XML gives it.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = IMAGE_HEIGHT_PX;
        layoutParams.width = IMAGE_HEIGHT_PX;
        imageView.setLayoutParams(layoutParams);

        // Replaces this view's own params with ConstraintLayout params that are full width and the
        // fixed card height.
        setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CARD_HEIGHT_PX));
    }

    public void bind(final BadgeDetailEntity badgeDetailEntity) {
        nameTextView.setText(badgeDetailEntity.badge_name);

        // The description gets fewer lines once the name has been laid out over two or more lines
        nameTextView.post(new Runnable() {
            @Override
            public void run() {
                // The check is posted so it runs after the name has been laid out; before that,
                // the line count does not reflect the new text. The description is set inside the
                // runnable, so it is shown with the matching line limit.
                if (nameTextView.getLineCount() >= 2) {
                    descriptionTextView.setMaxLines(2);
                } else {
                    descriptionTextView.setMaxLines(3);
                }

                descriptionTextView.setText(badgeDetailEntity.description);
                descriptionTextView.invalidate();
            }
        });

        conditionTextView.setText(badgeDetailEntity.condition);

        setNameTextView.setText(badgeDetailEntity.badge_set_title);

        // A gray placeholder colour fills the badge slot right away. It replaces any image left by
        // an earlier bind call until the medium image arrives.
        imageView.setImageResource(R.color.place_holder_badges_default_gray);

        // The small image is blurred through BlurTransformation with radius 25 and sampling 10 to
        // form the backdrop, and the medium image is cropped to a circle. fit() makes Picasso wait
        // until each target view has a measured size.
        Picasso.with(getContext()).load(badgeDetailEntity.getSmallImage()).fit().centerCrop().transform(new BlurTransformation(getContext(), 25, 10)).into(backgroundImageView);
        Picasso.with(getContext()).load(badgeDetailEntity.getMediumImage()).fit().centerCrop().transform(new CropCircleTransformation()).into(imageView);
    }
}
