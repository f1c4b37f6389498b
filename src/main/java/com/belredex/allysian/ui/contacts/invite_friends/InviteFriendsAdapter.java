/*
 * Shows contacts as rows with a name and a checkbox. Ticking a row writes the state into that
 * Contact's isSelected and then tells the Listener, so the screen can react to each selection
 * change. Every row uses the same UserHolder type and layout, whatever the view type. Each
 * holder's checkbox is tinted with the white-label main colour when one is set.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;

public class InviteFriendsAdapter extends BaseAdapter<Contact, BaseHolder> {

    private Listener listener;

    public interface Listener {

        void onUserClick();
    }


    public InviteFriendsAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InviteFriendsAdapter.UserHolder(inflater.inflate(R.layout.item_invite_friends, parent, false));
    }

    /**
     * Holder
     */
    public class UserHolder extends BaseHolder<Contact> {

        Contact contact;
        /**
         * Guards onCheckedUser: while this is false, checkbox changes are neither written to the
         * contact nor reported to the listener.
         */
        boolean isCheckListenerOn  = false;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.cbUser)
        CheckBox cbUser;

        public UserHolder(View itemView) {
            super(itemView);

            setColorIconSettings();
        }

        @Override
        public void bindData(Contact item) {
            this.contact = item;
            tvName.setText(contact.first_name);
            // Calling setChecked on a recycled row would otherwise fire onCheckedUser. Turning the
            // guard off keeps a rebind from marking the new contact or notifying the listener.
            isCheckListenerOn = false;
            cbUser.setChecked(item.isSelected);
            isCheckListenerOn = true;

        }
        @Override
        public void bindEvent() {
            // Tapping anywhere on the row toggles the checkbox, and that change reaches
            // onCheckedUser through the checkbox's own listener.
            itemView.setOnClickListener((v) -> cbUser.setChecked(!cbUser.isChecked()));
        }


        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean checked) {
            if (isCheckListenerOn){
                contact.isSelected = checked;
                listener.onUserClick();
            }

        }

        /**
         * Does nothing when there is no white-label presenter or it returns no main colour.
         * Otherwise the colour string is parsed and laid over the checkbox background.
         */
        public void setColorIconSettings(){
            if(WhiteLabelSettingActivity.whiteLabelSettingPresenter !=null) {
                String str = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (str != null) {
                    cbUser.getBackground().setColorFilter(Color.parseColor(str), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

    }


}
