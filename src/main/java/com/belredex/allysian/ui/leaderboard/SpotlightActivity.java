/*
 * Shows a single spotlight entry in detail. buildIntent packs a SpotlightModel and the applied
 * filter tags. onCreate displays the passed model at once, then binds a SpotlightPresenter and
 * asks it to load data for those tags; the presenter can call back showData and applyStyles.
 * currentModel, replaced by each showData, is what the photo and action-button click handlers read
 * when they open a profile or a URL.
 */
package com.belredex.allysian.ui.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.domain.model.SpotlightStyle;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.leaderboard.model.StatScore;
import com.belredex.allysian.ui.leaderboard.presenter.ISpotlightPresenter;
import com.belredex.allysian.ui.leaderboard.presenter.SpotlightPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

import ul.media.text.TextHelper;

public class SpotlightActivity extends BaseActivity implements ISpotlightDetailView {

    @BindView(R.id.spotlight_profile_iv) ImageView spotlightIv;
    @BindView(R.id.spotlight_sponsored_by_iv) ImageView spotlightSponsorIv;
    @BindView(R.id.spotlight_sponsored_by_tv) AppCompatTextView spotlightSponsoredTv;
    @BindView(R.id.spotlight_name_tv) AppCompatTextView spotlightNameTv;
    @BindView(R.id.spotlight_description_tv) TextView descriptionTextView;
    @BindView(R.id.spotlight_title_tv) TextView titleTv;
    @BindView(R.id.spotlight_action_button) Button actionButton;
    @BindView(R.id.spotlight_progress_bar) ProgressBar progressBar;

    @BindView(R.id.spotlight_stat_score) LinearLayout statActionCell;
    @BindView(R.id.item_spotlight_stat_score) AppCompatTextView statCellScoreTv;
    @BindView(R.id.item_spotlight_stat_title) AppCompatTextView statCellTitleTv;
    @BindView(R.id.item_spotlight_stat_iv) ImageView statIv;
    @BindView(R.id.spotlight_stat_scores_title) AppCompatTextView statScoresTitle;

    /**
     * Extra keys shared by buildIntent and onCreate.
     */
    private static final String ARG_SPOTLIGHT_DATA = "spotlight_data";
    private static final String ARGS_FILTER_TAGS = "filter_tags";

    /**
     * The model goes in as a Serializable extra, which onCreate reads back with getSerializable;
     * tags may be null.
     */
    public static Intent buildIntent(Context context, SpotlightModel model, ArrayList<Integer> tags){
        Intent intent = new Intent(context,SpotlightActivity.class);
        intent.putExtra(ARG_SPOTLIGHT_DATA,model);
        intent.putIntegerArrayListExtra(ARGS_FILTER_TAGS,tags);
        return intent;
    }

    private SpotlightModel currentModel;
    private ISpotlightPresenter<ISpotlightDetailView> presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spotlight);
        // Stays null when the intent has no extras and is passed to the presenter as null.
        ArrayList<Integer> tags = null;
        if(getIntent().getExtras() != null) {
            SpotlightModel spotlightModel = (SpotlightModel) getIntent().getExtras().getSerializable(ARG_SPOTLIGHT_DATA);
            if(spotlightModel != null)
                showData(spotlightModel);
            tags = getIntent().getExtras().getIntegerArrayList(ARGS_FILTER_TAGS);
        }
        // The presenter is created after the passed model is shown, so the first display does not
        // wait for the presenter's load.
        presenter = new SpotlightPresenter();
        presenter.bindView(this);
        presenter.loadData(tags);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the presenter before the activity is torn down.
        presenter.unbindView();
        super.onDestroy();
    }

    @OnClick(R.id.spotlight_close_iv)
    protected void onCloseClick(){
        super.onBackPressed();
    }

    @OnClick(R.id.spotlight_profile_iv)
    protected void onProfilePhotoClick(){
        // Prefers the user id known to the presenter, then the model's entity id; does nothing
        // when both are empty.
        if(!TextUtils.isEmpty(presenter.getSpotlightUserId())) Navigator.openUserProfile(this,presenter.getSpotlightUserId());
        else if(currentModel != null && !TextUtils.isEmpty(currentModel.getEntityId())) Navigator.openUserProfile(this,currentModel.getEntityId());
    }

    @OnClick(R.id.spotlight_action_button)
    protected void onActionButtonClick(){
        // The external URL wins over the internal one; nothing opens when neither is set or no
        // model has been shown.
        if(currentModel != null){
            if(!TextUtils.isEmpty(currentModel.getExternalUrl()))
                Navigator.openWebExternalURL(this,currentModel.getExternalUrl());
            else if(!TextUtils.isEmpty(currentModel.getInternalUrl())){
                Navigator.openSkyLabWebView(this,currentModel.getInternalUrl());
            }
        }
    }

    @Override
    public void showData(SpotlightModel spotlightModel) {
        // Stored for the click handlers.
        this.currentModel = spotlightModel;
        // An image is loaded only when both its name and its path are set; otherwise the
        // empty-user placeholder is shown.
        if(!TextUtils.isEmpty(spotlightModel.getImageName()) && !TextUtils.isEmpty(spotlightModel.getImagePath()))
            AWSUtils.displayImage(this, spotlightIv, spotlightModel.getImagePath(), spotlightModel.getImageName());
        else spotlightIv.setImageResource(R.drawable.ic_icn_userpic_empty);
        spotlightNameTv.setText(spotlightModel.getEntityName());
        // Falls back to a fixed title when the model's title is empty.
        titleTv.setText(!TextUtils.isEmpty(spotlightModel.getTitle()) ? spotlightModel.getTitle() : "Spotlight of the day");
        // HTML descriptions are wrapped in the html_cda_format string and rendered by TextHelper.
        // An empty HTML description leaves the old text, but the view is hidden just below.
        if(spotlightModel.isHtmlFormat()){
            if(!TextUtils.isEmpty(spotlightModel.getDescription()))
                TextHelper.getInstance(this).setHtmlTextFormat(getString(R.string.html_cda_format, spotlightModel.getDescription()), descriptionTextView);
        } else
            descriptionTextView.setText(spotlightModel.getDescription());
        // Hidden whenever the description is empty, whatever its format.
        descriptionTextView.setVisibility(TextUtils.isEmpty(spotlightModel.getDescription()) ? View.GONE : View.VISIBLE);
        // The sponsor image and its label are shown or hidden together.
        if(!TextUtils.isEmpty(spotlightModel.getSponsorImageName()) && !TextUtils.isEmpty(spotlightModel.getSponsorImagePath())){
            spotlightSponsorIv.setVisibility(View.VISIBLE);
            spotlightSponsoredTv.setVisibility(View.VISIBLE);
            AWSUtils.displayImage(this, spotlightSponsorIv, spotlightModel.getSponsorImagePath(), spotlightModel.getSponsorImageName());
        } else {
            spotlightSponsorIv.setVisibility(View.GONE);
            spotlightSponsoredTv.setVisibility(View.GONE);
        }

        // With no action title the button is hidden and its text cleared.
        actionButton.setVisibility(!TextUtils.isEmpty(spotlightModel.getActionTitle()) ? View.VISIBLE: View.GONE);
        actionButton.setText(!TextUtils.isEmpty(spotlightModel.getActionTitle()) ? spotlightModel.getActionTitle() : "");

        // Only the first score is displayed.
        if(spotlightModel.getScores() != null && !spotlightModel.getScores().isEmpty()) {
            statActionCell.setVisibility(View.VISIBLE);
            statScoresTitle.setVisibility(View.VISIBLE);
            statScoresTitle.setText(getString(R.string.user_scores,spotlightModel.getScoreTitle()));

            StatScore score = spotlightModel.getScores().get(0);
            String scoreTxt = "0";
            if(spotlightModel.getScores() != null && !spotlightModel.getScores().isEmpty()) {
                // show numeric scores without decimals, otherwise the raw text
                try {
                    // Truncates numeric text, so "12.9" shows as "12". Text that is not a number,
                    // such as "high", throws and is shown unchanged.
                    scoreTxt = String.valueOf(Double.valueOf(score.score).intValue());
                } catch (Exception ex) {
                    scoreTxt = score.score;
                    ex.printStackTrace();
                }
            }
            statCellScoreTv.setText(scoreTxt);
            statCellTitleTv.setText(score.title);
        } else {
            statActionCell.setVisibility(View.GONE);
            statScoresTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Both progress callbacks are empty, and progressBar is not used here.
     */
    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    public void applyStyles(SpotlightStyle spotlightStyle) {
        // The main color, when set, tints the button text, stat title and stat icon. The stat cell
        // background gets the same color with alpha 50 of 255; for example "#FF0000" gives
        // 0x32FF0000.
        if(!TextUtils.isEmpty(spotlightStyle.getMainColor())) {
            int color = Color.parseColor(spotlightStyle.getMainColor());
            actionButton.setTextColor(Color.parseColor(spotlightStyle.getMainColor()));
            DrawableCompat.setTint(statActionCell.getBackground(), ColorUtils.setAlphaComponent(color,50));
            statCellTitleTv.setTextColor(color);
            statIv.setColorFilter(color);
        }
    }

}
