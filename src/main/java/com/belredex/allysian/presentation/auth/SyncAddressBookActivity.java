/*
 * Lets the user sync the device address book through SyncAddressBookPresenter, backed by a
 * ContactsDataRepository over the ServerAPI. onCreate binds the presenter, gives it the launch
 * Intent and then the ContentResolver, and stores "is_allowed_sync_contact" as "ALLOWED". The
 * button calls sendContacts. The presenter reports back through showLoadingSyncUi, showErrorSyncUi
 * and showContentSyncUi, which swap the progress bar and the phone field. Success moves on through
 * Navigator.openMainOrSettingProfile.
 */
package com.belredex.allysian.presentation.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.PhoneTextWatcher;
import com.belredex.allysian.utils.UIUtils;

public class SyncAddressBookActivity extends BaseActivity implements SyncAddressBookPresenter.View {
    @BindView(R.id.edtPhoneNumber)
    AppCompatEditText edtPhoneNumber;
    @BindView(R.id.btAddressBook)
    Button btAddressBook;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private SyncAddressBookPresenter syncAddressBookPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync_address_book);

        // The listeners are attached before the presenter is bound, so they exist before any
        // presenter callback can arrive.
        initUI();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository dataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(dataRepository);
        syncAddressBookPresenter.bindView(this);

        // The launch Intent is passed before takeContacts runs.
        syncAddressBookPresenter.getIntentUsers(getIntent());
        syncAddressBookPresenter.takeContacts(getContentResolver());

        // Written on every creation of this screen, before any sync has run.
        FileUtils.setStringPreference(this, "is_allowed_sync_contact", "ALLOWED");
    }

    private void initUI() {
        edtPhoneNumber.addTextChangedListener(new PhoneTextWatcher(edtPhoneNumber));

        edtPhoneNumber.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // A hardware Enter key reaches this listener with a non-null event. Only its
            // ACTION_DOWN counts, so one press is handled once, while an IME action may come with
            // a null event, which the null check covers.
            boolean isEnterEvent = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || isEnterEvent) {
                UIUtils.hideSoftKeyboard(this);
                handled = true;
            }
            // Returning false lets the default editor handling run for every other action.
            return handled;
        });
    }

    @OnClick(R.id.ivClose)
    public void onClickClose() {
        // A switch on a String throws NullPointerException when getIsView() returns null.
        switch (syncAddressBookPresenter.getIsView()) {
            case "ARG_SIGN":
                //add new task
                Navigator.openMainNewTask(this);
                break;
            case "ARG_LOGIN":
                Intent intent = new Intent();
                Navigator.openMainOrSettingProfile(this, intent);
                break;
            default:
                // Any other value falls back to the normal back-press behaviour.
                super.onBackPressed();
        }
    }

    @OnClick(R.id.btAddressBook)
    public void onClickAddressBook() {
        syncAddressBookPresenter.sendContacts();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void ignore() {
    }

    public boolean isValid(String msisdnContact) {
        // Counts every character, including any the text watcher inserts. For example, a
        // 13-character string fails and a 14-character string passes; null or empty always fails.
        return !TextUtils.isEmpty(msisdnContact) && msisdnContact.length() >= 14;
    }

    @Override
    public void close() {
    }

    @Override
    public void updateChecked(String phoneNumber, boolean isAllowChecked, boolean isNotAllowChecked) {
    }

    @Override
    public void goToGooglePlay() {

    }

    @Override
    public void showLoadingSyncUi() {
        // While loading, the phone field is hidden behind the progress bar; the error and content
        // callbacks restore it.
        progressBar.setVisibility(View.VISIBLE);
        edtPhoneNumber.setVisibility(View.GONE);
    }

    @Override
    public void showErrorSyncUi(@NonNull Throwable exception) {
        progressBar.setVisibility(View.GONE);
        edtPhoneNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentSyncUi() {
        progressBar.setVisibility(View.GONE);
        edtPhoneNumber.setVisibility(View.VISIBLE);
        // go to Profile screen
        Intent intent = new Intent();
        // A finished sync leaves this screen the same way the ARG_LOGIN close path does, with an
        // empty Intent.
        Navigator.openMainOrSettingProfile(this, intent);
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(this);
    }
}
