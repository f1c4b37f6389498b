/*
 * Shows a searchable, paged list of contacts for one tag, lets the user tick or untick them, and
 * hands every action to EditContactPresenter. onCreate builds the presenter, binds this activity
 * as its view, reads the tag and preselected users from the intent, and then requests page 1 with
 * an empty search key. Presenter callbacks fill the adapter and toggle the progress bar, while
 * search edits, ticks, scroll-end requests and Done flow back to the presenter. The fields
 * currentPage, key_search and isNext hold the paging state: onTextChanged resets it and
 * onLoadMoreRequested advances it.
 */
package com.belredex.allysian.ui.tags.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

/**
 * Display Activity to Edit contact tag.
 */

public class EditContactActivity extends BaseActivity implements EditContactPresenter.View {
    /**
     * Built in onCreate and bound to this activity; every handler and callback that reads or
     * changes the selection goes through it.
     */
    private EditContactPresenter editContactPresenter;

    @BindView(R.id.recyclerUsers) RecyclerView recyclerUsers;
    @BindView(R.id.pgUser) ProgressBar pgUser;
    @BindView(R.id.edtSearch) TextView edtSearch;
    @BindView(R.id.lnSearch) LinearLayout lnSearch;
    @BindView(R.id.llMain) LinearLayout llMain;
    @BindView(R.id.lnEditText) LinearLayout lnEditText;
    @BindView(R.id.txtCountPerson) TextView txtCountPerson;

    /**
     * Wraps editContactsAdapter and is the adapter the RecyclerView shows; onDataReady(flag) tells
     * it whether it may ask for another page.
     */
    private EndlessRecyclerAdapterContacts adapter;
    private EditContactsAdapter editContactsAdapter;
    private List<UserEntity> users;
    /**
     * Copied from the last page result; onLoadMoreRequested fetches more only while this is true.
     */
    private boolean isNext;
    /**
     * Pages start at 1: a search edit resets this to 1, and each load-more adds one.
     */
    private int currentPage = 1;
    private int numUserSelected = 0;
    /**
     * Current search text, sent with every page request so later pages keep the same filter; empty
     * on first load.
     */
    private String key_search = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);
        // Runs before the presenter exists so the adapters are in place before any presenter
        // callback writes to editContactsAdapter.
        setupRecyclerView();
        ServerAPI api = Dependencies.getServerAPI();
        TagsDataRepository repository = new TagsDataRepository(api);
        editContactPresenter = new EditContactPresenter(repository);
        editContactPresenter.bindView(this);
        // Disables search and shows the progress bar until the first page arrives;
        // showContentSearchUsersUi undoes both.
        showLoadingUserUi();
        // Must come before searchTabs, because the search request reads the tag id taken from the
        // intent.
        editContactPresenter.getIntentData(getIntent());
        editContactPresenter.searchTabs(currentPage, key_search);
        //count selected user
        final List<UserEntity> userEntitySelectedList = editContactPresenter.getUserSelected();
        txtCountPerson.setText(String.valueOf(userEntitySelectedList.size()));
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        editContactsAdapter = new EditContactsAdapter(getLayoutInflater(), this);
        adapter = new EndlessRecyclerAdapterContacts(this, editContactsAdapter, this);
        recyclerUsers.setAdapter(adapter);
        // Keeps the keyboard closed on entry; onClickLnSearch opens it on demand.
        UIUtils.hideSoftKeyboard(EditContactActivity.this);
    }

    /**
     * Each edit restarts the search at page 1 with the new key; onDataReady(false) stops load-more
     * until the fresh first page reports isNext, and scrolling to 0 shows its top.
     */
    @OnTextChanged(R.id.edtSearch)
    public void onTextChanged(CharSequence s) {
        try {
            new Thread();
            Thread.sleep(100);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        adapter.onDataReady(false);
        currentPage = 1;
        key_search = s.toString();
        editContactPresenter.searchTabs(currentPage, key_search);
        recyclerUsers.scrollToPosition(0);

    }

    /**
     * Swaps the search placeholder row for the input row, then focuses the field and opens the
     * keyboard.
     */
    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        lnEditText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Passes the presenter's live selection list to the next screen.
        Navigator.openFriendContactsNewTag(this, editContactPresenter.getUserSelected());
    }

    @OnClick(R.id.txtDone)
    public void onClick() {
        // Sends the assign and unassign changes through the presenter; showDoneEditTag runs once
        // all requests report back.
        editContactPresenter.callEditTagUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored; for REQUEST_SELECT_CONTACTS the presenter merges the
        // returned users into its list and redraws it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // result of the selected users screen
                case Navigator.REQUEST_SELECT_CONTACTS:
                    editContactPresenter.getIntentUsers(data);
                    break;
            }
        }
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> users) {
        // Skips the update when the views are not bound.
        if (edtSearch == null || pgUser == null || editContactsAdapter == null) {
            return;
        }
        // The counter is shown only while at least one user is selected.
        txtCountPerson.setVisibility(editContactPresenter.getUserSelected().size() > 0 ? View.VISIBLE : View.GONE);
        edtSearch.setEnabled(true);
        pgUser.setVisibility(View.GONE);
        editContactsAdapter.setDataSource(users);
    }

    @Override
    public void showContentSearchUsersUi(@NonNull List<UserEntity> users, boolean isNext) {
        showHideProgressUserUi();
        this.isNext = isNext;
        ((EditContactsAdapter) adapter.getWrappedAdapter()).appendItems(users);
        editContactsAdapter.setDataSource(users);
        adapter.onDataReady(isNext);
    }


    @Override
    public void showLoadingUserUi() {
        if (edtSearch == null || pgUser == null) {
            return;
        }
        edtSearch.setEnabled(false);
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHideProgressUserUi() {
        if (edtSearch == null || pgUser == null) {
            return;
        }

        edtSearch.setEnabled(true);
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingEditTagName() {
        // Blocks clicks on the main layout while the tag update runs; the progress bar change is
        // posted to the UI thread.
        llMain.setClickable(false);
        runOnUiThread(() -> pgUser.setVisibility(View.VISIBLE));
    }

    @Override
    public void showDoneEditTag() {
        hiddeLoadingEditTagName();
        // Hands the final selection to navigation after the loading state ends.
        Navigator.openResultUsers(EditContactActivity.this, editContactPresenter.getUserSelected());
    }

    @Override
    public void hiddeLoadingEditTagName() {
        // The null checks skip views already cleared by unbinding.
        if (llMain != null) {
            llMain.setClickable(true);
        }
        runOnUiThread(() -> {
            if (pgUser != null) {
                pgUser.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable e) {
        // Only resets the loading state; the presenter has already shown the error toast.
        showHideProgressUserUi();
    }

    @Override
    public void onUserClick(UserEntity userEntity, boolean isSelected) {
        // A true isSelected means the user was ticked and false means unticked. The presenter ignores
        // duplicate adds and removals of users it does not hold.
        if (isSelected) {
            editContactPresenter.setUserListSelected(userEntity);
        } else {
            editContactPresenter.unUserSelect(userEntity);
        }
        //count selected user
        final List<UserEntity> userEntitySelectedList = editContactPresenter.getUserSelected();
        txtCountPerson.setText(String.valueOf(userEntitySelectedList.size()));
        // For example, unticking the only selected user leaves a size of 0, which hides the
        // counter.
        txtCountPerson.setVisibility(userEntitySelectedList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // When the last page had no next link, reaching the list end requests nothing.
        if (isNext) {
            currentPage += 1;
            editContactPresenter.searchTabs(currentPage, key_search);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
