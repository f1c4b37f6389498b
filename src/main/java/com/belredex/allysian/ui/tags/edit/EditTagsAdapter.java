/*
 * Shows users as checkable rows and lets several be selected at once, keeping the choice in each
 * UserEntity's isSelected flag. Each row holder fills its views from a user and turns a tap on the
 * row into a checkbox toggle. On every checkbox change it writes the flag back and calls the
 * listener's onUserClick. The checkbox is tinted with the white-label main color when one is set.
 */
package com.belredex.allysian.ui.tags.edit;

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

public class EditTagsAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private Listener listener;

    public EditTagsAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_edit_tag, parent, false);
        return new UserHolder(view);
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
            // The tint is applied once per holder, at creation, from whatever white-label
            // presenter exists at that moment.
            setColorIconSettings();
        }

        @Override
        public void bindData(UserEntity user) {
            this.user = user;

            AWSUtils.displayUserThumbnail(itemView.getContext(), ivUser, user);
            tvName.setText(String.format("%s %s", user.first_name, user.last_name));
            if (!TextUtils.isEmpty(user.location)) {
                tvCountry.setText(user.location);
            } else {
                tvCountry.setText("");
            }
            // If the reused checkbox's state differs from user.isSelected, this triggers
            // onCheckedUser, which writes the same value back and calls the listener.
            cbUser.setChecked(user.isSelected);
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            // Changes the bound UserEntity itself, so any list holding the same object sees the
            // new selection.
            user.isSelected = isChecked;
            listener.onUserClick();
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(view -> {
                // Toggling the checkbox sends row taps through the same checked-change path as
                // checkbox taps.
                cbUser.setChecked(!cbUser.isChecked());
            });
        }

        public void setColorIconSettings() {
            if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
                String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    // Color.parseColor throws IllegalArgumentException if the stored color string
                    // is not a valid color.
                    cbUser.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public interface Listener {
        void onUserClick();
    }

}
