/*
 * Shows a tag-picking fragment after login and sends the chosen tags and groups to the server
 * through UpdateTagAfterLoginPresenter. onCreate places the fragment, binds the presenter and
 * tints the back arrow and apply button with the white-label main colour when one is set. Apply is
 * forwarded only once the fragment reports its required groups set. The presenter's callback then
 * clears the stored user's required_fill_tag flag and navigates on. A separate logout path tells
 * the server, disconnects the socket, wipes notification preferences and every app table, and
 * opens the welcome screen.
 */
package com.belredex.allysian.presentation.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.ActiveAndroid;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.LogOutRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateTagAfterLoginActivity extends BaseActivity implements  UpdateTagAfterLoginPresenter.View {
    private WhoAreYouFragment whoAreYouFragment;
    private UpdateTagAfterLoginPresenter updateTagAfterLoginPresenter;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_update_tag_after_login);
        whoAreYouFragment = WhoAreYouFragment.newInstance(new ArrayList<>(), true,
                false, false, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, whoAreYouFragment);
        // onBackPressed never calls super, so this back-stack entry is never popped by the back
        // key.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        updateTagAfterLoginPresenter = new UpdateTagAfterLoginPresenter();
        updateTagAfterLoginPresenter.bindView(this);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading "#", so colorMain must return a valid colour string here.
        if (whiteLabelSettingPresenter != null){
            if (whiteLabelSettingPresenter.colorMain() != null){
                String colorCustom = whiteLabelSettingPresenter.colorMain();
                ImageView ivBack = ButterKnife.findById(this, R.id.iv_arrow_back);
                AppCompatTextView tvSkip = ButterKnife.findById(this, R.id.tvApplySelectedTag);
                if (colorCustom != null) {
                    ivBack.setColorFilter(Color.parseColor(colorCustom));
                    tvSkip.setTextColor(Color.parseColor(colorCustom));
                }
            }
        }
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onClickApplyButton(){
        // If the required groups are not all chosen, the click is silently ignored.
        if (whoAreYouFragment.isRequiredGroupsSet()){
            updateTagAfterLoginPresenter.assignSelfTagging(whoAreYouFragment.getTagIds(), whoAreYouFragment.getListGroupId());
        }
    }

    @Override
    public void showContentUi(List<Tags> tags) {

    }

    @Override
    public void onUpdateFinish(boolean updateSuccess) {
        if (whiteLabelSettingPresenter != null){
            whiteLabelSettingPresenter.updateWLSetting();
        }

        UserDBEntity entity = UserDBEntity.get();
        entity.required_fill_tag = false;
        entity.save();
        Navigator.openMainOrSettingProfile(UpdateTagAfterLoginActivity.this,
                new Intent());
        // Finishing removes this screen, so back from the next screen does not return here.
        finish();
    }

    @OnClick(R.id.iv_arrow_back)
    public void onClickBackButton(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only once the required groups are set. Otherwise the press is
        // ignored, which keeps the user here until tagging is done.
        if (whoAreYouFragment.isRequiredGroupsSet()){
            finish();
        }
    }

    /**
     * The two preference keys are deleted before the request, so they are gone even if logout
     * fails. The device token defaults to "" when none is stored. On error, a 401 shows an
     * authorization dialog, other HTTP codes show nothing, and non-HTTP failures show the
     * connection error message.
     */
    public void logOut() {
        FileUtils.deleteKeyPreference(this, "is_allowed_sync_contact");
        FileUtils.deleteKeyPreference(this, "planet_logged");

        showProgressDialog(getString(R.string.message_wait_log_out));
        SharedPreferences notificationPre = getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        String deviceToken = notificationPre.getString("deviceToken", "");

        String uuid = AppSharedPreferences.getInstance().getString(
                AppSharedPreferences.PREF_KEY.ONE_SIGNAL_PLAYER_ID);

        LogOutRequest logOutRequest = new LogOutRequest(deviceToken, uuid);

        ServerAPI serverAPI = Dependencies.getServerAPI();
        serverAPI
                .logOut(logOutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        logOutResponse -> {
                            Dependencies.getSocketManager().disconnect();
                            clearAllData();
                            dismissProgressDialog();
                            Navigator.openWelcome(UpdateTagAfterLoginActivity.this);
                            finish();
                        },
                        throwable -> {
                            dismissProgressDialog();
                            if (throwable instanceof HttpException) {
                                int code = ((HttpException) throwable).code();
                                if (code == 401){
                                    DialogFactory.showSimpleDialog(UpdateTagAfterLoginActivity.this
                                            , "", "Authorizathion");
                                }
                            } else {
                                DialogFactory.showSimpleDialog(UpdateTagAfterLoginActivity.this, "",
                                        getString(R.string.errors_connection));
                            }
                        }
                );
    }

    private void clearAllData() {
        // Logs out of Branch, then clears the whole NOTIFICATION_PRE file, including the
        // deviceToken read by logOut, before emptying the tables.
        Branch.getInstance(getApplicationContext()).logout();
        SharedPreferences notificationPre = getSharedPreferences("NOTIFICATION_PRE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = notificationPre.edit();
        editor.clear();
        editor.apply();
        clearAllTables();
    }

    private void clearAllTables() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();

        List<String> tableNames = new ArrayList<>();
        // Column 1 of sqlite_master is the object name. android_metadata and sqlite_sequence are
        // SQLite or Android internal tables, so they are skipped.
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String tableName = cursor.getString(1);
            if (!tableName.equals("android_metadata") &&
                    !tableName.equals("sqlite_sequence")) {
                tableNames.add(tableName);
            }
            cursor.moveToNext();
        }
        cursor.close();

        // Names are collected first and deleted only after the cursor is closed. DELETE removes
        // rows but keeps each table's schema.
        for (String table : tableNames) {
            db.execSQL("DELETE FROM " + table);
        }
    }

    /**
     * Any showing dialog is dismissed first, and one instance is reused. It is not cancelable, so
     * the user cannot close it while logout is running.
     */
    void showProgressDialog(String message) {
        dismissProgressDialog();

        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    void dismissProgressDialog() {
        if(progressDialog != null) {
            // Exceptions from dismiss are swallowed so a failed dismissal cannot crash the logout
            // callbacks.
            try {
                progressDialog.dismiss();
            } catch (Exception e){
                //ignored
            }
        }
    }
}
