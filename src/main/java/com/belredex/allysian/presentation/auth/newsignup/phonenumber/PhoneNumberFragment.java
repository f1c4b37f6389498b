/*
 * Collects and saves the user's phone number during signup and handles permission for the
 * address-book sync. In onCreate it builds a sync presenter and a phone presenter, binds both, and
 * may start a contacts sync at once if a valid phone is already stored. View setup prefills the
 * phone field and country-code spinner from the stored user. A text-change stream shows the next
 * arrow only while the number is valid for the selected code. Tapping the arrow stores the number
 * locally and passes it to the phone presenter, which answers through savedPhoneNumber or
 * showErrorPhoneNumber. The string preference "is_allowed_sync_contact", set to "ALLOWED" or
 * "NOT_ALLOWED", records the user's contacts choice on every path.
 */
package com.belredex.allysian.presentation.auth.newsignup.phonenumber;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;
import com.belredex.allysian.presentation.auth.newsignup.CustomSpinnerAdapter;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.PhoneUtils;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerPhoneNumber;

import java.util.ArrayList;

import rx.Subscription;

public class PhoneNumberFragment extends ParentFragment implements SyncAddressBookPresenter.View, AdapterView.OnItemSelectedListener, PhoneNumberView {

    /**
     * Request code for the READ_CONTACTS runtime request; onRequestPermissionsResult only starts a
     * sync when the result carries this code.
     */
    private static final int REQUEST_ADDRESS_BOOK = 1;

    @BindView(R.id.progress_bar_sixth)
    ProgressBar progress_bar_sixth;
    @BindView(R.id.et_sixth_phone)
    AppCompatEditText et_sixth_phone;
    @BindView(R.id.iv_sixth_arrow_next)
    ImageView iv_sixth_arrow_next;
    @BindView(R.id.countryCodeSpinner)
    Spinner countryCodeSpinner;

    private SyncAddressBookPresenter syncAddressBookPresenter;
    /**
     * Set in onCreate by casting the host activity, so any host must implement onNextEventListener
     * or that cast throws ClassCastException.
     */
    private onNextEventListener onNextEventListener;
    private PhoneNumberPresenter phoneNumberPresenter;

    /**
     * Kept in a field so its own No handler and onDestroy can dismiss it.
     */
    private Dialog permissionDialog;
    /**
     * Created in initUI and ended in onDestroy.
     */
    private Subscription editTextSub;

    public static PhoneNumberFragment newInstance() {
        PhoneNumberFragment fragment = new PhoneNumberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onNextEventListener = (onNextEventListener) getActivity();

        ServerAPI serverAPI = Dependencies.getServerAPI();
        final ContactsDataRepository contactsDataRepository = new ContactsDataRepository(serverAPI);
        syncAddressBookPresenter = new SyncAddressBookPresenter(contactsDataRepository);
        syncAddressBookPresenter.bindView(this);
        syncAddressBookPresenter.getIntentUsers(getActivity().getIntent());

        // Runs before any view exists, so it depends only on the stored user and the saved
        // preference.
        syncAddressBook();

        phoneNumberPresenter = new PhoneNumberPresenter();
        phoneNumberPresenter.bindView(this);
    }

    /**
     * Three cases. With "ALLOWED" saved and a valid stored phone, it syncs at once. With a valid
     * phone and any other preference value (including "NOT_ALLOWED" or none), it asks again. With
     * an invalid phone it does nothing.
     */
    private void syncAddressBook() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        String permStatus = FileUtils.getStringPreference(getActivity(), "is_allowed_sync_contact");
        if (permStatus != null &&
                permStatus.equals("ALLOWED") &&
                PhoneUtils.isValid(userDBEntity.phone)) {
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
        } else if(PhoneUtils.isValid(userDBEntity.phone)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 23 READ_CONTACTS is granted at runtime, so the system request replaces
                // the custom dialog.
                requestAddressBookPermission();
            } else {
                // Below API 23 the permission is granted at install time, so this dialog only
                // records whether the user agrees to a sync.
                permissionDialog = DialogHelper.constructAlertDialogWithTwoButtons(
                        getActivity(),
                        getString(R.string.address_book_permission_dialog_title),
                        getString(R.string.address_book_permission_dialog_message),
                        getString(R.string.dialog_allow_button_title),
                        getString(R.string.dialog_dont_allow_button_title),
                        new DialogHelper.OnDialogYesNoButtonClickedListener() {
                            @Override
                            public void onYesClick() {
                                syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
                                FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "ALLOWED");
                            }

                            @Override
                            public void onNoClick() {
                                permissionDialog.dismiss();
                                FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "NOT_ALLOWED");
                            }
                        });

                permissionDialog.show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Result arrays are empty when the request was cancelled
        if (requestCode == REQUEST_ADDRESS_BOOK
                && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "ALLOWED");
        } else {
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "NOT_ALLOWED");
        }
    }

    /**
     * If READ_CONTACTS is already granted, it syncs and saves "ALLOWED" with no prompt. Otherwise
     * it requests the permission with REQUEST_ADDRESS_BOOK and the flow continues in
     * onRequestPermissionsResult.
     */
    private void requestAddressBookPermission() {
        if (ActivityCompat
                .checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_ADDRESS_BOOK);
        } else {
            syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
            FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "ALLOWED");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_login_new_sixth, container, false);
        // Fills the @BindView fields and the arrow's click handler. initUI relies on these being
        // set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initUI runs here, after onCreateView has bound the views it touches.
        initUI();
    }

    private void initUI() {
        // Done, or a hardware Enter key-down, only hides the keyboard and consumes the event. It
        // does not submit the number. An Enter key-up is not matched and returns false.
        et_sixth_phone.setOnEditorActionListener((v, actionId, event) -> {
            boolean pressedEnter = event != null &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                    event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || pressedEnter) {
                UIUtils.hideSoftKeyboard(getActivity());
                return true;
            }
            return false;
        });

        String defaultCountryCode = null;
        UserDBEntity userDBEntity = UserDBEntity.get();

        // The field and spinner are prefilled only when a stored user exists.
        if (userDBEntity != null) {
            defaultCountryCode = userDBEntity.country_code;
            String phone = userDBEntity.phone_number;
            if (!StringUtil.isEmptyString(phone))
                et_sixth_phone.setText(phone);
        }

        // With no stored code, or an empty one, "+1" becomes the default.
        if (StringUtil.isEmptyString(defaultCountryCode)) {
            defaultCountryCode = "+1";
        }

        ArrayList<String> supportCountryCodes = PhoneUtils.getSupportCountryCodes();
        if (supportCountryCodes != null && supportCountryCodes.size() > 0) {
            String[] items = new String[supportCountryCodes.size()];
            // The last code equal to the default wins, and 0 is kept when none match. For example,
            // with codes ["+1","+44"], a stored "+44" selects 1 and a stored "+7" selects 0.
            int defaultItemPosition = 0;
            for (int i = 0; i < supportCountryCodes.size(); i++) {
                items[i] = supportCountryCodes.get(i);
                if (supportCountryCodes.get(i).equals(defaultCountryCode))
                    defaultItemPosition = i;
            }
            countryCodeSpinner.setOnItemSelectedListener(this);
            countryCodeSpinner.setAdapter(new CustomSpinnerAdapter(getContext(), R.layout.spinner_item, items) {
                // The color is read once when the adapter is built and applied to both the closed
                // view and the dropdown rows. The casts require the spinner_item root to be a
                // TextView.
                int color = getResources().getColor(R.color.text_gray_dark);

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTextColor(color);
                    return view;
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTextColor(color);
                    return view;
                }
            });
            countryCodeSpinner.setSelection(defaultItemPosition);
        }

        // RxTextView.textChanges emits the current text on subscribe, so a prefilled number sets
        // the arrow right away. After that, validity is recomputed only when the text changes,
        // using whatever code is selected at that moment. Changing the spinner alone does not
        // rerun it, because onItemSelected is empty.
        editTextSub = RxTextView
                .textChanges(et_sixth_phone)
                .map(charSequence -> PhoneUtils.isValid(String.valueOf(charSequence), (String) countryCodeSpinner.getSelectedItem()))
                .subscribe(this::showNextButton);
    }

    private void showNextButton(Boolean isValid) {
        // GONE hides the arrow and also removes its space from the layout.
        int visibility = isValid ? View.VISIBLE : View.GONE;
        iv_sixth_arrow_next.setVisibility(visibility);
    }

    /**
     * Pair used around the save request: deactivateActions runs before the presenter call, and
     * activateActions runs on either the success or the error callback. Between the two, the arrow
     * cannot be clicked and the progress bar shows.
     */
    private void activateActions() {
        iv_sixth_arrow_next.setClickable(true);
        progress_bar_sixth.setVisibility(View.GONE);
    }

    private void deactivateActions() {
        iv_sixth_arrow_next.setClickable(false);
        progress_bar_sixth.setVisibility(View.VISIBLE);
    }

    /**
     * On API 23+ it starts the permission request and calls nextEvent straight away, without
     * waiting for the permission result. Below API 23, a saved "ALLOWED" syncs and continues at
     * once. Any other value shows a dialog whose buttons both save the choice and then continue.
     */
    @Override
    public void savedPhoneNumber() {
        activateActions();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestAddressBookPermission();
            onNextEventListener.nextEvent();
        } else {
            String permStatus = FileUtils.getStringPreference(getActivity(), "is_allowed_sync_contact");
            if("ALLOWED".equals(permStatus)) {
                syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
                onNextEventListener.nextEvent();
            } else {
                Dialog phoneNumberDialog = DialogFactory.createPhoneNumberDialog(getActivity(), new ListenerPhoneNumber() {
                    @Override
                    public void onAgreeButtonListener(DialogInterface dialog) {
                        syncAddressBookPresenter.takeContacts(getActivity().getContentResolver());
                        FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "ALLOWED");
                        onNextEventListener.nextEvent();
                    }

                    @Override
                    public void onCancelButtonListener(DialogInterface dialog) {
                        FileUtils.setStringPreference(getActivity(), "is_allowed_sync_contact", "NOT_ALLOWED");
                        onNextEventListener.nextEvent();
                    }
                });
                phoneNumberDialog.show();
            }
        }
    }

    @Override
    public void showErrorPhoneNumber() {
        // Re-enables the arrow so the user can submit again after the error toast.
        activateActions();
        Toast.makeText(getActivity(), getString(R.string.error_while_phone_number_saving), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Validity is checked again at click time. On success, country_code, phone_number and the
     * combined phone are saved locally before the presenter call. For example, "+1" and
     * "5551234567" give phone "+15551234567".
     */
    @OnClick(R.id.iv_sixth_arrow_next)
    public void onClickAddressBook() {
        String phone = et_sixth_phone.getText().toString();
        String countryCode = (String) countryCodeSpinner.getSelectedItem();
        if (PhoneUtils.isValid(phone, countryCode)) {
            deactivateActions();
            UserDBEntity userDBEntity = UserDBEntity.get();
            userDBEntity.country_code = countryCode;
            userDBEntity.phone_number = phone;
            userDBEntity.phone = countryCode + phone;
            userDBEntity.save();
            phoneNumberPresenter.saveNumberPhone(userDBEntity);
        } else {
            // An invalid number only shows this alert, and its button just dismisses it.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.invalid_phone_number_title))
                    .setMessage(getString(R.string.invalid_phone_number_text))
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        }
    }

    @Override
    public void hideSoftKeyboard() {
        UIUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * The sync view callbacks are left empty, so this screen shows no sync progress, result or
     * error.
     */
    @Override
    public void showContentSyncUi() {

    }

    @Override
    public void showLoadingSyncUi() {

    }

    @Override
    public void showErrorSyncUi(@NonNull Throwable throwable) {

    }

    @Override
    public void updateChecked(String name, boolean isAdded, boolean isLast) {

    }

    @Override
    public void close() {

    }

    @Override
    public void goToGooglePlay() {

    }

    @Override
    public void ignore() {

    }

    @Override
    public void onDestroy() {
        // Dismissing can throw if the window is already gone, and that exception is swallowed so
        // teardown continues.
        if (permissionDialog != null && permissionDialog.isShowing()){
            try {
                permissionDialog.dismiss();
            } catch (Exception e) {
            }
        }
        // Unsubscribing stops further text events from reaching views. Both presenters are unbound
        // before super.onDestroy.
        editTextSub.unsubscribe();
        permissionDialog = null;
        syncAddressBookPresenter.unbindView(this);
        phoneNumberPresenter.unbindView();
        super.onDestroy();
    }

    @Override
    protected void setBrandingColor(String colorHex) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. The parsed
        // color tints the next arrow.
        int color = Color.parseColor(colorHex);
        iv_sixth_arrow_next.setColorFilter(color);
    }

    /**
     * Implemented by the host activity so the fragment can leave this step.
     */
    public interface onNextEventListener {
        void nextEvent();
    }
}
