/*
 * Lets the user type a code into edtPlanet and submit it with the keyboard's Go action.
 * SelectingPlanetPresenter checks the code with the server and reports back through
 * verifyPlanetFinished. On success the activity re-initialises Dependencies, loads white-label
 * settings, saves PortalProduct.TENANT_NAME as "planet_logged" in the "ENVIRONMENT" preferences
 * and opens SplashActivity; on failure it shows a confirm dialog. A click on
 * no_access_code_wrapper takes the success path directly. One ProgressDialog field is shared by
 * show and dismiss.
 */
package com.belredex.allysian.presentation.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.client.PortalProduct;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.FileUtils;

public class SelectingPlanetActivity extends BaseActivity implements SelectingPlanetPresenter.View {
    @BindView(R.id.edtPlanet)
    EditText edtPlanet;

    @BindView(R.id.tv_explore_sky)
    AppCompatTextView tv_explore_sky;

    private SelectingPlanetPresenter presenter;
    /**
     * Read from the "to_sign_up" extra. The activity must be started with extras, because
     * getExtras() returns null otherwise and this line throws.
     */
    private String nameTo;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecting_planet);
        nameTo = getIntent().getExtras().getString("to_sign_up");
        // Removes any stored "server_address_planet" value each time this screen is created.
        FileUtils.deleteKeyPreference(this, "server_address_planet");
        // Runs before the presenter is built, because its constructor reads
        // Dependencies.getServerAPI().
        Dependencies.init(getApplication());
        presenter = new SelectingPlanetPresenter();
        presenter.bindView(this);
        // OR-ing the flag adds the underline and keeps the paint flags already set.
        tv_explore_sky.setPaintFlags(tv_explore_sky.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        edtPlanet.requestFocus();

        edtPlanet.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the action, valid or not.
            if (EditorInfo.IME_ACTION_GO == actionId) {
                // The text is not trimmed, so a single space passes and is sent; only an empty
                // field shows the toast.
                if (isValid()) {
                    presenter.verifyPlanet(edtPlanet.getText().toString());
                    // The keyboard is hidden through whichever view currently has focus; with none
                    // focused the step is skipped.
                    View checkView = getCurrentFocus();
                    if (null != checkView) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(checkView.getWindowToken(), 0);
                    }
                } else {
                    Toast.makeText(SelectingPlanetActivity.this, getString(R.string.msg_empty_planet), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // Other editor actions return false so the system handles them as usual.
            return false;
        });
    }

    @OnClick(R.id.no_access_code_wrapper)
    public void getSkylabEnv() {
        showProgressDialog();
        verifyPlanetFinished(true);
    }

    @Override
    public void verifyPlanetFinished(boolean result) {
        if (result) {
            // On the presenter path this runs after the presenter has set the tenant name and
            // server address in PortalProduct.
            Dependencies.init(getApplication());

            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            // s3BucketWLSetting runs once right away and a second time only if
            // callWhiteLabelUserEnv reports success.
            whiteLabelSettingPresenter.s3BucketWLSetting();

            whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
                if (isSuccess) {
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                }
                // The tenant name is saved and SplashActivity opened whether isSuccess is true or
                // false.
                SharedPreferences sp = getSharedPreferences("ENVIRONMENT", MODE_PRIVATE);
                sp.edit().putString("planet_logged", PortalProduct.TENANT_NAME).apply();

                Intent intent = new Intent(SelectingPlanetActivity.this, SplashActivity.class);
                startActivity(intent);
                dismissProgressDialog();
            });
        } else {
            DialogFactory.showConfirmDialog(this, getString(R.string.portal_error_title), getString(R.string.portal_error_message), false).show();
            dismissProgressDialog();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // progressDialog is null until showProgressDialog first runs. The catch absorbs the
        // resulting exception, so dismiss can be called at any time.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void showProgressDialog() {
        // Closing any earlier dialog first keeps a second show from leaving the old one on screen
        // with no reference to it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        // The back key cannot close the dialog; only dismissProgressDialog does.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.message_loading));
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindView in onCreate; the null check and reset keep the presenter from being
        // unbound twice.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
    }

    private boolean isValid() {
        String planet = edtPlanet.getText().toString();
        return planet != null && !planet.isEmpty();
    }
}
