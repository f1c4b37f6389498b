/*
 * Shows one challenge step in a list row: its title, reward text, banner image, the user's photo
 * for selfie steps, and which one of three panels is visible. Images load through the
 * ChallengeStepEvent callback, or through Picasso when the photo exists only as a local file.
 * Clicks go either to ChallengeStepEvent (run the step's action) or to ListenerRedeem (claim the
 * step, open the photo). A reused row holder is bound to another step, so bind clears the images
 * and ivPhoto's clickability before it sets them again for the current step.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;
import com.squareup.picasso.Picasso;

import java.io.File;

import timber.log.Timber;

class StepHolder extends BaseHolder<ChallengeStep> {

    @BindView(R.id.image_scavenger_hunt_details) ImageView ivHuntDetails;
    @BindView(R.id.txt_scavenger_hunt_name_details) TextView tvTitle;
    @BindView(R.id.pbLoading) ProgressBar pbLoading;
    @BindView(R.id.fl_action_step_border_layout) FrameLayout layoutPhoto;
    @BindView(R.id.rlClaim) RelativeLayout rlClaim;
    @BindView(R.id.ivPhoto) ImageView ivPhoto;
    @BindView(R.id.image_action_step) ImageView ivActionStep;
    @BindView(R.id.flUsePromo) FrameLayout flUsePromo;
    @BindView(R.id.txt_descript) TextView txt_descript;
    private ChallengeStepsAdapter.ChallengeStepEvent challengeStepEvent;
    /**
     * The step most recently bound. The layoutPhoto click reads this field at click time, so it
     * always acts on the step the row shows now.
     */
    private ChallengeStep challengeStep;
    private ChallengeStepsAdapter.ListenerRedeem listenerRedeem;

    StepHolder(View itemView, ChallengeStepsAdapter.ChallengeStepEvent challengeStepEvent,
               ChallengeStepsAdapter.ListenerRedeem listenerRedeem) {
        super(itemView);
        this.challengeStepEvent = challengeStepEvent;
        this.listenerRedeem = listenerRedeem;
    }

    @Override
    public void bind(final ChallengeStep challengeStep, final int position) {
        this.challengeStep = challengeStep;

        if (this.challengeStep.title != null) {
            tvTitle.setText(this.challengeStep.title);
        }
        if(this.challengeStep.reward != null){
            txt_descript.setText(this.challengeStep.reward);
        }
        // Made unclickable first. Only onClickPhoto makes it clickable again, so a reused row
        // cannot open the photo of a step that has none.
        ivPhoto.setClickable(false);

        //load image
        if (!TextUtils.isEmpty(challengeStep.contest_banner_path)
                && !TextUtils.isEmpty(challengeStep.contest_banner_name)) {
            Uri uri = AWSUtils.getUri(challengeStep.contest_banner_path, challengeStep.contest_banner_name);
            Timber.d(uri.toString());
            challengeStepEvent.showImage(uri.toString(), ivHuntDetails, -2f);
        } else {
            ivHuntDetails.setImageDrawable(null);
        }

        // Cleared before the selfie check, so non-selfie steps and steps without a photo show an
        // empty ivPhoto.
        ivPhoto.setImageDrawable(null);
        if (challengeStep.type_of_action.equals("selfie")) {
            //already has image taken
            if (challengeStep.data != null && !TextUtils.isEmpty(challengeStep.data.image_path)
                    && !TextUtils.isEmpty(challengeStep.data.image_name)) {
                Uri photoUri = AWSUtils.getUri(challengeStep.data.image_path, challengeStep.data.image_name);
                challengeStepEvent.showImage(photoUri.toString(), ivPhoto, -2f);
                onClickPhoto(challengeStep);
            } else if (challengeStep.data != null && !TextUtils.isEmpty(challengeStep.data.image_path)) {
                // image only stored locally so far
                File file = new File(challengeStep.data.image_path);
                // If the local file no longer exists, ivPhoto stays empty and unclickable.
                if (file.exists()) {
                    // fit() sizes the image to ivPhoto's bounds, and centerCrop fills the view and
                    // crops the overflow.
                    Picasso.with(itemView.getContext()).load(file).fit().centerCrop().into(ivPhoto);
                    onClickPhoto(challengeStep);
                }
            }
        }

        ivActionStep.setImageResource(getIconAction(challengeStep.type_of_action));

        //show layout Claim and layout photo
        if (this.challengeStep.is_completed && !this.challengeStep.redeemed && this.challengeStep.redeemable) {
            layoutPhoto.setVisibility(View.GONE);
            rlClaim.setVisibility(View.VISIBLE);
            flUsePromo.setVisibility(View.GONE);
        } else if(this.challengeStep.is_completed &&
                (this.challengeStep.redeemed || !this.challengeStep.redeemable)) {
            layoutPhoto.setVisibility(View.GONE);
            rlClaim.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.VISIBLE);
        }else{
            layoutPhoto.setVisibility(View.VISIBLE);
            rlClaim.setVisibility(View.GONE);
            flUsePromo.setVisibility(View.GONE);
        }

        // Claim shows only on a completed step that can be redeemed; the other clicks are only for
        // steps not yet completed
        rlClaim.setOnClickListener(view -> listenerRedeem.onClickClaim(challengeStep, position));
        // For completed steps only the banner's listener is removed; layoutPhoto is hidden in both
        // completed branches.
        if (!challengeStep.is_completed) {
            // The position captured at bind time is what the callbacks receive.
            ivHuntDetails.setOnClickListener(view -> listenerRedeem.onClickClaim(challengeStep, position));
            layoutPhoto.setOnClickListener(view -> {
                challengeStepEvent.dialogAction(this.challengeStep, position, this.challengeStep.type_of_action);
            });
        } else {
            ivHuntDetails.setOnClickListener(null);
        }
    }

    private void onClickPhoto(ChallengeStep challengeStep) {
        ivPhoto.setClickable(true);
        ivPhoto.setOnClickListener(view -> listenerRedeem.gotoDetailPhoto(challengeStep));
    }

    /**
     * Starts from the photo icon, which is returned when the action type matches no case.
     */
    private int getIconAction(String actionType) {
        int resource = R.drawable.icn_take_photo;
        switch (actionType) {
            case "selfie":
                resource = R.drawable.icn_take_photo;
                break;
        }
        return resource;
    }
}
