/*
 * Lets the user re-pick identity tags inside an embedded WhoAreYouFragment and saves them only
 * when they differ from the starting set. onCreate reads the other tag categories and the current
 * identity tags from EditProfileActivity's static maps, then shows the fragment. On apply, the
 * fragment's selection is compared with the starting identity ids, and if nothing changed the
 * screen just closes. Otherwise the static isChangeUserEnv flag is set, and the presenter is sent
 * the non-identity ids plus the new identity ids, together with the fragment's group ids. The
 * presenter reports back through the UserEditIdentityView callbacks.
 */
package com.belredex.allysian.ui.user.setting.user_identity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.presentation.auth.newsignup.whoareyouselect.WhoAreYouFragment;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserEditIdentityActivity extends BaseActivity implements UserEditIdentityView {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;
    //Presenter
    private UserEditIdentityPresenter presenter;
    //Selected tags
    private List<Integer> tag_ids = new ArrayList<>();
    /**
     * Identity ids at open time, the baseline onApplyClick compares against.
     */
    private List<Integer> tag_ids_initial = new ArrayList<>();
    /**
     * Current identity ids; replaced by the fragment's selection on apply.
     */
    private List<Integer> tag_ids_selected = new ArrayList<>();

    private WhoAreYouFragment whoAreYouFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_edit_identity);

        presenter = new UserEditIdentityPresenter();
        // Bound before any request, since editAssignSelfTagging reads view() to show progress and
        // deliver results.
        presenter.bindView(this);

        tvSelectedItems.setText(getString(R.string.fragment_login_new_third_who));

        // Must run before apply, because onApplyClick builds the request from tag_ids and compares
        // against tag_ids_initial.
        addTagsAssignNotIdentity();

        whoAreYouFragment = WhoAreYouFragment.newInstance(new ArrayList<>(), true, false, false, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, whoAreYouFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        // Reset each time the screen opens so onApplyClick's change check starts from false; the
        // flag is static and shared with EditProfileActivity.
        EditProfileActivity.isChangeUserEnv = false;
    }

    /**
     * Null or empty maps are skipped. Interest, location and performance ids go into tag_ids
     * unchanged, so saving identity keeps them in the request, while identity ids seed both the
     * baseline and current lists. An id present in two maps is added twice.
     */
    private void addTagsAssignNotIdentity() {
        if (EditProfileActivity.mapTagSelectedInterests != null && EditProfileActivity.mapTagSelectedInterests.size() > 0) {
            for (Map.Entry<String, Tags> entry : EditProfileActivity.mapTagSelectedInterests.entrySet()) {
                Tags value = entry.getValue();
                tag_ids.add(value.tagId);
            }
        }

        if (EditProfileActivity.mapTagSelectedLocation != null && EditProfileActivity.mapTagSelectedLocation.size() > 0) {
            for (Map.Entry<String, Tags> entry : EditProfileActivity.mapTagSelectedLocation.entrySet()) {
                Tags value = entry.getValue();
                tag_ids.add(value.tagId);
            }
        }

        if (EditProfileActivity.mapTagSelectedPerformance != null && EditProfileActivity.mapTagSelectedPerformance.size() > 0) {
            for (Map.Entry<String, Tags> entry : EditProfileActivity.mapTagSelectedPerformance.entrySet()) {
                Tags value = entry.getValue();
                tag_ids.add(value.tagId);
            }
        }

        //Identity
        if (EditProfileActivity.mapTagSelectedIdentity != null && EditProfileActivity.mapTagSelectedIdentity.size() > 0) {
            for (Map.Entry<String, Tags> entry : EditProfileActivity.mapTagSelectedIdentity.entrySet()) {
                Tags value = entry.getValue();
                tag_ids_initial.add(value.tagId);
                tag_ids_selected.add(value.tagId);
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick(){
        finish();
    }
    /**
     * Hides the progress bar on failure; the screen does not finish, so apply can be pressed
     * again.
     */
    @Override
    public void showErrorLoadingUI(@NonNull Throwable throwable) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick(){
        // Does nothing until the fragment reports its required groups as set.
        if (!whoAreYouFragment.isRequiredGroupsSet()) {
            return;
        }
        tag_ids_selected = whoAreYouFragment.getTagIds();

        // Same size and every starting id still present counts as unchanged. Starting [3, 7] with
        // selected [7, 3] finishes without a request, while [3, 8] or [3] set the flag and send.
        if (tag_ids_initial.size() == tag_ids_selected.size()) {
            for (int id : tag_ids_initial) {
                if (!tag_ids_selected.contains(id)) {
                    EditProfileActivity.isChangeUserEnv = true;
                    break;
                }
            }
            if (!EditProfileActivity.isChangeUserEnv) {
                finish();
                return;
            }
        } else {
            EditProfileActivity.isChangeUserEnv = true;
        }

        // The request carries the full tag set: the preserved non-identity ids first, then the new
        // identity ids.
        List<Integer> request_ids = new ArrayList<>(tag_ids);
        request_ids.addAll(tag_ids_selected);

        // isChangeUserEnv is already true here, before the server responds.
        presenter.editAssignSelfTagging(request_ids, whoAreYouFragment.getListGroupId());
    }

}
