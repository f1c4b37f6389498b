package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.presentation.auth.newsignup.phonenumber.PhoneNumberActivity;

import java.util.ArrayList;

/**
 * Onboarding step 3: the user tags themselves (WhoAreYouFragment); then the phone number step.
 */
public class WhoAreYouActivity extends ToolbarActivity implements OnBackListener, WhoAreYouFragment.onNextEventListener {

    private static final int THIRD_FRAGMENT_KEY = 3;
    /** Tags to preselect, for example the planet chosen on the step before. */
    private static final String EXTRA_TAG_IDS = "tag_ids";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);

        initToolbar();
        showSkip();
        resetSteps();
        setStep(THIRD_FRAGMENT_KEY);

        if (savedInstanceState == null) {
            ArrayList<Integer> tagIds = getIntent().getIntegerArrayListExtra(EXTRA_TAG_IDS);
            addFragment(R.id.fl_main, WhoAreYouFragment.newInstance(tagIds != null ? tagIds : new ArrayList<>()));
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onBackClickEvent() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        nextEvent();
    }

    @Override
    public void nextEvent() {
        startActivity(PhoneNumberActivity.getCallingIntent(this));
    }
}
