/*
 * Collects the phone numbers in the device address book, converts each valid one to E.164 form and
 * uploads the list for the logged-in user, while it drives a bound view through loading, content
 * and error states. takeContacts reads the contacts on an IO thread and stores them in the
 * phoneNumbers field. Only when that list is non-empty does it call sendContacts on the main
 * thread, which checks the stored user's phone and posts the list. getIntentUsers records an
 * "IS_VIEW" intent extra that getIsView later returns, and checkUpdate separately asks the server
 * whether the app must be updated.
 */
package com.belredex.allysian.presentation.auth;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.api.models.SyncAddressBookRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.dialog.CheckedUpdateDialog;
import com.belredex.allysian.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SyncAddressBookPresenter extends Presenter<SyncAddressBookPresenter.View> {

    private ServerAPI serverAPI;
    /**
     * Keeps "ARG_LOGIN" unless the launching intent carries an "IS_VIEW" extra.
     */
    private String isView = "ARG_LOGIN";
    /**
     * Written by takeContacts on an IO thread and read by sendContacts, so it stays null until
     * takeContacts has run.
     */
    private List<String> phoneNumbers;
    private ContactsRepository contactsRepository;

    public interface View extends MvpView, CheckedUpdateDialog.UpdateDialogListener {

        void showLoadingSyncUi();

        void showContentSyncUi();

        void showErrorSyncUi(@NonNull Throwable error);

        void updateChecked(String currentVersion, boolean isNeedUpdateRequired, boolean isMustUpdate);


        void hideSoftKeyboard();

    }

    public SyncAddressBookPresenter(ContactsRepository contactsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
    }


    /**
     * The view is switched to loading first, so each exit below must move it on to content or
     * error. A missing stored user, or a stored phone that fails PhoneUtils.isValid, ends in the
     * error UI with an empty Throwable and no request is made.
     */
    void sendContacts() {

        // The view is read once here, and the async callbacks below report to this same instance.
        View view = view();
        if (view != null) {
            view.showLoadingSyncUi();
            view.hideSoftKeyboard();
        }


        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            if (view != null) {
                view.showErrorSyncUi(new Throwable());
            }
            return;
        }
        String phoneWithCountryCode = userDBEntity.phone;
        if (PhoneUtils.isValid(phoneWithCountryCode)) {
            // The upload is keyed by the stored user id and phone and carries the whole
            // phoneNumbers list. Success shows the content UI, and failure shows a toast and then
            // the error UI.
            subscriptions.add(contactsRepository.sendContactsList(getUserId(), phoneWithCountryCode, new SyncAddressBookRequest(phoneNumbers)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(meetUp -> {
                if (view != null) {
                    view.showContentSyncUi();
                }
            }, e -> {
                if (view != null) {
                    Toast.makeText(view.getContext(), R.string.message_error_address_book, Toast.LENGTH_SHORT).show();
                    view.showErrorSyncUi(e);
                }
            }));
        } else if (view != null) {
            view.showErrorSyncUi(new Throwable());
        }
    }

    /**
     * Does nothing unless a view is bound. Without extras or without the "IS_VIEW" key, the
     * earlier value of isView is kept.
     */
    public void getIntentUsers(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                if (Objects.requireNonNull(extras).containsKey("IS_VIEW")) {
                    isView = extras.getString("IS_VIEW");
                }
            }
        }
    }


    /**
     * Returns null when no user is stored, and that null is passed as is into the upload request.
     */
    @Nullable
    private String getUserId() {
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

    /**
     * Walks every phone row in the contacts provider. For each non-empty number it finds a
     * supported country code, validates the number with it, formats it and converts it to E.164. A
     * number whose formatting throws is skipped. Any other exception, such as a null cursor, stops
     * the walk and returns the numbers gathered so far. Try-with-resources closes the cursor on
     * both paths.
     */
    private List<String> takeAllContact(ContentResolver cr) {
        List<String> phoneNumbers = new ArrayList<>();
        try {
            try (Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, null, null, null)) {
                final int PHONE_NUMBER_COLUMN_INDEX = Objects.requireNonNull(phones).getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                phones.moveToFirst();
                do {
                    if (!TextUtils.isEmpty(phones.getString(PHONE_NUMBER_COLUMN_INDEX))) {
                        String phoneNumber = phones.getString(PHONE_NUMBER_COLUMN_INDEX);
                        String countryCode = PhoneUtils.getCountryCodeFromPhoneNumber(phoneNumber,
                                PhoneUtils.getSupportCountryCodes());
                        if (PhoneUtils.isValid(phoneNumber, countryCode)) {
                            try {
                                phoneNumber = PhoneUtils.formatNumber(phoneNumber, countryCode);
                                phoneNumber = PhoneUtils.convertPhoneNumberToE164(phoneNumber, countryCode);
                                phoneNumbers.add(phoneNumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } while (phones.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneNumbers;
    }

    /**
     * When no number survives filtering, onError fires and its empty handler swallows it, so
     * sendContacts is never called and the view keeps its current state.
     */
    public void takeContacts(ContentResolver contentResolver) {
        subscriptions.add(Observable.create(subscriber -> {
            phoneNumbers = takeAllContact(contentResolver);
            if (phoneNumbers != null && phoneNumbers.size() > 0) {
                subscriber.onNext(phoneNumbers);
            } else {
                subscriber.onError(new Throwable());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> sendContacts(),
                        throwable -> {
                        }));
    }

    String getIsView() {
        return isView;
    }

    /**
     * Maps the response fields current, alert and required to updateChecked's three arguments.
     * Errors are ignored, so the view gets no callback when the request fails.
     */
    public void checkUpdate(CheckUpdateRequest checkUpdateRequest) {
        subscriptions.add(serverAPI.checkDeviceUpdate(checkUpdateRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(checkUpdateResponse -> {
            View view = view();
            if (view != null) {
                view.updateChecked(checkUpdateResponse.current, checkUpdateResponse.alert, checkUpdateResponse.required);
            }

        }, e -> {


        }));
    }

}
