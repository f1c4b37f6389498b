/*
 * Renders a titled group of tag chips. The constructors inflate a fixed layout into this view,
 * bind its title and inner flow container, and read two hex colours once, from a static presenter
 * or from fallback values. showTagUI then rebuilds the inner container from a list: it picks a
 * checked or plain chip layout for each tag, colours the chip's background, adds star icons for
 * Rank-group tags and forwards clicks to the registered Listener. The colours are never read
 * again, so a setting change only reaches layouts created afterwards.
 */
package com.belredex.allysian.ui.tags;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SegmentTagLayout extends FlowLayout {

    @BindView(R.id.tvTagTitle)
    AppCompatTextView tvTagTitle;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    private Listener listener;

    private String colorPrivate;
    private String colorSmart;

    public SegmentTagLayout(Context context) {
        super(context);
        init();
    }

    public SegmentTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SegmentTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind looks up
     * tvTagTitle and flowLayout by id, or the required-view lookups fail.
     */
    private void init() {
        inflate(getContext(), R.layout.segment_tag_layout, this);
        ButterKnife.bind(this);
        getColorFromWhiteLabelSetting();
    }

    /**
     * An empty or null title hides the header entirely rather than showing a blank line.
     */
    public void setTagTitle(String tagTitle) {
        if (!TextUtils.isEmpty(tagTitle)) {
            tvTagTitle.setVisibility(VISIBLE);
            tvTagTitle.setText(tagTitle.toUpperCase());
        } else {
            tvTagTitle.setVisibility(GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every chip, and a null list leaves the container empty. Clicks call listener
     * without a null check, so setListener must run before any chip can be tapped.
     */
    void showTagUI(List<Tags> listTag) {
        flowLayout.removeAllViewsInLayout();
        if (listTag != null) {
            for (Tags mTags : listTag) {
                View view;
                // The same isChecked flag also goes to settingWhiteLabelTag, so the background
                // choice always matches the inflated layout.
                if (mTags.isChecked) view = inflate(getContext(), R.layout.item_shadow_tag, null);
                else view = inflate(getContext(), R.layout.item_simple_tag, null);
                settingWhiteLabelTag(view, mTags, mTags.isChecked);
                view.setOnClickListener(v -> listener.onTagClick(mTags));
                TextView tvTag = ButterKnife.findById(view, R.id.txtTitle);
                if (mTags.tag_group != null
                        && mTags.tag_group.title != null
                        && mTags.tag_group.title.equals("Rank")) {
                    // Rank titles carry their star count six characters from the end; that suffix is not shown
                    int count = Character.getNumericValue(mTags.title.charAt(mTags.title.length() - 6));
                    LinearLayout llStar = ButterKnife.findById(view, R.id.llStar);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    // Character.getNumericValue returns -1 for a non-digit, so the loop then adds
                    // no stars; a digit 3 adds three icons, all sharing one centred params object.
                    for (int i = 0; i < count; i++) {
                        ImageView img = new ImageView(view.getContext());
                        img.setImageResource(R.drawable.icn_rank_start);
                        img.setLayoutParams(params);
                        llStar.addView(img);
                    }
                    // Drops the last seven characters, one more than the digit's offset. For a
                    // 10-character title, the digit is read from index 4 and the label shows
                    // indices 0 to 2. The title must be at least seven characters long.
                    tvTag.setText(mTags.title.substring(0, mTags.title.length() - 7));
                } else {
                    tvTag.setText(mTags.title);
                }
                TextView tvCountUser = ButterKnife.findById(view, R.id.txtCount);
                // The user count is shown as a plain decimal string with no formatting.
                tvCountUser.setText(String.valueOf(mTags.userCount));
                flowLayout.addView(view);
            }
        }
    }

    public interface Listener {
        void onTagClick(Tags mTag);
    }

    /**
     * The presenter is a static field, set only while its settings screen has one; otherwise the
     * fixed fallback hex colours apply. Runs once per layout, from init.
     */
    private void getColorFromWhiteLabelSetting() {
        WhiteLabelSettingPresenter mPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (mPresenter != null) {
            colorPrivate = mPresenter.privateTagsSelectedColor();
            colorSmart = mPresenter.smartTagsSelectedColor();
        } else {
            colorSmart = "#00c853";
            colorPrivate = "#ee3d91";
        }
    }

    /**
     * Unchecked chips get a shape in the smart colour when type is exactly "smart_tag" and in the
     * private colour otherwise. Checked chips always get the layer list in the private colour,
     * whatever their type. A layout without lnTags, or a null colour, keeps its inflated
     * background.
     */
    private void settingWhiteLabelTag(View viewTag, Tags mTags, boolean isChecked) {
        LinearLayout lnTag = ButterKnife.findById(viewTag, R.id.lnTags);
        if (!isChecked) {
            if (lnTag != null && colorPrivate != null && colorSmart != null) {
                Drawable backgroundTag = UIUtils.getShapeDrawableColor(lnTag, mTags.type.equals("smart_tag") ? colorSmart : colorPrivate);
                lnTag.setBackground(backgroundTag);
            }
        } else {
            if (lnTag != null && colorPrivate != null) {
                Drawable iconSelect = UIUtils.getLayerList(viewTag.getContext(), colorPrivate);
                lnTag.setBackground(iconSelect);
            }
        }
    }
}
