/*
 * Lets the user pick tags from a chip grid split into Identity, Location and Performance tabs,
 * shows how many users the choice reaches, and returns the chosen tags, their ids and an AND/OR
 * filter to the caller. onCreate builds a SelectingTagsPresenter that loads tags and user counts
 * and calls back through the SelectingTagsView methods. showContentTagsUI matches incoming tags
 * against the ids passed in the launch intent and draws the grid. Chip taps toggle Tags.isChecked
 * and the static listSelectedTags, then ask the presenter for a new count. Scrolling near the
 * bottom adds 300-tag pages, and tappedOnApply checks participant limits before it sets the result
 * and finishes.
 */
package com.belredex.allysian.ui.chat.compose.select_tags;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;
import org.parceler.Parcels;

/**
 * Works as a screen that returns a result: callers read the extras below when it finishes with
 * RESULT_OK, and child screens it opens report back through onActivityResult.
 */
public class SelectingTagsActivity extends BaseActivity implements SelectingTagsView {

    /**
     * Result extra holding the selected Tags list, wrapped with Parceler.
     */
    public static final String SELECTED_TAGS = "SelectingTagsActivity.TAGS";
    /**
     * Holds "AND" or "OR". When no tag in tagsList is checked, "AND" is sent whatever the checkbox
     * shows.
     */
    public static final String SELECTED_FILTER = "SelectingTagsActivity.FILTER";
    /**
     * Result extra holding the integer parsed from tvNumOfContacts. It is only put when
     * isNonFriendRestrict is false.
     */
    public static final String COUNT_ALLUSERS = "SelectingTagsActivity.COUNT_ALLUSERS";
    /**
     * Result extra: 1 when Apply went through the all-users path with no tag selected, otherwise
     * 0.
     */
    public static final String IS_ALLUSERS = "SelectingTagsActivity.ALLUSERS";
    /**
     * Launch extra with the ids to preselect, and result extra with the ids taken from
     * listSelectedTags.
     */
    public static final String SELECTED_TAGS_IDS = "SelectingTagsActivity.SELECTED_TAGS_IDS";
    public static final String FRIEND_RESTRICT = "SelectingTagsActivity.FRIEND_RESTRICT";
    /**
     * Launch extra. When true, Apply skips the chat_max_participants limit.
     */
    public static final String IS_BROADCAST = "SelectingTagsActivity.BROADCAST";
    /**
     * Result code a child screen returns with a replacement selection. It is handled in
     * onActivityResult.
     */
    public static final int RESULT_CODE = 2;
    public static boolean isChecked;
    /**
     * Static flag read from the "non_friend_restrict" launch extra. It is passed to every
     * user-count request, and when true Apply skips the limit check and leaves out the user
     * extras.
     */
    public static boolean isNonFriendRestrict;
    public static boolean isClickApply = false;
    /**
     * Static, so it is shared beyond this instance and outlives it. onCreate swaps in an empty
     * list, and chip taps add and remove the same Tags objects that tagsList holds.
     */
    public static List<Tags> listSelectedTags = new ArrayList<>();
    public static List<String> listTilte = new ArrayList<>();

    /**
     * These titles are matched against tag_category.title in sortGroupTitle and sent to
     * presenter.filterTags when a tab is chosen.
     */
    private static final String TAG_CATEGORY_TITLE_PERFORMANCE = "Performance";
    private static final String TAG_CATEGORY_TITLE_IDENTITY = "Identity";
    private static final String TAG_CATEGORY_TITLE_LOCATION = "Location";

    /**
     * Its scroll offset and height decide when the next page of tags is inflated.
     */
    @BindView(R.id.tagsHolder)
    ScrollView tagsHolder;

    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;

    /**
     * Holds group title rows and tag chips in draw order. Some children carry an int[]
     * {experience, groupId} tag or the "CITY" marker, and later passes rely on these.
     */
    @BindView(R.id.layoutFlow)
    FlowLayout layoutFlow;

    @BindView(R.id.txtCancel)
    TextView txtCancel;

    /**
     * Checked means "AND" and unchecked means "OR". updateLayout shows it only when two or more
     * tags are selected.
     */
    @BindView(R.id.cbFilter)
    CheckBox cbFilter;

    @BindView(R.id.lnEdiText)
    LinearLayout layoutEdiText;

    @BindView(R.id.lnSearch)
    LinearLayout layoutSearch;

    @BindView(R.id.txtSearch)
    TextView tvSearch;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvApply)
    AppCompatTextView tvApply;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.progressBarTags)
    ProgressBar progressBarTags;

    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;

    @BindView(R.id.layoutSearchSelectedTags)
    FrameLayout layoutSearchSelectedTags;

    /**
     * Apply parses this text as an integer, so it must hold a number.
     */
    @BindView(R.id.tvNumOfUsers)
    TextView tvNumOfUsers;

    /**
     * Apply parses this text as an integer on the all-users path and for COUNT_ALLUSERS.
     */
    @BindView(R.id.tvNumOfContacts)
    TextView tvNumOfContacts;

    @BindView(R.id.tvNumTags)
    TextView tvNumTags;

    @BindView(R.id.tvFilter)
    TextView tvFilter;

    @BindView(R.id.tvSelectedItems)
    TextView tvSelectedItems;

    @BindView(R.id.ivNumTags)
    ImageView ivNumTags;

    @BindView(R.id.layoutBottom)
    LinearLayout layoutBottom;

    @BindView(R.id.ivNumOfUsers)
    ImageView ivNumOfUsers;

    @BindView(R.id.layoutFilter)
    LinearLayout layoutFilter;

    @BindView(R.id.layoutNumTags)
    LinearLayout layoutNumTags;

    /**
     * Shows the title of the all-users tag. Tapping it selects the tag titled All Users and
     * applies right away.
     */
    @BindView(R.id.tvAllUsers)
    TextView tvAllUsers;

    /**
     * Ecosystem tag ids that were selected during the previous updateTagsUI pass. They are
     * compared with the current ids to find a newly selected one to scroll to.
     */
    List<Integer> selectedExperienceTagsPrevious = new ArrayList<>();

    /**
     * The last chip inflated. Each addTagChild call overwrites it.
     */
    private View view;
    /**
     * The last group title row inflated. The chip builders remove this row when none of its chips
     * were drawn, so they must run right after the row is added.
     */
    private View viewGroupTitle;
    /**
     * Preselected ids from the launch intent. Once the first load is done, these ids are rebuilt
     * from listSelectedTags.
     */
    private List<Integer> selectedTagIds = new ArrayList<>();
    /**
     * Set by showTitleAndNumber. sendAllContacts reads its tagId, so it must be set before that
     * path runs.
     */
    private Tags allUserTag;
    /**
     * Tags of the current tab as delivered by the presenter. reverseTagChild sorts it in place by
     * title.
     */
    private List<Tags> tagsList = new ArrayList<>();
    /**
     * Users the current selection reaches. An empty list makes onClickShowUsers do nothing.
     */
    private List<UserEntity> targetUsers = new ArrayList<>();
    /**
     * When true, both chip builders skip tags that are not checked.
     */
    private boolean isTabSelectedTag = false;
    /**
     * Set by the tab listener. updateTagsUI calls equals on it, so it must be set before tags are
     * drawn.
     */
    private String tabSeleted = null;
    /**
     * Hex colour strings used for chip backgrounds. They come from the white-label settings or
     * from fixed defaults.
     */
    private String smartTagsColor, privateTagsColor;
    private String smartTagsSelectedColor, privateTagsSelectedColor;
    /**
     * When true, both participant-limit checks in Apply are skipped.
     */
    private boolean isbroadcast = false;
    /**
     * Becomes true once showTitleAndNumber delivers an all-users tag. It lets Apply go on with no
     * tag selected.
     */
    private boolean isAllApply = false;
    private int isAllUsers = 0;
    /**
     * Set when a child screen returns RESULT_OK. The next Apply then takes its users from
     * SelectedTagsActivity.targetUsers and clears the flag.
     */
    private boolean isLoadNumUser;
    /**
     * False until the first tag load has applied the launch ids. After that, listSelectedTags is
     * the source of the selection.
     */
    private boolean isLoadTag;

    private SelectingTagsPresenter presenter;

    // Pagination Tags
    private final int TAGS_PAGE_SIZE = 300;
    /**
     * Count of 300-tag pages inflated so far.
     */
    private int tagsInflatedPages = 0;
    /**
     * Tags at indexes 0 up to this value have been taken for drawing. When it equals
     * tagsList.size(), paging stops.
     */
    private int totalInflatedTagsNum;
    /**
     * Slice of tagsList for the next draw. Only the Location path draws from it, while
     * reverseTagChild walks the whole tagsList.
     */
    private List<Tags> tagsToInflate = new ArrayList<>();

    /**
     * Upper-cased Location group titles already in the grid. Pages that are appended later do not
     * add them twice.
     */
    private Set<String> drawedLocationTagsTitles = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selecting_tags);
        edtSearch.setHint(R.string.search);
        tvSearch.setText(R.string.search);
        txtCancel.setVisibility(View.GONE);
        tvCancel.setTypeface(Typeface.DEFAULT_BOLD);
        // The tab listener must be attached before rbIdentity is checked below, so that the check
        // reaches it.
        setupSegmentedControl();
        setUpSearchEvent();
        // Chip colours are read before any chip is built, because updateTagItemUI uses them.
        getColorFromWhiteLabelSetting();
        ServerAPI server = Dependencies.getServerAPI();
        TagsDataRepository tagsRepository = new TagsDataRepository(server);
        WhiteLabelDataRepository repository = new WhiteLabelDataRepository(getContext());
        GetBrandingColor getBrandingColor = new GetBrandingColor(repository, new JobExecutor(),
                new UIThread());
        presenter = new SelectingTagsPresenter(getBrandingColor, tagsRepository);
        presenter.bindView(this);
        // Answers through setBrandingColor, which tints the footer texts and icons.
        presenter.getBrandingColor();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(SELECTED_TAGS_IDS)) {
            tvSelectedItems.setText(getResources().getString(R.string.select_tags));
            // getIntegerArrayList can yield null. showContentTagsUI tests selectedTagIds for null
            // before using it.
            selectedTagIds = bundle.getIntegerArrayList(SELECTED_TAGS_IDS);
            // The flag is read under the literal key "non_friend_restrict", not under
            // FRIEND_RESTRICT.
            isNonFriendRestrict = bundle.getBoolean("non_friend_restrict");
            if (bundle.containsKey(IS_BROADCAST)) {
                isbroadcast = bundle.getBoolean(IS_BROADCAST);
            }
        }
        // Checking Identity first gives tabSeleted a value and filters to Identity tags before the
        // grid is drawn.
        segmentedTabs.check(R.id.rbIdentity);
        // The result comes back through showContentTagsUI, or through showErrorLoadingUI if
        // loading fails.
        presenter.getTags();
        // Resetting these means a selection left in the static list by an earlier screen does not
        // carry over. The launch ids are applied again on the first load.
        isLoadTag = false;
        listSelectedTags = new ArrayList<>();
        tvSelectedItems.setText(getResources().getString(R.string.select_tags));
        SelectingTagsActivity activity = this;
        tagsHolder.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // The first draw already takes up to two pages, so a list shorter than one page never
            // needs paging.
            if (activity.tagsList.size() < TAGS_PAGE_SIZE) {
                return;
            }
            if (activity.totalInflatedTagsNum == activity.tagsList.size()) {
                return;
            }
            int scrollY = activity.tagsHolder.getScrollY();
            int scrollViewHeight = activity.tagsHolder.getHeight();
            // When the grid is empty, -1 makes diff negative, so a page is inflated.
            View lastChild = activity.layoutFlow.getChildAt(activity.layoutFlow.getChildCount() - 1);
            int visibleBottom = lastChild != null ? lastChild.getBottom() : -1;
            // Example: height 1000 and scrollY 500 show content down to 1500. A last child ending
            // at 1480 gives diff -20, so the next page loads. A last child ending at 1600 gives
            // 100, so nothing loads yet.
            int diff = visibleBottom - (scrollViewHeight + scrollY);
            // if diff is zero, then the bottom has been reached
            if (diff <= 0) {
                // Example with 700 tags: after the first draw, pages=2 and total=600. The next
                // scroll gives pages=3 and slices 600..699, after which total equals size and
                // paging stops.
                activity.tagsInflatedPages++;
                // load UI for new page
                activity.totalInflatedTagsNum = activity.tagsList.size() >= activity.tagsInflatedPages * TAGS_PAGE_SIZE ? activity.tagsInflatedPages * TAGS_PAGE_SIZE : activity.tagsList.size();
                activity.tagsToInflate.clear();
                for (int i = (activity.tagsInflatedPages - 1) * TAGS_PAGE_SIZE; i < activity.totalInflatedTagsNum; i++) {
                    activity.tagsToInflate.add(activity.tagsList.get(i));
                }

                // The current search text is kept. The Location tab appends the slice, while other
                // tabs rebuild the grid.
                activity.updateTagsUI(activity.edtSearch.getText().toString());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onCreate assigned the presenter.
        if (presenter != null) {
            presenter.unbindView(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search placeholder row for the editable field and opens the keyboard on it.
        layoutEdiText.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    /**
     * Opens the participant list, using the selected tag ids or, with nothing selected, the
     * all-users tag id.
     */
    @OnClick({R.id.layoutNumTags, R.id.tvNumOfUsers, R.id.tvNumOfContacts})
    public void onClickShowUsers() {
        // targetUsers comes from the last count response, so this stays disabled until one arrives
        // with results.
        if (targetUsers.size() == 0) { // disable click
            return;
        }
        if (listSelectedTags != null && listSelectedTags.size() > 0) sendTagsSelected();
        else sendAllContacts();
    }

    private void sendTagsSelected() {
        List<Integer> ids = new ArrayList<>();
        for (Tags tag : listSelectedTags) {
            ids.add(tag.tagId);
        }
        navigateToParticipants(ids);
    }

    private void sendAllContacts() {
        List<Integer> ids = new ArrayList<>();
        ids.add(allUserTag.tagId);
        navigateToParticipants(ids);
    }

    private void navigateToParticipants(List<Integer> ids) {
        String filter;
        // The checkbox sets the filter the participant list uses to combine several tags.
        if (cbFilter.isChecked()) filter = "AND";
        else filter = "OR";
        Navigator.openListParticipantOfTagActivity(this, ids, filter, isNonFriendRestrict);
    }

    @Override
    public void setBrandingColor(String mainColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        tvApply.setTextColor(Color.parseColor(mainColor));
        tvNumOfUsers.setTextColor(Color.parseColor(mainColor));
        ivNumOfUsers.setColorFilter(Color.parseColor(mainColor));
        tvCancel.setTextColor(Color.parseColor(mainColor));
        tvNumTags.setTextColor(Color.parseColor(mainColor));
        ivNumTags.setColorFilter(Color.parseColor(mainColor));
        tvAllUsers.setTextColor(Color.parseColor(mainColor));
        tvNumOfContacts.setTextColor(Color.parseColor(mainColor));
    }

    @Override
    public void allUsersLoaded(GetTargetUsersResponse response) {
        if (response != null) {
            tvNumOfUsers.setText(String.valueOf(response.count));
            targetUsers = response.results;
        }
        tappedOnApply();
    }

    @Override
    public void showLoadingTagsProgressUI() {
        progressBarTags.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContentTagsUI(@NonNull List<Tags> tags, String fileName) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (tags.size() > 0) {
            tagsList = tags;
            // Up to two pages are taken at first. With 450 tags, max is 450, pages is (450 + 299)
            // / 300 = 2 and total is 450. With 120 tags, max is 120 and pages is 1.
            int max = TAGS_PAGE_SIZE * 2;
            max = tagsList.size() < max ? tagsList.size() : max;
            layoutFlow.removeAllViews();
            tagsToInflate.clear();
            for (int i = 0; i < max; i++) {
                tagsToInflate.add(tagsList.get(i));
            }
            tagsInflatedPages = (max + TAGS_PAGE_SIZE - 1) / TAGS_PAGE_SIZE;
            totalInflatedTagsNum = max;
            // The grid was just cleared, so no Location title counts as drawn.
            drawedLocationTagsTitles.clear();

            if (selectedTagIds != null) {
                for (Tags tag : tags) {
                    // Every check is cleared first so that only ids in selectedTagIds end up
                    // checked.
                    tag.isChecked = false;
                }
                // After the first load, the selection lives in listSelectedTags, which chip taps
                // change. The ids are rebuilt from it here.
                if (listSelectedTags != null && listSelectedTags.size() >= 0 && isLoadTag) {
                    selectedTagIds = new ArrayList<>();
                    for (Tags tag : listSelectedTags) {
                        selectedTagIds.add(tag.tagId);
                    }
                }
                // Each id marks the first tag with that id. Ids with no tag in this tab are
                // ignored.
                for (int tagId : selectedTagIds) {
                    for (Tags tag : tags) {
                        if (tag.tagId == tagId) {
                            tag.isChecked = true;
                            break;
                        }
                    }
                }
            }
            // First load with launch ids: listSelectedTags is rebuilt from the presenter's
            // tagsList rather than this tab's tags, and a user count is requested.
            if (selectedTagIds != null && selectedTagIds.size() > 0 && !isLoadTag) {
                listSelectedTags = new ArrayList<>();
                for (Tags tag : presenter.tagsList) {
                    for (int id : selectedTagIds) {
                        if (id == tag.tagId) {
                            tag.isChecked = true;
                            listSelectedTags.add(tag);
                            break;
                        }
                    }
                }
                isLoadTag = true;
                // Their users are counted as after a tap, so Apply sends them again.
                presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
            } else if (listSelectedTags != null) {
                for (Tags selectedTag : listSelectedTags) {
                    selectedTagIds.add(selectedTag.tagId);
                }
                isLoadTag = true;
            }

            // The Location path appends title rows and chips, while the other tabs rebuild the
            // whole grid.
            if (TAG_CATEGORY_TITLE_LOCATION.equals(tabSeleted)) {
                /**CODE TO DISPLAY LOCATION TAG**/
                updateLocationTagsUI(edtSearch.getText().toString());
            } else {
                updateTagsUI(edtSearch.getText().toString());
            }
            updateLayout();
        } else {
            // An empty result clears the grid and leaves the selection list as it is.
            this.tagsList = new ArrayList<>();
            layoutFlow.removeAllViews();
            tvSelectedItems.setText(getResources().getString(R.string.select_tags));
        }
    }

    @Override
    public void showErrorLoadingUI(@NonNull Throwable t) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitleAndNumber(Tags tag) {
        if (tag.title.equals("All Contacts")) {
            tvAllUsers.setText(getString(R.string.all_contacts));
        } else if (tag.title.equals("All Users")) {
            tvAllUsers.setText(getString(R.string.all_users));
        } else {
            tvAllUsers.setText(tag.title);
        }
        allUserTag = tag;
        isAllApply = true;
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
    }

    @Override
    public void hideLoadingTagsProgressUI() {
        if (progressBarTags != null) {
            progressBarTags.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserCount(GetTargetUsersResponse response) {
        if (response != null) {
            tvNumOfUsers.setText(String.valueOf(response.count));
            targetUsers = response.results;
        }
    }

    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        finish();
    }

    @OnClick(R.id.tvApply)
    void tappedOnApply() {
        // With nothing selected, Apply goes on only when an all-users tag is known. Otherwise it
        // prompts the user to pick a tag.
        if (listSelectedTags.size() == 0) {
            if (!isAllApply) {
                DialogFactory.showSimpleDialog(this, getString(R.string.select_tag_title), getString(R.string.select_tag_message));
                return;
            } else {
                isAllUsers = 1;
                // parseInt throws NumberFormatException if the label does not hold a plain
                // integer.
                int allContacts = Integer.parseInt(tvNumOfContacts.getText().toString());
                if (whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getWLData() != null) {
                    // Broadcasts skip the limit. A direct chat over chat_max_participants shows a
                    // dialog and stops here.
                    if (!isbroadcast && allContacts > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                        DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users), getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
                        return;
                    }
                } else {
                    // With no white-label data, a limit dialog formatted with 300 is shown, and
                    // the method goes on without returning.
                    DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users), getString(R.string.toast_content_total_users_limit, 300), null).show();
                }
            }
        } else {
            isAllUsers = 0;
        }
        // The count is visible only while tags are selected, as updateLayout sets it. A zero count
        // then stops Apply with a toast.
        if (tvNumOfUsers.getVisibility() == View.VISIBLE && Integer.parseInt(tvNumOfUsers.getText().toString()) == 0) {
            Toast.makeText(this, R.string.message_empty_user_selected_tag, Toast.LENGTH_SHORT).show();
            return;
        }

        selectedTagIds = new ArrayList<>();
        // Counts the checked tags of the current tab. This count only decides whether the checkbox
        // sets the filter.
        int count = 0;
        for (Tags tag : tagsList) {
            if (tag.isChecked) {
                count++;
            }
        }
        selectedTagIds = new ArrayList<>();
        for (Tags tag : listSelectedTags) {
            selectedTagIds.add(tag.tagId);
        }
        // Example: with no checked tag in tagsList, count is 0 and "AND" is sent even when
        // cbFilter is unchecked.
        String filter = "AND";
        if (count > 0) {
            filter = cbFilter.isChecked() ? "AND" : "OR";
        }
        Intent result = new Intent();
        if (!isNonFriendRestrict) {
            // The count must parse as an integer and must not pass the white-label limit unless
            // this is a broadcast.
            int totalContacts = Integer.parseInt(tvNumOfUsers.getText().toString());
            if (!isbroadcast && whiteLabelSettingPresenter != null && whiteLabelSettingPresenter.getWLData() != null
                    && totalContacts > whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users), getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
                return;
            }
            // After a child screen returned RESULT_OK, its static users replace the ones loaded
            // here.
            if (isLoadNumUser) {
                targetUsers = SelectedTagsActivity.targetUsers;
                isLoadNumUser = false;
            }
            // The users are handed over through the UserChatResultList singleton, not through the
            // Intent.
            UserChatResultList.getInstance().setData(targetUsers);
            result.putExtra(IS_ALLUSERS, isAllUsers);
            result.putExtra(COUNT_ALLUSERS, Integer.parseInt(tvNumOfContacts.getText().toString()));
        }
        result.putExtra(SELECTED_FILTER, filter);
        // A copy is put, so later changes to selectedTagIds do not reach the extras.
        result.putExtra(SELECTED_TAGS_IDS, new ArrayList<>(selectedTagIds));
        // Parcels.wrap needs Tags to be a type Parceler can handle.
        result.putExtra(SELECTED_TAGS, Parcels.wrap(listSelectedTags));
        setResult(RESULT_OK, result);
        finish();
    }

    @OnClick(R.id.cbFilter)
    public void tappedOnCBFilter() {
        if (presenter != null) {
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        }
    }

    private void setUpSearchEvent() {

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before any tags load, typing has no effect.
                if (tagsList != null && tagsList.size() > 0) {
                    String keyword = edtSearch.getText().toString();
                    if (TAG_CATEGORY_TITLE_LOCATION.equals(tabSeleted)) {
                        // The Location path appends, so the grid is rebuilt from the pages drawn so far.
                        layoutFlow.removeAllViews();
                        drawedLocationTagsTitles.clear();
                        tagsToInflate.clear();
                        // totalInflatedTagsNum marks how many tags have been taken so far, so the
                        // search covers exactly those pages.
                        tagsToInflate.addAll(tagsList.subList(0, totalInflatedTagsNum));
                    }
                    updateTagsUI(keyword);
                }
            }
        });
    }

    private void setupSegmentedControl() {
        // The tint comes from the static WhiteLabelSettingActivity presenter. If that presenter or
        // its colour is missing, the default tint stays.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null && WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain() != null) {
            String colorPath = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (colorPath != null && !colorPath.isEmpty()) {
                segmentedTabs.setTintColor(Color.parseColor(colorPath));
            }
        }
        SelectingTagsActivity activity = this;
        // Each tab stores its title before asking the presenter to filter, because drawing reads
        // tabSeleted.
        segmentedTabs.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rbIdentity:
                    activity.tabSeleted = TAG_CATEGORY_TITLE_IDENTITY;
                    activity.presenter.filterTags(TAG_CATEGORY_TITLE_IDENTITY);
                    activity.edtSearch.setEnabled(true);
                    break;
                case R.id.rbLocation:
                    activity.tabSeleted = TAG_CATEGORY_TITLE_LOCATION;
                    activity.presenter.filterTags(TAG_CATEGORY_TITLE_LOCATION);
                    activity.edtSearch.setEnabled(true);
                    break;
                case R.id.rbPerformance:
                    activity.tabSeleted = TAG_CATEGORY_TITLE_PERFORMANCE;
                    activity.presenter.filterTags(TAG_CATEGORY_TITLE_PERFORMANCE);
                    activity.edtSearch.setEnabled(true);
                    break;
            }
        });
    }

    /**
     * Picks one smart tag per group title in the given category and sorts these by group order.
     * They become the group rows. Example: A(City, order 2), B(Rank, order 1), C(City) gives [B,
     * A].
     */
    private List<Tags> sortGroupTitle(String type) {
        List<Tags> listGroupTitle = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            // Keep one smart tag per group title of the given category
            for (Tags tag : tagsList) {
                // Smart tags with a group must have non-null type and tag_category, or this line
                // throws. A tag whose group title is null never matches, so each such tag gets its
                // own row.
                if (tag.tag_group != null && tag.type.equals("smart_tag") && tag.tag_category.title.equals(type)) {
                    if (listGroupTitle.size() == 0) {
                        listGroupTitle.add(tag);
                    } else {
                        int i;
                        for (i = 0; i < listGroupTitle.size(); i++) {
                            if (tag.tag_group.title != null &&
                                    listGroupTitle.get(i).tag_group != null &&
                                    listGroupTitle.get(i).tag_group.title != null &&
                                    listGroupTitle.get(i).tag_group.title.equals(tag.tag_group.title))
                                break;
                        }
                        if (i == listGroupTitle.size()) {
                            listGroupTitle.add(tag);
                        }
                    }
                }
            }
            // Sort By order
            if (listGroupTitle.size() > 0) {
                // Collections.sort is stable, so groups with equal order keep the order they had
                // in tagsList.
                Collections.sort(listGroupTitle, (tag1, tag2) -> {
                    return Integer.valueOf(tag1.tag_group.order).compareTo(Integer.valueOf(tag2.tag_group.order));
                });
            }
        }
        return listGroupTitle;
    }

    /**
     * Appends only group rows that are not yet in the grid, then the chips of each group taken
     * from tagsToInflate. This lets paging add to the grid without clearing it.
     */
    private void updateLocationTagsUI(String keyword) {
        List<Tags> listTagTitle = null;
        if (!tabSeleted.equals("Private")) {
            listTagTitle = sortGroupTitle(tabSeleted);
        }
        if (listTagTitle != null) {
            for (Tags tagTitle : listTagTitle) {
                String titleUpper = tagTitle.tag_group.title.toUpperCase();
                if (!drawedLocationTagsTitles.contains(titleUpper)) {
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    // The marker lets reverseLocationTagChild forget this title when it removes an
                    // empty row.
                    viewGroupTitle.setTag("CITY");// Just a marker!
                    TextView tvTitleTag = ButterKnife.findById(viewGroupTitle, R.id.tv_title_group_tag);
                    tvTitleTag.setText(titleUpper);
                    layoutFlow.addView(viewGroupTitle);
                    drawedLocationTagsTitles.add(titleUpper);
                }
                reverseLocationTagChild(tagTitle, keyword);
            }
        } else {
            reverseTagChild(null, keyword);
        }
    }

    /**
     * Non-Location tabs rebuild the grid, then show an experience row or chip only when a matching
     * tag is selected, and scroll to a group that has just been revealed.
     */
    private void updateTagsUI(String keyword) {
        if (TAG_CATEGORY_TITLE_LOCATION.equals(tabSeleted)) {
            updateLocationTagsUI(keyword);
        } else {
            layoutFlow.removeAllViews();
            List<Tags> listTagTitle = null;
            if (!tabSeleted.equals("Private")) {
                listTagTitle = sortGroupTitle(tabSeleted);
            }
            if (listTagTitle != null) {
                for (Tags tagTitle : listTagTitle) {
                    viewGroupTitle = getLayoutInflater().inflate(R.layout.item_title_tag, layoutFlow, false);
                    TextView tvTitleTag = ButterKnife.findById(viewGroupTitle, R.id.tv_title_group_tag);
                    if (tagTitle.tag_group != null) {
                        tvTitleTag.setText(tagTitle.tag_group.title.toUpperCase());
                    }
                    // Rows carrying {experience, groupId} are shown or hidden below, depending on
                    // the selection.
                    if (tagTitle.tag_group != null && tagTitle.tag_group.experience != 0) {
                        if (viewGroupTitle.getTag() == null) {
                            int[] experienceAndGroup = {tagTitle.tag_group.experience, tagTitle.tag_group.id};
                            viewGroupTitle.setTag(experienceAndGroup);
                        }
                    }
                    layoutFlow.addView(viewGroupTitle);
                    reverseTagChild(tagTitle, keyword);
                }
            } else {
                reverseTagChild(null, keyword);
            }


            // Collects the tag ids of selected tags in ecosystem groups. These ids are matched
            // against the experience values of rows and chips.
            List<Integer> ecosystemGroupChecks = new ArrayList<>();
            for (Tags tag : listSelectedTags) {
                if (tag.tag_group != null && tag.tag_group.is_ecosystem_group) {
                    ecosystemGroupChecks.add(tag.tagId);
                }
            }
            // Any view carrying an int[] stays visible only if its experience equals a selected
            // ecosystem tag id, or a selected tag has the same experience and group id. Example:
            // selecting ecosystem tag 12 shows every view whose experience is 12.
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof int[]) {
                    int[] experienceAndGroup = (int[]) layoutFlow.getChildAt(i).getTag();
                    if (experienceAndGroup.length == 2) {
                        boolean experienceHasChecked = false;
                        for (int experience : ecosystemGroupChecks) {
                            if (experienceAndGroup[0] == experience) {
                                experienceHasChecked = true;
                                break;
                            }
                        }
                        for (Tags tag : listSelectedTags) {
                            if (tag.tag_group != null && tag.tag_group.experience != 0) {
                                if (experienceAndGroup[0] == tag.tag_group.experience &&
                                        experienceAndGroup[1] == tag.tag_group.id) {
                                    experienceHasChecked = true;
                                    break;
                                }
                            }
                        }
                        layoutFlow.getChildAt(i).setVisibility(experienceHasChecked ? View.VISIBLE : View.GONE);
                    }
                }
            }

            // Ids that are new since the last pass. Example: previous [12] and current [12, 15]
            // give [15].
            List<Integer> differentExperienceTags = new ArrayList<>();
            differentExperienceTags.addAll(ecosystemGroupChecks);
            for (int selectedExperienceTagPrevious : selectedExperienceTagsPrevious) {
                for (int i = 0; i < differentExperienceTags.size(); i++) {
                    if (differentExperienceTags.get(i) == selectedExperienceTagPrevious) {
                        differentExperienceTags.remove(i);
                        break;
                    }
                }
            }
            // The last view with a newly matched experience that passes the
            // LinearLayout-with-one-TextView check becomes the scroll target.
            View viewScrollingExperienceTag = null;
            for (int i = 0; i < layoutFlow.getChildCount(); i++) {
                if (layoutFlow.getChildAt(i).getTag() != null && layoutFlow.getChildAt(i).getTag() instanceof int[]) {
                    int[] experienceAndGroup = (int[]) layoutFlow.getChildAt(i).getTag();
                    if (experienceAndGroup.length == 2) {
                        for (int differentExperienceTag : differentExperienceTags) {
                            if (differentExperienceTag == experienceAndGroup[0]) {
                                if (layoutFlow.getChildAt(i) instanceof LinearLayout) {
                                    if (((LinearLayout) layoutFlow.getChildAt(i)).getChildCount() == 1) {
                                        if (((LinearLayout) layoutFlow.getChildAt(i)).getChildAt(0) instanceof TextView) {
                                            viewScrollingExperienceTag = layoutFlow.getChildAt(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (viewScrollingExperienceTag != null) {
                final View viewScrollingExperienceTagFinal = viewScrollingExperienceTag;
                SelectingTagsActivity activity = this;
                // Posting waits for layout so that window positions are valid. The offset is the
                // view's y position minus the grid's.
                viewScrollingExperienceTag.post(() -> {
                    int[] tagsLayoutPos = new int[2];
                    int[] tagPos = new int[2];
                    activity.layoutFlow.getLocationInWindow(tagsLayoutPos);
                    viewScrollingExperienceTagFinal.getLocationInWindow(tagPos);
                    activity.tagsHolder.scrollTo(0, tagPos[1] - tagsLayoutPos[1]);
                });
            }
            // Saves this pass's ecosystem ids so the next pass scrolls only for newly added ones.
            selectedExperienceTagsPrevious.clear();
            selectedExperienceTagsPrevious.addAll(ecosystemGroupChecks);
        }
    }

    /**
     * Sorts tagsToInflate by title and appends chips of the given group that match the keyword,
     * ignoring case. Tags in the "Rank" group get the rank style. A row with no drawn chip is
     * removed.
     */
    private void reverseLocationTagChild(Tags tagTitle, String keyword) {
        int count = 0;
        boolean keywordText = false;
        Collections.sort(tagsToInflate, (tag1, tag2) -> {
            return tag1.title.compareTo(tag2.title);
        });
        if (tagsToInflate != null && tagsToInflate.size() > 0) {
            for (Tags tag : tagsToInflate) {
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
                    continue;
                }
                if (keyword == null || keyword.isEmpty() || tag.title.toLowerCase().contains(keyword.toLowerCase())) {
                    if (tagTitle != null) {
                        if (tag.tag_group != null && tag.tag_group.title != null &&
                                tagTitle.tag_group != null && tagTitle.tag_group.title != null &&
                                tag.tag_group.title.equals(tagTitle.tag_group.title)) {
                            if (!"".equals(keyword) && !keywordText) {
                                keywordText = true;

                            }
                            if ("Rank".equals(tag.tag_group.title)) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }
                            count += 1;
                        }
                    } else {
                        addTagChild(tag, "simple");
                    }
                }
            }
            // In effect the row is kept only when count is above zero: an empty keyword keeps it,
            // and a non-empty keyword sets keywordText on the first match.
            if (("".equals(keyword) || keywordText) && count != 0) {
            } else {
                layoutFlow.removeView(viewGroupTitle);
                // Clearing the marker and the saved title lets a later page draw this group title
                // again.
                if ("CITY".equals(viewGroupTitle.getTag())) {
                    viewGroupTitle.setTag("");
                    drawedLocationTagsTitles.remove(((TextView) ButterKnife.findById(viewGroupTitle, R.id.tv_title_group_tag)).getText().toString());
                }
            }
        }
    }

    /**
     * Same matching as the Location builder, but it sorts and walks the whole tagsList. Sorting in
     * place changes the order the scroll pager slices from.
     */
    private void reverseTagChild(Tags tagTitle, String keyword) {
        int count = 0;
        boolean keywordText = false;
        Collections.sort(tagsList, (tag1, tag2) -> {
            return tag1.title.compareTo(tag2.title);
        });
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tag : tagsList) {
                if (isTabSelectedTag && (!isTabSelectedTag || !tag.isChecked)) {
                    continue;
                }
                if (keyword == null || keyword.isEmpty() || tag.title.toLowerCase().contains(keyword.toLowerCase())) {
                    if (tagTitle != null) {
                        if (tag.tag_group != null && tag.tag_group.title != null && tagTitle.tag_group != null && tagTitle.tag_group.title != null && tag.tag_group.title.equals(tagTitle.tag_group.title)) {
                            // Callers pass EditText text, so the keyword is not null here.
                            if (!keyword.equals("") && keywordText == false) {
                                keywordText = true;

                            }
                            if (tag.tag_group.title.equals("Rank")) {
                                addTagChild(tag, "rank");
                            } else {
                                addTagChild(tag, "simple");
                            }

                            count += 1;
                        }
                    } else {
                        // With no group row, every matching tag is drawn as a simple chip.
                        addTagChild(tag, "simple");
                    }
                }
            }
            if ((("".equals(keyword) || keywordText) && count != 0)) {

            } else {
                layoutFlow.removeView(viewGroupTitle);
            }
        }
    }

    /**
     * Inflates one chip, styles it by check state, wires the toggle and adds it to the end of the
     * grid. The rank style adds star icons and shows only the first word of the title.
     */
    private void addTagChild(Tags tag, String styleTag) {
        TextView txtTitle;
        String[] titleParts = null;
        if ("simple".equals(styleTag)) {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        } else {
            view = getLayoutInflater().inflate(R.layout.item_tag_without_user, layoutFlow, false);
            LinearLayout layoutRank = ButterKnife.findById(view, R.id.llStar);
            txtTitle = ButterKnife.findById(view, R.id.txtTitle);
            // Example: "Rank Level 3 Stars" splits into four parts, so parseInt("3") adds three
            // stars and the chip reads "Rank". With three parts or fewer, no stars are added. A
            // third word that is not a number throws.
            titleParts = tag.title.split(" ");
            if (titleParts.length > 3) {
                int numRank = Integer.parseInt(titleParts[2]);
                for (int i = 0; i < numRank; i++) {
                    ImageView img = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, 4, 0);
                    img.setLayoutParams(params);
                    img.setImageResource(R.drawable.icn_rank_start);
                    layoutRank.addView(img);
                }
            }
        }

        // Chips carry the same int[] marker as group rows, so updateTagsUI shows or hides them
        // together.
        if (tag.tag_group != null && tag.tag_group.experience != 0) {
            int[] ExperienceAndGroup = {tag.tag_group.experience, tag.tag_group.id};
            view.setTag(ExperienceAndGroup);
        }

        // A tap toggles the same Tags object in tagsList and listSelectedTags, which removes it by
        // equals. It then refreshes the footer and chip and asks for a new count.
        view.setOnClickListener((view) -> {
            if (!tag.isChecked) {
                tag.isChecked = true;
                listSelectedTags.add(tag);
            } else {
                tag.isChecked = false;
                listSelectedTags.remove(tag);
            }

            updateLayout();
            updateTagItemUI(tag, view);
            presenter.getTargetUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
        });

        // Styles the chip for its current state before it is added.
        updateTagItemUI(tag, view);
        if ("simple".equals(styleTag)) {
            txtTitle.setText(tag.title);
        } else {
            txtTitle.setText(titleParts[0]);
        }
        layoutFlow.addView(view);
    }

    private void updateTagItemUI(Tags tag, View view) {
        // Unchecked chips get grey text and the unselected background, while checked ones get
        // white text and the selected background.
        TextView txtTitle = ButterKnife.findById(view, R.id.txtTitle);
        LinearLayout layoutTag = ButterKnife.findById(view, R.id.lnTags);
        if (tag.isChecked == false) {
            txtTitle.setTextColor(getResources().getColor(R.color.brownish_grey));
            settingWhiteLabelTags(layoutTag, tag, false);
        } else {
            txtTitle.setTextColor(getResources().getColor(R.color.white));
            settingWhiteLabelTags(layoutTag, tag, true);
        }
    }

    private void getColorFromWhiteLabelSetting() {
        // Without white-label settings, fixed hex colours are used as defaults.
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

    private void settingWhiteLabelTags(LinearLayout layoutTag, Tags tag, boolean isSelect) {
        // Tags of type "tag" use the private colours, and every other type uses the smart colours.
        // The strings are turned into shape drawables by UIUtils.
        if (!isSelect) {
            if (privateTagsColor != null && smartTagsColor != null && layoutTag != null) {
                layoutTag.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? privateTagsColor : smartTagsColor));
            } else {
                layoutTag.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_light_pink_radius : R.drawable.bg_light_sage_radius);
            }
        } else {
            if (privateTagsColor != null && smartTagsColor != null && layoutTag != null) {
                layoutTag.setBackground(UIUtils.getShapeDrawableColor(this, tag.type.equals("tag") ? privateTagsSelectedColor : smartTagsSelectedColor));
            } else {
                layoutTag.setBackgroundResource(tag.type.equals("tag") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius);
            }
        }
    }

    private void updateLayout() {
        // The AND/OR controls start hidden and come back only for two or more selected tags, where
        // combining them matters.
        cbFilter.setVisibility(View.INVISIBLE);
        tvFilter.setVisibility(View.INVISIBLE);
        // With tags selected, the footer shows the tag count and the user count. With none, it
        // shows the all-users label and the contact count.
        if (listSelectedTags != null && !listSelectedTags.isEmpty()) {
            ivNumTags.setVisibility(View.VISIBLE);
            tvAllUsers.setVisibility(View.GONE);
            tvNumOfContacts.setVisibility(View.GONE);
            tvNumOfUsers.setVisibility(View.VISIBLE);
            if (listSelectedTags.size() > 1) {
                cbFilter.setVisibility(View.VISIBLE);
                tvFilter.setVisibility(View.VISIBLE);
            }
            tvNumTags.setText(String.valueOf(listSelectedTags.size()));
        } else if (listSelectedTags != null && listSelectedTags.isEmpty()) {
            tvSelectedItems.setText(getResources().getString(R.string.select_tags));
            tvNumTags.setText("");
            ivNumTags.setVisibility(View.GONE);
            tvAllUsers.setVisibility(View.VISIBLE);
            tvNumOfContacts.setVisibility(View.VISIBLE);
            tvNumOfUsers.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvAllUsers)
    public void createBroadcastAllUsers() {
        // Each tag titled "all users" in any letter case is checked, added to the selection,
        // restyled if its chip is in the grid, and sent for an all-users count. The answer comes
        // back through allUsersLoaded, which applies.
        for (Tags tag : tagsList) {
            if ("All Users".toLowerCase().equals(tag.title.toLowerCase())) {
                tag.isChecked = true;
                listSelectedTags.add(tag);
                View chip = findTagChip(tag);
                if (chip != null) {
                    updateTagItemUI(tag, chip);
                }
                updateLayout();
                presenter.getTargetAllUsers(listSelectedTags, cbFilter.isChecked(), isNonFriendRestrict);
            }
        }

    }

    /**
     * Returns the first grid child whose txtTitle text equals the tag title, or null. Rank chips
     * show only the first word, so they match only when that word is the whole title.
     */
    private View findTagChip(Tags tag) {
        for (int i = 0; i < layoutFlow.getChildCount(); i++) {
            TextView txtTitle = ButterKnife.findById(layoutFlow.getChildAt(i), R.id.txtTitle);
            if (txtTitle != null && tag.title.equals(txtTitle.getText().toString())) {
                return layoutFlow.getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            finish();
        } else if (resultCode == RESULT_OK) {
            isLoadNumUser = true;
            tappedOnApply();
        } else if (resultCode == RESULT_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey(SELECTED_TAGS_IDS)
                        && bundle.containsKey(SELECTED_FILTER)) {
                    // The child puts the wrapped tag list under SELECTED_TAGS_IDS and a boolean
                    // under SELECTED_FILTER.
                    listSelectedTags = Parcels.unwrap(bundle.getParcelable(SELECTED_TAGS_IDS));
                    boolean isFilter = (boolean) bundle.get(SELECTED_FILTER);
                    selectedTagIds = new ArrayList<>();
                    if (listSelectedTags != null) {
                        for (Tags tag : listSelectedTags) {
                            selectedTagIds.add(tag.tagId);
                        }
                    }
                    cbFilter.setChecked(isFilter);
                    isLoadTag = true;
                    // Filtering again leads to showContentTagsUI. With isLoadTag true, the checks
                    // come from the new listSelectedTags.
                    presenter.filterTags(tabSeleted);
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
