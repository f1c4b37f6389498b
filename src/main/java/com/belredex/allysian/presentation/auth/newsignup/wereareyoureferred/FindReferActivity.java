package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;

import javax.inject.Inject;

/**
 * Fifth step of the sign-up flow. FindReferFragment casts its host to onNextEventListener, so this
 * activity must keep implementing it.
 */
public class FindReferActivity extends ToolbarActivity implements OnBackListener, FindReferFragment.onNextEventListener {
  private static final int FIVE_FRAGMENT_KEY = 5;
  @Inject IChatManager chatManager;

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, FindReferActivity.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Slides in from the right, matching forward movement through the sign-up steps.
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    setContentView(R.layout.activity_toolbar);
    // Injection runs before initialize(), so chatManager is already set when any click reaches
    // loginInChat().
    SkylabApplication.getAppComponent().getReferredToMeSubcomponent().inject(this);
    initialize();
  }

  private void initialize() {
    initToolbar();
    hideSkip();
    // The step indicator is cleared first, then set to this screen's position, 5.
    resetSteps();
    setStep(FIVE_FRAGMENT_KEY);
    if (getSupportFragmentManager().findFragmentById(R.id.fl_main) == null)
      addFragment(R.id.fl_main, FindReferFragment.newInstance());
  }

  /**
   * System back and toolbar back both just close this screen; nothing is saved.
   */
  @Override  public void onBackPressed() {
    navigateTo();
  }

  private void navigateTo() {
    finish();
  }

  @Override public void onBackClickEvent() {
    navigateTo();
  }

  @Override public void onSkipClickEvent() {
    loginInChat();
  }

  /**
   * Chat login and navigation happen only when the white-label call reports success; on failure
   * the user stays on this screen.
   */
  @Override public void nobodyEvent() {
    //call white label setting
    whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
    whiteLabelSettingPresenter.bindView(this);
    whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
      if (isSuccess) {
        whiteLabelSettingPresenter.s3BucketWLSetting();
        loginInChat();
        Navigator.openMainOrSettingProfile(FindReferActivity.this, new Intent());
      }
    });
  }

  @Override public void findEvent() {
    Navigator.navigateToFindReferUserActivity(this);
  }

  /**
   * With no stored user there is nothing to log in with, so the chat login is silently skipped.
   */
  private void loginInChat() {
    UserDBEntity currentUser = UserDBEntity.get();
    if (currentUser != null){
      chatManager.performLogin(currentUser);
    }
  }
}
