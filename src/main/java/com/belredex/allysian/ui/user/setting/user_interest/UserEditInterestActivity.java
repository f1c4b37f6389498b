/*
 * Lets the user pick interest tags, shown as chips in a flow layout under sorted group headers,
 * and sends the choice through the presenter. onCreate reads which screen opened it, wires a
 * presenter that reports back through the UserEditInterestView methods here, and requests
 * white-label colors. showContentTagsUI then rebuilds every chip from the list it receives. The
 * chip handlers share three id lists: tag_ids is what gets submitted, tag_ids_initial holds the
 * interest ids read from EditProfileActivity's static maps, and tag_ids_selected holds the
 * interest ids chosen now. Tags that need verification become checked only after the presenter
 * reports a valid code, and apply compares the initial and selected ids to set a static change
 * flag on EditProfileActivity or HomeActivity before submitting.
 */
package com.belredex.allysian.ui.user.setting.user_interest;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.database.homedata.TagForSignUp;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.user.setting.user_edit.EditProfileActivity;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

public class UserEditInterestActivity extends BaseActivity implements UserEditInterestView {

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tvSelectedItems)
    AppCompatTextView tvSelectedItems;

    @BindView(R.id.tvMenuSelectedItems)
    AppCompatTextView tvMenuSelectedItems;

    @BindView(R.id.layout_header_selected_interest)
    LinearLayout layoutHeaderSelectedInterest;

    @BindView(R.id.layout_header_menu_selected_interest)
    LinearLayout layoutHeaderMenuSelectedInterest;

    /**
     * The chip and its view waiting for a verification result; set when the code dialog is applied
     * and read by showResultVerifyCodeForMultiple, so a second request made before the first
     * result arrives overwrites them.
     */
    private TagForSignUp tagVerify;
    /**
     * Color strings for unchecked and checked chips; both stay null until
     * getColorFromWhiteLabelSetting runs.
     */
    private String smartTagsColor, smartTagsSelectedColor;
    /**
     * tagsList is null until showContentTagsUI runs, and from then on it is the same list object
     * that call received, sorted in place.
     */
    private List<TagForSignUp> tagsList, tagsListSelected = new ArrayList<>();
    /**
     * Value of the key_interests extra; while it is null, onResume does nothing beyond super.
     */
    private String callerName;
    /**
     * isOpenInterestsByMain is set for both MainActivity and HomeActivity callers;
     * isClickInterestOnActionDashboard is set only for HomeActivity, and it makes onApplyClick
     * clear isOpenInterestsByMain before submitting.
     */
    private boolean isOpenInterestsByMain, isClickInterestOnActionDashboard;
    /**
     * tag_ids holds every id to submit, including identity, location and performance tags, while
     * tag_ids_initial and tag_ids_selected hold only interest ids, before and during editing;
     * tag_group_id lists distinct group ids, and isRequireTagGroup holds each group's required
     * flag at the same index.
     */
    private List<Integer> tag_ids = new ArrayList<>(), tag_ids_initial = new ArrayList<>(), tag_ids_selected = new ArrayList<>(),
            tag_group_id = new ArrayList<>();
    private List<Boolean> isRequireTagGroup = new ArrayList<>();
    private UserEditInterestPresenter presenter;
    private ProgressDialog loadingProgressDialog;
    private View viewVerify;
    /**
     * Counts onResume calls made while opened from main or home, so the first resume after
     * onCreate skips the reload.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit_interested);

        // Both remote repositories share one ServerAPI instance; the white-label repository reads
        // through the context instead.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsRepository = new TagsDataRepository(serverAPI);
        UserProfileDataRepository userProfileRepository = new UserProfileDataRepository(serverAPI);
        WhiteLabelDataRepository whiteLabelRepository = new WhiteLabelDataRepository(getContext());

        GetUserEditInterest getUserEditInterest = new GetUserEditInterest(whiteLabelRepository,
                new JobExecutor(), new UIThread());

        presenter = new UserEditInterestPresenter(getUserEditInterest, tagsRepository, userProfileRepository);
        presenter.bindView(this);

        loadingProgressDialog = DialogFactory.createLoadingDialog(this, getString(R.string.dialog_content_updating_system_evn));
        isClickInterestOnActionDashboard = false;
        isOpenInterestsByMain = false;
        tag_ids = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Without the key_interests extra, both flags stay false and the screen runs in
            // profile mode, where the starting chip states come from EditProfileActivity's maps.
            if (bundle != null && bundle.containsKey("key_interests")) {
                callerName = bundle.getString("key_interests");
                if (callerName.equals("MainActivity")) {
                    isOpenInterestsByMain = true;
                    tvMenuSelectedItems.setText(R.string.edit_profile_interested_in);
                    tvMenuSelectedItems.setTextSize(16);
                } else if (callerName.equals(HomeActivity.class.getSimpleName())) {
                    isOpenInterestsByMain = true;
                    isClickInterestOnActionDashboard = true;
                }
            }
        }

        tvSelectedItems.setText(R.string.edit_profile_interested_in);
        tvSelectedItems.setTextSize(16);
        // Any chip built before the colors arrive gets the drawable fallbacks from
        // settingWhiteLabelTags and keeps them until its state next changes, because the color
        // callback does not repaint chips.
        presenter.getColorFromWhiteLabelSetting(isOpenInterestsByMain);
        count = 0;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }

        if (tagsListSelected != null) {
            tagsListSelected.clear();
            tagsListSelected = null;
        }

        // tagsList is the list object passed to showContentTagsUI, so clear() also empties that
        // list for anything else that still holds it.
        if (tagsList != null) {
            tagsList.clear();
            tagsList = null;
        }

        if (tag_ids != null) {
            tag_ids.clear();
            tag_ids = null;
        }

        if (tag_ids_initial != null) {
            tag_ids_initial.clear();
            tag_ids_initial = null;
        }


        if (tag_ids_selected != null) {
            tag_ids_selected.clear();
            tag_ids_selected = null;
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When opened from main or home, the first resume, which follows onCreate, only counts and
        // resets tag_ids; each later resume asks the presenter for the interest tags again.
        // Example: onCreate, then onResume with count going 0 to 1 and no reload, then pause, then
        // onResume reloading with count going 1 to 2.
        if (callerName != null && isOpenInterestsByMain && count > 0) {
            presenter.getTagsInterests(isOpenInterestsByMain);
            count++;
        } else if (callerName != null && isOpenInterestsByMain && count == 0) {
            count++;
            tag_ids = new ArrayList<>();
        }
    }

    /**
     * Rebuilds the three id lists from EditProfileActivity's static maps. Identity, location and
     * performance ids go only into tag_ids, so they are submitted along with the interests. Only a
     * non-empty identity map sets isTagAssign. Without it, the presenter's loadTagList is called;
     * with it, the ids already in presenter.tagsListSelected are appended to tag_ids.
     */
    private void addTagsAssignNotInterests() {
        tag_ids = new ArrayList<>();
        tag_ids_initial = new ArrayList<>();
        tag_ids_selected = new ArrayList<>();
        boolean isTagAssign = false;
        if (EditProfileActivity.mapTagSelectedIdentity != null && EditProfileActivity.mapTagSelectedIdentity.size() > 0) {
            for (Map.Entry<String, Tags> item : EditProfileActivity.mapTagSelectedIdentity.entrySet()) {
                Tags tag = item.getValue();
                isTagAssign = true;
                tag_ids.add(tag.tagId);
            }
        }

        if (EditProfileActivity.mapTagSelectedLocation != null && EditProfileActivity.mapTagSelectedLocation.size() > 0) {
            for (Map.Entry<String, Tags> item : EditProfileActivity.mapTagSelectedLocation.entrySet()) {
                Tags tag = item.getValue();
                tag_ids.add(tag.tagId);
            }
        }

        if (EditProfileActivity.mapTagSelectedPerformance != null && EditProfileActivity.mapTagSelectedPerformance.size() > 0) {
            for (Map.Entry<String, Tags> item : EditProfileActivity.mapTagSelectedPerformance.entrySet()) {
                Tags tag = item.getValue();
                tag_ids.add(tag.tagId);
            }
        }

        // Interest ids are not added to tag_ids here; in profile mode, addTagChild adds each one
        // as its chip is built checked.
        if (EditProfileActivity.mapTagSelectedInterests != null && EditProfileActivity.mapTagSelectedInterests.size() > 0) {
            for (Map.Entry<String, Tags> item : EditProfileActivity.mapTagSelectedInterests.entrySet()) {
                Tags tag = item.getValue();
                tag_ids_initial.add(tag.tagId);
                tag_ids_selected.add(tag.tagId);
            }
        }

        if (!isTagAssign) {
            presenter.loadTagList();
        } else {
            // check value selected one time
            if (presenter.tagsListSelected != null && presenter.tagsListSelected.size() > 0) {
                for (TagForSignUp item : presenter.tagsListSelected) {
                    tag_ids.add(item.tagId);
                }
            }
        }
    }

    @Override
    public void showContentTagsUI(@NonNull List<TagForSignUp> data) {
        // This must run before the chips are built, because it resets tag_ids and addTagChild then
        // appends the ids of chips that start checked; calling it afterwards would drop those ids.
        addTagsAssignNotInterests();
        tagsList = data;
        // Sorting the received list in place by each tag's order fixes the order of chips within
        // each group.
        Collections.sort(tagsList, (o1, o2) -> {
            Integer value1 = o1.order;
            Integer value2 = o2.order;

            return value1.compareTo(value2);
        });
        List<TagForSignUp.TagGroup> situationTags = addDataGroupTitle(tagsList);

        // Each call rebuilds the flow from scratch. tag_group_id and isRequireTagGroup are not
        // reset, but a group id that is already recorded is skipped, so repeated loads add no
        // duplicates.
        layoutFlow.removeAllViews();
        if (situationTags != null) {
            for (TagForSignUp.TagGroup item : situationTags) {
                View vTitleTag = LayoutInflater.from(getContext()).inflate(R.layout.item_title_tag, layoutFlow, false);
                TextView tvTitleTag = ButterKnife.findById(vTitleTag, R.id.tv_title_group_tag);
                tvTitleTag.setText(item.title.toUpperCase());
                tvTitleTag.setTextSize(16);
                layoutFlow.addView(vTitleTag);

                int countTagChild = 0;
                for (TagForSignUp tagForSignUp : tagsList) {
                    // Matching here ignores case, as addDataGroupTitle merges titles ignoring case.
                    // For example, groups "Work" and "work" give one header "Work", and tags of
                    // both are placed under it.
                    if (item.title.equalsIgnoreCase(tagForSignUp.tag_group.title)) {
                        countTagChild++;
                        addTagChild(tagForSignUp);
                        boolean isExistGroupId = false;
                        // A linear search keeps tag_group_id free of duplicates, and
                        // isRequireTagGroup is appended in the same step so both lists stay
                        // index-aligned.
                        for (int i = 0; i < tag_group_id.size(); i++) {
                            if (tag_group_id.get(i).intValue() == tagForSignUp.tag_group.id) {
                                isExistGroupId = true;
                                break;
                            }
                        }

                        if (!isExistGroupId) {
                            tag_group_id.add(tagForSignUp.tag_group.id);
                            isRequireTagGroup.add(tagForSignUp.tag_group.is_required);
                        }
                    }
                }
                // Drops a header that no tag matched.
                if (countTagChild == 0) {
                    layoutFlow.removeView(vTitleTag);
                }
            }
        }
    }

    /**
     * Keeps the first group object seen for each title, compared ignoring case, skips tags with no
     * group title, and sorts the result by group order. Example: tags in groups Work (order 2),
     * work (order 2) and Sport (order 1) give [Sport, Work], and the Work object kept is the one
     * from the earlier tag.
     */
    private List<TagForSignUp.TagGroup> addDataGroupTitle(List<TagForSignUp> data) {
        List<TagForSignUp.TagGroup> tagGroups = new ArrayList<>();
        for (TagForSignUp tag : data) {
            boolean isTagGroup = false;
            for (TagForSignUp.TagGroup group : tagGroups) {
                if (group.title.equalsIgnoreCase(tag.tag_group.title)) {
                    isTagGroup = true;
                    break;
                }
            }
            if (tag.tag_group != null && tag.tag_group.title != null && !isTagGroup) {
                tagGroups.add(tag.tag_group);
            }
        }

        Collections.sort(tagGroups, (o1, o2) -> {
            Integer value1 = o1.order;
            Integer value2 = o2.order;

            return value1.compareTo(value2);
        });
        return tagGroups;
    }

    private void addTagChild(TagForSignUp tagForSignUp) {
        View vTag = getLayoutInflater().inflate(R.layout.item_profile_simple_tag, layoutFlow, false);
        TextView tvTitle = ButterKnife.findById(vTag, R.id.txtTitle);
        // Tapping an unchecked chip either opens the code dialog, which leaves the chip unchecked
        // until verification succeeds, or checks it at once. Tapping a checked chip removes its id
        // from tag_ids and tag_ids_selected.
        vTag.setOnClickListener(v -> {
            if (!tagForSignUp.isChecked) {
                if (tagForSignUp.verification_required) {
                    showDialogVerificationCode(vTag, tagForSignUp);
                } else {
                    addTagSelected(vTag, tagForSignUp);
                }
            } else {
                // Integer.valueOf makes this remove(Object), which removes the first equal id; a
                // plain int would be taken as an index instead.
                tag_ids.remove(Integer.valueOf(tagForSignUp.tagId));
                tag_ids_selected.remove(Integer.valueOf(tagForSignUp.tagId));

                tagForSignUp.isChecked = false;
                updateTagItemUI(tagForSignUp, vTag);
            }
        });

        boolean isTagSelected = false;

        // From profile editing, a chip starts checked if it is in mapTagSelectedInterests, from main
        // if it is in presenter.tagsListSelected; either way its id goes into tag_ids.
        if (!isOpenInterestsByMain) {
            if (EditProfileActivity.mapTagSelectedInterests != null && EditProfileActivity.mapTagSelectedInterests.size() > 0) {
                for (Map.Entry<String, Tags> item : EditProfileActivity.mapTagSelectedInterests.entrySet()) {
                    if (tagForSignUp.tagId == item.getValue().tagId) {
                        isTagSelected = true;
                        tagForSignUp.isChecked = true;
                        updateTagItemUI(tagForSignUp, vTag);
                        tag_ids.add(tagForSignUp.tagId);
                        break;
                    }

                }

                if (!isTagSelected) {
                    tagForSignUp.isChecked = false;
                    updateTagItemUI(tagForSignUp, vTag);
                }
            } else {
                // With no selection map, the tag's existing isChecked is kept as it is, for
                // example from an earlier load of the same objects.
                updateTagItemUI(tagForSignUp, vTag);
            }
        } else {
            if (presenter.tagsListSelected != null && presenter.tagsListSelected.size() > 0) {
                for (TagForSignUp item : presenter.tagsListSelected) {
                    if (tagForSignUp.tagId == item.tagId) {
                        isTagSelected = true;
                        tagForSignUp.isChecked = true;
                        updateTagItemUI(tagForSignUp, vTag);
                        // The contains check is needed because addTagsAssignNotInterests may
                        // already have put presenter.tagsListSelected ids into tag_ids.
                        if (!tag_ids.contains(tagForSignUp.tagId)) {
                            tag_ids.add(tagForSignUp.tagId);
                        }
                        break;
                    }

                }

                if (!isTagSelected) {
                    tagForSignUp.isChecked = false;
                    updateTagItemUI(tagForSignUp, vTag);
                }
            } else {
                updateTagItemUI(tagForSignUp, vTag);
            }
        }

        updateTagItemUI(tagForSignUp, vTag);
        tvTitle.setText(tagForSignUp.title);
        layoutFlow.addView(vTag);
    }

    /**
     * Looks up the chip's text and background views on each call and paints them from isChecked:
     * white text on the selected color, or brownish grey text on the unchecked color.
     */
    private void updateTagItemUI(TagForSignUp tagForSignUp, View vTag) {
        TextView tvTitle = ButterKnife.findById(vTag, R.id.txtTitle);
        tvTitle.setTextColor(tagForSignUp.isChecked ? getResources().getColor(R.color.white) :
                getResources().getColor(R.color.brownish_grey));
        LinearLayout lnTags = ButterKnife.findById(vTag, R.id.lnTags);
        settingWhiteLabelTags(lnTags, tagForSignUp.isChecked);
    }

    @Override
    public void getColorFromWhiteLabelSetting(UserEditInterestWL data) {
        // With no white-label data, chips get the built-in hex colors and the cancel and apply
        // labels keep their layout colors.
        if (data != null) {
            smartTagsColor = data.smartTagsColor;
            smartTagsSelectedColor = data.smartTagsSelectedColor;
        } else {
            smartTagsColor = "#d0f1dc";
            smartTagsSelectedColor = "#00c853";
        }

        AppCompatTextView tvCancel = ButterKnife.findById(this, R.id.tvCancel);
        AppCompatTextView tvApply = ButterKnife.findById(this, R.id.tvApplySelectedTag);
        if (data != null) {
            // Color.parseColor throws IllegalArgumentException when mainColor is not a parsable
            // color string.
            tvCancel.setTextColor(Color.parseColor(data.mainColor));
            tvApply.setTextColor(Color.parseColor(data.mainColor));
        }
    }

    /**
     * Unchecked chips use smartTagsColor and checked chips use smartTagsSelectedColor. The drawable-resource
     * fallbacks apply while smartTagsColor is still null.
     */
    private void settingWhiteLabelTags(LinearLayout lnTags, boolean isChecked) {
        if (!isChecked) {
            if (smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, smartTagsColor));
            } else {
                lnTags.setBackgroundResource(R.drawable.bg_light_sage_radius);
            }
        } else {
            if (smartTagsColor != null && lnTags != null) {
                lnTags.setBackground(UIUtils.getShapeDrawableColor(this, smartTagsSelectedColor));
            } else {
                lnTags.setBackgroundResource(R.drawable.bg_green_radius);
            }
        }
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick() {
        finish();
    }

    @OnClick(R.id.btn_menu)
    public void onMenuButtonClick() {
        // setResult has to be called before the activity finishes for the caller to receive
        // do_open_menu; in profile mode the caller gets no result data.
        if (isOpenInterestsByMain) {
            Intent intent = new Intent();
            intent.putExtra("do_open_menu", true);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable t) {
        // Only the progress bar is hidden here; a loading dialog opened by onMenuApplyClick is
        // dismissed only through hideLoadingTagsUI.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccessLoadTagList() {
        // Appends the ids of the presenter's identity selections to tag_ids, skipping tags whose
        // group title is exactly Interested (the match is case-sensitive), with no duplicate
        // check.
        if (presenter.listSelectedIdentity != null && presenter.listSelectedIdentity.size() > 0) {
            for (Tags item : presenter.listSelectedIdentity) {
                if (!item.tag_group.title.equals("Interested"))
                    tag_ids.add(item.tagId);
            }
        }
    }

    @Override
    public void showResultVerifyCodeForMultiple(@NonNull boolean isSuccess) {
        // On success, the chip that showDialogVerificationCode remembered is checked through
        // addTagSelected; on failure it stays unchecked and out of both id lists.
        if (isSuccess) {
            if (tagVerify != null && viewVerify != null) {
                addTagSelected(viewVerify, tagVerify);
                Toast.makeText(this, R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingTagsUI() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Also closes the dialog that onMenuApplyClick opened.
        hideLoadingDialog();
    }

    private void hideLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        loadingProgressDialog.show();
    }

    /**
     * Shows a dialog and returns true when any recorded group is required and no interest id is
     * selected; it does not check which group a selected id belongs to. Example: with
     * isRequireTagGroup [false, true] and tag_ids_selected empty, it returns true; with
     * tag_ids_selected [12], it returns false.
     */
    private boolean checkRequireTagGroup() {
        for (int i = 0; i < isRequireTagGroup.size(); i++) {
            if (isRequireTagGroup.get(i)) {
                if (tag_ids_selected.size() == 0) {
                    DialogFactory.showSimpleDialog(getContext(),
                            getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                            getString(R.string.fragment_login_new_fourth_on_next_dialog_message, "Interest"));
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick(R.id.tvApplySelectedTag)
    public void onApplyClick() {
        if (checkRequireTagGroup()) {
            return;
        }

        // When opened from the dashboard, apply runs in profile mode: the presenter receives
        // false, and later calls to onMenuButtonClick and onResume treat the screen as not opened
        // from main.
        if (isClickInterestOnActionDashboard) {
            isOpenInterestsByMain = false;
        }
        // The selection counts as unchanged only when the sizes match and every initial id appears
        // in tag_ids_selected; _count reaching the size means the inner loop found no match.
        // Example: initial [3, 5] and selected [5, 7]: the id 3 scans both entries, _count becomes
        // 2, and isChangeUserEnv is set.
        if (tag_ids_initial.size() == tag_ids_selected.size()) {
            boolean isExisted = true;
            for (int value : tag_ids_initial) {
                int _count = 0;
                for (int _value : tag_ids_selected) {
                    if (value == _value) {
                        break;
                    }
                    _count++;
                }

                if (_count == tag_ids_selected.size()) {
                    isExisted = false;
                    break;
                }
            }

            if (!isExisted) {
                EditProfileActivity.isChangeUserEnv = true;
            }
        } else {
            EditProfileActivity.isChangeUserEnv = true;
        }

        // Submits tag_ids, which also carries the identity, location and performance ids, not only
        // the interest ids compared above.
        presenter.editAssignSelfTagging(tag_ids, tag_group_id, isOpenInterestsByMain);
    }

    @OnClick(R.id.tvApplyMenuSelectedTag)
    public void onMenuApplyClick() {
        // The dialog shown here is dismissed by hideLoadingTagsUI. Unlike onApplyClick, no
        // required-group check runs, and the change flag goes to HomeActivity.
        showLoadingDialog();
        if (tag_ids_initial.size() == tag_ids_selected.size()) {
            boolean isExisted = true;
            for (int value : tag_ids_initial) {
                int _count = 0;
                for (int _value : tag_ids_selected) {
                    if (value == _value) {
                        break;
                    }
                    _count++;
                }

                if (_count == tag_ids_selected.size()) {
                    isExisted = false;
                    break;
                }
            }

            if (!isExisted) {
                HomeActivity.isChangeUserEnv = true;
            }
        } else {
            HomeActivity.isChangeUserEnv = true;
        }

        presenter.editAssignSelfTagging(tag_ids, tag_group_id, isOpenInterestsByMain);
    }

    private void showDialogVerificationCode(View vTag, TagForSignUp tagMore) {
        DialogFactory.createVerificationCodeDialog(this, new ListenerVerificationCode() {
            @Override
            public void onApplyButtonListener(DialogInterface dialogInterface, String _tagVerificationCode) {
                // These are stored before the request so that showResultVerifyCodeForMultiple can
                // check this chip when the result arrives.
                tagVerify = tagMore;
                viewVerify = vTag;

                VerifyTagRequest model = new VerifyTagRequest(tagMore.tagId, _tagVerificationCode);
                presenter.verifyTagCode(model);
                dialogInterface.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialogInterface) {
            }
        }).show();
    }

    /**
     * Adds the id to both the submit list and the interest selection, then paints the chip
     * checked; both plain taps and verified codes come through here.
     */
    private void addTagSelected(View vTag, TagForSignUp tagMore) {
        tag_ids.add(tagMore.tagId);
        tag_ids_selected.add(tagMore.tagId);
        tagMore.isChecked = true;
        updateTagItemUI(tagMore, vTag);
    }
}
