/*
 * Edits one tag: its name and the users it holds. The activity implements the presenter's view,
 * whose show methods set the title, the user list and the loading state, while taps become
 * presenter calls. The name is edited inline in txtEditTag and accepted only when it is non-empty
 * and getTagsListSearch finds no match. Done renames the tag if needed and opens the result
 * screen, and the FAB passes the current selection to the contacts screen, whose answer is handled
 * in onActivityResult.
 */
package com.belredex.allysian.ui.tags.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.List;

public class EditTagActivity extends BaseActivity implements EditTagPresenter.View, EditTagsAdapter.Listener {
    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.viewMain)
    FrameLayout viewMain;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnEditTags)
    LinearLayout lnEditTags;
    @BindView(R.id.txtEditTag)
    AppCompatEditText txtEditTag;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.lnBottomBar)
    View lnBottomBar;

    private EditTagPresenter editTagPresenter;
    private EditTagsAdapter editTagsAdapter;
    /**
     * Selected users taken at creation. onClickDone compares against them: only a user no longer
     * selected calls callEditTagUser, as the contacts screen sends the users it adds itself.
     */
    private List<UserEntity> usersPast;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        setupRecyclerView();
        eventKeyBoard();
        EditTagActivity self = this;
        editTagPresenter = new EditTagPresenter();
        editTagPresenter.bindView(this);
        // getIntentData follows bindView, so any view callback it makes already has a view bound.
        editTagPresenter.getIntentData();
        // Enter or the IME Done action accepts the name only as far as switching the row back to
        // the label; no rename request is sent from here.
        txtEditTag.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = false;
            // A hardware Enter produces a down and an up event; checking ACTION_DOWN accepts the
            // name once.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) || actionId == EditorInfo.IME_ACTION_DONE) {
                String name = self.txtEditTag.getText().toString().trim();
                // Example: "  Work " trims to "Work"; if getTagsListSearch("Work") returns any
                // tag, the already-exists error is shown and the field stays open.
                if (!TextUtils.isEmpty(name) && editTagPresenter.getTagsListSearch(name).size() == 0) {
                    self.txtTitle.setText(name);
                    self.lnEditTags.setVisibility(View.VISIBLE);
                    self.txtEditTag.setVisibility(View.GONE);
                    self.txtEditTag.requestFocus();
                    UIUtils.hideSoftKeyboard(self);
                } else {
                    if (editTagPresenter.getTagsListSearch(name).size() > 0) {
                        txtEditTag.setError(getString(R.string.add_new_tag_name_already_exists));
                    } else {
                        txtEditTag.setError(getString(R.string.add_new_tag_empty_name));
                    }
                }
                // Both outcomes return true and consume the action, so the editor's default
                // handling does not run; other action ids return false.
                handled = true;
            }
            return handled;
        });
        // The snapshot of the selection is taken at the end of onCreate, after getIntentData and
        // before any row can be clicked.
        usersPast = editTagPresenter.getUserListSelected(editTagPresenter.getUserList());
    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        editTagsAdapter = new EditTagsAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(editTagsAdapter);
    }

    private void eventKeyBoard() {
        EditTagActivity activity = this;
        // The listener runs on every layout pass, so the bar and the FAB follow the keyboard as it
        // opens and closes.
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            // Root height minus content height is the space the content lost. On a 2000-pixel
            // screen the threshold is 2000 * 35 / 100 = 700, so a root of 2000 with content of
            // 1100 (a difference of 900) counts as open. Multiplying before dividing keeps integer
            // precision.
            int heightDiff = lnContent.getRootView().getHeight() - lnContent.getHeight();
            if (heightDiff > UIUtils.getScreenHeight(activity) * 35 / 100) { // 35% screen
                // keyboard is opened
                lnBottomBar.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
            } else {
                lnBottomBar.setVisibility(View.VISIBLE);
                fab.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search label for the input field and focuses it, so typing can start at once.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // An empty query resets the presenter's filter to show everything.
        editTagPresenter.searchTabs("");

    }

    @OnClick(R.id.lnEditTags)
    public void onClickLnEditTag() {
        // Reverses the accept path: hides the title row and opens the editor with the keyboard.
        lnEditTags.setVisibility(View.GONE);
        txtEditTag.setVisibility(View.VISIBLE);
        txtEditTag.requestFocus();
        UIUtils.showSoftKeyboard(this, txtEditTag);
    }

    @OnTextChanged(R.id.edtSearch)
    public void onTextChanged(CharSequence text) {
        // Each change passes the full current text, so the filter always reflects the whole query.
        editTagPresenter.searchTabs(text);
    }

    @OnClick(R.id.txtDone)
    public void onClickDone() {
        // The label is shown again before validation; errorEditTags reopens the editor for a bad
        // name.
        lnEditTags.setVisibility(View.VISIBLE);
        txtEditTag.setVisibility(View.GONE);
        // The name is validated here, and an invalid name stops before the user check below.
        String name = txtEditTag.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && editTagPresenter.getTagsListSearch(name).size() == 0) {
            txtTitle.setText(name);
            // getTags() must be non-null at this point. An unchanged name skips the rename request
            // and opens the result screen directly through showDoneEditTag.
            if (!editTagPresenter.getTags().title.equals(name)) {
                editTagPresenter.callEditTagName(name);
            } else {
                showDoneEditTag();
            }
        } else {
            if (editTagPresenter.getTagsListSearch(name).size() > 0) {
                txtEditTag.setError(getString(R.string.add_new_tag_name_already_exists));
            } else {
                txtEditTag.setError(getString(R.string.add_new_tag_empty_name));
            }
            errorEditTags();
            return;
        }
        // Only a user no longer selected sends the member request. The result is opened above, by
        // the rename or at once for an unchanged name.
        if (!editTagPresenter.getUserListSelected(editTagPresenter.getUserList()).containsAll(usersPast)) {
            editTagPresenter.callEditTagUser();
        }
    }

    private void errorEditTags() {
        // Reopens the editor with focus and the keyboard, so the error just set on txtEditTag is
        // visible.
        lnEditTags.setVisibility(View.GONE);
        txtEditTag.setVisibility(View.VISIBLE);
        txtEditTag.requestFocus();
        UIUtils.showSoftKeyboard(this, txtEditTag);
    }


    @Override
    public void onUserClick() {
        // Recounts the selected users over the whole list on every click instead of keeping a
        // running count.
        txtCount.setText(String.valueOf(editTagPresenter.getUserListSelected(editTagPresenter.getUserList()).size()));
    }

    @OnClick(R.id.txtEditTag)
    public void tapEditTag() {
        // A tap on the field clears the message left by a previous failed attempt.
        txtEditTag.setError(null);
    }

    @OnTextChanged(R.id.txtEditTag)
    public void changedTextEditTag(CharSequence text){
        // An empty field keeps its error; the first typed character removes it.
        if (text.length() > 0) {
            txtEditTag.setError(null);
        }
    }

    @OnClick(R.id.fab)
    public void onClickFab() {
        // Sends the tag and the users selected at this moment; a result carrying
        // REQUEST_EDIT_CONTACTS is handled in onActivityResult.
        Navigator.openEditContacts(this, editTagPresenter.getTags(), editTagPresenter.getUserListSelected(editTagPresenter.getUserList()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or unrelated result leaves the current user list unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == Navigator.REQUEST_EDIT_CONTACTS) {
            editTagPresenter.getIntentUsers(data);
        }
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> userList) {
        editTagsAdapter.setDataSource(userList);
    }

    @Override
    public void showDataIntentDataUi(@Nullable Tags tags) {
        String title;
        // With no Tags object, the title comes from the presenter instead. The label and the
        // editor get the same text, so editing starts from the current name.
        if (tags != null) {
            title = tags.title;
        } else {
            title = editTagPresenter.getTitle();
        }
        txtTitle.setText(title);
        txtEditTag.setText(title);
    }

    @Override
    public void showLoadingEditTagName() {
        // Changed directly on the calling thread, while the progress bar goes through
        // runOnUiThread, which runs at once on the UI thread and posts otherwise.
        viewMain.setClickable(false);
        runOnUiThread(() -> pgUser.setVisibility(View.VISIBLE));
    }

    @Override
    public void showDoneEditTag() {
        viewMain.setClickable(true);
        runOnUiThread(() -> pgUser.setVisibility(View.GONE));
        // The title passed is the label text, which onClickDone set from the accepted name.
        Navigator.openResultUsersEditTags(this, editTagPresenter.getUserListSelected(editTagPresenter.getUserList()), txtTitle.getText().toString());
    }

    @Override
    public void hideLoadingEditTagName() {
        runOnUiThread(() -> {
            // These checks let a late call do nothing harmful once the binding's unbind has set
            // these fields to null.
            if (viewMain != null) {
                viewMain.setClickable(true);
            }
            if (pgUser != null) {
                pgUser.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the start of a touch is checked, so a drag that begins inside the field keeps
        // focus.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view instanceof EditText) {
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);

                // The raw touch position is compared with the field's visible rectangle; a touch
                // inside leaves focus and the keyboard alone.
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    view.clearFocus();
                    if (view == txtEditTag) {
                        lnEditTags.setVisibility(View.VISIBLE);
                        // Leaving the tag field this way copies its current text to the label and
                        // closes the editor, but sends no request.
                        txtTitle.setText(txtEditTag.getText().toString());
                        txtEditTag.setVisibility(View.GONE);
                    } else if (view == edtSearch) {
                        lnSearch.setVisibility(View.VISIBLE);
                        // The search label shows the typed query, and the filter set through
                        // onTextChanged stays applied.
                        txtSearch.setText(edtSearch.getText().toString());
                        lnEdiText.setVisibility(View.GONE);
                    }
                    UIUtils.hideSoftKeyboard(this);
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view it landed on.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context the view interface asks for.
        return this;
    }

}
