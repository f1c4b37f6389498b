/*
 * Shows a checkable list of users, storing each row's checkbox state straight into the row's
 * UserEntity.isSelected. Because of that, the selection survives view recycling and can later be
 * read back from the data list. Every row uses the same layout and holder, and tapping anywhere on
 * the row flips the checkbox through the same path as tapping the box itself. The checkbox
 * background is tinted with the white-label main color when one is available.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.graphics.Color;
import android.graphics.PorterDuff;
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

public class SelectedContactAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    public SelectedContactAdapter(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_new_tag, parent, false));
    }

    public class UserHolder extends BaseHolder<UserEntity> {
        @BindView(R.id.ivUser) ImageView ivUser;
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.cbUser) CheckBox cbUser;
        @BindView(R.id.tvCountry) TextView tvCountry;
        UserEntity user;

        public UserHolder(View itemView) {
            super(itemView);
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity data) {
            // user must be assigned before setChecked below. setChecked fires onCheckedUser when
            // the state changes, and that call writes to this.user, so a stale value would move
            // the new state onto the previous row's entity.
            this.user = data;
            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, data);
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            if (!TextUtils.isEmpty(user.location)) {
                tvCountry.setText(user.location);
            }else {
                tvCountry.setText("");
            }
            cbUser.setChecked(user.isSelected);
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(v -> cbUser.setChecked(!cbUser.isChecked()));
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            user.isSelected = isChecked;
        }

        public void setColorIconSettings(){
            if(WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String colorIconSetting = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (colorIconSetting != null)
                    cbUser.getBackground().setColorFilter(Color.parseColor(colorIconSetting), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
