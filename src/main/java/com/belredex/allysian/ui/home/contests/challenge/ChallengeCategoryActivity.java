/*
 * Hosts either the list of challenge completions or the steps of one challenge, choosing by
 * whether the launching intent carried a "challenge_id" extra. onCreate binds views, applies the
 * white-label colour and reads that id; initFragment later uses it to build the single starting
 * fragment. Back navigation pops fragments through a FragmentHelper and leaves the activity only
 * when nothing is popped. The header switches between a home look and a step look, and the
 * fragments can drive the loading bar through the view callbacks at the end.
 */
package com.belredex.allysian.ui.home.contests.challenge;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.home.contests.challenge.manager.ChallengeManager;
import com.belredex.allysian.ui.home.contests.challenge.popup.StepMainPupop;
import com.belredex.allysian.ui.home.contests.voting.FragmentHelper;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class ChallengeCategoryActivity extends BaseActivity implements ChallengeCategoryActivityPresenter.ChallengeCategoryView {
    @BindView(R.id.txt_scavenger_hunt_name)
    TextView txtTitle;

    @BindView(R.id.txtSeeLess)
    TextView txtSeeLess;

    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.iv_Imformation)
    ImageView iv_Imformation;

    @BindView(R.id.ivCup)
    ImageView ivCup;

    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;

    @BindView(R.id.flBack)
    LinearLayout flBack;

    /**
     * Shared singleton that carries the selected completion and the titles between screens.
     */
    private ChallengeManager challengeManager;
    private FragmentHelper fragmentHelper;
    private ChallengeCategoryActivityPresenter presenter;

    private ChallengesCompletionsFragment challengesCompletionsFragment;
    private ChallengeStepsFragment challengeStepsFragment;

    private String challenge_id;
    /**
     * Branding colour string from the white-label presenter; null or blank means the default
     * colours stay in place.
     */
    private String color_branding_link_color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_completion);
        ButterKnife.bind(this);
        challengeManager = ChallengeManager.getInstance();
        // Runs after ButterKnife.bind because it tints the bound views, and before initFragment,
        // whose setUpHeader call reads color_branding_link_color.
        settingWhiteLabel();
        Intent data = getIntent();
        if (data != null) {
            // Absent or empty means the completions list is shown; otherwise initFragment opens
            // the steps of this challenge.
            challenge_id = data.getStringExtra("challenge_id");
        }

        fragmentHelper = new FragmentHelper(this, 0);

    }

    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color_branding_link_color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as
            // "red1", so only a non-blank value is tried.
            if (color_branding_link_color != null && !color_branding_link_color.trim().isEmpty()) {
                int color = Color.parseColor(color_branding_link_color);
                iv_Back.setColorFilter(color);
                flBack.setBackgroundColor(color);
                iv_Imformation.setColorFilter(color);
                // Progress tint lists exist from Lollipop on; older devices get the same colour
                // through a filter on the progress drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    lineLoadingUi.setProgressTintList(ColorStateList.valueOf(color));
                } else {
                    lineLoadingUi.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                }

            }
        }

    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    @Override
    public int getLayoutId() {
        // Returns a view id rather than a layout resource: the root container that the fragments
        // are placed in.
        return R.id.fl_layout_root;
    }

    /**
     * true gives the home look (cup, see-less link, all-caps title); false gives the step look
     * (back and info icons, black title, step header colour).
     */
    public void setUpHeader(boolean isHome) {
        iv_Back.setVisibility(isHome ? View.GONE : View.VISIBLE);
        iv_Imformation.setVisibility(isHome ? View.GONE : View.VISIBLE);
        ivCup.setVisibility(isHome ? View.VISIBLE : View.GONE);
        txtSeeLess.setVisibility(isHome ? View.VISIBLE : View.GONE);
        txtTitle.setAllCaps(isHome);
        iv_Imformation.setVisibility(isHome ? View.GONE : View.VISIBLE);
        // Colours are only touched when leaving home, or when a branding colour exists for the
        // home look; with isHome true and no colour, the previous colours stay.
        if (!isHome || (color_branding_link_color != null && !color_branding_link_color.trim().isEmpty())) {
            txtTitle.setTextColor(isHome ? Color.parseColor(color_branding_link_color) : Color.BLACK);
            flBack.setBackgroundColor(isHome ? Color.parseColor(color_branding_link_color) : getContext().getResources().getColor(R.color.color_header_step));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public NewBaseFragment[] initFragment() {
        NewBaseFragment[] fragments;
        // Relies on challenge_id having been read in onCreate.
        if (TextUtils.isEmpty(challenge_id)) {
            fragments = new NewBaseFragment[1];
            challengesCompletionsFragment = ChallengesCompletionsFragment.newInstance(getApplicationContext(), ChallengeCategoryActivity.this);
            fragments[0] = challengesCompletionsFragment;
        } else {
            fragments = new NewBaseFragment[1];

            Bundle bundle = new Bundle();
            bundle.putString("challenge_id", challenge_id);
            challengeStepsFragment = ChallengeStepsFragment.newInstance(getApplicationContext(), bundle, ChallengeCategoryActivity.this);
            fragments[0] = challengeStepsFragment;
            // Uses the completion stored in ChallengeManager, which ChallengeCategoryLayout sets
            // just before it opens this screen with that completion's id.
            setTitle(challengeManager.challengeCompletion.title);
            setUpHeader(false);
        }

        return fragments;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @OnClick({R.id.iv_Back, R.id.iv_Imformation, R.id.txtSeeLess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Back:
                // On the list screen, the home title and header are restored before popping; on
                // the steps screen the activity is left directly, skipping the fragment stack.
                if (TextUtils.isEmpty(challenge_id)) {
                    setTitle(challengeManager.title);
                    setUpHeader(true);
                    back();
                } else {
                    super.onBackPressed();
                }
                break;
            case R.id.txtSeeLess:
                back();
                break;
            case R.id.iv_Imformation:
                showPopupStep();
                break;
            default:
                break;
        }
    }

    private void back() {
        // Falls through to the platform back behaviour when popFragment reports false.
        if (!fragmentHelper.popFragment()) {
            super.onBackPressed();
        }

    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();
        System.gc();
    }

    private void showPopupStep() {
        Bundle bundle = new Bundle();
        // Sends challenge_id under the key "challengeCategory_id"; it is null when the list screen
        // was opened without an id.
        bundle.putString("challengeCategory_id", challenge_id);
        StepMainPupop stepMainPupop = StepMainPupop.newInstance(bundle);
        stepMainPupop.show(getSupportFragmentManager(), "fragment_dialog");
    }

    @Override
    public FragmentManager setFragmentManager() {
        return getSupportFragmentManager();
    }

    public void pushFragment(NewBaseFragment descriptor) {
        fragmentHelper.pushFragment(descriptor);
    }

    private void release() {
        // Nulled after removal so a second release call does nothing.
        if (fragmentHelper != null) {
            fragmentHelper.remove();
            fragmentHelper = null;
        }

        if (presenter != null) {
            presenter.unbindView(this);
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Shows the bar on the first update so that progress from 0 to 100 becomes visible.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(percentage);
    }

    @Override
    public void onError() {
        lineLoadingUi.setVisibility(View.GONE);
    }

    @Override
    public void onFinish() {
        // Completion forces the bar to full rather than hiding it; only onError hides it.
        if (lineLoadingUi.getVisibility() != View.VISIBLE) {
            lineLoadingUi.setVisibility(View.VISIBLE);
        }
        lineLoadingUi.setProgress(100);
    }

}
