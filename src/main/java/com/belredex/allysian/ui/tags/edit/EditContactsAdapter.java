/*
 * Lists users as checkable rows for choosing a tag's contacts. A row's selection lives in its
 * UserEntity's isSelected field. Binding copies that field into the checkbox, and any checkbox
 * change, from a tap on the row or on the box, writes it back and reports it through Listener.
 */
package com.belredex.allysian.ui.tags.edit;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;

public class EditContactsAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private Listener listener;

    public EditContactsAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_edit_contact, parent, false));
    }

    public interface Listener {
        void onUserClick(UserEntity user, boolean isSelected);
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        UserEntity user;
        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;

        public UserHolder(View itemView) {
            super(itemView);
            // Runs inside the constructor, so cbUser must already be bound when the super call
            // returns.
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity item) {
            // Assigned first because setChecked below fires the change listener when it flips a
            // recycled checkbox, and that listener must write to this item rather than the
            // previous one.
            this.user = item;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);
            // A null name part prints as the text null, so first name Ana with a null last name
            // shows "Ana null".
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));

            if (!TextUtils.isEmpty(user.location)) {
                tvCountry.setText(user.location);
            } else {
                // Cleared rather than skipped, so a recycled row does not keep the previous user's
                // location.
                tvCountry.setText("");
            }
            cbUser.setChecked(user.isSelected);
        }

        @Override
        public void bindEvent() {
            // Toggling the checkbox instead of the entity sends a row tap through onCheckedUser,
            // the same path as a tap on the box.
            itemView.setOnClickListener(v -> cbUser.setChecked(!cbUser.isChecked()));
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            user.isSelected = isChecked;
            listener.onUserClick(user, isChecked);
        }

        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    Drawable mBackDrawable = cbUser.getBackground();
                    // SRC_ATOP paints the color over the drawable's opaque pixels; parseColor
                    // throws IllegalArgumentException for a string it cannot read, such as "#12".
                    mBackDrawable.setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
