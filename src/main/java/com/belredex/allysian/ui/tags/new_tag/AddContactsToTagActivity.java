/*
 * Screen for picking contacts and naming a new tag. onCreate wires AddContactsToTagPresenter to
 * contact and tag repositories over the shared ServerAPI, binds itself as the view, then asks the
 * presenter to load contacts and read the tag passed in. Clicks, search text and results from
 * other screens go to the presenter, which answers through the View callbacks here; callbacks that
 * may arrive off the main thread post their work with runOnUiThread. Done reads the title and
 * picked users and asks the presenter to create the tag; showDoneUi then opens the tag details and
 * leaves the screen.
 */
package com.belredex.allysian.ui.tags.new_tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AddContactsToTagActivity extends BaseActivity implements AddContactsToTagPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;
    @BindView(R.id.txtCountUsers)
    TextView txtCountUsers;
    @BindView(R.id.lnBottomBar)
    LinearLayout lnBottomBar;
    /**
     * Holds the rows the list shows; onClickDone reads the picked users from its data source.
     */
    private UserAdapter userAdapter;
    private AddContactsToTagPresenter addContactsToTagPresenter;
    private Dialog loadingDialog;
    /**
     * title, users and tagsList are captured in onClickDone so showDoneUi can pass them on once
     * the tag exists.
     */
    private String title;
    private List<UserEntity> users;
    private List<Tags> tagsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts_to_tag);
        // Runs after the layout is set because it uses the list and search views.
        setupRecyclerView();
        loadingDialog = DialogFactory.createSimpleLoadingDialog(this);
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ContactsDataRepository contactsRepository = new ContactsDataRepository(serverAPI);
        TagsDataRepository tagsRepository = new TagsDataRepository(serverAPI);
        addContactsToTagPresenter = new AddContactsToTagPresenter(contactsRepository, tagsRepository);
        // The view is bound before the two loads start so their results have somewhere to go.
        addContactsToTagPresenter.bindView(this);
        addContactsToTagPresenter.callContacts();
        addContactsToTagPresenter.getIntentTag();
    }

    private void setupRecyclerView() {
        edtSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String s) {
                // The presenter field is read when text changes, not when the watcher is built, so
                // the watcher can be added before the presenter exists.
                addContactsToTagPresenter.searchUsers(s);
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);

        userAdapter = new UserAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(userAdapter);
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Passes the presenter's full user list narrowed to the picked users.
        Navigator.openFriendContactsNewTag(this, addContactsToTagPresenter.getUserListSelected(addContactsToTagPresenter.getUserList()));
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search label for the edit field, focuses it and opens the keyboard.
        lnEdiText.setVisibility(android.view.View.VISIBLE);
        lnSearch.setVisibility(android.view.View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.lnBottomBar)
    public void onClickGroupChat() {
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        title = txtTitle.getText().toString();
        // Picked users come from the adapter's rows here, while onUserClick and onClickCountPerson
        // work on the presenter's list.
        users = addContactsToTagPresenter.getUserListSelected(userAdapter.getDataSource());
        tagsList = addContactsToTagPresenter.getTagsList();
        addContactsToTagPresenter.createNewTag(title, users, null);

    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> users) {
        userAdapter.setDataSource(users);
    }

    @Override
    public void showLoadingUserUi() {
        // Posted to the UI thread and null-checked because unbind clears the bound fields.
        runOnUiThread(() -> {
            if (pgUser != null) {
                pgUser.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    @Override
    public void hideLoadingUserUi() {
        runOnUiThread(() -> {
            if (pgUser != null) {
                pgUser.setVisibility(android.view.View.GONE);
            }
        });
    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable error) {
        // An error only hides the progress bar; no message is shown.
        hideLoadingUserUi();
    }

    @Override
    public void showDataIntentUi(@NonNull String text) {
        txtTitle.setText(text);
    }

    @Override
    public void openChatRoomWith(ChatRoomItem chatRoomItem) {
        // Marks the room as dynamic and filtered by tags with operator "OR"; the tag list is
        // attached first and filled afterwards, so the room sees the new tag through the same list
        // object. When the presenter holds a new tag, participants are its user count plus one,
        // e.g. 4 tagged users give 5.
        if (chatRoomItem != null) {
            List<Tags> arrTag = new ArrayList<>();
            chatRoomItem.dynamic_status = true;
            chatRoomItem.selectedTags = arrTag;
            chatRoomItem.tag_operator = "OR";
            if (addContactsToTagPresenter != null && addContactsToTagPresenter.newTags != null) {
                arrTag.add(addContactsToTagPresenter.newTags);
                chatRoomItem.total_participants = addContactsToTagPresenter.newTags.userCount + 1;
            }
            Navigator.openConversation(this, chatRoomItem);
            finish();
        }
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        if (chatRoomItem != null) {
            Navigator.openConversation(this, chatRoomItem);
            finish();
        }
    }

    @Override
    public void showErrorMessage(Throwable e) {
        // Shows the same short message whatever the error.
        runOnUiThread(() -> Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showDoneUi(Tags newTag) {
        // Details open only after onClickDone has stored the users and tag list; the screen closes
        // in either case.
        if (newTag != null && users != null && this.tagsList != null) {
            Navigator.openTagDetails(this, users, newTag, this.tagsList);
        }
        runOnUiThread(this::onBackPressed);
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(loadingDialog::show);
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            // Dismisses only a dialog that exists and is showing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results of the contact picker are handled; other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_SELECT_CONTACTS:
                    addContactsToTagPresenter.getIntentUsers(data);
                    break;
            }
        }
    }

    @Override
    public void onUserClick(UserEntity user, boolean isAdd) {
        // Recounts from the presenter's list on every click instead of using user or isAdd, so the
        // counters always match the isSelected flags. With three flagged contacts all three
        // counters read 3, the search label hides and the edit field and bottom bar show; at zero
        // the reverse.
        int countPerson = 0;
        for (UserEntity contact : addContactsToTagPresenter.getUserList()) {
            if (contact.isSelected) {
                countPerson++;
            }
        }
        txtCount.setText(String.valueOf(countPerson));
        txtCountPerson.setText(String.valueOf(countPerson));
        txtCountPerson.setVisibility(countPerson > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        txtCountUsers.setText(String.valueOf(countPerson));
        lnSearch.setVisibility(countPerson > 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        lnEdiText.setVisibility(countPerson > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
        lnBottomBar.setVisibility(countPerson > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
