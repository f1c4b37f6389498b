/*
 * Shows private tags as toggleable chips in a flow layout and lets the user delete or assign the
 * selected ones. onCreate builds a TagsDataRepository and a presenter, binds this view and hands
 * over the launch intent. The presenter then calls back through showLoadingUserUi, showContentUi,
 * showErrorUsersUi and showTextIntentUi. Chip taps update the presenter's selection, and the
 * bottom bar with its assign and delete actions is visible only while that selection is non-empty.
 * The search box forwards each text change to the presenter, and results from the assign screen
 * are passed back to it.
 */
package com.belredex.allysian.ui.tags.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class EditPrivateTagsActivity extends BaseActivity implements EditPrivateTagsPresenter.View {

    private EditPrivateTagsPresenter editPrivateTagsPresenter;
    @BindView(R.id.flowLayout)
    org.apmem.tools.layouts.FlowLayout flowLayout;
    @BindView(R.id.pbChannels)
    ProgressBar pbChannels;
    @BindView(R.id.lnBottomBar)
    LinearLayout lnBottomBar;
    @BindView(R.id.txtTextIntent)
    TextView txtTextIntent;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtAssign)
    TextView txtAssign;
    /**
     * Tint for the selected chip, filled from the white-label presenter when a chip is built and
     * read by clickTag. It stays null when there is no presenter or no colour.
     */
    private String colorPrivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_private_tags);

        // Dependency injection
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository repository = new TagsDataRepository(serverAPI);
        editPrivateTagsPresenter = new EditPrivateTagsPresenter(repository);

        // The view is bound before getIntentData so that any callback the presenter makes while
        // reading the intent has a view to reach.
        editPrivateTagsPresenter.bindView(this);
        editPrivateTagsPresenter.getIntentData(getIntent());
    }

    @OnClick(R.id.txtAssign)
    public void onClickAssign() {
        Navigator.openAssignTags(EditPrivateTagsActivity.this, editPrivateTagsPresenter.getTagsSelected());
        // Hidden immediately. It reappears only once a chip tap leaves the selection non-empty.
        lnBottomBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.txtDelete)
    public void onClickDelete() {
        DialogFactory.createDeleteTagDialog(this, editPrivateTagsPresenter.getTagsSelected().size(), (dialog, which) -> {
            // Here the dialog's negative button is the one that confirms deletion. Any other
            // button leaves the selection and the bar as they are.
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                editPrivateTagsPresenter.callDeleteTag();
                lnBottomBar.setVisibility(View.GONE);
            }
        }).show();

    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // Clearing the text fires onTextChanged, so the presenter runs its search again with empty
        // text.
        edtSearch.setText("");
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        super.onBackPressed();
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence searchString) {
        editPrivateTagsPresenter.searchTabs(searchString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == Navigator.REQUEST_ASSIGN_TAGS) {
            editPrivateTagsPresenter.getIntentUsers(data);
        }

    }

    @Override
    public void showLoadingUserUi() {
        pbChannels.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable error) {
        pbChannels.setVisibility(View.GONE);
        // Shows the delete-error message for any failure passed here.
        Toast.makeText(getContext(), R.string.tag_txt_error_delete_tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showContentUi(@NonNull List<Tags> items) {
        pbChannels.setVisibility(View.GONE);
        // Cleared first so each call rebuilds the chips from scratch instead of adding to the
        // previous list, for example after a search.
        flowLayout.removeAllViews();
        for (Tags item : items) {
            View view = getLayoutInflater().inflate(R.layout.item_private_tag, flowLayout, false);
            TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
            TextView txtCount = ButterKnife.findById(view, R.id.txtCount);
            CheckBox cbTags = ButterKnife.findById(view, R.id.cbTags);
            LinearLayout llSelected = ButterKnife.findById(view, R.id.llSelected);
            txtTitle.setText(item.title);
            settingWhiteLabelTag(view);
            txtCount.setText(String.valueOf(item.userCount));
            cbTags.setChecked(item.isChecked);
            // Each listener captures its own checkbox, highlight layout and tag, so a tap affects
            // only that chip.
            view.setOnClickListener(v -> clickTag(cbTags, llSelected, item));
            flowLayout.addView(view);

        }
    }

    private void clickTag(CheckBox cb, LinearLayout llSelected, Tags item) {
        // Toggles based on the checkbox's current state. A checked chip returns to the plain icon
        // and leaves the selection. An unchecked chip gets the selected icon, tinted with
        // colorPrivate when it is known, and joins the selection.
        if (cb.isChecked()) {
            cb.setChecked(false);
            cb.setBackgroundResource(R.drawable.icn_tags_checkbox);
            llSelected.setBackgroundResource(0);
            editPrivateTagsPresenter.removeTagsSelected(item);
        } else {
            Drawable checkedIcon = getResources().getDrawable(R.drawable.icn_tags_checkbox_selected_vector);
            if (colorPrivate != null) {
                if (checkedIcon != null) {
                    checkedIcon.setColorFilter(Color.parseColor(colorPrivate), PorterDuff.Mode.SRC_ATOP);
                }
            }
            cb.setChecked(true);
            cb.setBackground(checkedIcon);
            llSelected.setBackgroundResource(R.drawable.bg_white_place_holder_circle);
            editPrivateTagsPresenter.addTagsSelected(item);

        }
        int sizeTag = editPrivateTagsPresenter.getTagsSelected().size();
        // With three tags selected, the first string is formatted with 3. With one or zero
        // selected, the second string is used instead.
        txtAssign.setText(sizeTag > 1 ? getString(R.string.private_tag_text_select_assign, sizeTag) : getString(R.string.private_tag_text_select_assigns, sizeTag));
        // With zero selected the bar is hidden, so delete and assign can only be reached while
        // something is selected.
        lnBottomBar.setVisibility(editPrivateTagsPresenter.getTagsSelected().size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void settingWhiteLabelTag(View view) {
        WhiteLabelSettingPresenter whiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (whiteLabelSettingPresenter != null) {
            LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);
            // Overwritten for every chip, so clickTag uses whatever colour the presenter returned
            // for the last chip built.
            colorPrivate = whiteLabelSettingPresenter.privateTagsSelectedColor();
            if (lnTags != null) {
                if (colorPrivate != null) {
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(view.getContext(), colorPrivate));
                }
            }
        } else {
            // Without white-label settings, each chip falls back to the pink rounded background.
            LinearLayout lnTags = ButterKnife.findById(view, R.id.lnTags);
            lnTags.setBackgroundResource(R.drawable.bg_pink_radius);
        }
    }


    @Override
    public void showTextIntentUi(@NonNull String text) {
        txtTextIntent.setVisibility(View.VISIBLE);
        txtTextIntent.setText(text);
        // Hides the hint after 5000 ms. The null check covers the case where the binding's unbind
        // cleared the field before the delay ended.
        new Handler().postDelayed(() -> {
            if (txtTextIntent != null) {
                txtTextIntent.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
