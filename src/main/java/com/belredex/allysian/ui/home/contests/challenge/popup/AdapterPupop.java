package com.belredex.allysian.ui.home.contests.challenge.popup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.challenges.ChallengeStep;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;

/** Steps of a challenge as shown in the "how to win" popup: an icon, the step and its reward. */
public class AdapterPupop extends BaseAdapter<ChallengeStep, AdapterPupop.PopupHolder> {

    public AdapterPupop(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    public PopupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PopupHolder(inflater.inflate(R.layout.item_popup_step, parent, false));
    }

    static class PopupHolder extends BaseHolder<ChallengeStep> {
        @BindView(R.id.ivItem)
        ImageView ivItem;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        PopupHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ChallengeStep step) {
            if (step == null) return;
            if (step.is_completed) {
                ivItem.setImageResource(R.drawable.icn_contacts_checkbox_selected);
            } else if ("selfie".equals(step.type_of_action)) {
                ivItem.setImageResource(R.drawable.icn_camera_big);
            } else {
                ivItem.setImageResource(R.drawable.icn_contacts_checkbox);
            }
            tvTitle.setText(step.title);
            tvContent.setText(TextUtils.isEmpty(step.reward) ? "" : step.reward);
        }
    }
}
