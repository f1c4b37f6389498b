/*
 * Shows a paged list of users who match a set of tag ids joined by an operator string, and lets
 * the user narrow it by name. onCreate reads the tag ids, operator and non-friend flag from the
 * launch intent, binds the injected presenter and asks it for page 1. The presenter answers
 * through updateParticipantList, which replaces or extends the list depending on currentPage. The
 * search watcher, the cancel button and the load-more callback all share currentPage and isSearch,
 * so each one resets or advances the page before it calls the presenter. The chat icon asks the
 * presenter to open a one-to-one chat, and the avatar opens the user's profile.
 */
package com.belredex.allysian.ui.chat.compose.list_participant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.details.group.ParticipantAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ListParticipantOfTagActivity extends BaseActivity implements ListParticipantOfTagView {
    /**
     * getCallingIntent writes these extra keys and onCreate reads them back, so both must use the
     * same constants.
     */
    private static final String ARG_SELECTED_TAGS_ID = "selected_tags_id";
    private static final String ARG_SELECTED_OPERATOR = "operator";
    private static final String NON_FRIEND_RESTRICT = "non_friend_restrict";

    private List<Integer> tags_id;
    private String operator;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rvParts)
    RecyclerView rvParts;

    @BindView(R.id.tvEdit)
    TextView tvEdit;

    @BindView(R.id.ivBackArrow)
    ImageButton ivBackArrow;

    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;

    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;

    private EndlessRecyclerAdapterParticipant adapter;
    private ParticipantAdapter participantAdapter;

    private boolean isNonFriendRestrict;
    /**
     * This is the 1-based page number sent to the presenter; while it is 1, updateParticipantList
     * replaces the list instead of appending to it.
     */
    private int currentPage = 1;
    /**
     * This copies the flag from the last presenter response and decides which presenter call
     * onLoadMoreRequested makes.
     */
    private boolean isSearch = false;
    /**
     * This holds the last non-empty query, which is reused when later search pages are requested.
     */
    private String text_search = "";
    /**
     * Rows gathered across pages: page 1 sets this list, and each later page is appended to it.
     */
    private List<UserEntity> users;
    @Inject
    protected ListParticipantOfTagPresenter presenter;

    public static Intent getCallingIntent(Context context,
                                          List<Integer> tagIds,
                                          String operator,
                                          boolean nonFriendRestrict) {
        Intent intent = new Intent(context, ListParticipantOfTagActivity.class);
        // The ids are copied into an ArrayList, which putExtra accepts as Serializable; onCreate
        // casts the extra back to ArrayList.
        intent.putExtra(ARG_SELECTED_TAGS_ID, new ArrayList<>(tagIds));
        intent.putExtra(ARG_SELECTED_OPERATOR, operator);
        intent.putExtra(NON_FRIEND_RESTRICT, nonFriendRestrict);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_participant);
        // presenter stays null until this injection runs, so it must come before any use of
        // presenter below.
        SkylabApplication.getAppComponent().getParticipantTagComponent().inject(this);

        Bundle bundle = getIntent().getExtras();
        // This cast works only because getCallingIntent stored an ArrayList under this key.
        tags_id = (ArrayList<Integer>) bundle.get(ARG_SELECTED_TAGS_ID);
        isNonFriendRestrict = bundle.getBoolean(NON_FRIEND_RESTRICT);
        operator = bundle.getString(ARG_SELECTED_OPERATOR);

        setupUI();
        // The view is bound before the first fetch, so the presenter's view() returns this
        // activity when the request starts.
        presenter.bindView(this);
        presenter.getParticipantsOfTag(tags_id, operator, currentPage, isNonFriendRestrict);

        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String text) {
                // Null or empty text returns at once, so clearing the box starts no request; the
                // check on presenter covers callbacks that arrive after onDestroy has cleared it.
                if (text == null || StringUtil.isEmptyString(text) || presenter == null) return;
                // false is passed as the can-fetch-next value, so paging stays off until the
                // search response calls onDataReady again.
                adapter.onDataReady(false);
                // Resetting to page 1 makes the coming response replace the list instead of being
                // appended to the old results.
                currentPage = 1;
                presenter.searchParticipantsOfTag(tags_id, operator, currentPage, isNonFriendRestrict, text);
                rvParts.scrollToPosition(0);
                // The query is stored so that onLoadMoreRequested can request later pages of the
                // same search.
                text_search = text;
            }
        });

        edtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                UIUtils.hideSoftKeyboard(ListParticipantOfTagActivity.this);
            }
            // Returning false leaves the editor's default handling of the action in place after
            // the keyboard is hidden.
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The search box is cleared on every resume; onSearch returns at once for empty text, so
        // this sends no request.
        edtSearch.setText("");
    }

    private void setupUI() {
        settingWhiteLabel();
        tvEdit.setVisibility(View.GONE);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvParts.setLayoutManager(manager);
        WhiteLabelRepository whiteLabelRepository = new WhiteLabelDataRepository(this);
        // The adapter is told whether the calling feature is available, as reported by the
        // white-label repository.
        participantAdapter = new ParticipantAdapter(getLayoutInflater(), this, this, whiteLabelRepository.callingFeatureAvailable());
        // The participant adapter is wrapped for endless scrolling, and this activity is passed as
        // the listener that receives onLoadMoreRequested.
        adapter = new EndlessRecyclerAdapterParticipant(this, participantAdapter, this);
        rvParts.setAdapter(adapter);
        UIUtils.hideSoftKeyboard(this);
    }

    private void settingWhiteLabel() {
        // The back arrow is tinted only when the white-label presenter exists and returns a main
        // colour.
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            String color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
            if (color != null) {
                ivBackArrow.setColorFilter(Color.parseColor(color));
            }
        }
    }

    @Override
    public void showLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                // post queues the change on the view's message queue; the inner null check covers
                // the field being cleared before the queued task runs.
                swipeRefreshLayout.post(() -> {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        });
    }

    @Override
    public void hideLoadingProgress() {
        runOnUiThread(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void updateParticipantList(List<UserEntity> data, boolean canFetchNext, boolean isSearch) {
        this.isSearch = isSearch;
        // For example, page 1 sets users to its 10 rows; page 2 appends its 10 rows for 20, and
        // the adapter is reset to the combined list.
        if (currentPage == 1) {
            this.users = data;
            participantAdapter.setDataSource(data);
        } else {
            // This relies on page 1 having set users first.
            this.users.addAll(data);
            participantAdapter.setDataSource(this.users);
        }
        // canFetchNext is true when the server response included a next link, which lets the
        // adapter request another page.
        adapter.onDataReady(canFetchNext);
    }

    @Override
    public void showParticipantListError(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoom) {
        if (chatRoom == null) return;
        Navigator.openConversation(this, chatRoom);
    }

    @Override
    public void showErrorMessage(Throwable exception) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The two checks are exclusive because isSearch does not change between them; each one
        // advances the page by one and repeats the last kind of request.
        if (!isSearch) {
            currentPage++;
            presenter.getParticipantsOfTag(tags_id, operator, currentPage, isNonFriendRestrict);
        }
        if (isSearch) {
            currentPage++;
            presenter.searchParticipantsOfTag(tags_id, operator, currentPage, isNonFriendRestrict, text_search);
        }
    }

    @Override
    public void onRemoveParticipant(UserEntity user) {

    }

    @Override
    public void onChatIconClick(UserEntity user) {
        // The user is wrapped in a single-item list because the presenter opens a chat with the
        // first user in the list.
        presenter.checkExistRoom(RoomMode.ONE_TO_ONE.getValue(), Collections.singletonList(user));
    }

    @Override
    public void onClickAvatar(Context context, UserEntity user) {
        Navigator.openUserProfile(this, user.user_id);
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBack() {
        UIUtils.hideSoftKeyboard(ListParticipantOfTagActivity.this);
        // The keyboard is hidden first, so it does not stay open over the previous screen.
        super.onBackPressed();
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
        // Setting empty text starts no search, so the explicit page-1 reload below restores the
        // unfiltered list.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // Resetting to page 1 makes the reload replace the search results instead of being
        // appended to them.
        currentPage = 1;
        presenter.getParticipantsOfTag(tags_id, operator, currentPage, isNonFriendRestrict);
    }

    @Override
    protected void onDestroy() {
        // The view is unbound and presenter set to null, so the search watcher's null check stops
        // it from calling into a dead presenter.
        if (presenter != null) {
            presenter.unbindView(this);
            presenter = null;
        }
        super.onDestroy();
    }
}
