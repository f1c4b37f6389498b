/*
 * Holds the users received through the intent and applies bulk selection changes to them.
 * getIntentData must run after bindView, since it does nothing without a view. It replaces
 * userList with the unwrapped list and pushes that list to the view. setCheckedListUser writes the
 * same flag on every entity in the list and pushes it again when it is not empty.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class AddContactsPresenter extends Presenter<AddContactsPresenter.View> {
    private List<UserEntity> userList = new ArrayList<>();

    public void getIntentData(Intent intent) {
        View view = view();
        if (view != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                // Parcels.unwrap restores the list that the sender wrapped under the same key.
                userList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userList != null && view != null) {
                    view.showContentUsersUi(userList);
                }
            }
        }
    }

    List<UserEntity> getUserListNotSelected(List<UserEntity> userEntities) {
        // Returns a new list in input order; an empty input gives an empty result.
        List<UserEntity> userNonSelected = new ArrayList<>();
        for (UserEntity item : userEntities) {
            if (!item.isSelected) userNonSelected.add(item);
        }
        return userNonSelected;
    }

    void setCheckedListUser(boolean isSelected) {
        for (UserEntity ue: userList) {
            ue.isSelected = isSelected;
        }
        View view = view();
        if (view != null && userList != null && userList.size() > 0)
            view.showContentUsersUi(userList);
    }

    interface View extends MvpView {
        void showContentUsersUi(@NonNull List<UserEntity> userEntities);
    }
}
