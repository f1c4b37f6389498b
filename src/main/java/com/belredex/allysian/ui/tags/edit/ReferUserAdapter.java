/*
 * Shows users as checkable rows where at most one user can be selected, keeping the choice in each
 * UserEntity's isSelected flag. Each row holder fills its views from a user and turns a tap on the
 * row into a checkbox toggle. A checkbox change made by the user clears the flag on every user in
 * the adapter, sets it on this one, and then calls both listener methods. The friend icon and
 * checkbox are tinted with the white-label main color captured when the adapter was built.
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

public class ReferUserAdapter extends BaseAdapter<UserEntity, BaseHolder> {

    private Listener listener;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public ReferUserAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
        // Read once from the white-label screen's static presenter, so a presenter set later does
        // not reach this adapter's rows.
        this.whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_tag, parent, false);
        return new UserHolder(view, listener);
    }

    public class UserHolder extends BaseHolder<UserEntity> {

        @BindView(R.id.cbUser)
        CheckBox cbUser;
        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.ivUserfriend)
        ImageView ivUserfriend;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCountry)
        TextView tvCountry;
        UserEntity user;
        /** Raised while bindData sets the checkbox from the data, so onCheckedUser ignores that change. */
        boolean isBinding = false;

        public UserHolder(View itemView, Listener listener) {
            super(itemView);
            // Tints at creation using the adapter's captured presenter, so every holder from one
            // adapter gets the same color.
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
            // Set under the gate: this change neither touches the users nor notifies the listener,
            // which would refresh the list while it is being laid out.
            isBinding = true;
            cbUser.setChecked(user.isSelected);
            isBinding = false;
        }

        @OnCheckedChanged(R.id.cbUser)
        public void onCheckedUser(boolean isChecked) {
            if (isBinding) return;
            // Only one user can be selected at a time
            if (isChecked) {
                // Clears every user in the adapter's data before setting this one, so checking a
                // second user unselects the first. The other rows' checkboxes keep showing their
                // old state until they are bound again.
                for (UserEntity user : dataSource) {
                    user.isSelected = false;
                }
            }
            // Unchecking clears only this user, so the selection can become empty.
            user.isSelected = isChecked;
            // Both callbacks fire on every change the user makes; those from bindData are gated
            // out above.
            listener.onUserClick(user, isChecked);
            listener.onUserClickRefresh();
        }

        @Override
        public void bindEvent() {
            itemView.setOnClickListener(view -> {
                // Toggling the checkbox sends row taps through the same gated checked-change path
                // as checkbox taps.
                cbUser.setChecked(!cbUser.isChecked());
            });
        }

        public void setColorIconSettings() {
            if (whiteLabelSettingPresenter != null) {
                String colorMain = whiteLabelSettingPresenter.colorMain();
                if (colorMain != null) {
                    // Both views get the same parsed main color; nothing is tinted when no
                    // presenter or color is set.
                    ivUserfriend.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                    cbUser.getBackground().setColorFilter(Color.parseColor(colorMain), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public interface Listener {
        /**
         * isChecked equals user.isSelected after the change.
         */
        void onUserClick(UserEntity user, boolean isChecked);

        void onUserClickRefresh();
    }

}
