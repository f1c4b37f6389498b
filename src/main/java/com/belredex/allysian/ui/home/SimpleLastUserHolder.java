/*
 * A list row with one tappable banner that opens the top-user list filtered by the tag ids given
 * at construction. The banner's background comes from the dark brand color in the static presenter
 * on WhiteLabelSettingActivity; when that presenter, its data or the color is null, the layout's
 * own background stays.
 */
package com.belredex.allysian.ui.home;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SimpleLastUserHolder extends BaseHolder<UserEntity> {

    @BindView(R.id.bgTop50)
    RelativeLayout bgTop50;

    private List<Integer> idTags = new ArrayList<>();
    private UserEntity user;
    private WhiteLabelSettingPresenter whiteLabelSettingPresenter;

    public SimpleLastUserHolder(View itemView, List<Integer> idTags) {
        super(itemView);
        this.idTags = idTags;
        // Runs once, when the holder is created, so rebinding does not reapply the color.
        setcolorSetting();
    }

    public void setcolorSetting() {
        whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            WhiteLabelSettingResponse whiteLabelSettingResponse = whiteLabelSettingPresenter.getWLData();
            if (whiteLabelSettingResponse != null) {
                String primaryColor = whiteLabelSettingResponse.branding_colors_dark_brand_background_color.value;
                if (primaryColor != null) {
                    // parseColor throws if the stored string is not a color format Android
                    // accepts.
                    bgTop50.setBackgroundColor(Color.parseColor(primaryColor));
                }
            }
        }
    }

    public void remove(){
        // Only the presenter reference is dropped; the tag list and the click handling stay.
        this.whiteLabelSettingPresenter = null;
    }

    @Override
    public void bindData(UserEntity user) {
        // Only stores the user; the row draws nothing from it.
        this.user = user;
    }

    @OnClick(R.id.bgTop50)
    public void onBgTop50Click() {
        Navigator.openTopUser(itemView.getContext(), idTags, null);
    }

}
