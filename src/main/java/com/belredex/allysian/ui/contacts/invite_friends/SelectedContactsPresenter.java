/*
 * Unpacks a contact list from the starting intent, pushes it to the view, and later filters a list
 * down to the contacts whose isSelected flag is false.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class SelectedContactsPresenter extends Presenter<SelectedContactsPresenter.View> {

    private List<Contact> contactList;

    public SelectedContactsPresenter() {
        this.contactList = new ArrayList<>();
    }

    public void getIntentData(Intent data) {
        View view = view();
        if (view != null) {
            Bundle bundle = data.getExtras();
            if ((bundle != null) && bundle.containsKey("arg_user_obj")) {
                // The extra under "arg_user_obj" is unwrapped as a list of Contact and replaces
                // the empty list from the constructor; if it unwraps to null, the view is not
                // updated.
                contactList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (contactList != null && view != null) {
                    view.showContentUsersUi(contactList);
                }
            }
        }
    }

    /**
     * Builds a new list in input order without changing the input. For example, contacts A
     * (selected), B and C (selected) give [B].
     */
    public List<Contact> getUserListNotSelected(List<Contact> userList) {
        List<Contact> list = new ArrayList<>();
        for (Contact contact: userList) {
            if (!contact.isSelected) {
                list.add(contact);
            }
        }
        return list;
    }

    interface View extends MvpView {
        void showContentUsersUi(@NonNull List<Contact> userList);
    }
}
