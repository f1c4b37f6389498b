/*
 * Screen for finding existing users by name and adding chosen ones as contacts. Typing runs a
 * search through ExistingUserPresenter, which feeds results back through showContentUsersUi into a
 * UserAdapter wrapped by an endless-scroll adapter. Reaching the end calls onLoadMoreRequested for
 * the next page of the same text. Row checks go through onUserClick into the presenter's
 * selection, whose size drives the count label; that label opens a review screen whose result
 * returns in onActivityResult.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.UserAdapter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ExistingUsersActivity extends BaseActivity implements ExistingUserPresenter.View {
    @BindView(R.id.edtSearch)
    EditText edtSearch;

    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    @BindView(R.id.pgUser)
    ProgressBar pgUser;

    private UserAdapter userAdapter;
    private EndlessRecyclerAdapterContacts adapter;
    private ExistingUserPresenter existingUserPresenter;

    /**
     * Page to request; it resets to 1 on each text change and rises only when the server reported
     * more.
     */
    private int currentPage = 1;
    private boolean isNext;
    /**
     * Last query text, kept so that later pages use the same query.
     */
    private String text = "";
    /**
     * Names read from the "contacts" extra when present, otherwise an empty list.
     */
    private ArrayList<String> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_existing_users);

        if (getIntent() != null && getIntent().hasExtra("contacts")) {
            contacts = getIntent().getStringArrayListExtra("contacts");
        }

        setupRecyclerView();

        ContactsDataRepository repository = new ContactsDataRepository(Dependencies.getServerAPI());
        existingUserPresenter = new ExistingUserPresenter(repository);
        existingUserPresenter.bindView(this);

        ExistingUsersActivity activity = this;
        // Done, or a hardware Enter key-down, only hides the keyboard; the search itself runs on
        // each text change.
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            boolean pressingEnterButtonInPC = event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_DONE || pressingEnterButtonInPC) {
                UIUtils.hideSoftKeyboard(activity);
                handled = true;
            }
            return handled;
        });
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence charSequence) {
        try {
            Thread thread = new Thread();
            thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        adapter.onDataReady(false);
        // A new query restarts at page 1, so the page and stored text are reset before the request
        // and the list scrolls back to the top.
        currentPage = 1;
        text = charSequence.toString();
        existingUserPresenter.searchAllUser(charSequence, currentPage);
        recyclerUsers.scrollToPosition(0);
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        // The selection is null if nothing was ever checked, and the presenter then shows the
        // empty toast. If users were checked and then all unchecked, it is empty instead, so the
        // result screen opens with no users and no request is sent.
        existingUserPresenter.callAddContact(existingUserPresenter.getUserListSelected());
    }

    @OnClick(R.id.tvBack)
    public void onClickBack() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // The count label is visible only while the selection is non-empty, so the list passed
        // here has entries whenever the label can be tapped.
        Navigator.openAddContacts(this, existingUserPresenter.getUserListSelected());
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);
        recyclerUsers.setLayoutManager(layoutManager);
        userAdapter = new UserAdapter(getLayoutInflater(), this);
        adapter = new EndlessRecyclerAdapterContacts(this, userAdapter, this);
        recyclerUsers.setAdapter(adapter);
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> resultData, boolean isNext) {
        this.isNext = isNext;
        ((UserAdapter) adapter.getWrappedAdapter()).appendItems(resultData);
        userAdapter.setDataSource(resultData);
        this.adapter.onDataReady(isNext);
    }

    @Override
    public void showAddContactsUi(@NonNull List<UserEntity> resultData) {
        if (pgUser != null) pgUser.setVisibility(View.GONE);
        // Only entities still flagged selected are passed on to the result screen.
        Navigator.openResultUsers(this, existingUserPresenter.getUserListSelected(resultData));
    }

    @Override
    public void showLoadingAddContactUi() {
        if (pgUser != null) pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorAddContactUi(@NonNull Throwable throwable) {
        if (pgUser != null) pgUser.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == Navigator.REQUEST_SELECT_CONTACTS) {
            // Merges the users returned from the review screen into the current results and
            // selection.
            existingUserPresenter.getIntentUsers(data);
        }
    }

    @Override
    public void onUserClick(UserEntity user, boolean isChecked) {
        if (isChecked) existingUserPresenter.setUserListSelected(user);
        else existingUserPresenter.unUserSelect(user);
        // For example, checking two users shows "2", and unchecking both hides the label.
        int currentSize = existingUserPresenter.getUserListSelected().size();
        txtCountPerson.setText(String.valueOf(currentSize));
        txtCountPerson.setVisibility(currentSize > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMoreRequested() {
        // isNext mirrors the last value given to showContentUsersUi. So no request is made after
        // the last page, or after returning from the review screen.
        if (isNext) {
            currentPage++;
            existingUserPresenter.searchAllUser(text, currentPage);
        }
    }

    @Override
    public Context getContext() {
        return ExistingUsersActivity.this;
    }
}
