/*
 * Runs the phone-number step of the signup flow. It sets up the toolbar with a skip action, marks
 * the step counter as step 4 and adds a PhoneNumberFragment to the main container. Back actions
 * finish the activity. Skip asks for confirmation before moving on. The fragment calls nextEvent
 * once the number is handled, and that also moves on to a next screen chosen from the stored
 * user's referId.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.Navigator;

public class PhoneNumberActivity extends ToolbarActivity implements OnBackListener, PhoneNumberFragment.onNextEventListener {

    /**
     * Value handed to setStep so the toolbar's step indicator shows this screen as step 4.
     */
    private static final int FOURTH_FRAGMENT_KEY = 4;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PhoneNumberActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initialize();
    }

    private void initialize() {
        initToolbar();
        showSkip();
        resetSteps();
        setStep(FOURTH_FRAGMENT_KEY);
        // The fragment is added only when the container is empty, because on recreation the
        // fragment manager restores the old fragment and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main) == null)
            addFragment(R.id.fl_main, PhoneNumberFragment.newInstance());
    }

    /**
     * Both back paths end here, and finishing returns to whichever screen started this activity.
     */
    private void navigateTo() {
        finish();
    }

    private void navigateToNextActivity() {
        // TextUtils.isEmpty treats null and "" alike, so a user with no referId goes to the
        // find-refer screen and any other user goes to the referred screen. This activity is not
        // finished on either path.
        UserDBEntity userDBEntity  = UserDBEntity.get();
        if (TextUtils.isEmpty(userDBEntity.referId))
            Navigator.navigateToFindReferActivity(this);
        else Navigator.navigateToReferredActivity(this);
    }

    @Override
    public void onBackPressed() {
        navigateTo();
    }

    @Override
    public void onBackClickEvent() {
        navigateTo();
    }

    @Override
    public void onSkipClickEvent() {
        Dialog dialog = DialogFactory.createConfirmDialog(getContext(),
                getContext().getString(R.string.phone_number_dialog_title),
                getContext().getString(R.string.phone_number_dialog_message),
                getContext().getString(R.string.cancel),
                getContext().getString(R.string.dialog_yes_button_title));
        dialog.show();
        // Only the confirm button is wired here. Confirming dismisses the dialog before
        // navigating, so it is not left attached to this activity.
        dialog.findViewById(R.id.btnSubscribe).setOnClickListener(v -> {
            dialog.dismiss();
            navigateToNextActivity();
        });
    }

    @Override
    public void nextEvent() {
        navigateToNextActivity();
    }
}
