/*
 * Lets the user pick a new set of tags in an embedded WhoAreYouFragment and saves them through
 * ChangeEcosystemsPresenter. onCreate sets the header title from the intent extras, binds the
 * presenter to this activity, puts the fragment into fl_main and builds the loading dialog. Apply
 * compares the fragment's tag ids with the initial list and either just closes or hands the ids
 * and group ids to the presenter. The presenter then calls back into showLoadingTagsUI,
 * hideLoadingTagsUI, showErrorLoadingUI or updateUserEnv. updateUserEnv shows the dialog, and a
 * true status broadcasts an update and closes the screen.
 */
package com.belredex.allysian.ui.user.change_ecosystems;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeEcosystemsActivity extends BaseActivity implements ChangeEcosystemsView{

    /**
     * Key for the title extra; onCreate reads it only when the extra "key_change_ecosystems" is
     * present too.
     */
    public static String BUNDLE_ARG_ACTION_NAME                        = "action_name";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;

    @BindView(R.id.layout_header_select_tag)
    LinearLayout layout_header_select_tag;

    private WhoAreYouFragment whoAreYouFragment;
    /**
     * tag_ids is the list handed to the presenter, tag_ids_initial is the baseline that
     * onApplyClick compares against, and tag_ids_selected holds the fragment's latest selection.
     */
    private List<Integer> tag_ids = new ArrayList<>();
    private List<Integer> tag_ids_initial = new ArrayList<>();
    private List<Integer> tag_ids_selected = new ArrayList<>();
    private ProgressDialog loadingProgressDialog;

    private ChangeEcosystemsPresenter presenter;

    /**
     * Only the action name is put in, not "key_change_ecosystems", so an intent built here keeps
     * the default header title in onCreate.
     */
    public static Intent buildIntent(Context context, String action_name_selected) {
        Intent intent = new Intent(context, ChangeEcosystemsActivity.class);
        intent.putExtra(BUNDLE_ARG_ACTION_NAME, action_name_selected);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_identity);

        Intent intent = getIntent();
        String title = getString(R.string.tv_header_change_ecosystem);
        // The title stays the default string unless "key_change_ecosystems" is present; then it is
        // replaced by the action-name extra, and the tag header is hidden only when that key's
        // value is "MainActivity".
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && bundle.containsKey("key_change_ecosystems")){
                if("MainActivity".equals(bundle.getString("key_change_ecosystems"))){
                    layout_header_select_tag.setVisibility(View.GONE);
                }
                title = bundle.getString(BUNDLE_ARG_ACTION_NAME);
            }
        }

        presenter = new ChangeEcosystemsPresenter();
        presenter.bindView(this);

        tvSelectedItems.setText(title);

        // The transaction is added to the back stack, so a back press first pops the fragment in
        // super.onBackPressed and is then followed by finish.
        whoAreYouFragment = WhoAreYouFragment.newInstance(new ArrayList<>(), true, false, true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fl_main, whoAreYouFragment);
        ft.addToBackStack(null);
        ft.commit();

        // The dialog is built only here, and showLoadingLoginUi calls show on it without a null
        // check, so updateUserEnv depends on onCreate having run.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_change_system_evn));
    }

    @Override
    public void showLoadingTagsUI() {
        // The null checks matter because unbinding the views sets progressBar back to null.
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick(){
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable t) {
        // The throwable is not shown to the user; only the progress bar is hidden.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoadingTagsUI() {
        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUserEnv() {
        showLoadingLoginUi();
        whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
        whiteLabelSettingPresenter.bindView(this);
        // Only a true status broadcasts the update and closes the screen; on false the dialog is
        // dismissed and the screen stays open.
        whiteLabelSettingPresenter.callWhiteLabelUserEnv(status -> {
            if (status) {
                Navigator.sendBroadUpdateWL(ChangeEcosystemsActivity.this);
                whiteLabelSettingPresenter.s3BucketWLSetting();
                hideLoadingDialog();
                finish();
            } else {
                hideLoadingDialog();
            }
        });
    }

    private void hideLoadingDialog(){
        // Dismissing only while it is showing lets both branches of updateUserEnv call this
        // without checking first.
        if(loadingProgressDialog != null && loadingProgressDialog.isShowing()){
            loadingProgressDialog.dismiss();
        }
    }

    private void showLoadingLoginUi(){
        loadingProgressDialog.show();
        UIUtils.hideSoftKeyboard(this);
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick(){
        // Example: initial [1, 2] and selected [2, 3] have equal sizes, and 1 is not in the
        // selection, so the flag is set and the save goes ahead. Selected [2, 1] sets nothing and
        // the screen just closes. Because the flag is static and this method only ever sets it to
        // true, a true left over from an earlier call also lets the save go ahead.
        tag_ids_selected = whoAreYouFragment.getTagIds();

        if(tag_ids_initial.size() == tag_ids_selected.size()){
            for (Integer id: tag_ids_initial) {
                if(!tag_ids_selected.contains(id)){
                    EditProfileActivity.isChangeUserEnv = true;
                    break;
                }
            }
            if(!EditProfileActivity.isChangeUserEnv){
                finish();
                return;
            }
        } else   EditProfileActivity.isChangeUserEnv = true;

        // The same tag_ids list object is refilled instead of being reassigned.
        tag_ids.clear();
        tag_ids.addAll(tag_ids_selected);
        presenter.editAssignSelfTagging(tag_ids, whoAreYouFragment.getListGroupId());
    }
}
