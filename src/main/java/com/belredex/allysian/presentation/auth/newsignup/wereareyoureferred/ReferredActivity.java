package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.presentation.auth.newsignup.OnBackListener;
import com.belredex.allysian.presentation.auth.newsignup.ToolbarActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fifth sign-up step when the app was installed from a referral link: shows who referred the user
 * (stored on the user) and, on confirm, records the referral and enters the app. Someone else can
 * be picked instead on the find-referrer screen.
 */
public class ReferredActivity extends ToolbarActivity implements OnBackListener {
    private static final int FIVE_FRAGMENT_KEY = 5;

    private ProgressBar progressBar;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_toolbar);
        initToolbar();
        hideSkip();
        resetSteps();
        setStep(FIVE_FRAGMENT_KEY);
        View content = getLayoutInflater().inflate(R.layout.view_referred, (ViewGroup) findViewById(R.id.fl_main), true);
        progressBar = content.findViewById(R.id.referred_progress);

        UserDBEntity user = UserDBEntity.get();
        if (user != null) {
            ((TextView) content.findViewById(R.id.referred_name)).setText(String.format("%s %s",
                    user.refer_first_name == null ? "" : user.refer_first_name,
                    user.refer_last_name == null ? "" : user.refer_last_name).trim());
            ImageView photo = content.findViewById(R.id.referred_photo);
            if (!TextUtils.isEmpty(user.refer_image_name)) {
                AWSUtils.displayCircularImage(this, photo, user.refer_image_path, user.refer_image_name);
            }
        }
        content.findViewById(R.id.referred_confirm).setOnClickListener(v -> saveReferral());
        content.findViewById(R.id.referred_someone_else).setOnClickListener(v -> Navigator.navigateToFindReferUserActivity(this));
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) subscription.unsubscribe();
        super.onDestroy();
    }

    private void saveReferral() {
        UserDBEntity user = UserDBEntity.get();
        if (user == null || (subscription != null && !subscription.isUnsubscribed())) return;
        progressBar.setVisibility(View.VISIBLE);
        subscription = Dependencies.getServerAPI().saveUserRefer(user.user_id, user.referId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    progressBar.setVisibility(View.GONE);
                    openApp();
                }, throwable -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.whoops_something_went_wrong, Toast.LENGTH_SHORT).show();
                });
    }

    /** As after picking a referrer: the user's white-label settings load, then the app opens. */
    private void openApp() {
        whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.bindView(this);
        whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
            if (isSuccess) {
                whiteLabelSettingPresenter.s3BucketWLSetting();
                Navigator.openMainOrSettingProfile(ReferredActivity.this, new Intent());
            }
        });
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
    }
}
