/*
 * Shows contacts as rows with a name and a checkbox. The checkbox reads and writes each Contact's
 * isSelected flag directly, so the adapter's data source itself records the user's choices.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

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

public class SelectedContactAdapter extends BaseAdapter<Contact, BaseHolder> {

    public SelectedContactAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same item layout, whatever the view type i is.
        return new UserHolder(inflater.inflate(R.layout.item_invite_friends, viewGroup, false));
    }

    public class UserHolder extends BaseHolder<Contact> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.cbUser)
        CheckBox cbUser;

        Contact contact;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Contact data) {
            // contact is set before setChecked because setChecked triggers onCheckedUser, which
            // writes to this field; assigning it later would update the previous row's contact.
            this.contact = data;
            tvName.setText(data.first_name);
            cbUser.setChecked(data.isSelected);
        }

        @Override
        public void bindEvent() {
            // Tapping anywhere on the row toggles the box, and the change goes through the checked
            // listener to update contact.isSelected.
            itemView.setOnClickListener(v -> cbUser.setChecked(!cbUser.isChecked()));
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean checked) {
            contact.isSelected = checked;
        }
    }
}
