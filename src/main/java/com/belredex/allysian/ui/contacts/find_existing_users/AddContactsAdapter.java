/*
 * Supplies rows for the user checklist. Each row shows a thumbnail, the full name, the location
 * and a checkbox that is mirrored into the bound UserEntity's isSelected flag. BaseAdapter holds
 * the items and the inflater, and this class only creates the holder. The holder both renders an
 * item and writes checkbox changes back into it, so the flags on the entities are the selection
 * state that other code reads.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.utils.AWSUtils;

public class AddContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    public AddContactsAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves attaching the row to the RecyclerView, while the parent
        // still supplies layout params.
        return new UserHolder(inflater.inflate(R.layout.item_add_contacts, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.cbUser)
        CheckBox cbUser;

        @BindView(R.id.ivUser)
        ImageView ivUser;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCountry)
        TextView tvCountry;

        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UserEntity item) {
            // user must be set before setChecked below. A change there fires onCheckedUser, which
            // writes to user, so setting it later would write this row's state into the item this
            // recycled holder showed before.
            this.user = item;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, item);
            tvName.setText(String.format("%s %s", item.first_name, item.last_name));
            if (!TextUtils.isEmpty(item.location))
                tvCountry.setText(item.location);
            else tvCountry.setText("");
            cbUser.setChecked(item.isSelected);
        }


        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean checked) {
            user.isSelected = checked;
        }

        @Override
        public void bindEvent() {
            // Tapping anywhere on the row toggles the checkbox, which in turn runs onCheckedUser
            // and updates the flag.
            itemView.setOnClickListener(v -> cbUser.setChecked(!cbUser.isChecked()));
        }
    }
}
