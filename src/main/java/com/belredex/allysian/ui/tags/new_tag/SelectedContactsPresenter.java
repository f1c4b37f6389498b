/*
 * Holds the user list for the contact selection screen. It reads the list from the launch intent,
 * flips every selection flag on request, and filters out the selected users for the result,
 * pushing changes to the attached view.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class SelectedContactsPresenter extends Presenter<SelectedContactsPresenter.View> {

    private List<UserEntity> userList;

    public SelectedContactsPresenter() {
        // Starts empty, so setCheckedListUser before any intent data only loops over nothing.
        userList = new ArrayList<>();
    }

    interface View extends MvpView {
        void showContentUsersUi(@NonNull List<UserEntity> listSelectContracts);
    }

    public void getIntentData(Intent intent) {
        final SelectedContactsPresenter.View view = view();
        if (view == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("arg_user_obj")) {
                // With no such key the list stays as it was, and nothing is shown.
                userList = Parcels.unwrap(bundle.getParcelable("arg_user_obj"));
                if (userList != null && view != null) {
                    view.showContentUsersUi(userList);
                }
            }
        }
    }

    /**
     * Keeps only entries whose isSelected is false, in input order; e.g. three users with only the
     * second ticked yield the first and third.
     */
    public List<UserEntity> getUserListNotSelected(List<UserEntity> userList) {
        List<UserEntity> list = new ArrayList<>();
        for (UserEntity user : userList) {
            if (!user.isSelected) {
                list.add(user);
            }
        }
        return list;
    }

    public void setCheckedListUser(boolean isCheck) {
        for (UserEntity user : userList) {
            user.isSelected = isCheck;
        }
        final SelectedContactsPresenter.View view = view();
        if (view != null && userList != null && userList.size() > 0) {
            view.showContentUsersUi(userList);
        }
    }
}
