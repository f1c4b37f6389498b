/*
 * Login screen that checks the email and password, sends the login through an injected presenter
 * behind a storage-permission check, and opens the next screen once the user's white-label
 * settings load. Tapping the logo five times in quick succession switches the form into a
 * secret-code mode. In that mode the email field takes a code that fetches a server list, and
 * picking a server points the app at it and returns the form to normal. An ongoing notification
 * names the server the base URL points to whenever that isn't production. Presenter callbacks show
 * and hide one shared loading dialog, and both presenters are unbound in onDestroy.
 */
package com.belredex.allysian.presentation.auth.login;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ServerEnv;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerForgotPassword;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

import ul.helpers.Validations;

/**
 * Serves as the view for both LoginPresenter and SyncAddressBookPresenter, but every sync callback
 * here is empty, so the sync presenter only ever receives the launching intent.
 */
@ActivityScope
@RuntimePermissions
public class LoginActivity extends BaseActivity implements LoginPresenter.View, SyncAddressBookPresenter.View {

    /**
     * One fixed id, so each posted server notification replaces the last one and a single cancel
     * call clears it.
     */
    private static final int SERVER_NOTIFICATION_ID = 1;

    @Inject
    protected LoginPresenter loginPresenter;

    @BindView(R.id.email)
    EditText edtEmail;

    @BindView(R.id.password)
    EditText edtPassword;

    @BindView(R.id.btnLogin)
    AppCompatButton btnLogin;

    @BindView(R.id.backgroundLogin)
    ImageView ivBackground;

    private ProgressDialog loadingDialog;
    private SyncAddressBookPresenter syncAddressBookPresenter;
    /**
     * True while the email field holds a secret code instead of credentials; it changes only
     * through setSecretMode, which also restyles the form.
     */
    private boolean inSecretMode;
    private LogoClickHandler logoClickHandler;
    private NotificationManager mNotificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because loginPresenter is used a few lines below.
        SkylabApplication.getAppComponent().getLoginComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Everything after this works on the layout's views, so the layout must be set first.
        setContentView(R.layout.activity_login);
        // Setup event
        setupEventKeyBoard();
        // Has to be set before showCurrentServerEnvIcon, which cancels and posts notifications
        // through it.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Setup Loading Dialog
        loadingDialog = DialogFactory.createLoadingDialog(this, getString(R.string.message_wait_login));
        // Setup Login Presenter
        loginPresenter.bindView(this);
        // The styling comes back later through renderWL.
        loginPresenter.loadWLLoginScreen();
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);
        // Only the launching intent is handed over; the sync view callbacks below do nothing.
        syncAddressBookPresenter.getIntentUsers(getIntent());
        // Hides password recovery for a specific white label build
        if ("white-label-one".equals("white-label-two")) {
            findViewById(R.id.tvForgotPassword).setVisibility(View.GONE);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        logoClickHandler = new LogoClickHandler(this);
        inSecretMode = false;
        // Run at the end, once mNotificationManager is set, so the environment notification
        // matches the current base URL.
        showCurrentServerEnvIcon();
    }

    /**
     * Compares the base URL by prefix against the known environments in a fixed order and shows
     * the first match. A URL that matches none gets an ad hoc UNKNOWN environment that carries the
     * URL itself and the unknown icon. For example, a base URL with the dev prefix shows the dev
     * icon, while one with the production prefix only clears any existing notification.
     */
    private void showCurrentServerEnvIcon() {
        String baseUrl = Dependencies.getBaseUrl();
        Timber.e("--------> showCurrentServerEnvIcon ------> " + baseUrl);
        if (baseUrl.startsWith("http://api.stage.example/")) {
            showSystemAreaIcon(ServerEnv.STAGE);
        } else if (baseUrl.startsWith("https://api.dev.example")) {
            showSystemAreaIcon(ServerEnv.DEV);
        } else if (baseUrl.startsWith(ServerEnv.PROD.url)) {
            showSystemAreaIcon(ServerEnv.PROD);
        } else if (baseUrl.startsWith("https://api.partner-stage.example/")) {
            showSystemAreaIcon(ServerEnv.LERPAL_STAGE);
        } else {
            showSystemAreaIcon(new ServerEnv("UNKNOWN", "Unknown", baseUrl, -1, R.drawable.ic_notification_unknown));
        }
    }

    /**
     * Lets the keyboard's done action, or a hardware Enter key, submit the form exactly as the
     * login button does.
     */
    private void setupEventKeyBoard() {
        edtPassword.setImeActionLabel(getString(R.string.title_activity_login), EditorInfo.IME_ACTION_DONE);
        edtPassword.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Enter counts only on ACTION_DOWN, so one key press does not submit once on down and
            // again on up.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && (event.getAction() == KeyEvent.ACTION_DOWN))
                    || (actionId == EditorInfo.IME_ACTION_DONE)) {
                onLoginButtonClick();
                handled = true;
            }
            return handled;
        });
    }

    /**
     * Connectivity is checked first, and nothing else runs offline. In secret mode only the
     * trimmed email text matters and the password is ignored. Otherwise, a password that contains
     * a space is rejected before any field checks, and then both fields must pass isValid before
     * the permission-guarded login starts.
     */
    @OnClick(R.id.btnLogin)
    void onLoginButtonClick() {
        if (UIUtils.isOnline(this)) {
            String email = edtEmail.getText().toString();
            String password = edtPassword.getText().toString();
            if (inSecretMode) {
                if (email.trim().isEmpty()) {
                    edtEmail.setError(getString(R.string.message_error_empty_secret_code));
                } else {
                    loginPresenter.getServerList(email);
                }
            } else {
                // A space anywhere in the password, leading or trailing included, stops the login
                // with a dialog, and the field errors are not shown.
                if (password.contains(" ")) {
                    DialogFactory.showSimpleDialog(this,
                            getString(R.string.title_popup_error),
                            getString(R.string.message_password_not_spaces));
                    return;
                }
                if (isValid(email, password)) {
                    // Calls processLogin right away if both storage permissions are already held;
                    // otherwise it asks for them and the login resumes from the permission result.
                    LoginActivityPermissionsDispatcher.processLoginWithPermissionCheck(LoginActivity.this, email, password);
                }
            }
        } else {
            DialogFactory.showSimpleDialog(this, getString(R.string.title_popup_error_network), getString(R.string.message_please_connect_netword));
        }
    }

    /**
     * Reached through LoginActivityPermissionsDispatcher, either right away or after the
     * permissions are granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void processLogin(String email, String password) {
        loginPresenter.callLogin(email, password, this);
    }

    /**
     * Runs when storage was denied and no rationale may be shown. No login is attempted on this
     * path; Allow only opens the app's system settings.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void onNeverAskStoragePermission() {
        final Activity activity = this;
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.storage_permission_details))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> {
                    Navigator.openDeviceAppSetting(activity);
                })
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();

    }

    /**
     * Login still goes ahead without storage permission. The email and password are read again
     * from the fields rather than taken from the pending request.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    protected void onDeniedStoragePermission() {
        String email = edtEmail.getText().toString();
        String password = edtPassword.getText().toString();
        loginPresenter.callLogin(email, password, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, a login waiting on the permission prompt would never resume or
        // fall back.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        onBackPressed();
    }

    /**
     * The typed email goes to the presenter, and the result comes back through
     * showSentMailSuccessful or showErrorSentMail; Cancel adds nothing beyond closing the dialog.
     */
    @OnClick(R.id.tvForgotPassword)
    public void onClickForgotPassword() {
        DialogFactory.createRecoverPasswordWithEmailDialog((Activity) getContext(), new ListenerForgotPassword() {

            @Override
            public void onRecoverPasswordButtonListener(DialogInterface dialog, String email) {
                loginPresenter.recoverPassword(email);
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }

    /**
     * Checks both fields instead of stopping at the first failure, so each bad field shows its own
     * error at once, and returns true only when both pass.
     */
    private boolean isValid(String email, String password) {
        boolean isValid = true;
        if (!Validations.isValidEmail(email)) {
            isValid = false;
            edtEmail.setError(getString(R.string.message_error_valid_email_login));
        }
        if (TextUtils.isEmpty(password)) {
            isValid = false;
            edtPassword.setError(getString(R.string.message_error_valid_password_login));
        }
        return isValid;
    }

    // Utils
    private void hideLoadingDialog() {
        // The null check is needed because onDestroy sets loadingDialog to null after hiding it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The presenters are unbound and dropped so they stop holding this activity. The dialog is
     * dismissed before its reference is cleared.
     */
    @Override
    protected void onDestroy() {
        if (loginPresenter != null) {
            loginPresenter.unbindView(this);
            loginPresenter = null;
        }

        if (syncAddressBookPresenter != null) {
            syncAddressBookPresenter.unbindView(this);
            syncAddressBookPresenter = null;
        }

        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showLoadingLoginUi() {
        // Also hides the soft keyboard while the login request runs.
        loadingDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @Override
    public void showErrorLoginUi(@NonNull Throwable e) {
        hideLoadingDialog();
        Timber.e(e);
        Toast.makeText(LoginActivity.this, R.string.toast_show_error_login, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContentLoginUi(UserDBEntity userDBEntity) {
        whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.bindView(this);
        whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
            hideLoadingDialog();
            whiteLabelSettingPresenter.s3BucketWLSetting();
            if (isSuccess) {
                loginPresenter.loginChat(userDBEntity);
                Intent returnIntent = new Intent();
                // The intent passed is empty; the Navigator call decides the destination.
                Navigator.openMainOrSettingProfile(this, returnIntent);
                finish();
            } else {
                Toast.makeText(LoginActivity.this, R.string.toast_show_error_login, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showInvalidLogin(String errorMessage) {
        hideLoadingDialog();
        DialogFactory.showBottomPopup(this, errorMessage);
    }

    @Override
    public void showInvalidSecretCode(String errorMessage) {
        hideLoadingDialog();
        DialogFactory.showBottomPopup(this, errorMessage);
    }

    /**
     * Shows the servers in a dialog with 20sp rows. Tapping one applies it, which leaves secret
     * mode, and refreshes the environment notification to match.
     */
    @Override
    public void showServerList(ArrayList<ServerEnv> serverEnvList) {
        hideLoadingDialog();
        new android.app.AlertDialog.Builder(this).setAdapter(new ArrayAdapter<ServerEnv>(this, android.R.layout.simple_list_item_1, serverEnvList) {
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                text.setTextSize(20.0f);
                return view;
            }
        }, (dialog, which) -> {
            // which is the tapped row's position, and it indexes serverEnvList directly because
            // the adapter wraps that same list.
            ServerEnv serverEnv = serverEnvList.get(which);
            applyServerEnvironment(serverEnv);
            dialog.dismiss();
            showSystemAreaIcon(serverEnv);
        }).show();
    }

    @OnClick(R.id.ivLogoLogin)
    void onLogoClick() {
        logoClickHandler.onLogoClick();
    }

    private void onActivateSecret() {
        setSecretMode(true);
    }

    /**
     * Both fields are cleared on every switch, so a half-typed code never stays in the field as an
     * email, or the other way round. Secret mode disables the password field because only the
     * email text is sent as the code.
     */
    private void setSecretMode(boolean secretMode) {
        inSecretMode = secretMode;
        edtEmail.getText().clear();
        edtPassword.getText().clear();
        if (secretMode) {
            edtEmail.setHint(R.string.hint_secret_code);
            edtPassword.setHint("");
            btnLogin.setText(R.string.txt_get_servers);
            edtPassword.setEnabled(false);
        } else {
            edtEmail.setHint(R.string.hint_email_login);
            edtPassword.setHint(R.string.hint_password_login);
            btnLogin.setText(R.string.txt_login);
            edtPassword.setEnabled(true);
        }
    }

    @Override
    public void navigateToSignUpCompleteStep() {
        hideLoadingDialog();
        // The true argument is passed unchanged to the location screen.
        Navigator.navigateToLocationActivity(this, true);
    }

    @Override
    public void navigateToVerificationScreen(String email) {
        Navigator.navigateToVerificationEmailActivity(this, email);
    }

    /**
     * None of the sync presenter's view callbacks, from here down to showErrorSyncUi, do anything
     * on this screen.
     */
    @Override
    public void updateChecked(String phoneNumber, boolean isSyncChecked, boolean result) {

    }

    @Override
    public void close() {

    }

    @Override
    public void showLoadingSyncUi() {

    }

    @Override
    public void showContentSyncUi() {

    }

    @Override
    public void showErrorSyncUi(@NonNull Throwable e) {

    }

    /**
     * Always cancels the current notification first, so production ends with none shown and any
     * other environment replaces the old one. For other environments it picks an icon, tinted with
     * the environment's color, and posts an ongoing notification with that environment's name. On
     * Android O and later a channel is created first, because notifications there must belong to
     * one.
     */
    private void showSystemAreaIcon(ServerEnv serverEnv) {
        mNotificationManager.cancel(SERVER_NOTIFICATION_ID);
        if (!serverEnv.equals(ServerEnv.PROD)) {
            final int iconId;
            if (serverEnv.equals(ServerEnv.DEV)) {
                iconId = R.drawable.ic_notification_dev;
            } else if (serverEnv.equals(ServerEnv.STAGE)) {
                iconId = R.drawable.ic_notification_stage;
            } else if (serverEnv.equals(ServerEnv.LERPAL_STAGE)) {
                iconId = R.drawable.ic_notification_lerpal_stage;
            } else {
                // Covers the UNKNOWN environment built in showCurrentServerEnvIcon and any
                // server-list entry that equals none of the three named ones.
                iconId = R.drawable.ic_notification_unknown;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String GENERAL_ID = "skylab_general";
                CharSequence name = "General";
                String description = "General app notifications";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(GENERAL_ID, name, importance);
                channel.setDescription(description);
                // Creating a channel whose id already exists adds no duplicate, so this can run on
                // every call.
                mNotificationManager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(this, GENERAL_ID)
                        .setColor(serverEnv.color)
                        .setSmallIcon(iconId)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(serverEnv.name)
                        .setOngoing(true)
                        .build();
                mNotificationManager.notify(SERVER_NOTIFICATION_ID, notification);
            } else {
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setColor(serverEnv.color)
                        .setSmallIcon(iconId)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(serverEnv.name)
                        .setOngoing(true);
                mNotificationManager.notify(SERVER_NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }

    /**
     * Stores the chosen URL through the presenter, then leaves secret mode, which also clears the
     * code from the email field.
     */
    private void applyServerEnvironment(ServerEnv env) {
        loginPresenter.setServerEnvironment(getApplication(), env.url);
        setSecretMode(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void ignore() {
    }

    @Override
    public void goToGooglePlay() {
    }

    @Override
    public void showSentMailSuccessful() {
        DialogFactory.createResetPasswordSuccess(this, null).show();
    }

    @Override
    public void showErrorSentMail() {
        DialogFactory.createResetPasswordFail(this, null).show();
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }

    //----------------------------------------------------------------------------------------
    //------------------------------------ WL View Interface ---------------------------------
    //----------------------------------------------------------------------------------------
    @Override
    public void renderWL(LoginScreenModel loginScreenModel) {
        // The background loads with a white placeholder and a gray fallback on error, scaled to
        // fill and center-cropped. The logo, close-button tint and login button color follow.
        // Color.parseColor throws IllegalArgumentException if a color string can't be parsed, and
        // this method does not catch it.
        Uri bgUri = AWSUtils.getUri(loginScreenModel.getPathBackgroundImage(), loginScreenModel.getNameBackgroundImage());
        //launch picasso to load image from uri
        Picasso.with(this)
                .load(bgUri)
                .placeholder(R.color.white)
                .error(R.color.place_holder_gray)
                .fit()
                .centerCrop()
                .into(ivBackground);


        //get logo image
        ImageView ivLogoLogin = ButterKnife.findById(this, R.id.ivLogoLogin);
        AWSUtils.displayImage(this, ivLogoLogin, null, loginScreenModel.getPathLogoImage(),
                loginScreenModel.getNameLogoImage());

        //change button color close
        String colorCloseButton = loginScreenModel.getColorCloseButton();
        ImageView ivClose = ButterKnife.findById(this, R.id.ivClose);
        ivClose.setColorFilter(Color.parseColor(colorCloseButton));

        String colorLoginButton = loginScreenModel.getColorLoginButton();
        // Looks up the same view that the bound btnLogin field holds.
        Button btnLogin = ButterKnife.findById(this, R.id.btnLogin);
        btnLogin.setBackgroundColor(Color.parseColor(colorLoginButton));
    }

    /**
     * Counts recent logo taps, and each tap cancels the pending decay and restarts a one-second
     * delay. Five taps, each less than a second apart, reach the limit and turn on secret mode. If
     * a pause runs past a second, the count falls by one per second instead, so for example three
     * taps and then a two-second pause leave a count of one.
     */
    private static class LogoClickHandler extends Handler implements Runnable {

        /**
         * The count is compared for equality with this value and reset to 0 when it matches, so it
         * never goes past five.
         */
        private static final double MAX_LOGO_CLICK_COUNT = 5;
        private static final long DELAY_MS = 1000;

        private LoginActivity activity;
        private int logoClickCount;

        public LogoClickHandler(LoginActivity activity) {
            this.activity = activity;
        }

        public void onLogoClick() {
            logoClickCount++;
            if (logoClickCount == 1) {
                postDelayed(this, DELAY_MS);
            } else if (logoClickCount == MAX_LOGO_CLICK_COUNT) {
                logoClickCount = 0;
                removeCallbacks(this);
                activity.onActivateSecret();
            } else {
                removeCallbacks(this);
                postDelayed(this, DELAY_MS);
            }
        }

        @Override
        public void run() {
            // Math.max keeps the count from going below zero. While taps remain, each run
            // schedules the next one, lowering the count by one per second until it reaches zero.
            logoClickCount = Math.max(0, logoClickCount - 1);
            if (logoClickCount > 0) {
                postDelayed(this, DELAY_MS);
            }
        }
    }
}
