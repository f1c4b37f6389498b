/*
 * Shows a checklist of users passed in through the launching intent and hands on the ones left
 * unchecked. onCreate builds the list, binds a presenter and has it read the intent, and the
 * presenter then pushes the users back through showContentUsersUi into the adapter. Check state
 * lives on each UserEntity's isSelected flag, which the row holder, the select-all toggle and the
 * apply step all read or write.
 */
package com.belredex.allysian.ui.contacts.find_existing_users;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.List;

public class AddContactsActivity extends BaseActivity implements AddContactsPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    private AddContactsPresenter addContactsPresenter;
    private AddContactsAdapter addContactsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);

        // The recycler and adapter must exist before the presenter reads the intent, because that
        // read can call showContentUsersUi at once, and that call uses addContactsAdapter.
        setupRecyclerView();

        addContactsPresenter = new AddContactsPresenter();
        addContactsPresenter.bindView(this);

        addContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL,
                false);

        recyclerUsers.setLayoutManager(layoutManager);
        addContactsAdapter = new AddContactsAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(addContactsAdapter);
    }

    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View view) {
        TextView textView = (TextView) view;
        // The label and the flag both use the state from before the toggle at the end. On the
        // first click the view is unselected, so every user is unchecked and the select-all text
        // shows. The view then becomes selected, so the next click checks everyone and shows the
        // deselect text.
        String txt = !textView.isSelected() ? getString(R.string.txt_select_all)
                : getString(R.string.txt_deselect_all);
        textView.setText(txt);

        boolean isSelectedAll = textView.isSelected();
        addContactsPresenter.setCheckedListUser(isSelectedAll);

        textView.setSelected(!textView.isSelected());
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        // Only users whose flag is false are sent on, and they are read from the adapter's list
        // rather than the presenter's.
        Navigator.openResultContactNewTag(this,
                addContactsPresenter.getUserListNotSelected(addContactsAdapter.getDataSource()));
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> userEntities) {
        addContactsAdapter.setDataSource(userEntities);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
