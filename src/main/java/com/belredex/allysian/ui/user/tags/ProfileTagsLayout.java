/*
 * Shows a member's tags as chips in a flow layout, optionally grouped under title rows, with a
 * segmented tab bar above them for picking a tag category. Tab changes, whether tapped or
 * requested through swapTabs, check the matching radio button and report the category string to
 * the Listener, which must be set before any tab change. Chips are rebuilt from scratch on each
 * showTagListUi call. Their background comes from the two colors given to setWhiteLabelColor when
 * both are set, and from fixed drawables otherwise, so those colors must be set before the list is
 * shown. Tapping a chip opens its details screen through Navigator.
 */
package com.belredex.allysian.ui.user.tags;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ProfileTagsLayout extends LinearLayout {
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    @BindView(R.id.tagsAnimator)
    BetterViewAnimator tagsAnimator;

    @BindView(R.id.rbPrivate)
    RadioButton rbPrivate;

    private Listener listener;

    private String colorPrivate;
    private String colorSmart;

    /**
     * True only while checkTab is changing the checked radio button, so the change callback that
     * fires during it re-enters swapTabs and returns at once. Without it, a programmatic swap to a
     * different tab would report the category twice: once from the callback and once from the
     * outer call.
     */
    private boolean checkingTab;

    public ProfileTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because it touches segmentedTabs, which stays null until
        // binding.
        setupSegmentedControl();

    }

    private void setupSegmentedControl() {
        // The tint and the tap listener are both set only when the white-label presenter exists;
        // otherwise taps change the checked button without reporting anything to the Listener.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String colorMain = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorMain != null && !colorMain.isEmpty())
                segmentedTabs.setTintColor(Color.parseColor(colorMain));

            // Maps each radio id to the category string swapTabs expects; the private tab maps to
            // "tag".
            segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rbIdentity:
                        swapTabs("Identity");
                        break;
                    case R.id.rbPrivate:
                        swapTabs("tag");
                        break;
                    case R.id.rbLocation:
                        swapTabs("Location");
                        break;
                    case R.id.rbPerformance:
                        swapTabs("Performance");
                        break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * Checks the matching tab and reports its category ("tag" is the private tab). Any other name
     * falls back to Identity. The listener must be set first. RadioGroup.check ignores an id that is
     * already checked, so the change listener calling back here does not loop.
     */
    public void swapTabs(String tab) {
        if (checkingTab) return;
        switch (tab) {
            case "tag":
                checkTab(R.id.rbPrivate);
                listener.onFilterTags("tag");
                break;
            case "Identity":
                checkTab(R.id.rbIdentity);
                listener.onFilterTags("Identity");
                break;
            case "Location":
                checkTab(R.id.rbLocation);
                listener.onFilterTags("Location");
                break;
            case "Performance":
                checkTab(R.id.rbPerformance);
                listener.onFilterTags("Performance");
                break;
            default:
                checkTab(R.id.rbIdentity);
                listener.onFilterTags("Identity");
                break;
        }
    }

    private void checkTab(int id) {
        checkingTab = true;
        // The finally resets the flag even if check throws, so later swaps are not ignored from
        // then on.
        try {
            segmentedTabs.check(id);
        } finally {
            checkingTab = false;
        }
    }

    public void showTagListUi(List<Tags> tags) {
        // Groups are laid out in list order, each as a title row followed by its tags; when the
        // group list is null or empty, every tag is laid out ungrouped instead.
        List<String> groupList = Tags.getGroupList(tags);
        // Clears chips from any earlier call, so repeated calls replace the chips rather than
        // append to them.
        flowLayout.removeAllViews();
        if (groupList != null && groupList.size() > 0) {
            for (int i = 0; i < groupList.size(); i++) {
                String groupName = groupList.get(i);
                // Inflated with no parent, so the XML root's layout params are not applied; the
                // title gets explicit full-width params below instead.
                View childLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_title_group_tag, null);
                TextView txt_group_title = childLayout.findViewById(R.id.txt_group_title);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels (left 45, top 20, right 42, bottom 0), so their on-screen
                // size varies with screen density.
                layoutParams.setMargins(45, 20, 42, 0);
                layoutParams.gravity = Gravity.CENTER;
                txt_group_title.setLayoutParams(layoutParams);
                txt_group_title.setText(groupName);

                flowLayout.addView(childLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                List<Tags> list = Tags.getTagsByGroup(groupName, tags);
                // Counts the chips added for this group. For example, group A with two tags
                // followed by group B with none leaves title A and its two chips, while B's title
                // is added and then removed.
                int count = 0;
                for (Tags tag : list) {
                    View statusLayout = getItemFlowLayout(tag, tags);
                    count++;
                    flowLayout.addView(statusLayout);
                }
                // Drop the group title when the group has no tags
                if (count == 0) {
                    flowLayout.removeView(childLayout);
                }
            }
        } else {
            for (Tags tag : tags) {
                View statusLayout = getItemFlowLayout(tag, tags);
                flowLayout.addView(statusLayout);
            }
        }
    }

    private View getItemFlowLayout(Tags tag, List<Tags> tags) {
        // Inflated against flowLayout without attaching, so the item's XML layout params are kept
        // as flow-layout params; the caller adds the view.
        View statusLayout = LayoutInflater.from(getContext()).inflate(R.layout.item_simple_tag,
                flowLayout, false);

        TextView txtTitle = ButterKnife.findById(statusLayout, R.id.txtTitle);
        TextView txtCount = ButterKnife.findById(statusLayout, R.id.txtCount);

        // Requires the view's context to be an Activity, since it is cast for navigation. The full
        // tag list is passed only for private ("tag") tags; other types pass null.
        statusLayout.setOnClickListener(v -> {
            Navigator.openTagDetails((Activity) getContext(),
                    tag,
                    tag.type.equals("tag") ? tags : null,
                    false);
        });

        updateTagItemUI(tag, statusLayout);

        txtTitle.setText(tag.title);
        txtCount.setText(String.valueOf(tag.userCount));
        return statusLayout;
    }

    private void updateTagItemUI(Tags tag, View statusLayout) {
        TextView txtTitle = ButterKnife.findById(statusLayout, R.id.txtTitle);
        TextView txtCount = ButterKnife.findById(statusLayout, R.id.txtCount);
        LinearLayout lnTags = ButterKnife.findById(statusLayout, R.id.lnTags);

        // Both labels are always white; only the chip background varies with the tag type.
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        txtCount.setTextColor(getResources().getColor(R.color.white));
        settingWhiteLabelTags(lnTags, tag);
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tag) {
        // Custom colors apply only when both were set through setWhiteLabelColor: a private
        // ("tag") tag gets colorPrivate, and any other type gets colorSmart. Otherwise the fixed
        // pink or sage drawables are split the same way.
        if (colorPrivate != null && colorSmart != null && lnTags != null) {
            lnTags.setBackground(UIUtils.getShapeDrawableColor(this.getContext(), tag.type.equals("tag") ? colorPrivate : colorSmart));
        } else {
            lnTags.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
        }
    }


    public void showProfileSegmentedTagsUi(@NonNull boolean isDisplay) {
        if (!isDisplay) {
            // Passing false removes whichever child is first at that moment, then redraws the
            // segment borders; each further false call removes another tab. Passing true leaves
            // the bar as it is.
            segmentedTabs.removeViewAt(0);
            segmentedTabs.updateBackground();
        }
    }

    public void showTagsStatus(int status) {
        // status is the id of the animator child to show.
        tagsAnimator.setDisplayedChildId(status);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Read only when chips are built, so call this before showTagListUi; chips that already exist
     * keep their old background.
     */
    public void setWhiteLabelColor(String colorPrivate, String colorSmart) {
        this.colorPrivate = colorPrivate;
        this.colorSmart = colorSmart;
    }

    public interface Listener {
        /**
         * kind is one of "tag", "Identity", "Location" or "Performance", the only values swapTabs
         * passes.
         */
        void onFilterTags(String kind);
    }
}
