/*
 * Builds a flowing profile view of tag chips grouped into titled sections: either identity and
 * interests, or a single location section. Each public show method reloads the chip color, clears
 * existing children, and sets the section titles plus a parallel list of hint texts, then calls
 * addTags. addTags walks the titles in order, adds a header row, and appends one chip per matching
 * tag through addContent. When a section matched nothing, it adds a clickable hint that opens the
 * matching editor or the location dialog. Taps on chips and hints need the view's context to be an
 * Activity, since both cast it.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class TagsLayoutProfile extends FlowLayout {

    private TextView txtTagHeader;
    /**
     * Section keys in display order; also compared against tag_group.shown_in_tab and used to
     * route hint clicks.
     */
    private List<String> listTilte;
    /**
     * Position of the current section in listTilte, used to pick the hint from listTap; reset to
     * zero at the start of each addTags pass.
     */
    private int indexListTitle = 0;
    /**
     * Color string for chip backgrounds, filled by getColorFromWhiteLabelSetting before any chip
     * is built.
     */
    private String smartTagsSelectedColor;
    /**
     * Must hold at least one entry per title, in the same order as listTilte, or the empty-section
     * lookup throws IndexOutOfBoundsException.
     */
    private List<String> listTap;


    public TagsLayoutProfile(Context context) {
        super(context);
    }

    public TagsLayoutProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagsLayoutProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showTagsProfile(List<Tags> tags) {
        getColorFromWhiteLabelSetting();

        // Clears rows from a previous call so repeated calls rebuild the layout instead of
        // appending duplicate sections.
        removeAllViewsInLayout();
        listTilte = new ArrayList<>();
        listTilte.add("identity");
        listTilte.add("interest");

        // Hint texts shown when a section has no tags, by section index
        listTap = new ArrayList<>();
        listTap.add(getResources().getString(R.string.profile_tap_to_define));
        listTap.add(getResources().getString(R.string.profile_tap_to_select));

        addTags(tags);
    }

    public void showLocationTagsProfile(List<Tags> tags) {
        getColorFromWhiteLabelSetting();

        removeAllViewsInLayout();
        listTilte = new ArrayList<>();
        listTilte.add("location");

        // Hint texts shown when a section has no tags, by section index
        listTap = new ArrayList<>();
        listTap.add(getResources().getString(R.string.profile_tap_to_find));

        addTags(tags);
    }

    private void addTags(List<Tags> tags) {
        indexListTitle = 0;
        for (String title : listTilte) {
            int countItem = 0;
            // Inflated without attaching, so the row is added only once and only if its header
            // TextView is found.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_tag_header_profile, this, false);
            txtTagHeader = (TextView) ButterKnife.findById(row, R.id.txtTagHeader);
            if (txtTagHeader != null) {
                txtTagHeader.setTag(title);
                String titleText = title;
                // The key "interest" is displayed as INTERESTS, while "identity" keeps its key as
                // text; the location header is hidden but its row is still added.
                if (title.equals("interest")) {
                    titleText = "interests";
                } else if (title.equals("location")) {
                    titleText = title;
                    txtTagHeader.setVisibility(View.GONE);

                }
                txtTagHeader.setText(titleText.toUpperCase());
                addView(row);
            }

            // Location takes only tags whose category hashkey is "location"; other sections take
            // tags whose group shown_in_tab equals the title, minus location-category tags.
            // Example: a tag with shown_in_tab "interest" and any other hashkey lands under
            // INTERESTS, while one with hashkey "location" shows only in the location view. Every
            // tag needs non-null tag_category and tag_group.
            for (Tags ele : tags) {
                if (title.equals("location") && ele.tag_category.hashkey.equals("location")) {
                    addContent(ele);
                    countItem++;
                } else {
                    if (!title.equals("location") && ele.tag_group.shown_in_tab.equals(title) && !ele.tag_category.hashkey.equals("location")) {
                        addContent(ele);
                        countItem++;
                    }
                }
            }

            // Empty section: show this index's hint text as a gray, clickable row in place of
            // chips.
            if (countItem == 0) {
                View hintRow = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_tag_header_profile, this, false);
                txtTagHeader = (TextView) ButterKnife.findById(hintRow, R.id.txtTagHeader);
                if (txtTagHeader != null) {
                    txtTagHeader.setVisibility(VISIBLE);
                    txtTagHeader.setText(listTap.get(indexListTitle));
                    txtTagHeader.setTextSize(15);
                    txtTagHeader.setTypeface(Typeface.DEFAULT);
                    txtTagHeader.setTextColor(Color.parseColor("#9b9b9b"));

                    LinearLayout layout = new LinearLayout(hintRow.getContext());

                    // Converts 5dp to pixels for vertical padding; at density 2.0 that is 10 px,
                    // with fractions truncated by the int cast.
                    int padding = (int) (5 * getResources().getDisplayMetrics().density);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    txtTagHeader.setPadding(0, padding, 0, padding);
                    layout.addView(txtTagHeader, params);
                    addView(layout);

                    // Routes by section key: location opens the location dialog, while identity
                    // and interest open their tag editors.
                    txtTagHeader.setOnClickListener(view -> {
                        if("location".equals(title)){
                            DialogFactory.createLocationDialog((Activity) getContext()).show();
                        }else if("identity".equals(title)){
                            Navigator.openEditIdentityTags((Activity) getContext());
                        }else if("interest".equals(title)){
                            Navigator.openEditInterestedTags((Activity) getContext());
                        }
                    });
                }
            }
            // Advanced after every section, including non-empty ones, so the hint index stays
            // aligned with the title index.
            indexListTitle++;
        }
    }

    /**
     * Adds one tag chip filled with smartTagsSelectedColor, so getColorFromWhiteLabelSetting must have
     * run first. Click routing compares "Location" and "Identity" case-sensitively.
     */
    private void addContent(Tags ele) {
        View child = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_tag_profile, this, false);

        // A tag whose category title is neither Location nor Identity, or an Identity tag with any
        // other shown_in_tab, does nothing on click.
        child.setOnClickListener(v -> {
            if(ele.tag_category.title.equals("Location")){
                DialogFactory.createLocationDialog((Activity) getContext()).show();
            }else if(ele.tag_category.title.equals("Identity")
                    && ele.tag_group.shown_in_tab.equals("identity")){
                Navigator.openEditIdentityTags((Activity) getContext());
            }else if(ele.tag_category.title.equals("Identity")
                    && ele.tag_group.shown_in_tab.equals("interest")){
                Navigator.openEditInterestedTags((Activity) getContext());
            }

        });

        TextView txtTag = (TextView) ButterKnife.findById(child, R.id.txtTag);
        if (txtTag != null) {
            // Background is built from the color string read at the start of the current show
            // call.
            txtTag.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsSelectedColor));
            txtTag.setText(ele.title);
            addView(child);
        }
    }

    /**
     * Reads the chip color from the static white-label presenter when it exists; otherwise it
     * falls back to a fixed default.
     */
    private void getColorFromWhiteLabelSetting() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            this.smartTagsSelectedColor = WhiteLabelSettingActivity.whiteLabelSettingPresenter.smartTagsSelectedColor();
        } else {
            this.smartTagsSelectedColor = "#00c853";
        }
    }
}
