/*
 * Builds a tag-selection screen: it loads sign-up tags through WhoAreYouPresenter, groups them by
 * tag group into chips inside a FlowLayout, and records the user's picks in mapTagSelected, keyed
 * by tag id. White-label chip colors are fetched first, and only then are tags loaded, from
 * onCreateView when the header is hidden or from onActivityCreated otherwise.
 * showListTagForSelfTagging then sorts the tags and draws them. Chip taps update mapTagSelected,
 * the per-group counts in requiredGroupCounts, and experienceTag, which shows or hides groups tied
 * to an ecosystem tag. Verification-code tags are held in tagVerify and viewVerify until the
 * presenter reports the result. The next arrow checks required groups before handing the selection
 * to presenter.saveTagsList.
 */
package com.belredex.allysian.presentation.auth.newsignup.whoareyouselect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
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
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerVerificationCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Acts both as the tag-selection view driven by WhoAreYouPresenter and as the view for
 * WhiteLabelSettingPresenter, which supplies the chip colors.
 */
public class WhoAreYouFragment extends ParentFragment implements WhoAreYouView, WhiteLabelSettingPresenter.View {

    /**
     * Argument key; its value is passed to presenter.setRequiredTagsSelection in onCreateView.
     */
    private static final String KEY_REQUIRED_TAGS_SELECTION = "required_tags_selection";

    /**
     * Argument key; when true, the header and next arrow are hidden and tags are loaded from
     * onCreateView instead of onActivityCreated.
     */
    private static final String HIDE_HEADER = "hide_header";

    /**
     * Argument key; passed to the presenter, and onDestroy also reads it to decide whether
     * mapTagSelected is cleared.
     */
    private static final String SHOW_ONBOARDING = "show_onboarding";

    /**
     * Argument key that selects presenter.loadListTagChangeEcosystems over
     * loadOnboardingSelfTagging in the onCreateView load path.
     */
    private static final String SHOW_CHANGE_ECOSYTEMS = "show_change_ecosytems";

    @BindView(R.id.iv_forth_arrow_next)
    ImageView ivNext;

    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.profileHolder)
    ScrollView scrollView;
    @BindView(R.id.tvGuide)
    TextView tvGuide;
    @BindView(R.id.tvHeader)
    TextView tvHeader;


    /**
     * Set only when the host activity implements the interface. While it is null,
     * onButtonNextClick validates but never saves.
     */
    private onNextEventListener onNextEventListener;

    private WhoAreYouPresenter presenter;

    /**
     * Maps each single-select group title to the lnTags layouts of its chips, so that picking one
     * chip can reset the colors of its siblings.
     */
    private Map<String, List<LinearLayout>> mapLayout = new HashMap<>();
    /**
     * Companion to mapLayout: the txtTitle views of the same chips, stored under the same group
     * title.
     */
    private Map<String, List<TextView>> mapTextView = new HashMap<>();
    /**
     * Current selection keyed by tagId. Saving, getTagIds, getListGroupId and every required-group
     * check read it.
     */
    private Map<Integer, TagForSignUp> mapTagSelected = new HashMap<>();

    /**
     * Counts selected tags per required group title. Each required group starts at 0 in
     * updateTagsUI, and chip taps and verification results move the count up or down.
     */
    private Map<String, Integer> requiredGroupCounts = new LinkedHashMap<String, Integer>();
    /**
     * Titles of required groups, collected by addDataGroupTitle and used only to add the asterisk
     * to group headings.
     */
    private List<String> listTitleRequire = new ArrayList<>();
    /**
     * Tag whose verification dialog was last applied. The showResultVerifyCode callbacks act on it
     * together with viewVerify.
     */
    private TagForSignUp tagVerify;
    private View viewVerify;
    /**
     * Buffer of chip views for the single-select group named by titleSave. It is moved into
     * mapLayout and mapTextView when the group changes or ends.
     */
    private List<LinearLayout> layouts = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<TagForSignUp> tagsList = new ArrayList<>();
    /**
     * Tag ids passed in through the arguments; setMapTagSelected marks these tags as selected when
     * the list arrives.
     */
    private List<Integer> tag_ids = new ArrayList<>();
    private List<Integer> listGroupId = new ArrayList<>();
    /**
     * Title of the single-select group currently being buffered in layouts and textViews. It is
     * empty before the first such group.
     */
    private String titleSave = "";
    /**
     * Color strings handed to UIUtils.getShapeDrawableColor. They are set by
     * getColorFromWhiteLabelSetting, which must run before any chip is drawn.
     */
    private String smartTagsColor;
    private String smartTagsSelectedColor;

    private boolean isChangeEcosystems = false;


    /**
     * The chosen ecosystem-group tag. When it is set, chips and headings whose group experience
     * differs from its tagId are hidden. When it is null, no group is filtered out.
     */
    private TagForSignUp experienceTag = null;
    /**
     * Kept in a field so the dialog's own onNoClick handler can dismiss it.
     */
    private Dialog skipDialog;

    public WhoAreYouFragment() {
        // Required empty public constructor
    }

    /**
     * Defaults: header shown, onboarding on, no ecosystem change, no required-selection flag.
     */
    public static WhoAreYouFragment newInstance(List<Integer> tag_ids) {
        return newInstance(tag_ids, false, true, false, false);
    }

    public static WhoAreYouFragment newInstance(List<Integer> tag_ids, boolean needHideHeader, boolean showOnboarding, boolean showChangeEcosytems) {
        return newInstance(tag_ids, needHideHeader, showOnboarding, showChangeEcosytems, false);
    }

    /**
     * tag_ids is copied into an ArrayList because Bundle stores integer lists only in that form. A
     * null list would make the copy constructor throw.
     */
    public static WhoAreYouFragment newInstance(List<Integer> tag_ids, boolean needHideHeader, boolean showOnboarding, boolean showChangeEcosytems, boolean requireSelection) {
        WhoAreYouFragment fragment = new WhoAreYouFragment();
        Bundle args = new Bundle();
        args.putIntegerArrayList("tag_ids", new ArrayList<>(tag_ids));
        args.putBoolean(HIDE_HEADER, needHideHeader);
        args.putBoolean(KEY_REQUIRED_TAGS_SELECTION, requireSelection);
        args.putBoolean(SHOW_ONBOARDING, showOnboarding);
        args.putBoolean(SHOW_CHANGE_ECOSYTEMS, showChangeEcosytems);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Distinct group ids of the selected tags, in HashMap iteration order. For example, tags 5 and
     * 7 in group 2 plus tag 9 in group 3 give [2, 3] in some order.
     */
    public List<Integer> getListGroupId() {
        List<Integer> listID = new ArrayList<>();
        for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
            if (!listID.contains(entry.getValue().tag_group.id)) {
                listID.add(entry.getValue().tag_group.id);
            }
        }
        return listID;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is assumed non-null, so the fragment must be created through newInstance.
        tag_ids = getArguments().getIntegerArrayList("tag_ids");
        if (getActivity() instanceof onNextEventListener) {
            onNextEventListener = (onNextEventListener) getActivity();
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        TagsDataRepository tagsDataRepository
                = new TagsDataRepository(serverAPI);
        // The presenter is bound here, before any view exists. This is why showLoadingUI and
        // hideLoadingUI null-check progressBar.
        presenter = new WhoAreYouPresenter(tagsDataRepository);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_new_fourth, container, false);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        isChangeEcosystems = bundle.getBoolean(SHOW_CHANGE_ECOSYTEMS);
        presenter.setShowOnboarding(bundle.getBoolean(SHOW_ONBOARDING));
        presenter.setRequiredTagsSelection(bundle.getBoolean(KEY_REQUIRED_TAGS_SELECTION));

        // Clears any earlier selection before reloading, so picks from a previous load cannot leak
        // into the new tag list.
        Runnable callRunnable = () -> {
            if (mapTagSelected != null) {
                mapTagSelected.clear();
            } else {
                mapTagSelected = new HashMap<>();
            }

            if (!isChangeEcosystems) {
                presenter.loadOnboardingSelfTagging();
            } else {
                presenter.loadListTagChangeEcosystems();
            }
        };

        if (bundle.getBoolean(HIDE_HEADER)) {
            hideHeaderAndFooter();
            // The colors survive in fields when only the view is recreated. In that case the
            // white-label call is skipped and tags load at once.
            if (smartTagsColor != null && smartTagsSelectedColor != null) {
                callRunnable.run();
            } else {
                WhiteLabelSettingPresenter whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
                whiteLabelSettingPresenter.bindView(this);
                // Inside the callback, s3BucketWLSetting is called, then the colors are read, then
                // tags are loaded. The chips drawn later therefore find smartTagsColor and
                // smartTagsSelectedColor set.
                whiteLabelSettingPresenter.callWhiteLabelUserEnv((result -> {
                    whiteLabelSettingPresenter.s3BucketWLSetting();
                    getColorFromWhiteLabelSetting(whiteLabelSettingPresenter);
                    callRunnable.run();
                }));
            }
        }


        // The skip control belongs to the activity's layout, not this fragment's view, so it is
        // looked up through the activity. It is wired only for WhoAreYouActivity, which makes the
        // later casts hold.
        if (getActivity() instanceof WhoAreYouActivity) {
            View skip = getActivity().findViewById(R.id.tv_skip);
            if (skip != null) {
                skip.setOnClickListener(v -> {
                    checkIfTagsSelected();
                });
            }
        }
        return view;
    }

    /**
     * Picks one of three outcomes. With nothing selected, a skip confirmation offers go-back. When
     * no tag of an eligible required group is selected but some are selected elsewhere and a
     * required group is missing, a dialog names the first missing group. In every other case,
     * including any required-group tag already chosen, it moves straight to nextEvent.
     */
    private void checkIfTagsSelected() {
        Pair<Boolean, Map<Integer, String>> requiredMissing = getUnselectedRequiredTags();
        boolean groupsSelected = requiredMissing.first;
        // True only when the first flag is false and at least one required group is still missing.
        // Example: required groups A and B, one tag picked in an optional group, so this is true
        // and the dialog names A or B.
        boolean allRequiredSelected = !groupsSelected && !requiredMissing.second.isEmpty();
        boolean tagsNotSelected = !getHasSelectedTags();
        boolean skip = false;
        String message = "";
        String title = "";
        String yesText = "";
        String noText = "";
        if (tagsNotSelected) {
            title = getString(R.string.fragment_login_new_fourth_on_skip_dialog_title);
            message = getString(R.string.fragment_login_new_fourth_on_skip_dialog_message);
            yesText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_yes);
            noText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_go_back);
        } else if (allRequiredSelected) {
            title = getString(R.string.fragment_login_new_fourth_on_next_dialog_title);
            // Takes the first entry of a HashMap, so which missing group is named is not tied to
            // display order.
            message = getString(R.string.fragment_login_new_fourth_on_next_dialog_message, requiredMissing.second.values().iterator().next());
            yesText = getString(R.string.fragment_login_new_fourth_on_skip_dialog_ok);
        } else {
            skip = true;
        }

        if (!skip) {
            skipDialog = DialogHelper.constructAlertDialogWithTwoButtons(getActivity(), title, message, yesText, noText, new DialogHelper.OnDialogYesNoButtonClickedListener() {
                @Override
                public void onYesClick() {
                    WhoAreYouActivity activity = (WhoAreYouActivity) getActivity();
                    activity.nextEvent();
                }

                @Override
                public void onNoClick() {
                    skipDialog.dismiss();
                }
            });
            skipDialog.show();
        } else {
            ((WhoAreYouActivity) getActivity()).nextEvent();
        }
    }

    private boolean getHasSelectedTags() {
        return !(mapTagSelected.isEmpty());
    }

    @Override
    public void onResume() {
        super.onResume();
        // onButtonNextClick disables the arrow to block repeat submissions; returning to the
        // screen makes it usable again.
        ivNext.setClickable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With the header shown, tags load from here after the colors arrive. This path always
        // calls loadOnboardingSelfTagging, whatever the ecosystem flag says.
        if (!getArguments().getBoolean(HIDE_HEADER)) {
            WhiteLabelSettingPresenter whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.callWhiteLabelUserEnv((result -> {
                whiteLabelSettingPresenter.s3BucketWLSetting();
                getColorFromWhiteLabelSetting(whiteLabelSettingPresenter);
                presenter.loadOnboardingSelfTagging();
            }));
        }
    }

    /**
     * Marks as selected every tag that was passed in tag_ids or is already tagged on the server.
     */
    private void setMapTagSelected() {
        for (TagForSignUp tag : tagsList) {
            if (tag_ids.contains(tag.tagId) || tag.tagged) {
                tag.isChecked = true;
                mapTagSelected.put(tag.tagId, tag);
            }
        }
    }

    @OnClick(R.id.iv_forth_arrow_next)
    void onButtonNextClick() {
        // Disabled before validation. It is re-enabled by the required-group dialog's button, by
        // showErrorAssigned, or by onResume.
        ivNext.setClickable(false);
        if (!isRequiredGroupsSet()) {
            return;
        }
        if (onNextEventListener != null) {
            List<Integer> listTagsSelected = new ArrayList<>();
            for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
                // Collects the selected tag ids, which are the same values as the map keys, and
                // sends them together with their distinct group ids.
                listTagsSelected.add(entry.getValue().tagId);
            }
            presenter.saveTagsList(listTagsSelected, getListGroupId());
        }
    }

    @Override
    public void showSuccessUi() {
        // UI don't change
    }

    @Override
    public void showErrorAssigned() {
        ivNext.setClickable(true);
    }

    @Override
    public void assignedSelftTags() {
        // Called without a null check, unlike the guard in onButtonNextClick.
        onNextEventListener.nextEvent();
    }

    @SuppressLint("StringFormatInvalid")
    public boolean isRequiredGroupsSet() {
        Map<Integer, String> requiredTagGroups = new HashMap<>();
        for (TagForSignUp tagForSignUp : tagsList) {
            if (!tagForSignUp.tag_group.is_required) {
                continue;
            }
            if (!requiredTagGroups.containsValue(tagForSignUp.tag_group.id)) {
                if (tagForSignUp.tag_group.experience == 0 || experienceTag == null || (experienceTag != null && tagForSignUp.tag_group.experience == experienceTag.tagId)) {
                    requiredTagGroups.put(tagForSignUp.tag_group.id, tagForSignUp.tag_group.title);
                }
            }
        }

        for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
            requiredTagGroups.remove(entry.getValue().tag_group.id);
        }


        if (requiredTagGroups.size() > 0) {
            Map.Entry<Integer, String> firstObject = requiredTagGroups.entrySet().iterator().next();
            // The dialog button re-enables the next arrow that onButtonNextClick disabled.
            DialogFactory.showSimpleDialog(getContext(), getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                    getString(R.string.fragment_login_new_fourth_on_next_dialog_message, firstObject.getValue()),
                    (dialog, which) -> {
                        ivNext.setClickable(true);
                    });
        }

        return requiredTagGroups.size() == 0;
    }

    /**
     * Applies the same group filtering as isRequiredGroupsSet but shows no dialog. The first value
     * becomes true if any tag of an applicable required group is in mapTagSelected. The second is
     * the map of applicable required groups that have no selected tag.
     */
    public Pair<Boolean, Map<Integer, String>> getUnselectedRequiredTags() {
        Map<Integer, String> requiredTagGroups = new HashMap<>();
        boolean anySelected = false;
        for (TagForSignUp tagForSignUp : tagsList) {
            if (!tagForSignUp.tag_group.is_required) {
                continue;
            }
            if (!requiredTagGroups.containsValue(tagForSignUp.tag_group.id)) {
                if (tagForSignUp.tag_group.experience == 0 || experienceTag == null || (experienceTag != null && tagForSignUp.tag_group.experience == experienceTag.tagId)) {
                    requiredTagGroups.put(tagForSignUp.tag_group.id, tagForSignUp.tag_group.title);
                    anySelected = anySelected || mapTagSelected.containsKey(tagForSignUp.tagId);
                }
            }
        }

        for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
            requiredTagGroups.remove(entry.getValue().tag_group.id);
        }

        return Pair.create(anySelected, requiredTagGroups);
    }

    @SuppressLint("StringFormatInvalid")
    public boolean checkRequied() {
        // requiredGroupCounts is a LinkedHashMap filled in display order, so the first group
        // reported is the first empty required group on screen.
        Iterator it = requiredGroupCounts.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            // The unboxing cast relies on every stored value being a non-null Integer, which every
            // put in this class provides.
            if ((int) pair.getValue() <= 0) {
                DialogFactory.showSimpleDialog(getContext(), getString(R.string.fragment_login_new_fourth_on_next_dialog_title),
                        getString(R.string.fragment_login_new_fourth_on_next_dialog_message, pair.getKey()),
                        (dialog, which) -> {
                            ivNext.setClickable(true);
                        });
                return false;
            }
        }
        return true;
    }

    /**
     * Recolors a single-select group. With forNotSet false, the tapped chip is highlighted, the
     * rest are reset, and the whole group is cleared from mapTagSelected before the tapped tag is
     * added. With forNotSet true, every chip is reset and only the tapped tag is removed.
     */
    private void updateTagItemUI(View viewTagGroup, List<LinearLayout> layouts, List<TextView> textViews, TagForSignUp tagForSignUp, boolean forNotSet) {
        // Copies are made so that removing the tapped chip does not alter the lists stored in
        // mapLayout and mapTextView.
        ArrayList<LinearLayout> arrayLayout = new ArrayList<>(layouts);
        ArrayList<TextView> arrayTextView = new ArrayList<>(textViews);
        if (!forNotSet) {
            TextView txtTitle = ButterKnife.findById(viewTagGroup, R.id.txtTitle);
            LinearLayout lnTags = ButterKnife.findById(viewTagGroup, R.id.lnTags);
            arrayTextView.remove(txtTitle);
            arrayLayout.remove(lnTags);
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsSelectedColor));
        }
        for (LinearLayout id : arrayLayout) {
            id.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsColor));
        }
        for (TextView id : arrayTextView) {
            id.setTextColor(getResources().getColor(R.color.brownish_grey));
        }

        if (!forNotSet) {
            // This also clears isChecked on the tapped tag itself. Callers therefore set isChecked
            // to true after this call returns.
            for (TagForSignUp id : tagsList) {
                if (id.tag_group.title.equals(tagForSignUp.tag_group.title)) {
                    if (mapTagSelected.containsKey(id.tagId)) {
                        mapTagSelected.remove(id.tagId);
                    }
                    id.isChecked = false;
                }
            }
            mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);
        } else {
            mapTagSelected.remove(tagForSignUp.tagId);
        }
    }

    @Override
    public void showLoadingUI() {
        // progressBar stays null until ButterKnife binds the view, while the presenter can already
        // call back from onCreate onward.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingUI() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showListTagForSelfTagging(@NonNull List<TagForSignUp> listResult) {
        hideLoadingUI();
        // An empty result leaves the current chips and selection untouched.
        if (listResult.size() > 0) {
            tagsList = listResult;
            setMapTagSelected();
            // experienceTag must be set before updateTagsUI, because updateTagGroups at its end
            // hides groups based on it.
            experienceTag = getExperienceTagId();
            updateTagsUI(); // update tags for UI
        }
    }

    @Override
    public void showResultVerifyCodeForMultiple(@NonNull boolean success) {
        if (success) {
            if (tagVerify != null && viewVerify != null) {
                mapTagSelected.put(tagVerify.tagId, tagVerify);
                tagVerify.isChecked = true;
                if (tagVerify.tag_group.is_required) {
                    Integer count = requiredGroupCounts.get(tagVerify.tag_group.title);
                    requiredGroupCounts.put(tagVerify.tag_group.title, count != null ? count + 1 : 1);
                }
                updateTagItemUI(tagVerify, viewVerify);
                // Re-runs group visibility in case the verified tag belongs to the ecosystem group
                // and changed experienceTag.
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showResultVerifyCodeForNotMultiple(@NonNull boolean success) {
        // For single-select groups, the tap handler left the required count at 0 while
        // verification was pending. Success sets it to 1.
        if (success) {
            if (tagVerify != null && viewVerify != null) {
                if (tagVerify.tag_group.is_required) {
                    requiredGroupCounts.put(tagVerify.tag_group.title, 1);
                }
                for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
                    if (tagVerify.tag_group.title.equals(entry.getKey())) {
                        updateTagItemUI(viewVerify, entry.getValue(), mapTextView.get(entry.getKey()), tagVerify, false);
                        // Set after updateTagItemUI, which clears isChecked for every tag in the
                        // group, including this one.
                        tagVerify.isChecked = true;
                    }
                }
                updateTagGroups();
                Toast.makeText(getContext(), R.string.show_toast_success_verification_code, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.show_toast_invalid_verification_code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first already-tagged tag of an ecosystem group in tagsList order, or null when
     * there is none.
     */
    private TagForSignUp getExperienceTagId() {
        for (TagForSignUp tagForSignUp : tagsList) {
            if (tagForSignUp.tag_group != null && tagForSignUp.tag_group.is_ecosystem_group && tagForSignUp.tagged) {
                return tagForSignUp;
            }
        }
        return null;
    }

    private void sortByAlphabetically() {
        Collections.sort(tagsList, (o1, o2) -> o1.title.compareToIgnoreCase(o2.title));
    }


    /**
     * Sorts tags by title, then by group order. Collections.sort is stable, so ties keep
     * alphabetical order, and distinct group titles are collected in that sequence. Example: group
     * "B" with order 1 and group "A" with order 2 give ["B", "A"]. The list is finally re-sorted
     * by each tag's own order, which is the order chips appear within a group.
     */
    private List<String> addDataGroupTitle() {
        List<String> listTitle = new ArrayList<>();
        sortByAlphabetically();
        Collections.sort(tagsList, (o1, o2) -> (Integer.valueOf(o1.tag_group.order)).compareTo(o2.tag_group.order));
        for (TagForSignUp tagForSignUp : tagsList) {
            if (tagForSignUp.tag_group != null && tagForSignUp.tag_group.title != null && !listTitle.contains(tagForSignUp.tag_group.title)) {
                if (tagForSignUp.tag_group.is_required)
                    listTitleRequire.add(tagForSignUp.tag_group.title);
                listTitle.add(tagForSignUp.tag_group.title);
            }
        }

        Collections.sort(tagsList, (o1, o2) -> Integer.valueOf(o1.order).compareTo(o2.order));
        return listTitle;
    }


    /**
     * Two kinds of children carry tags here. Chips carry int[]{tagId, experience} and group
     * headings carry an Integer experience. Example: with experienceTag.tagId 12, chip {40, 12} is
     * shown, chip {41, 15} is hidden, and heading 15 is hidden. A heading that goes from hidden to
     * shown becomes the scroll target.
     */
    private void updateTagGroups() {
        View scrollTo = null;
        for (int i = 0; i < layoutFlow.getChildCount(); i++) {
            if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof int[]) {
                int[] arrayPair = (int[]) layoutFlow.getChildAt(i).getTag();
                if (arrayPair.length == 2 && arrayPair[1] != 0) {
                    if (experienceTag != null && arrayPair[1] != experienceTag.tagId) {
                        layoutFlow.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                    }
                }
            } else if (layoutFlow.getChildAt(i).getTag() != null) {
                // The Integer unboxes for the comparison. Headings are shown again, and remembered
                // for scrolling, only when they were hidden before.
                if (experienceTag != null && (Integer) layoutFlow.getChildAt(i).getTag() != experienceTag.tagId) {
                    layoutFlow.getChildAt(i).setVisibility(View.GONE);
                }
                else if(layoutFlow.getChildAt(i).getVisibility() == View.GONE) {
                    layoutFlow.getChildAt(i).setVisibility(View.VISIBLE);
                    scrollTo = layoutFlow.getChildAt(i);
                }
            }
        }

        if (scrollTo != null) {
            final View view = scrollTo;
            // Posted so that positions are read after layout has placed the newly shown heading.
            scrollTo.post(() -> {
                int[] flowLayoutLocation = new int[2];
                int[] viewLocation = new int[2];
                layoutFlow.getLocationInWindow(flowLayoutLocation);
                view.getLocationInWindow(viewLocation);
                // Heading offset inside the flow layout plus the flow layout's top within the
                // scroll content. Example: flow at window y 300, heading at 900, flow top 120,
                // giving 720.
                int targetLocation = (viewLocation[1] - flowLayoutLocation[1]) + layoutFlow.getTop();
                // Skips scrolling when the heading sits at the very top of the flow layout.
                if (targetLocation != layoutFlow.getTop()) {
                    scrollView.smoothScrollTo(0, targetLocation);
                }
            });
        }
    }

    private void updateTagsUI() {
        // Rebuilds every chip. addDataGroupTitle also reorders tagsList, so chip order follows tag
        // order within each group.
        layoutFlow.removeAllViews();
        List<String> listTitleGroup = addDataGroupTitle();
        if (listTitleGroup != null) {
            for (String groupTitle : listTitleGroup) {

                View viewTile = LayoutInflater.from(getContext()).inflate(R.layout.item_title_tag, layoutFlow, false);

                TextView txtTitleGroup = ButterKnife.findById(viewTile, R.id.tv_title_group_tag);

                String title = groupTitle.toUpperCase();
                // Compared after uppercasing, so the generation string resource must match that
                // uppercase form.
                if (title.equals(getString(R.string.generation))) {
                    title = getString(R.string.generation_birth_year);
                }
                for (int i = 0; i < listTitleRequire.size(); i++) {
                    if (groupTitle.equals(listTitleRequire.get(i))) {
                        // Adds an HTML font-colored asterisk, rendered by Html.fromHtml below, to
                        // headings of required groups.
                        title += " (<font color='#FA450D'>*</font>)";
                        break;
                    }
                }
                txtTitleGroup.setText(Html.fromHtml(title));
                txtTitleGroup.setTextSize(16);

                layoutFlow.addView(viewTile);
                int countTagGroup = 0;
                for (TagForSignUp tagForSignUp : tagsList) {
                    // Scans the whole tag list once per group, adding only chips whose group title
                    // matches. The heading is added first, so its chips follow it in the flow
                    // layout.
                    if (tagForSignUp.tag_group.title.equals(groupTitle)) {
                        if (!listGroupId.contains(tagForSignUp.tag_group.id)) {
                            listGroupId.add(tagForSignUp.tag_group.id);
                        }

                        // Every required group starts at 0, so the requiredGroupCounts.get below is
                        // never null. Each tag already tagged by the server adds 1.
                        if (tagForSignUp.tag_group.is_required && !requiredGroupCounts.containsKey(tagForSignUp.tag_group.title)) {
                            requiredGroupCounts.put(tagForSignUp.tag_group.title, 0);
                        }
                        if (tagForSignUp.tagged) {
                            mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);
                            tagForSignUp.isChecked = tagForSignUp.tagged;

                            if (tagForSignUp.tag_group.is_required) {
                                // Safe to unbox, because the group entry was created at 0 just
                                // above when it was absent.
                                requiredGroupCounts.put(tagForSignUp.tag_group.title, requiredGroupCounts.get(tagForSignUp.tag_group.title) + 1);
                            }
                        }
                        countTagGroup++;
                        addTagChild(tagForSignUp);
                        // The heading takes the experience of the first chip in its group with a
                        // non-zero experience, so updateTagGroups can hide the heading together
                        // with those chips.
                        if (tagForSignUp.tag_group.experience != 0 && viewTile.getTag() == null) {
                            viewTile.setTag(tagForSignUp.tag_group.experience);
                        }
                    }
                }
                // Flushes the buffer of the last single-select group, since addTagChild only
                // flushes when a new group title begins.
                if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
                    mapLayout.put(titleSave, layouts);
                    mapTextView.put(titleSave, textViews);
                    layouts = new ArrayList<>();
                    textViews = new ArrayList<>();
                }

                // Drops a heading that received no chips.
                if (countTagGroup == 0) {
                    layoutFlow.removeView(viewTile);
                }
            }
            updateTagGroups();
        }
    }

    private void addTagChild(TagForSignUp tagForSignUp) {
        View tagHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_login_new_fourth_tag, layoutFlow, false);
        LinearLayout lnTags = ButterKnife.findById(tagHolder, R.id.lnTags);
        TextView txtTitle = ButterKnife.findById(tagHolder, R.id.txtTitle);

        // Only chips tied to an experience get the int[] tag that updateTagGroups inspects. Other
        // chips are never hidden by it.
        if (tagForSignUp.tag_group.experience != 0) {
            tagHolder.setTag(new int[]{tagForSignUp.tagId, tagForSignUp.tag_group.experience});
        }

        /**
         * Lay view theo group
         */


        if (!(tagForSignUp.tag_group.is_multiple)) {
            // A new single-select group title starts a fresh buffer, after saving any non-empty
            // buffer of the previous group. Chips of the same group are appended.
            if (titleSave.equals("") || !titleSave.equals(tagForSignUp.tag_group.title)) {
                if (!titleSave.equals(tagForSignUp.tag_group.title)) {
                    if (layouts != null && textViews != null && layouts.size() > 0 && textViews.size() > 0) {
                        mapLayout.put(titleSave, layouts);
                        mapTextView.put(titleSave, textViews);
                    }
                }
                layouts = new ArrayList<>();
                textViews = new ArrayList<>();
                layouts.add(lnTags);
                textViews.add(txtTitle);
                titleSave = tagForSignUp.tag_group.title;
            } else if (titleSave.equals(tagForSignUp.tag_group.title)) {
                layouts.add(lnTags);
                textViews.add(txtTitle);
            }
        }

        // requiredGroupCounts counts the selected tags of each required group by title, and
        // checkRequied treats 0 or less as missing.
        tagHolder.setOnClickListener(v -> {
            if (tagForSignUp.tag_group.is_multiple) {
                if (tagForSignUp.isChecked) {
                    mapTagSelected.remove(tagForSignUp.tagId);
                    tagForSignUp.isChecked = false;

                    // Deselecting in a multi-select group lowers the count. A missing entry is
                    // stored as 0.
                    if (tagForSignUp.tag_group.is_required) {
                        Integer count = requiredGroupCounts.get(tagForSignUp.tag_group.title);
                        requiredGroupCounts.put(tagForSignUp.tag_group.title, count != null ? count - 1 : 0);
                    }
                } else {

                    if (tagForSignUp.tag_group.is_required) {
                        Integer count = requiredGroupCounts.get(tagForSignUp.tag_group.title);
                        requiredGroupCounts.put(tagForSignUp.tag_group.title, count != null ? count + 1 : 1);
                    }

                    if ("the-green-life".equals("solar_system")) {
                        mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);
                        tagForSignUp.isChecked = true;
                    } else if (!tagForSignUp.verification_required) {
                        mapTagSelected.put(tagForSignUp.tagId, tagForSignUp);
                        tagForSignUp.isChecked = true;
                    } else if (tagForSignUp.verification_code != null) {
                        if (tagForSignUp.tag_group.is_required) {
                            Integer count = requiredGroupCounts.get(tagForSignUp.tag_group.title);
                            requiredGroupCounts.put(tagForSignUp.tag_group.title, count != null ? count - 1 : 0);
                        }
                        showDialogVerificationCode(tagHolder, tagForSignUp, true);
                    }
                }
            } else {
                // In a single-select group, tapping the checked chip empties the group (count 0)
                // and tapping another chip fills it (count 1).
                if (tagForSignUp.tag_group.is_required) {
                    if (tagForSignUp.isChecked) {
                        requiredGroupCounts.put(tagForSignUp.tag_group.title, 0);
                    } else {
                        requiredGroupCounts.put(tagForSignUp.tag_group.title, 1);
                    }
                }
                if (!tagForSignUp.verification_required) {
                    // Finds the group's stored chip views by title. A group missing from mapLayout
                    // gets no toggle here.
                    for (Map.Entry<String, List<LinearLayout>> entry : mapLayout.entrySet()) {
                        if (tagForSignUp.tag_group.title.equals(entry.getKey())) {
                            if (tagForSignUp.isChecked) {
                                updateTagItemUI(tagHolder, entry.getValue(), mapTextView.get(entry.getKey()), tagForSignUp, true);
                                tagForSignUp.isChecked = false;
                            } else {
                                updateTagItemUI(tagHolder, entry.getValue(), mapTextView.get(entry.getKey()), tagForSignUp, false);
                                tagForSignUp.isChecked = true;
                            }
                        }
                    }
                } else if (tagForSignUp.verification_code != null) {
                    // Deselecting a verified chip removes only that tag and redraws only that
                    // chip.
                    if (tagForSignUp.isChecked) {
                        mapTagSelected.remove(tagForSignUp.tagId);
                        tagForSignUp.isChecked = false;
                        updateTagItemUI(tagForSignUp, tagHolder);
                    } else {
                        if (tagForSignUp.tag_group.is_required) {
                            // The group counts as empty until the code is verified.
                            // showResultVerifyCodeForNotMultiple then sets it to 1.
                            requiredGroupCounts.put(tagForSignUp.tag_group.title, 0);
                        }
                        showDialogVerificationCode(tagHolder, tagForSignUp, false);
                    }
                }
            }
            // Any tap on an ecosystem-group chip, selecting or deselecting, makes that tag
            // experienceTag. For code-protected tags, visibility is refreshed later by the
            // verification callbacks.
            if (tagForSignUp.tag_group.is_ecosystem_group) {
                experienceTag = tagForSignUp;
                if (!tagForSignUp.verification_required) {
                    updateTagGroups();
                }
            }

            updateTagItemUI(tagForSignUp, tagHolder);

        });
        // Initial draw; for a checked tag this also puts it into mapTagSelected.
        updateTagItemUI(tagForSignUp, tagHolder);
        txtTitle.setText(tagForSignUp.title);

        layoutFlow.addView(tagHolder);
    }

    /**
     * Colors the chip from isChecked. A checked tag is also put into mapTagSelected, but an
     * unchecked one is not removed, so callers handle removal.
     */
    private void updateTagItemUI(TagForSignUp tag, View view) {
        TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        LinearLayout linearLayout = ButterKnife.findById(view, R.id.lnTags);
        if (!tag.isChecked) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(linearLayout, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(linearLayout, true);
            mapTagSelected.put(tag.tagId, tag);
        }
    }

    private void getColorFromWhiteLabelSetting(WhiteLabelSettingPresenter presenter) {
        // Uses the white-label colors only when the presenter reports a main color; otherwise
        // built-in fallback colors are used.
        if (presenter != null && presenter.colorMain() != null) {
            smartTagsColor = presenter.smartTagsColor();
            smartTagsSelectedColor = presenter.smartTagsSelectedColor();
        } else {
            smartTagsColor = "#d0f1dc";
            smartTagsSelectedColor = "#00c853";
        }
    }

    @Override
    protected void setBrandingColor(String color) {
        // Color.parseColor throws IllegalArgumentException when the string is not a valid color.
        ivNext.setColorFilter(Color.parseColor(color));
    }

    private void settingWhiteLabelTags(LinearLayout linearLayout, boolean isChecked) {
        if (isChecked) {
            linearLayout.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsSelectedColor));
        } else {
            linearLayout.setBackground(UIUtils.getShapeDrawableColor(getContext(), smartTagsColor));
        }
    }

    @Override
    public void showSuccessUpdate() {

    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable error) {
        hideLoadingUI();
    }

    /**
     * On apply, the pending tag and chip are stored for the showResultVerifyCode callbacks, then
     * the code is sent with isMultiple. Cancel changes nothing, so counts adjusted before the
     * dialog opened stay as they are.
     */
    private void showDialogVerificationCode(View view, TagForSignUp tagForSignUp, boolean isMultiple) {
        DialogFactory.createVerificationCodeDialog(getActivity(), new ListenerVerificationCode() {
            @Override
            public void onApplyButtonListener(DialogInterface dialog, String wordInput) {
                tagVerify = tagForSignUp;
                viewVerify = view;
                VerifyTagRequest payload = new VerifyTagRequest(tagForSignUp.tagId, wordInput);
                presenter.verifyTagCode(payload, isMultiple);
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonListener(DialogInterface dialog) {

            }
        }).show();
    }


    /**
     * Returns false on every call, whatever tags are loaded.
     */
    public boolean isAnyRequiredGroups() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Unbinds the presenter and drops the view-bound collections. mapTagSelected is kept when
        // SHOW_ONBOARDING is true and cleared otherwise.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
        if (mapLayout != null) {
            mapLayout.clear();
            mapLayout = null;
        }
        if (mapTextView != null) {
            mapTextView.clear();
            mapTextView = null;
        }

        if (layouts != null) {
            layouts.clear();
            layouts = null;
        }

        if (textViews != null) {
            textViews.clear();
            textViews = null;
        }

        if (!getArguments().getBoolean(SHOW_ONBOARDING)) {
            if (mapTagSelected != null) {
                mapTagSelected.clear();
            } else {
                mapTagSelected = new HashMap<>();
            }
        }
        super.onDestroy();
    }

    private void hideHeaderAndFooter() {
        // Hides the next arrow, so onButtonNextClick cannot be reached while the header is hidden.
        ivNext.setVisibility(View.GONE);
        tvHeader.setVisibility(View.GONE);
    }

    /**
     * Ids of all selected tags, in HashMap iteration order.
     */
    public List<Integer> getTagIds() {
        List<Integer> tagIds = new ArrayList<>();
        for (Map.Entry<Integer, TagForSignUp> entry : mapTagSelected.entrySet()) {
            tagIds.add(entry.getKey());
        }
        return tagIds;
    }

    /**
     * Implemented by the host activity; assignedSelftTags calls nextEvent once the presenter
     * reports the tags as assigned.
     */
    public interface onNextEventListener {
        void nextEvent();
    }

}
