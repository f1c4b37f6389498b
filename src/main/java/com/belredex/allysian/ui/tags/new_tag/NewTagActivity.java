/*
 * Screen where the user types a name for a new tag. Each edit filters the existing tags, which are
 * drawn as chips in a flow layout. Pressing Done or Enter accepts the name only when it is
 * non-empty and differs, ignoring case, from every existing tag title. Then it opens the
 * add-contacts screen with that name and the tag list, and finishes. The presenter is bound before
 * it reads the intent's tag list, and all filtering and matching goes through it.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class NewTagActivity extends BaseActivity implements NewTagPresenter.View {

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.edtTagName)
    EditText edtTagName;

    private NewTagPresenter newTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_tag);
        setupUI();
        newTagPresenter = new NewTagPresenter();
        newTagPresenter.bindView(this);

        newTagPresenter.getIntentTags(getIntent());
    }

    private void setupUI() {

        //show keyboard
        edtTagName.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.showSoftInput(edtTagName, InputMethodManager.SHOW_IMPLICIT);

        //listener search done
        edtTagName.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // Counts only the key-down of Enter, so the matching key-up does not run the check a
            // second time.
            boolean enterKey = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || enterKey) {
                String searchName = edtTagName.getText().toString().trim();
                // Checks for an exact, case-insensitive title match; substring matches shown in
                // the chips do not block the name.
                if (!TextUtils.isEmpty(searchName)
                        && newTagPresenter.getTagsListSearch(searchName).size() == 0) {
                    //next activity
                    Navigator.openAddContactsToTag(this, searchName, newTagPresenter.getTagsList());
                    finish();
                } else  if(newTagPresenter.getTagsListSearch(searchName).size() > 0){
                    edtTagName.setError(getString(R.string.add_new_tag_name_already_exists));
                } else {
                    edtTagName.setError(getString(R.string.add_new_tag_empty_name));
                }
                // Any Done or Enter action is consumed, whether it succeeded or failed.
                handled = true;
            }
            return handled;
        });

        // Tapping the field clears a shown error; typing clears it too, in onTextChanged.
        edtTagName.setOnClickListener(v -> edtTagName.setError(null));
    }

    @OnTextChanged(R.id.edtTagName)
    void onTextChanged(CharSequence text) {
        // Refilters the tag chips on every edit and drops any error from the last submit.
        newTagPresenter.searchTabs(text);
        edtTagName.setError(null);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imgr.hideSoftInputFromWindow(edtTagName.getWindowToken(), 0);
        super.onBackPressed();
    }

    @Override
    public void showContentTagsUi(@NonNull List<Tags> tagsList) {
        // Clears the old chips before adding the new ones, so each call shows exactly the given
        // list.
        flowLayout.removeAllViews();
        for (Tags tag : tagsList) {
            View layoutTag = getLayoutInflater().inflate(R.layout.item_simple_tag, flowLayout, false);
            TextView txtTitle = ButterKnife.findById(layoutTag, R.id.txtTitle);
            TextView txtCount = ButterKnife.findById(layoutTag, R.id.txtCount);
            txtTitle.setText(tag.title);
            settingWhiteLabelTag(layoutTag, tag);
            txtCount.setText(String.valueOf(tag.userCount));
            flowLayout.addView(layoutTag);
        }
    }

    /**
     * Colours a chip by tag type: type "tag" uses the private colour and any other type uses the
     * smart colour. Without a white-label presenter it falls back to pink and green drawables, and
     * if either colour is missing the background is left unchanged.
     */
    private void settingWhiteLabelTag(View layoutTag, Tags tag) {
        WhiteLabelSettingPresenter presenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (presenter != null) {
            LinearLayout llTagSelected = ButterKnife.findById(layoutTag, R.id.lnTags);
            String mPrivateSelected = presenter.privateTagsSelectedColor();
            String mPublicSelected = presenter.smartTagsSelectedColor();
            if (llTagSelected != null && mPrivateSelected != null && mPublicSelected != null) {
                Drawable drawableSelected = UIUtils.getShapeDrawableColor(llTagSelected,
                        (tag.type.equals("tag") ? mPrivateSelected : mPublicSelected));
                llTagSelected.setBackground(drawableSelected);
            }
        } else {
            ButterKnife.findById(layoutTag, R.id.lnTags)
                    .setBackgroundResource((tag.type.equals("tag") ?
                            R.drawable.bg_pink_radius : R.drawable.bg_green_radius));
        }
    }

    /**
     * Returns the activity itself, so presenter code can use it wherever a Context is needed.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
