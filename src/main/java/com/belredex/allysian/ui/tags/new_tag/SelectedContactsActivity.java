/*
 * Lists the users passed in the launching intent, lets the user tick or untick them, and on Apply
 * hands the unticked ones onward through Navigator. The presenter owns the list and pushes it to
 * the adapter through showContentUsersUi. Checkbox changes are written into the entities
 * themselves, so the adapter's data source holds the current choices when Apply is pressed.
 */
package com.belredex.allysian.ui.tags.new_tag;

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

public class SelectedContactsActivity extends BaseActivity implements SelectedContactsPresenter.View {
    @BindView(R.id.recyclerUsers) RecyclerView recyclerUsers;
    private SelectedContactsPresenter selectedContactsPresenter;
    private SelectedContactAdapter selectedContactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        // The adapter must exist before getIntentData, which calls showContentUsersUi and so uses
        // selectedContactAdapter. bindView must also come first, since getIntentData returns early
        // when no view is attached.
        setupRecyclerView();
        selectedContactsPresenter = new SelectedContactsPresenter();
        selectedContactsPresenter.bindView(this);
        selectedContactsPresenter.getIntentData(getIntent());
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(layoutManager);
        selectedContactAdapter = new SelectedContactAdapter(getLayoutInflater());
        recyclerUsers.setAdapter(selectedContactAdapter);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View view) {
        TextView text = (TextView) view;
        // The label and the flag sent to the presenter are both taken from the state before the
        // toggle below. Starting unselected, the first tap unticks every user and shows the
        // select-all label; the second ticks every user and shows the deselect-all label.
        text.setText(getString(text.isSelected() ? R.string.txt_deselect_all : R.string.txt_select_all));
        selectedContactsPresenter.setCheckedListUser(text.isSelected());
        text.setSelected(!text.isSelected());
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        super.onBackPressed();
    }

    @OnClick(R.id.txtApply)
    public void onClickApply() {
        Navigator.openResultContactNewTag(this, selectedContactsPresenter.getUserListNotSelected(selectedContactAdapter.getDataSource()));
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> listSelectContracts) {
        selectedContactAdapter.setDataSource(listSelectContracts);
    }
}
