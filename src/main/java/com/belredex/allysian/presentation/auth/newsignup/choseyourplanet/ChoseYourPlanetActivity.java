/*
 * Hosts the fourth sign-up step. It shows the toolbar with a skip action, marks step four and adds
 * ChoseYourPlanetFragment on a fresh start. The fragment reports the chosen planet's tag ids
 * through nextEvent, which stores them and opens the who-are-you screen. Skip asks for
 * confirmation in a dialog and, on yes, opens the same screen with the last stored ids. Back only
 * finishes the activity.
 */
package com.belredex.allysian.presentation.auth.newsignup.choseyourplanet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class ChoseYourPlanetActivity extends ToolbarActivity implements OnBackListener,
        ChoseYourPlanetFragment.onNextEventListener {

    private static final int FOURTH_FRAGMENT_KEY = 4;

    private Dialog skipDialog;

    /**
     * True when onCreate received saved state; the fragment manager then brings back the fragment
     * that was already added, so initialize adds none.
     */
    private boolean restored;

    /**
     * Tag ids from the last nextEvent call; empty until then, so a skip before any selection
     * passes an empty list.
     */
    private List<Integer> tag_ids = new ArrayList<>();


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChoseYourPlanetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        restored = savedInstanceState != null;
        initialize();
    }

    private void initialize() {
        initToolbar();
        showSkip();
        resetSteps();
        setStep(FOURTH_FRAGMENT_KEY);
        if (!restored) {
            addFragment(R.id.fl_main, ChoseYourPlanetFragment.newInstance());
        }
    }

    @Override
    public void onBackClickEvent() {
        navigateTo();
    }

    private void navigateTo() {
        finish();
    }

    @Override
    public void onSkipClickEvent() {
        // A new dialog is built only when none is showing. The No handler dismisses that one.
        if (skipDialog != null && skipDialog.isShowing()) {
            return;
        }
        skipDialog = DialogHelper.constructAlertDialogWithTwoButtons(this,
                this.getString(R.string.fragment_login_new_fourth_on_skip_dialog_title),
                this.getString(R.string.fragment_login_new_fourth_on_skip_dialog_message),
                this.getString(R.string.fragment_login_new_fourth_on_skip_dialog_yes),
                this.getString(R.string.fragment_login_new_fourth_on_skip_dialog_no),
                new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        navigateToWhoAreYou(tag_ids);
                    }

                    @Override
                    public void onNoClick() {
                        skipDialog.dismiss();
                    }
                });
        skipDialog.show();
    }


    private void navigateToWhoAreYou(List<Integer> tag_ids) {
        // Passes a copy, so later changes to the fragment's list do not reach the started screen.
        Navigator.navigateToWhoAreYouActivity(this, new ArrayList<>(tag_ids));
    }

    @Override
    public void nextEvent(List<Integer> tag_ids) {
        // Kept so that a later skip from this activity sends the same ids.
        this.tag_ids  = tag_ids;
        navigateToWhoAreYou(tag_ids);
    }

}
