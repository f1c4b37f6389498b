package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

class NewMessagePresenter extends Presenter<NewMessagePresenter.View> {

    private List<Contact> contactList = new ArrayList<>();

    public NewMessagePresenter() {
        super();
    }

    interface View extends MvpView{
        void showContentUsersUi(@NonNull String listUserString);
    }

    public void getIntentData(Intent intent){
        View view = view();
        if (view != null){
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("arg_user_obj")) {
                contactList = Parcels
                        .unwrap(bundle.getParcelable("arg_user_obj"));

                /* User */
                StringBuilder usersName = new StringBuilder();
                // At most two names are shown. For A, B, C, D the loop builds "A,B" (it breaks
                // after index 1), then the and-more text with 2 is added. One contact gives "A".
                int maxPosition = 1;
                for (int i = 0; i < contactList.size(); i++) {

                    Contact contact = contactList.get(i);
                    usersName.append(contact.first_name);

                    if (i >= maxPosition ) {
                        break;
                    }

                    if(contactList.size() >1){
                        usersName.append(",");
                    }

                }
                if ((contactList.size()) > 2) {
                    // The count excludes the two names already shown.
                    usersName.append(view.getContext().getString(R.string.new_message_text_and_more, contactList.size()-2));
                }

                if (view != null) {
                    view.showContentUsersUi(usersName.toString());
                }
            }
        }

    }

    /**
     * Send message
     * @param message
     */
    public void sendMultipleMessage(String message){

            // Sends the message to each contact through the default SmsManager, with no sent or
            // delivery callbacks; one longer than 70 characters, which may not fit a single SMS,
            // is split into parts. Before getIntentData finds the extra the list is empty, so
            // nothing is sent. An empty message is not sent.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            for (Contact item : contactList) {
                SmsManager smgr = SmsManager.getDefault();
                if (message.length() <= 70) {
                    smgr.sendTextMessage(item.phone, null, message, null, null);
                } else {
                    ArrayList<String> parts = smgr.divideMessage(message);
                    smgr.sendMultipartTextMessage(item.phone, null, parts, null, null);
                }

            }

            View view = view();



    }

}
