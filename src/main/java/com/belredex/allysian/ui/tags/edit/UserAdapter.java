/*
 * Lists users as checkable rows and reports each check change the user makes to a Listener,
 * together with that user. The adapter reads the white-label presenter once from a static field on
 * WhiteLabelSettingActivity and inflates one item_new_tag row per holder. Each holder tints its
 * icons from that presenter when it is constructed, then fills the row in bindData. A binding flag
 * keeps checkbox changes made by bindData from reaching the listener. The selection is also
 * written back into the UserEntity's isSelected, so a recycled row restores it on the next bind.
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
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.AWSUtils;

public class UserAdapter extends BaseAdapter<UserEntity, BaseHolder> {
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public interface Listener {
        void onUserClick(UserEntity user, boolean selected);
    }

    public UserAdapter(LayoutInflater inflater,Listener listener) {
        super(inflater);
        this.listener = listener;
        // Captured once here, so this adapter does not see a presenter that is put on that static
        // field later.
        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    private Listener listener;

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_new_tag, parent, false), listener);
    }

    public class UserHolder extends BaseHolder<UserEntity> {
        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.ivBlocked)
        ImageView ivBlocked;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        @BindView(R.id.ivUserfriend)
        ImageView ivUserfriend;

        UserEntity user;
        /**
         * True only while bindData sets the checkbox, because setChecked fires the checked-change
         * callback synchronously when the state changes. onCheckedUser returns early during that
         * window.
         */
        private boolean binding;

        public UserHolder(View itemView, final Listener listener) {
            super(itemView);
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
            // Reset first because holders are recycled. Only a blocked user turns it back on
            // further down.
            ivBlocked.setVisibility(View.GONE);
            binding = true;
            cbUser.setChecked(user.isSelected);
            binding = false;
            if (user.is_friend) {
                cbUser.setVisibility(View.GONE);
                itemView.setClickable(false);
                ivUserfriend.setVisibility(View.VISIBLE);
            } else {
                cbUser.setVisibility(View.VISIBLE);
                itemView.setClickable(true);
                ivUserfriend.setVisibility(View.GONE);
            }
            // Runs after the friend branch, so it takes precedence: a blocked friend shows the
            // blocked icon with no checkbox and no friend icon.
            if (user.is_blocked) {
                cbUser.setVisibility(View.GONE);
                itemView.setClickable(false);
                ivBlocked.setVisibility(View.VISIBLE);
                ivUserfriend.setVisibility(View.GONE);
            }
        }

        public void bindEvent() {
            // Tapping anywhere on the row toggles the checkbox, and that change then goes through
            // onCheckedUser exactly like a direct tap.
            itemView.setOnClickListener(v -> cbUser.setChecked(!cbUser.isChecked()));
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            if (binding) {
                return;
            }
            if (!user.isFriend) {
                user.isSelected = isChecked;
                listener.onUserClick(user, isChecked);
            }
        }

        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null) {
                String color;
                color = whiteLabelSettingPresenter.colorMain();
                if (color != null) {
                    // Color.parseColor throws IllegalArgumentException if colorMain returns a
                    // string it cannot parse.
                    ivUserfriend.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    cbUser.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
