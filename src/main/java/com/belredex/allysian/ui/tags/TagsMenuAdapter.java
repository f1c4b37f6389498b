/*
 * Shows tag groups as list rows, where each row holds one list of tags laid out as tappable chips
 * in a flow layout under an uppercase group title. The adapter reads two colors once, when it is
 * built, and hands them to every holder it creates. Holders color each chip from those colors,
 * choose a checked or unchecked chip layout, and forward taps to the adapter's listener, which
 * release() clears. Tags in the "Rank" group also show a row of star icons, counted from a digit
 * in their title.
 */
package com.belredex.allysian.ui.tags;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

class TagsMenuAdapter extends BaseAdapter<List<Tags>, TagsMenuAdapter.TagHolder> {
    /**
     * The listener is read when a chip is clicked, not when it is bound, so after release() taps
     * on chips already on screen do nothing.
     */
    private Listener listener;
    private String colorPrivate;
    private String colorSmart;

    TagsMenuAdapter(LayoutInflater inflater, Listener listener) {
        super(inflater);
        this.listener = listener;
        getColorFromWhiteLabelSetting();
    }

    public interface Listener {

        void onTagClick(Tags tag);
    }

    public void release() {
        listener = null;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(inflater.inflate(R.layout.segment_tag_layout, parent, false),
                colorPrivate, colorSmart);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        // Each position maps to one whole list of tags, which fills one row.
        holder.bindData(dataSource.get(position));
    }

    /**
     * Colors come from the static presenter on WhiteLabelSettingActivity when it is set, and
     * otherwise from fixed fallback hex strings. This runs only in the constructor, so a color
     * change reaches only adapters built after it.
     */
    private void getColorFromWhiteLabelSetting() {
        WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (presenter != null) {
            colorPrivate = presenter.privateTagsSelectedColor();
            colorSmart = presenter.smartTagsSelectedColor();
        } else {
            colorPrivate = "#ee3d91";
            colorSmart = "#00c853";
        }
    }

    class TagHolder extends BaseHolder<List<Tags>> {
        @BindView(R.id.tvTagTitle)
        AppCompatTextView tvTagTitle;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        private String colorSmart;
        private String colorPrivate;

        TagHolder(View itemView, String colorPrivate, String colorSmart) {
            super(itemView);
            this.colorPrivate = colorPrivate;
            this.colorSmart = colorSmart;
        }

        @Override
        public void bindData(List<Tags> data) {
            // Holders are reused, so the chips from the previous binding are removed and the title
            // is hidden before the new list is laid out.
            flowLayout.removeAllViewsInLayout();
            setTagTitle(null);
            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    final Tags tag = data.get(i);
                    // Only the first tag's group supplies the title, so if that tag has no group
                    // the title stays hidden even when later tags have one.
                    if (i == 0 && tag.tag_group != null) {
                        setTagTitle(tag.tag_group.title);
                    }
                    View child;
                    // Checked tags use the shadow layout and also get a different background in
                    // settingWhiteLabelTag.
                    if (tag.isChecked) {
                        child = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.item_shadow_tag_without_user, null);
                    } else {
                        child = LayoutInflater.from(itemView.getContext())
                                .inflate(R.layout.item_tag_without_user, null);
                    }
                    settingWhiteLabelTag(child, tag, tag.isChecked);

                    child.setOnClickListener(v -> {
                        Listener current = adapter().listener;
                        if (current != null) {
                            current.onTagClick(tag);
                        }
                    });
                    TextView textView = (TextView) ButterKnife.findById(child, R.id.txtTitle);
                    if (tag.tag_group != null && tag.tag_group.title != null && tag.tag_group.title.equals("Rank")) {
                        // The star count is the digit six characters before the end of the title
                        int starDigitIndex = tag.title.length() - 6;
                        // For a 12-character title, starDigitIndex is 6, the character at index 6
                        // gives the star count, and the label keeps the first 5 characters. The
                        // title needs at least six characters for charAt to succeed. A non-digit
                        // there makes Character.getNumericValue return -1, so no stars are added.
                        int numberOfStar = Character.getNumericValue(tag.title.charAt(starDigitIndex));
                        LinearLayout llStar = (LinearLayout) ButterKnife.findById(child, R.id.llStar);
                        // All stars share these centered wrap-content params and are appended to
                        // llStar in order. llStar is freshly inflated, so stars never build up
                        // across bindings.
                        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                                , LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParam.gravity = Gravity.CENTER;
                        for (int n = 0; n < numberOfStar; n++) {
                            ImageView star = new ImageView(child.getContext());
                            star.setImageResource(R.drawable.icn_rank_start);
                            star.setLayoutParams(layoutParam);
                            llStar.addView(star);
                        }
                        // The label keeps only characters 0 to starDigitIndex-2. For the
                        // 10-character example that is the first 3 characters; the one just before
                        // the digit is dropped too.
                        textView.setText(tag.title.substring(0, starDigitIndex - 1));
                    } else {
                        textView.setText(tag.title);
                    }
                    flowLayout.addView(child);
                }
            }
        }

        /**
         * A null or empty title hides the header with GONE, so it takes no space; any other title
         * is shown in upper case.
         */
        void setTagTitle(String title) {
            if (!TextUtils.isEmpty(title)) {
                tvTagTitle.setVisibility(View.VISIBLE);
                tvTagTitle.setText(title.toUpperCase());
            } else {
                tvTagTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Unchecked chips get a plain shape filled with the smart color for the "smart_tag" type
         * and the private color otherwise, and they need both colors to be non-null. Checked chips
         * always get a layer list in the private color, whatever their type. If the chip layout
         * has no lnTags view, the background stays as inflated.
         */
        void settingWhiteLabelTag(View child, final Tags tag, final boolean isChecked) {
            LinearLayout ln = (LinearLayout) ButterKnife.findById(child, R.id.lnTags);
            if (!isChecked) {
                if (ln != null && colorPrivate != null && colorSmart != null) {
                    ln.setBackground(UIUtils.getShapeDrawableColor(ln, tag.type.equals("smart_tag") ? colorSmart : colorPrivate));
                }
            } else {
                if (ln != null && colorPrivate != null) {
                    ln.setBackground(UIUtils.getLayerList(child.getContext(), colorPrivate));
                }
            }
        }

        /**
         * Gives the click lambda the enclosing adapter, so the lambda reads the listener field as
         * it is at the moment of the click.
         */
        private TagsMenuAdapter adapter() {
            return TagsMenuAdapter.this;
        }
    }
}
