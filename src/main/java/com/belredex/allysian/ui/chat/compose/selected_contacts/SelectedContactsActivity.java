/*
 * Shows a vertical list of contacts passed in through the starting intent, lets the user clear
 * their selection, then returns the ones still selected to the caller. onCreate reads the list
 * under SELECTED_CONTACTS_KEY and hands it to a ContactsAdapter. The list items are the shared
 * state: deselect-all flips their isSelected flags, and apply filters on those same flags. Apply
 * sends the filtered list back under the same key with RESULT_OK, while cancel finishes without
 * setting a result.
 */
package com.belredex.allysian.ui.chat.compose.selected_contacts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.ChatContactItem;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat.compose.ContactsAdapter;

import java.util.ArrayList;

public class SelectedContactsActivity extends BaseActivity implements ContactsAdapter.SelectedContactListener {
    public static final String SELECTED_CONTACTS_KEY = "SELECTED_CONTACTS";
    /**
     * Holds the same item objects the adapter displays, so isSelected changes made here appear in
     * the list after a refresh. It stays null when the intent carries no list.
     */
    private ArrayList<ChatContactItem> contactList;

    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;

    private ContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_contacts);
        Bundle bundle = getIntent().getExtras();
        // Without this extra, neither the list nor the adapter is created. Deselect-all then does
        // nothing because it checks contactList first, and apply returns an empty list.
        if (bundle != null && bundle.containsKey(SELECTED_CONTACTS_KEY)) {
            contactList = (ArrayList<ChatContactItem>) bundle.get(SELECTED_CONTACTS_KEY);
            adapter = new ContactsAdapter(getLayoutInflater(), this);
            rvContacts.setAdapter(adapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvContacts.setLayoutManager(linearLayoutManager);
            adapter.setDataSource(contactList);

        }

    }


    @OnClick(R.id.tvCancel)
    public void tappedOnCancel() {
        finish();
    }


    @OnClick(R.id.tvApply)
    public void tappedOnApply() {
        Intent intent = new Intent();
        intent.putExtra(SELECTED_CONTACTS_KEY, getSelectedContacts());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.tvDeselectAll)
    public void tappedOnDeselectAll() {
        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem item : contactList) {
                item.isSelected = false;
            }
            // Redraws every row, since any number of flags may have changed in the loop above.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectedContact(ChatContactItem item) {

    }

    @Override
    public void unSelectedContact(ChatContactItem item) {

    }

    /**
     * Copies only the items whose isSelected is true and keeps their order, so for A (selected),
     * B, C (selected) it returns [A, C]. It returns an empty list, not null, when nothing was
     * loaded.
     */
    private ArrayList<ChatContactItem> getSelectedContacts() {
        ArrayList<ChatContactItem> contacts = new ArrayList();
        if (contactList != null && contactList.size() > 0) {
            for (ChatContactItem item : contactList) {
                if (item.isSelected) {
                    contacts.add(item);
                }
            }
        }
        return contacts;
    }
}
