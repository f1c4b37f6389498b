package com.belredex.allysian.presentation.auth.newsignup.whoareyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;

public class UserProfileActivity extends ToolbarActivity implements OnBackListener, UserProfileFragment.onUserProfileEventListener {

    /**
     * Step number shown in the toolbar; LocationActivity uses 1 for the step before this one.
     */
    private static final int SECOND_FRAGMENT_KEY = 2;
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, UserProfileActivity.class);
    }

    /**
     * Called when the activity is starting.  This is where most initialization
     * should go: calling {@link #setContentView(int)} to inflate the
     * activity's UI, using {@link #findViewById} to programmatically interact
     * with widgets in the UI, etc.
     * <p>
     * <p>The savedInstanceState is a reference to a Bundle object that is passed
     * into the onCreate method of every new activity.</p>
     * <p>
     * <p>If the activity has never existed before, the value of the Bundle object will
     * be null.</p>
     * <p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        setContentView(R.layout.activity_toolbar);

        initialize();
    }

    private void initialize() {
        // init toolbar
        initToolbar();
        hideSkip();

        // reset Step
        resetSteps();
        setStep(SECOND_FRAGMENT_KEY);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main) == null)
            addFragment(R.id.fl_main, UserProfileFragment.newInstance());
    }


    @Override
    public void onBackPressed() {
        // Back only finishes this activity and returns to the screen that started it.
        navigateTo();
    }

    private void navigateTo() {
        finish();
    }

    @Override
    public void onBackClickEvent() {
        // The toolbar back button behaves the same as the system back button.
        navigateTo();
    }

    /**
     * Left empty; initialize calls hideSkip().
     */
    @Override
    public void onSkipClickEvent() {

    }

    @Override
    public void nextEvent() {
        if ("example-brand".equals("solar_system")){
            Navigator.navigateToChosePlanetActivity(this);
        } else {
            Navigator.navigateToWhoAreYouActivity(this, new ArrayList<>(0));
        }

    }

}
