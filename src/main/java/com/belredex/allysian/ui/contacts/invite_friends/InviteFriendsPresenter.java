/*
 * Holds the invite screen's contact list. It reads every phone entry from the device contacts into
 * contactList, and lets the view select all or none, filter by name, merge selections returned in
 * an intent and collect the selected phones. Each change hands the list, or a filtered copy, back
 * through showContentUsersUi. The selection flag lives on each Contact, so the adapter and this
 * presenter change the same objects. It also reports share counts to the server and ignores the
 * reply.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class InviteFriendsPresenter extends Presenter<InviteFriendsPresenter.View> {

    /**
     * Master list handed to the view through showContentUsersUi. Filtering builds new lists and
     * never removes anything from this one.
     */
    private List<Contact> contactList = new ArrayList<>();

    private ServerAPI serverAPI;

    private IViralityStatsRepository viralityStatsRepository;

    interface View extends MvpView, InviteFriendsAdapter.Listener {
        void showContentUsersUi(@NonNull List<Contact> contentList);
    }

    InviteFriendsPresenter() {

        this.serverAPI = Dependencies.getServerAPI();
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    /**
     * Take all contact phones
     * @param context
     */
    void takeAllContact(ContentResolver context){
        View view = view();
        Cursor cursor = null;
        try {

            // Queries the phone data table, so a contact with several numbers yields one Contact
            // per number. Any exception is caught and printed, and contacts added before it stay
            // in the list.
            cursor = context.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            int phone = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
            cursor.moveToFirst();
            do {
                Timber.d(cursor.getString(nameIndex));
                Contact item = new Contact();
                item.first_name = cursor.getString(nameIndex);
                item.phone = cursor.getString(phone);
                item.isSelected = false;
                // Each call appends to contactList rather than replacing it.
                contactList.add(item);
            } while (cursor.moveToNext());
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The view is updated only when at least one contact is in the list.
        if (view != null && contactList != null && contactList.size() > 0) {
            view.showContentUsersUi(contactList);
        }

    }

    /**
     * Set un check contact list
     * @param checked
     */
    void setCheckedListUser(boolean checked){
        // Sets every contact's flag, then redraws the full list rather than any filtered one.
        for (Contact item : contactList) {
            item.isSelected = checked;
        }

        View view = view();
        if (view != null && contactList != null && contactList.size() > 0) {
            view.showContentUsersUi(contactList);
        }
    }

    /**
     * Search User
     * @param text
     */
    void searchContacts(CharSequence text) {

        // add content if user selected
        List<Contact> filterList = new ArrayList<>();
        // Selected contacts go first, so a search never hides what is already ticked.
        for (Contact contact : contactList) {
            if (contact.isSelected) {
                filterList.add(contact);
            }
        }

        if (contactList != null && contactList.size()> 0 ){
            for (Contact contact: contactList){
                // Matching is a case-insensitive substring test on first_name. Example: with Anna
                // (selected), Bob and Annie, the text "ann" gives [Anna, Annie] and "b" gives
                // [Anna, Bob]. An empty text matches every name, giving the selected contacts
                // first and then the rest in list order.
                if (contact.first_name.toLowerCase().contains(text.toString().toLowerCase()) && !(filterList.contains(contact))){
                    filterList.add(contact);
                }
            }
        }

        View view = view();
        if (view != null) {
            view.showContentUsersUi(filterList);
        }
    }

    /**
     * Get users when selected ==> update new list
     * @param intent
     */
    public void getIntentUsers(Intent intent){
        View view = view();
        if (view != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {

                List<Contact> list = Parcels
                        .unwrap(bundle.getParcelable("arg_user_obj"));
                for (Contact item: list){
                    // Each returned contact replaces the entry it equals in contactList. The
                    // lookup uses indexOf, so matching follows Contact's equals, and returned
                    // contacts with no match are dropped.
                    int index = contactList.indexOf(item);
                    if (index != -1){
                        contactList.set(index, item);
                    }
                }

                if (contactList != null && view != null) {
                    view.showContentUsersUi(contactList);
                }
            }
        }
    }


    /**
     * Get Contact Selected
     * @return list
     */
    public List<Contact> getUserListSelected(List<Contact> contactList){
        List<Contact> contacts = new ArrayList<>();

        // Filters the list passed in, not contactList.
        for (Contact contact: contactList){
            if (contact.isSelected){
                contacts.add(contact);
            }
        }
        return contacts;
    }

    /**
     * Get String list contact
     * @param contactList
     * @return string
     */
    String getListContact(List<Contact> contactList){
        // Joins the phones of selected contacts with a semicolon and a space, skipping empty or
        // null phones. Example: selected phones 111 and 222 plus an unselected 333 give "111;
        // 222". Returns an empty string for a null or empty list, or when no contact qualifies.
        String listContact = "";
        if (contactList !=null && contactList.size() > 0){
            for (Contact contact: contactList){
                if (contact.isSelected){
                    if (TextUtils.isEmpty(contact.phone)){
                        continue;
                    }
                    if (listContact.isEmpty()){
                        listContact = listContact + contact.phone ;
                    }else{
                        listContact = listContact +";" +" " + contact.phone;
                    }
                }
            }
        }

        return listContact;
    }

    /**
     * Set Count shared
     * @param userId
     * @param countShared
     * @param type
     * @param destination
     */
    public void setSharedContent(String userId, int countShared, String type, String destination){
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .shareNumber(countShared)
                .shareType(type)
                .destination(destination)
                .build();

        // The request runs on the io scheduler and delivers on the main thread; both the response
        // and the error are ignored. The subscription is kept in subscriptions.
        subscriptions.add(serverAPI.shareContentModel(shareContentModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {

                }, (error) -> {

                }));
    }

    /**
     * Set Count shared
     * @param userId
     * @param postId
     * @param countShared
     * @param type
     * @param destination
     */
    public void setSharedContent(String userId, String postId, int countShared, String type, String destination){
        ShareContentModel shareContentModel = new ShareContentModel.ShareContentBuilder()
                .userId(userId)
                .postId(postId)
                .shareNumber(countShared)
                .shareType(type)
                .destination(destination)
                .build();

        // Same request as the overload above, with postId added to the model.
        subscriptions.add(serverAPI.shareContentModel(shareContentModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {

                }, (error) -> {

                }));
    }

}
