/*
 * Shows the tags chosen earlier in SelectingTagsActivity, grouped under a "PRIVATE" header and one
 * header per smart-tag group title, and lets the user tap each tag to deselect or reselect it.
 * State is shared with SelectingTagsActivity through its static fields: the selected list and
 * flags are read in onCreate, isClickApply is written, and the list object itself is mutated in
 * place. Every toggle, and the filter checkbox, asks SelectedTagsPresenter for target users, and
 * its view callbacks update the spinner, the user count and the static targetUsers list. The
 * screen closes on cancel, apply, a tap on the tag count, or when the last tag is deselected.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

public class SelectedTagsActivity extends BaseActivity implements SelectedTagsView {

    @BindView(R.id.layoutBottom) LinearLayout layoutBottom;
    @BindView(R.id.layoutFlow) FlowLayout layoutFlow;
    @BindView(R.id.layoutFilter) LinearLayout layoutFilter;
    @BindView(R.id.tvNumOfTags) AppCompatTextView tvNumOfTags;
    @BindView(R.id.tvNumOfUsers) AppCompatTextView tvNumOfUsers;
    @BindView(R.id.layoutNumOfTag) LinearLayout layoutNumOfTag;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.cbFilter) CheckBox cbFilter;
    @BindView(R.id.tvSelectedItems) AppCompatTextView tvSelectedItems;

    /**
     * Same list object as SelectingTagsActivity.listSelectedTags, so each add or remove here also
     * changes the list that activity sees.
     */
    private List<Tags> listSelectedTags;
    /**
     * Smart-tag group titles; each title gets its own header in the flow layout.
     */
    private List<String> listTilte;
    /**
     * Passed unchanged into every getTargetUsers request.
     */
    private boolean isNonFriendRestrict;
    /**
     * Starting state for the filter checkbox, applied only when more than one tag is shown.
     */
    private boolean isChecked;
    /**
     * Hex color strings used to build tag backgrounds, set either from the white-label presenter
     * or from fixed fallbacks.
     */
    private String privateTagsColor;
    private String smartTagsColor;
    private String smartTagsSelectedColor;
    private String privateTagsSelectedColor;

    /**
     * Static, so it outlives this screen; each non-null user-count response replaces it.
     */
    public static ArrayList<UserEntity> targetUsers;

    private SelectedTagsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_tags);
        // Reads the shared selection before anything is drawn, because checkListTag and
        // setupLayout both walk this list.
        listSelectedTags = SelectingTagsActivity.listSelectedTags;
        listTilte = SelectingTagsActivity.listTilte;
        isNonFriendRestrict = SelectingTagsActivity.isNonFriendRestrict;
        isChecked = SelectingTagsActivity.isChecked;
        // Only tappedOnNumTag sets this back to false, so every other exit leaves it true.
        SelectingTagsActivity.isClickApply = true;
        // Colors must be loaded before setupLayout, because each tag's background is drawn from
        // them.
        getColorFromWhiteLabelSetting();
        presenter = new SelectedTagsPresenter();
        // The presenter must be bound before setupLayout, since setupLayout ends with a
        // getTargetUsers request.
        presenter.bindView(this);
        checkListTag();
        setupLayout();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unbindView(this);
        }
        super.onDestroy();
    }

    private void checkListTag() {
        // Marks every tag selected, so the first draw uses the selected colors and the first tap
        // on a tag deselects it.
        for (Tags item : listSelectedTags) {
            item.isChecked = true;
        }
    }

    private void setupLayout() {
        // Rebuilds the flow from scratch: one private header with its tags, then one header per
        // group title with its matching smart tags.
        layoutFlow.removeAllViews();
        boolean isHaveTagInPrivate = false;
        // The private header is added first and removed again if no tag of type "tag" follows it.
        View viewTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
        TextView tvTitle = ButterKnife.findById(viewTitle, R.id.tv_title_group_tag);
        tvTitle.setText("Private".toUpperCase());
        layoutFlow.addView(viewTitle);
        for (Tags tag : listSelectedTags) {
            if (tag.type.equals("tag")) {
                addTagChild(tag, "simple");
                isHaveTagInPrivate = true;
            }
        }
        if (!isHaveTagInPrivate) {
            layoutFlow.removeView(viewTitle);
        }
        //Smart Tags
        if (listTilte != null) {
            // A header is added for every title, even when no selected smart tag belongs to that
            // group.
            for (String titleG : listTilte) {
                viewTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                tvTitle = ButterKnife.findById(viewTitle, R.id.tv_title_group_tag);
                tvTitle.setText(titleG.toUpperCase());
                layoutFlow.addView(viewTitle);
                for (Tags tag : listSelectedTags) {
                    if (tag.type.equals("smart_tag")) {
                        if (tag.tag_group.title.equals(titleG)) {
                            // Only the "Rank" group uses the star layout; other groups use the
                            // simple chip.
                            if (tag.tag_group.title.equals("Rank")) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }
                        }
                    }
                }
            }
        }
        // With one tag the filter row keeps its layout default; updateLayout later shows or hides
        // it after toggles.
        if (listSelectedTags.size() > 1) {
            layoutFilter.setVisibility(View.VISIBLE);
            cbFilter.setChecked(isChecked);
        }
        // Fires the first user-count request for the starting selection and checkbox state.
        tappedOnCBFilter();
    }

    private void addTagChild(Tags tag, String type) {
        View view;
        TextView txtTitle;
        TextView txtCount;
        String[] titleSplit = null;
        if (type.equals("simple")) {
            view = getLayoutInflater().inflate(R.layout.item_simple_tag, layoutFlow, false);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);
            txtCount = ButterKnife.findById(view, R.id.txtCount);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_rank_tag, layoutFlow, false);
            LinearLayout layoutRankStart = ButterKnife.findById(view, R.id.layoutRankStart);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);
            txtCount = ButterKnife.findById(view, R.id.txtCount);
            // For a title such as "A b 3 c", the split gives four words, so the third word "3"
            // adds three star images and the chip shows "A".
            titleSplit = tag.title.split(" ");
            if (titleSplit.length > 3) {
                // A non-numeric third word throws NumberFormatException; titles of three words or
                // fewer get no stars.
                int num = Integer.parseInt(titleSplit[2]);
                for (int i = 0; i < num; i++) {
                    ImageView imgStart = new ImageView(this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 4, 0);
                    imgStart.setLayoutParams(layoutParams);
                    imgStart.setImageResource(R.drawable.icn_rank_start);
                    layoutRankStart.addView(imgStart);
                }
            }
        }
        // Tapping toggles the tag in and out of the shared list; the chip stays on screen in both
        // states.
        view.setOnClickListener(__ -> {
            if (!tag.isChecked) {
                tag.isChecked = true;
                // A reselected tag is appended, so it moves to the end of the list order.
                listSelectedTags.add(tag);
                updateTagItemUI(tag, view);
                updateLayout();

            } else {
                tag.isChecked = false;
                listSelectedTags.remove(tag);
                updateTagItemUI(tag, view);
                updateLayout();
            }
            // Requests users again after every toggle, using the current checkbox state.
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        });
        updateTagItemUI(tag, view);
        if (type.equals("simple")) {
            txtTitle.setText(tag.title);
        } else {
            // Rank chips show only the first word of the title; the stars stand in for the number.
            txtTitle.setText(titleSplit[0]);
        }
        txtCount.setText(String.valueOf(tag.userCount));

        layoutFlow.addView(view);

    }

    private void updateLayout() {
        // INVISIBLE keeps the filter row's space in the layout while hidden; it is shown again
        // only with two or more tags.
        layoutFilter.setVisibility(View.INVISIBLE);
        if (listSelectedTags.size() > 0 && listSelectedTags != null) {
            if (listSelectedTags.size() > 1) {
                layoutFilter.setVisibility(View.VISIBLE);
            }
            tvNumOfTags.setText("" + listSelectedTags.size());
            tvNumOfTags.setText("" + listSelectedTags.size());
            if (listSelectedTags.size() > 1) {
                tvSelectedItems.setText(listSelectedTags.size() + " " + getContext().getString(R.string.tags));
            } else {
                tvSelectedItems.setText(listSelectedTags.size() + " " + getContext().getString(R.string.tag));
            }
        } else {
            // Deselecting the last tag closes the screen and returns the empty list and the filter
            // state under RESULT_OK.
            Intent intent = new Intent();
            // The extra keys match those in tappedOnNumTag, so the caller reads both results the
            // same way.
            intent.putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", Parcels.wrap(listSelectedTags));
            intent.putExtra("SelectingTagsActivity.FILTER", cbFilter.isChecked());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void updateTagItemUI(Tags tag, View view) {
        TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        TextView txtCount = ButterKnife.findById(view, R.id.txtCount);
        LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);
        // Unselected chips get grey text and the light background; selected chips get white text
        // and the strong background.
        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            txtCount.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(lnTags, tag, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            txtCount.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(lnTags, tag, true);
        }
    }

    private void getColorFromWhiteLabelSetting() {
        // whiteLabelSettingPresenter comes from BaseActivity; when it is absent, the fixed colors
        // below are used.
        if (whiteLabelSettingPresenter != null) {
            smartTagsColor = whiteLabelSettingPresenter.smartTagsColor();
            privateTagsColor = whiteLabelSettingPresenter.privateTagsColor();
            smartTagsSelectedColor = whiteLabelSettingPresenter.smartTagsSelectedColor();
            privateTagsSelectedColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
        } else {
            smartTagsColor = "#d0f1dc";
            privateTagsColor = "#FDD8E9";
            privateTagsSelectedColor = "#ee3d91";
            smartTagsSelectedColor = "#00c853";
        }
    }

    private void settingWhiteLabelTags(LinearLayout lnTags, Tags tag, boolean isSelected) {
        if (!isSelected) {
            // A shape drawable is built from the color string when the colors are set; otherwise a
            // drawable resource is used. Type "tag" picks the private color and any other type the
            // smart color.
            if (privateTagsColor != null && smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this,
                        tag.type.equals("tag") ? privateTagsColor : smartTagsColor));
            } else {
                int layoutId = tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius;
                lnTags.setBackgroundResource(layoutId);
            }
        } else {
            if (privateTagsColor != null && smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? privateTagsSelectedColor : smartTagsSelectedColor));
            } else {
                int layoutId = tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius;
                lnTags.setBackgroundResource(layoutId);
            }
        }

    }

    /**
     * Returns RESULT_CANCELED with no extras; changes already made to the shared list stay in
     * place.
     */
    @OnClick(R.id.tvCancel) public void onCancelClick() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Returns no extras; the caller sees the selection through the shared list object.
     */
    @OnClick(R.id.tvApplySelectedTag) public void tappedOnApply() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * The only exit that sends RESULT_CODE, and the only one that clears isClickApply.
     */
    @OnClick(R.id.layoutNumOfTag) public void tappedOnNumTag() {
        SelectingTagsActivity.isClickApply = false;
        Intent intent = new Intent();
        intent.putExtra("SelectingTagsActivity.SELECTED_TAGS_IDS", Parcels.wrap(listSelectedTags));
        intent.putExtra("SelectingTagsActivity.FILTER", cbFilter.isChecked());
        setResult(SelectingTagsActivity.RESULT_CODE, intent);
        finish();
    }

    /**
     * Also called at the end of setupLayout; the presenter check covers calls made before it is
     * created.
     */
    @OnClick(R.id.cbFilter) void tappedOnCBFilter() {
        if (presenter != null) {
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        }
    }

    // View Implement
    @Override public void showLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hideLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A null response is ignored, leaving both the shown count and targetUsers unchanged.
     */
    @Override public void showUserCount(GetTargetUsersResponse response) {
        if (response != null) {
            tvNumOfUsers.setText(String.valueOf(response.count));
            targetUsers = response.results;
        }
    }

    /**
     * Only hides the spinner; the user count shown before stays on screen.
     */
    @Override public void showErrorLoadingUI(@NonNull Throwable throwable) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
