/*
 * Shows the user's contacts in a list, lets the user tick some and search them by name, and
 * assigns the tags passed in the launching intent to the ticked ones. onCreate builds an
 * AssignTagPresenter over server-backed contacts and tags repositories, binds itself as its view,
 * then requests the contacts and reads the tags from the intent. The presenter calls back into the
 * show methods to update the progress bar, list and title. Selection state lives on the UserEntity
 * objects in the presenter's list, and onUserClick counts those objects to drive the counter,
 * search bar and add button.
 */
package com.belredex.allysian.ui.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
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
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TagsRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

public class AssignTagActivity extends BaseActivity implements AssignTagPresenter.View {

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
    @BindView(R.id.txtAddContact)
    TextView txtAddContact;
    @BindView(R.id.txtAssignTag)
    TextView txtAssignTag;
    @BindView(R.id.txtCountPerson)
    AppCompatTextView txtCountPerson;

    private UserAdapter userAdapter;
    private AssignTagPresenter assignTagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before setupRecyclerView, which dereferences recyclerUsers, a
        // field filled only once the views are bound.
        setContentView(R.layout.activity_assign_tag);
        setupRecyclerView();
        ServerAPI server = Dependencies.getServerAPI();

        ContactsRepository contactsRepository =  new ContactsDataRepository(server);
        TagsRepository tagsRepository = new TagsDataRepository(server);
        assignTagPresenter = new AssignTagPresenter(tagsRepository, contactsRepository);

        // Binding comes first because callContacts and getIntentData only update the UI when a
        // view is bound. getIntentData also stores the tags that callAssignTags later turns into
        // tag ids.
        assignTagPresenter.bindView(AssignTagActivity.this);
        assignTagPresenter.callContacts();
        assignTagPresenter.getIntentData(getIntent());
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity from the presenter before the activity is torn down.
        assignTagPresenter.unbindView(this);
        super.onDestroy();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        userAdapter = new UserAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(userAdapter);
    }

    @OnClick(R.id.txtAddContact)
    public void onClickAddContact(){
        // Passes the presenter's full list, not the search-filtered adapter list. Only entries
        // with isSelected set are sent.
        assignTagPresenter.callAssignTags(assignTagPresenter.getUserList());
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Opens the friend contacts screen with only the ticked entries; its result comes back
        // through onActivityResult.
        Navigator.openFriendContactsNewTag(AssignTagActivity.this,
                assignTagPresenter.getUserListSelected());
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the tappable search label for the text field, then gives the field focus and the
        // soft keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickDone(){
        super.onBackPressed();
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Each edit refilters the presenter's full list; an empty query matches every contact.
        assignTagPresenter.searchTabs(text);
    }

    /**
     * The spinner is hidden whenever a list arrives, whether from the first load, a search or a
     * returned selection.
     */
    public void showContentUsersUi(@NonNull List<UserEntity> users) {
        if (pgUser != null) {
            pgUser.setVisibility(View.GONE);
        }
        userAdapter.setDataSource(users);
    }

    public void showLoadingUserUi() {
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable error) {
        pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showAssignTagUi(@NonNull List<UserEntity> users, @NonNull List<Tags> tags) {
        pgUser.setVisibility(View.GONE);
        // Hands the ticked users and the freshly reloaded tag list to the result screen.
        Navigator.openResultUsersAndTags(AssignTagActivity.this, users, tags);
    }

    @Override
    public void showTagIntentUi(@NonNull List<Tags> tags) {
        // The plural title is used only above one tag: 2 tags give the items string, while 1 gives
        // the item string with the count 1.
        String title = tags.size() > 1 ? getString(R.string.assign_tag_txt_count_items, tags.size())
                : getString(R.string.assign_tag_txt_count_item, tags.size());
         txtAssignTag.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // 14: result of the friend contacts screen opened from txtCountPerson
            if (requestCode == Navigator.REQUEST_SELECT_CONTACTS){
                // Merges the returned users into the presenter's list and refreshes the adapter.
                assignTagPresenter.getIntentUsers(data);
            }
        }
    }

    public void onUserClick(UserEntity user, boolean isChecked){
        // Counts over the presenter's full list, so ticks hidden by a search filter still count.
        int userCount = 0;
        for(UserEntity entity :assignTagPresenter.getUserList()){
            if(entity.isSelected)
                userCount++;
        }
        // With 3 ticked, the counter shows 3, the search label hides, the text field and add
        // button show, and the add text uses the plural string with 3. At 0 all of this reverts
        // and the add button hides.
        txtCountPerson.setVisibility(userCount > 0 ? View.VISIBLE : View.GONE);
        txtCountPerson.setText(String.valueOf(userCount));
        lnSearch.setVisibility(userCount > 0 ? View.GONE : View.VISIBLE);
        lnEdiText.setVisibility(userCount > 0 ? View.VISIBLE : View.GONE);
        txtAddContact.setVisibility(userCount > 0 ? View.VISIBLE : View.GONE);

        String stringContact = userCount > 1 ? getString(R.string.assign_tag_txt_add_contacts, String.valueOf(userCount))
                : getString(R.string.assign_tag_txt_add_contact, String.valueOf(userCount));
        txtAddContact.setText(stringContact);
    }

    @Override
    public Context getContext() {
        return AssignTagActivity.this;
    }
}
