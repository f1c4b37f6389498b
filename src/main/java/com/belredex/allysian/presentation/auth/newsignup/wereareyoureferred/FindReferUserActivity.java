package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.contacts.EndlessRecyclerAdapterContacts;
import com.belredex.allysian.ui.tags.edit.ReferUserAdapter;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for choosing who referred the current user. Results are paged. Confirming saves
 * the referral, then opens the main or profile-setup screen.
 */
public class FindReferUserActivity extends BaseActivity implements FindReferUserPresenter.View, ReferUserAdapter.Listener
{
  private FindReferUserPresenter existingUserPresenter;

  @BindView(R.id.rv_list_users) RecyclerView rv_list_users;
  @BindView(R.id.pb_search_refer) ProgressBar pb_search_refer;
  @BindView(R.id.et_search_refer) EditText et_search_refer;
  @BindView(R.id.tv_cancel_search) TextView tv_cancel_search;
  @BindView(R.id.tv_select_refer) TextView tv_select_refer;


  private List<UserEntity> userList = new ArrayList<>();
  /**
   * Pages start at 1. Every new search text goes back to page 1.
   */
  private int currentPage = 1;
  /**
   * Set by showContentUsersUi from each response. onLoadMoreRequested reads it to decide whether
   * another page exists. False until then: the list's loading row asks for a page on opening.
   */
  private Boolean isNext = false;
  private String text;
  private EndlessRecyclerAdapterContacts endlessRecyclerAdapterContacts;
  private ReferUserAdapter referUserAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_refer_user);
    setupRecyclerView();
    existingUserPresenter = new FindReferUserPresenter();
    existingUserPresenter.bindView(this);

    et_search_refer.setOnEditorActionListener((v, actionId, event) -> {
      boolean handled = false;
      // A hardware Enter counts only on key down, so one press is handled once. event is null for
      // plain IME actions.
      boolean eventActionEnter = (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
      if ((actionId == EditorInfo.IME_ACTION_DONE) || eventActionEnter) {
        UIUtils.hideSoftKeyboard(this);
        handled = true;
      }
      return handled;
    });
  }

  /**
   * Thread.sleep is static, so this pauses the calling UI thread for 100 ms before each search.
   * Each change searches the full current text from page 1.
   */
  @OnTextChanged(R.id.et_search_refer) void onTextChanged(CharSequence text) {
    try {
      Thread.sleep(100);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    this.text = String.valueOf(text);
    currentPage = 1;
    existingUserPresenter.searchAllUser(String.valueOf(text), currentPage);
  }

  @OnClick(R.id.tv_select_refer)
  public void onClickConfirm() {
    // The local user record is updated and saved before the server call. The referrer details
    // persist locally whatever the request's outcome.
    UserEntity userSelected = existingUserPresenter.getReferUserSelected();
    UserDBEntity currentUser = UserDBEntity.get();
    currentUser.referId = userSelected.user_id;
    currentUser.refer_first_name = userSelected.first_name;
    currentUser.refer_last_name = userSelected.last_name;
    currentUser.refer_image_name = userSelected.image_name;
    currentUser.refer_image_path = userSelected.image_path;
    currentUser.save();
    existingUserPresenter.saveUserRefer(currentUser.referId, currentUser.user_id);
  }

  @Override public void savedUserRefer() {
    whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
    whiteLabelSettingPresenter.bindView(this);
    // Navigation happens only when the white-label call reports success.
    whiteLabelSettingPresenter.callWhiteLabelUserEnv(isSuccess -> {
      if (isSuccess) {
        whiteLabelSettingPresenter.s3BucketWLSetting();
        Navigator.openMainOrSettingProfile(FindReferUserActivity.this, new Intent());
      }
    });
  }


  @Override public void showLoading() {
    pb_search_refer.setVisibility(android.view.View.VISIBLE);
  }

  @Override public void hideLoading() {
    pb_search_refer.setVisibility(android.view.View.GONE);
  }

  @OnClick(R.id.tv_cancel_search) public void onClickCancel() {
    finish();
  }

  private void setupRecyclerView() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rv_list_users.setLayoutManager(layoutManager);
    referUserAdapter = new ReferUserAdapter(getLayoutInflater(), this);
    endlessRecyclerAdapterContacts = new EndlessRecyclerAdapterContacts(getContext(), referUserAdapter, this);
    rv_list_users.setAdapter(endlessRecyclerAdapterContacts);
  }

  /**
   * The next page reuses the last search text and is requested only when the previous response
   * said more exist.
   */
  @Override public void onLoadMoreRequested() {
    if (isNext){
      currentPage ++;
      existingUserPresenter.searchAllUser(text, currentPage);
    }
  }

  @Override
  public void showContentUsersUi(@NonNull List<UserEntity> users, Boolean isNext) {
    // An empty result hides the confirm button and clears any current choice.
    if (users.isEmpty()) {
      tv_select_refer.setVisibility(android.view.View.GONE);
      existingUserPresenter.clearReferUserSelect();
    }

    this.userList = users;
    this.isNext = isNext;
    referUserAdapter.appendItems(users);
    referUserAdapter.setDataSource(userList);
    endlessRecyclerAdapterContacts.onDataReady(isNext);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a RESULT_OK result for request code 14 is passed on to the presenter. All other results
    // are ignored.
    if (resultCode == Activity.RESULT_OK && requestCode == 14) {
      existingUserPresenter.getIntentUsers(data);
    }
  }

  @Override public void onUserClick(UserEntity user, boolean isChecked) {
    if (isChecked) {
      existingUserPresenter.setReferUserSelected(user);

    } else {
      existingUserPresenter.setReferUserUnSelect(user);
    }
  }



  /**
   * The confirm button is visible only while a referrer is selected.
   */
  @Override public void onUserClickRefresh() {
    if (userList != null) {
      referUserAdapter.setDataSource(userList);
      if (existingUserPresenter.getReferUserSelected() == null) {
        tv_select_refer.setVisibility(android.view.View.GONE);
      } else {
        tv_select_refer.setVisibility(android.view.View.VISIBLE);
      }
    }
  }

  @Override public void setupBrandingColor(String branding_color) {
    tv_cancel_search.setTextColor(Color.parseColor(branding_color));
  }


  /**
   * Returns the activity itself, which is used as context by the contacts adapter and the view
   * interface.
   */
  @Override public Context getContext() {
    return this;
  }

  @Override public void onChangeFocus(boolean isFocussed) {

  }
}
