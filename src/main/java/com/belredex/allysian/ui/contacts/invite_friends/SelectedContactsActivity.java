/*
 * Shows the contacts passed in the starting intent, each with a checkbox, and on Apply passes the
 * contacts left unchecked to Navigator.openResultContact. onCreate sets the layout and builds the
 * list. It then creates the presenter, binds it, and lets it read the intent, which pushes the
 * contacts back through showContentUsersUi into the adapter.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.Navigator;

import java.util.List;

public class SelectedContactsActivity extends BaseActivity implements SelectedContactsPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    private SelectedContactAdapter selectedContactAdapter;

    private SelectedContactsPresenter selectedContactsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_contacts2);
        // Must run before the presenter reads the intent, because showContentUsersUi writes into
        // the adapter created here.
        setupRecyclerView();
        selectedContactsPresenter = new SelectedContactsPresenter();
        selectedContactsPresenter.bindView(this);
        selectedContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        selectedContactAdapter = new SelectedContactAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(selectedContactAdapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        // Calls the superclass back handling directly, bypassing any onBackPressed override in
        // this class.
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        // The adapter's data source holds the same Contact objects whose isSelected flags the
        // checkboxes changed, so filtering it reflects the current ticks.
        Navigator.openResultContact(this,selectedContactsPresenter.getUserListNotSelected(selectedContactAdapter.getDataSource()));
    }

    @Override
    public void showContentUsersUi(@NonNull List<Contact> list) {
        selectedContactAdapter.setDataSource(list);
    }
}
