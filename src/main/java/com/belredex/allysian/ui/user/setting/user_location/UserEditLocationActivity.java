/*
 * Shows the device's current location as country, state and city tags in a flow layout, and saves
 * it when the user taps apply. onCreate binds the presenter and starts the GPS lookup. The
 * presenter later calls showContentUI with the geocoded list, which rebuilds the tag views. On
 * apply, the shown address strings are copied into ProfileActivity.listLocation, the
 * profile-changed flag is set, and the presenter uploads the user record.
 */
package com.belredex.allysian.ui.user.setting.user_location;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditLocationActivity extends BaseActivity implements UserEditLocationView {
    /**
     * Created and bound in onCreate. bindView must come before getLocation, because getLocation
     * reads the bound view for its context.
     */
    private UserEditLocationPresenter presenter;
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;
    @BindView(R.id.tvApplySelectedTag)
    AppCompatTextView tvApplyLocation;
    /**
     * Null until the first showContentUI call. updateLocation checks for null because apply can be
     * tapped before geocoding finishes.
     */
    private List<String> listInfoAddr;

    private String smartTagsColor;
    private String smartTagsSelectedColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_location);
        presenter = new UserEditLocationPresenter();
        presenter.bindView(this);
        tvSelectedItems.setText(R.string.fragment_login_new_second_where);


        presenter.getLocation();
        // Sets the two color fields that settingWhiteLabelTags reads when tag views are built.
        getColorFromWhiteLabelSetting();
    }

    @Override
    public void showContentUI(@NonNull List<String> listInfoAddr) {
        // Assigning the list and rebuilding the layout on the UI thread lets the background
        // geocoding thread call this method.
        runOnUiThread(() -> {
            this.listInfoAddr = listInfoAddr;
            setupLayout();
        });

    }

    private void setupLayout() {
        // Clearing first makes each call replace the tags instead of adding duplicates.
        layoutFlow.removeAllViews();
        for (String address : listInfoAddr) {

            addTagChild(address);
        }
    }

    private void addTagChild(String address) {
        // The view is inflated without attaching, so that addView below inserts it exactly once.
        View vTag = getLayoutInflater().inflate(R.layout.item_profile_simple_tag, layoutFlow, false);
        TextView textTitle = ButterKnife.findById(vTag, R.id.txtTitle);
        updateTagItemUI(vTag);

        textTitle.setText(address);
        layoutFlow.addView(vTag);
    }

    private void updateTagItemUI(View vTag) {
        TextView textTitle = ButterKnife.findById(vTag, R.id.txtTitle);
        LinearLayout lnTagItem = ButterKnife.findById(vTag, R.id.lnTags);

        textTitle.setTextColor(getResources().getColor(R.color.white));

        settingWhiteLabelTags(lnTagItem, true);
    }

    private void getColorFromWhiteLabelSetting() {
        // When no white-label presenter is available, the bundled fallback colors are used.
        if (whiteLabelSettingPresenter != null) {
            smartTagsColor = whiteLabelSettingPresenter.smartTagsColor();
            smartTagsSelectedColor = whiteLabelSettingPresenter.smartTagsSelectedColor();
        } else {
            smartTagsColor = "#d0f1dc";
            smartTagsSelectedColor = "#00c853";
        }
    }

    /**
     * Every tag gets the selected color; smartTagsColor being non-null only decides between the color
     * shape and the bundled drawable.
     */
    private void settingWhiteLabelTags(LinearLayout lnTagItem, boolean isSelected) {
        if (smartTagsColor != null && lnTagItem != null) {
            lnTagItem.setBackground(UIUtils.getShapeDrawableColor(UserEditLocationActivity.this, smartTagsSelectedColor));
        } else {
            lnTagItem.setBackgroundResource(R.drawable.bg_green_radius);

        }
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable throwable) {
        // Also called from the geocoding thread, hence runOnUiThread.
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showLoadingTagsUI() {
        // No runOnUiThread here, since the presenter calls this from the thread that started the
        // request.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingTagsUI() {
        runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

        });
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick() {
        // The displayed addresses are copied before the upload starts.
        updateLocation();

        EditProfileActivity.isChangeUserEnv = true;

        presenter.saveUserDetails();

    }

    private void updateLocation() {
        // The copy is matched by index and stops at the shorter list. For example, with 2 location
        // entries and 3 addresses (country, state, city), entries 0 and 1 get the country and the
        // state.
        if (ProfileActivity.listLocation != null && ProfileActivity.listLocation.size() > 0 && listInfoAddr != null) {
            for (int i = 0; i < ProfileActivity.listLocation.size() && i < listInfoAddr.size(); i++) {
                ProfileActivity.listLocation.get(i).title = listInfoAddr.get(i);
            }
        }
    }
}
