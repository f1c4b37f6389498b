/*
 * Lets the user pick private tags. The presenter loads the tags, this screen draws each one as a
 * tappable chip in a flow layout, and each tap adds the tag to or removes it from the presenter's
 * selection. A segmented control switches between the "both" and "tag" filters, and a search field
 * narrows the current tab through searchTabs. Apply sends the selection through callTagged once at
 * least one tag is picked. The result comes back in showBackIntentTagsUi, which passes the contact
 * and tags to Navigator. Chip colours come from the white-label settings or from fixed fallbacks.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class SelectPrivateTagsActivity extends BaseActivity implements SelectPrivateTagsPresenter.View {

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.txtTagSelect)
    AppCompatTextView txtTagSelect;

    @BindView(R.id.rbAll)
    RadioButton rbAll;

    @BindView(R.id.pbTags)
    ProgressBar pbTags;

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;

    private SelectPrivateTagsPresenter selectPrivateTagsPresenter;

    /**
     * Chip background colours for unticked and ticked tags. When either one is null, selected
     * falls back to drawable resources.
     */
    private String privateTagsColor;
    private String privateTagsSelectedColor;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_private_tags);

        // The listener set here reads selectPrivateTagsPresenter only when a tab changes, so it
        // can be installed before the presenter exists.
        setupSegmentedControl();
        getColorFromWhiteLabelSetting();
        ServerAPI apiService = Dependencies.getServerAPI();
        ContactsDataRepository contactsDataRepository = new ContactsDataRepository(apiService);
        TagsDataRepository tagsDataRepository = new TagsDataRepository(apiService);
        selectPrivateTagsPresenter = new SelectPrivateTagsPresenter(contactsDataRepository ,tagsDataRepository);
        selectPrivateTagsPresenter.bindView(this);
        selectPrivateTagsPresenter.getIntentData(getIntent());
        // Loading starts here. The tags arrive through showContentTagsUi, while showLoadingTagsUi
        // and showErrorLoadingUi show and hide the progress bar.
        selectPrivateTagsPresenter.callTags();


    }

    @Override
    protected void onDestroy() {
        selectPrivateTagsPresenter.unbindView();
        super.onDestroy();
    }

    /**
     * SegmentedGroup
     */

    private void setupSegmentedControl() {
        // The tint is applied only for a non-empty main colour; otherwise the control keeps its
        // own colours.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String str = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if(str !=null && !str.isEmpty()){
                segmentedTabs.setTintColor(Color.parseColor(str));
            }
        }

        // Both tabs show the search bar, clear the search text and hide the keyboard, and differ
        // only in the filter key passed to the presenter. If the field held text, clearing it
        // fires onTextChanged, so searchTabs runs with an empty query for the new tab.
        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbAll:
                    selectPrivateTagsPresenter.filterTags("both");
                    lnEdiText.setVisibility(View.VISIBLE);
                    lnSearch.setVisibility(View.VISIBLE);
                    edtSearch.getText().clear();
                    UIUtils.hideSoftKeyboard(SelectPrivateTagsActivity.this);
                    break;
                case R.id.rbSelected:
                    selectPrivateTagsPresenter.filterTags("tag");
                    lnEdiText.setVisibility(View.VISIBLE);
                    lnSearch.setVisibility(View.VISIBLE);
                    edtSearch.getText().clear();
                    UIUtils.hideSoftKeyboard(SelectPrivateTagsActivity.this);
                    break;
            }
        });
    }



    @OnClick(R.id.txtCancel)
    public void onClickExit(){
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply(){

        // Apply needs at least one selected tag; otherwise a toast asks for one and nothing is
        // sent.
        if (selectPrivateTagsPresenter.getTagsSelected().size() > 0){
            selectPrivateTagsPresenter.callTagged();
        }else{
            Toast.makeText(getContext(), R.string.txt_select_tag,Toast.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch(){
        // Swaps the search button for the input field and opens the keyboard on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(SelectPrivateTagsActivity.this, edtSearch);
    }

    @OnClick(R.id.txtCancelSearch)
    public void onClickCancel(){
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // An empty query for the checked tab restores that tab's unfiltered list, while the typed
        // text stays in edtSearch.
        selectPrivateTagsPresenter.searchTabs("", segmentedTabs.getCheckedRadioButtonId());
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text){
        // Runs on every edit and searches within whichever tab is checked.
        selectPrivateTagsPresenter.searchTabs(text, segmentedTabs.getCheckedRadioButtonId());
    }




    @Override
    public void showContentTagsUi(@NonNull List<Tags> tagsList) {

        // A null list leaves the progress bar and the chips as they are.
        if (tagsList == null) {
            return;
        }
        pbTags.setVisibility(View.GONE);

        // Chips are rebuilt from scratch on every call, so earlier views and their listeners are
        // discarded.
        flowLayout.removeAllViews();
        for(Tags itemTag: tagsList){
            View tagView = getLayoutInflater().inflate(R.layout.item_simple_tag,flowLayout,false);

            // A tap flips the Tags object's own isChecked flag, keeps the presenter's selection in
            // step with it, and restyles only this chip.
            tagView.setOnClickListener(v -> {
                itemTag.isChecked = !(itemTag.isChecked);
                if (itemTag.isChecked) {
                    selectPrivateTagsPresenter.addTagsSelected(itemTag);
                } else {
                    selectPrivateTagsPresenter.removeTagsSelected(itemTag);
                }

                selected(tagView, itemTag.isChecked);

            });

            TextView txtTitle = ButterKnife.findById(tagView,R.id.txtTitle);
            TextView txtCount = ButterKnife.findById(tagView,R.id.txtCount);
            txtTitle.setText(itemTag.title);
            txtCount.setText(String.valueOf(itemTag.userCount));

            // The initial style follows the tag's stored flag, so ticks survive a redraw after
            // filtering or searching.
            selected(tagView, itemTag.isChecked);

            flowLayout.addView(tagView);
        }
        // Sets the count label even when the list is empty and no chip has called selected.
        setCountTagSelect(selectPrivateTagsPresenter.getTagsSelected().size());


    }


    private void selected(View view, boolean isSelected) {
        // Custom colours are used only when both are known; otherwise two drawable resources serve
        // as the ticked and unticked backgrounds. Text is white on ticked chips and black on the
        // rest.
        if (privateTagsSelectedColor != null && privateTagsColor !=null ) {
            ButterKnife.findById(view, R.id.lnTags)
                    .setBackground(UIUtils.getShapeDrawableColor(this, isSelected ? privateTagsSelectedColor : privateTagsColor));
        }else{
                ButterKnife.findById(view, R.id.lnTags).setBackgroundResource(isSelected ? R.drawable.bg_pink_radius : R.drawable.bg_light_pink_radius);
        }
        ((TextView) ButterKnife.findById(view, R.id.txtCount)).setTextColor(isSelected ? Color.WHITE : Color.BLACK);
        ((TextView) ButterKnife.findById(view, R.id.txtTitle)).setTextColor(isSelected ? Color.WHITE : Color.BLACK);
        // Every restyle also refreshes the selection count label.
        setCountTagSelect(selectPrivateTagsPresenter.getTagsSelected().size());
    }

    private void setCountTagSelect(int count){
        if(count>0){
            // Example: one selected tag uses the singular string and three use the plural one,
            // each with the count filled in.
            int stringResource = (count > 1) ? R.string.all_contacts_txt_count_tags_select : R.string.all_contacts_txt_count_tag_select;
            txtTagSelect.setText(getString(stringResource, count));
        }else{
            txtTagSelect.setText(R.string.txt_select_private_tags);
            // With nothing selected, the All tab is checked again. If it was not already checked,
            // the segmented listener runs its rbAll branch, which filters to "both" and clears the
            // search.
            rbAll.setChecked(true);
        }
    }

    private void getColorFromWhiteLabelSetting(){
        // When the presenter exists, its colours are used as returned, and a null from either one
        // makes selected use the drawable resources. Without it, the chips use two fixed colour
        // strings.
        if(whiteLabelSettingPresenter!=null){

            privateTagsColor = whiteLabelSettingPresenter.privateTagsColor();
            privateTagsSelectedColor = whiteLabelSettingPresenter.privateTagsSelectedColor();
        }else{
            privateTagsColor = "#FDD8E9";
            privateTagsSelectedColor = "#ee3d91";
        }

    }

    @Override
    public void showLoadingTagsUi() {
        pbTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorLoadingUi(@NonNull Throwable e) {
        // On a load error only the progress bar is hidden; the error itself is not shown.
        pbTags.setVisibility(View.GONE);
    }

    @Override
    public void showBackIntentTagsUi(@NonNull UserEntity contact, @NonNull List<Tags> tagsList) {
        pbTags.setVisibility(View.GONE);
        // The progress bar is hidden before the screen leaves with the tagged contact and tags.
        Navigator.openResultUserAndTags(SelectPrivateTagsActivity.this,contact,tagsList);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
