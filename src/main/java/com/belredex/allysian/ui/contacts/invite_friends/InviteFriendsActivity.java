/*
 * Shows the device contacts in a list, lets the user pick some, and opens a message to them that
 * carries a short share link. onCreate binds the presenter, asks the permissions dispatcher for
 * READ_CONTACTS (which calls loadContactsData once granted) and reads optional training-post or
 * channel-post extras from the intent. The presenter sends contacts back through
 * showContentUsersUi. Selection changes from the adapter or the select-all button go through
 * isShowInvite to refresh the counter and invite button. onClickInvited builds a
 * BranchUniversalObject with the current user as referrer, adds post or app metadata depending on
 * which extras were present, generates a short URL, records the share through the presenter and
 * opens the messaging screen.
 */
package com.belredex.allysian.ui.contacts.invite_friends;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Contact;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.Collections;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with InviteFriendsActivityPermissionsDispatcher, which gates loadContactsData on
 * READ_CONTACTS and calls neverAskContactsPermissionsSelected when the prompt has been blocked.
 */
@RuntimePermissions
public class InviteFriendsActivity extends BaseActivity implements InviteFriendsPresenter.View {

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;
    @BindView(R.id.txtInvited)
    TextView txtInvited;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.edtSearch)
    TextView edtSearch;
    @BindView(R.id.txtCountPerson)
    TextView txtCountPerson;
    @BindView(R.id.txtSelectAll)
    TextView txtSelectAll;
    @BindView(R.id.pb_load_skylab)
    ProgressBar pb_load_skylab;

    /**
     * Share context from the intent extras: onCreate fills either the training group (levelId,
     * tierId, postId, tierTitle) or the channel group (chanelId, chanelPostId, chanelPostTitle),
     * never both. onClickInvited picks its link metadata by which group is complete. postTitle,
     * postSummary and postImage are read in either case.
     */
    private String chanelId, levelId, tierId, postId, tierTitle, postTitle, postSummary, postImage, chanelPostTitle, chanelPostId;
    InviteFriendsPresenter inviteFriendsPresenter;
    private InviteFriendsAdapter inviteFriendsAdapter;
    /**
     * Kept in a field so the asynchronous app-info callback can finish configuring the same object
     * that onClickInvited started.
     */
    BranchUniversalObject branchUniversalObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        // Runs after setContentView because it uses the bound views; the adapter exists before the
        // presenter so showContentUsersUi has something to fill.
        setupRecyclerView();
        inviteFriendsPresenter = new InviteFriendsPresenter();
        inviteFriendsPresenter.bindView(this);

        // If the permission is already held, contacts start loading here, before the extras below
        // are read; the extras are only used later, in onClickInvited.
        InviteFriendsActivityPermissionsDispatcher.loadContactsDataWithPermissionCheck(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A training post id selects the training fields, otherwise a channel post id selects
            // the channel fields; with neither, only the common fields below are set and an invite
            // falls back to sharing the app itself.
            if (extras.containsKey("training_post_id")) {
                levelId = extras.getString("training_level_id");
                tierId = extras.getString("training_tier_id");
                postId = extras.getString("training_post_id");
                tierTitle = extras.getString("training_tier_title");
            } else if (extras.containsKey("chanel_post_id")) {
                chanelId = extras.getString("chanel_channel_id");
                chanelPostId = extras.getString("chanel_post_id");
                chanelPostTitle = extras.getString("chanel_post_title");
            }

            postImage = extras.getString("post_image");
            postTitle = extras.getString("post_title");
            postSummary = extras.getString("post_summary");
        }
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    protected void loadContactsData() {
        // Reads contacts through the content resolver; the presenter reports them back through
        // showContentUsersUi.
        inviteFriendsPresenter.takeAllContact(getContentResolver());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher, which loads contacts on a grant or shows the settings dialog
        // when the denial is permanent.
        InviteFriendsActivityPermissionsDispatcher.onRequestPermissionsResult(InviteFriendsActivity.this, requestCode, grantResults);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    protected void neverAskContactsPermissionsSelected() {
        // Explains why contacts are needed and offers to open the app's system settings, since the
        // prompt itself will no longer appear.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.contacts_pms_details_invite_friends))
                .setPositiveButton(getString(R.string.dialog_allow_button_title), (dialog, which) -> Navigator.openDeviceAppSetting(getContext()))
                .setNegativeButton(getString(R.string.dialog_dont_allow_button_title), (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    private void setupRecyclerView() {
        // Progress starts hidden; it is shown only while an invite link is being built.
        hideProgressBar();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        inviteFriendsAdapter = new InviteFriendsAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(inviteFriendsAdapter);
    }

    @OnClick(R.id.txtSelectAll)
    public void onClickSelectAll(View view) {
        // The view's selected state is the toggle: each tap flips it, and the label then offers
        // the opposite action.
        TextView textView = (TextView) view;
        textView.setSelected(!textView.isSelected());
        textView.setText(getString(textView.isSelected() ? R.string.txt_deselect_all : R.string.txt_select_all));
        // The new state goes to the presenter; isShowInvite then recounts from the adapter's
        // Contact objects, so the change must reach those objects for the counter to follow.
        inviteFriendsPresenter.setCheckedListUser(textView.isSelected());
        isShowInvite();
    }

    @OnClick(R.id.txtCountPerson)
    public void onClickCountPerson() {
        // Opens the friend-contacts screen with the presenter's selection taken from the adapter's
        // current list.
        Navigator.openFriendContacts(this, inviteFriendsPresenter.getUserListSelected(inviteFriendsAdapter.getDataSource()));
    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search button for the text field, focuses it and opens the keyboard on it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Every text change triggers a presenter search with the full current text.
        inviteFriendsPresenter.searchContacts(text);
    }

    @OnClick(R.id.txtInvited)
    public void onClickInvited() {
        // Shown up front; each branch below hides it again when it finishes, including the early
        // return and link errors.
        showProgressBar();
        // The presenter turns the adapter's selected contacts into one recipient string; an empty
        // result takes the toast branch at the end.
        String list = inviteFriendsPresenter.getListContact(inviteFriendsAdapter.getDataSource());
        if (!TextUtils.isEmpty(list)) {
            // The stored current user becomes the referrer in the link metadata; without one no
            // link is built and the progress bar is cleared.
            UserDBEntity userDBEntity = UserDBEntity.get();
            if (userDBEntity != null) {
                branchUniversalObject = new BranchUniversalObject()
                        .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                        .addContentMetadata("refer", userDBEntity.user_id)
                        .addContentMetadata("refer_first_name", userDBEntity.first_name)
                        .addContentMetadata("refer_last_name", userDBEntity.last_name)
                        .addContentMetadata("refer_image_name", userDBEntity.image_name)
                        .addContentMetadata("refer_image_path", userDBEntity.image_path);
            } else {
                hideProgressBar();
                return;
            }

            // All four training values are needed for a training link; a partly filled set falls
            // through to the channel check and then to the app share.
            if (levelId != null && tierId != null && postId != null && tierTitle != null) {
                branchUniversalObject.setTitle(postTitle)
                        .setContentImageUrl(postImage)
                        .setContentDescription(postSummary)
                        .addContentMetadata("training_level_id", levelId)
                        .addContentMetadata("training_tier_id", tierId)
                        .addContentMetadata("training_tier_title", tierTitle)
                        .addContentMetadata("training_post_id", postId);

                // The callback arrives asynchronously; on success it records a post share for the
                // current selected count and opens the composer addressed to list, with the post
                // title, app name and URL filled into share_message_post.
                branchUniversalObject.generateShortUrl(this, new LinkProperties(), (url, error) -> {
                    if (error == null && userDBEntity != null) {
                        inviteFriendsPresenter.setSharedContent(userDBEntity.user_id, postId, countSelected(), "post_share", "sms");
                        Navigator.openCallMessage(this, list, String.format(getString(R.string.share_message_post), postTitle, getString(R.string.app_name), url));
                    } else if (error != null) {
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    hideProgressBar();
                });
            } else if (chanelId != null && chanelPostId != null && chanelPostTitle != null) {
                // Same flow as the training branch but with the channel ids; the share is recorded
                // against chanelPostId.
                branchUniversalObject.setTitle(postTitle)
                        .setContentImageUrl(postImage)
                        .setContentDescription(postSummary)
                        .addContentMetadata("chanel_channel_id", chanelId)
                        .addContentMetadata("chanel_post_id", chanelPostId)
                        .addContentMetadata("chanel_post_title", chanelPostTitle);

                branchUniversalObject.generateShortUrl(this, new LinkProperties(), (url, error) -> {
                    if (error == null && userDBEntity != null) {
                        inviteFriendsPresenter.setSharedContent(userDBEntity.user_id, chanelPostId, countSelected(), "post_share", "sms");
                        Navigator.openCallMessage(this, list, String.format(getString(R.string.share_message_post), postTitle, getString(R.string.app_name), url));
                    } else if (error != null) {
                        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    hideProgressBar();
                });
            } else {
                // With no post context the invite shares the app: its icon URL and description are
                // fetched through ShareAppInfo before the link can be built.
                WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
                ShareAppInfo shareAppInfo = new ShareAppInfo(whiteLabelDataRepository, new JobExecutor(), new UIThread());
                // Title, image and description are set inside onNext because they depend on the
                // fetched info; the link is generated only after that.
                shareAppInfo.execute(new DefaultSubscriber<AppInfoToShare>() {
                    @Override
                    public void onNext(AppInfoToShare appInfoToShare) {
                        super.onNext(appInfoToShare);
                        InviteFriendsActivity.this.branchUniversalObject
                                .setTitle(getString(R.string.app_name))
                                .setContentImageUrl(appInfoToShare.getAppIconUrl())
                                .setContentDescription(appInfoToShare.getDescription());
                        InviteFriendsActivity.this.branchUniversalObject.generateShortUrl(getContext(), new LinkProperties(), (url, error) -> {
                            if (error == null && userDBEntity != null) {
                                // Recorded as a contacts share, using the overload without a post
                                // id.
                                inviteFriendsPresenter.setSharedContent(userDBEntity.user_id, countSelected(), "contacts_share", "sms");
                                // Message body is the app description, a space, then the URL.
                                Navigator.openCallMessage(InviteFriendsActivity.this, list, appInfoToShare.getDescription() + " " + url);
                            } else if (error != null) {
                                Toast.makeText(InviteFriendsActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            hideProgressBar();
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure no link or message is produced; only the progress bar is
                        // cleared.
                        hideProgressBar();
                    }
                });

            }
        } else {
            // Reached when the recipient string is empty, so nothing is sent.
            Toast.makeText(this, R.string.all_contacts_no_phone, Toast.LENGTH_SHORT).show();
            hideProgressBar();
        }
    }

    @OnClick(R.id.txtCancelView)
    public void onClickCancel() {
        super.onBackPressed();
    }

    @Override
    public void showContentUsersUi(@NonNull List<Contact> usersList) {
        // Collections.sort works in place with Contact's natural ordering, so the list passed in
        // is reordered too.
        Collections.sort(usersList);
        inviteFriendsAdapter.setDataSource(usersList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the contact-selection request is handled; the presenter reads the
        // returned users from the intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Navigator.REQUEST_SELECT_CONTACTS:
                    inviteFriendsPresenter.getIntentUsers(data);
                    break;
            }
        }
    }

    @Override
    public void onUserClick() {
        // Called when a contact in the adapter is tapped; the header is refreshed from the new
        // selection.
        isShowInvite();
    }

    private void isShowInvite() {
        // Recounts from the adapter on every call. Example: with 2 selected, the invite button
        // shows with count 2, txtCountPerson reads 2 and the text field replaces the search
        // button; with 0, the button hides and the search button returns.
        int countSelected = countSelected();
        txtInvited.setText(getString(R.string.invite_friends_txt_count_people, String.valueOf(countSelected)));
        txtInvited.setVisibility(countSelected > 0 ? View.VISIBLE : View.GONE);
        txtCountPerson.setText(String.valueOf(countSelected));
        lnSearch.setVisibility(countSelected > 0 ? View.GONE : View.VISIBLE);
        lnEdiText.setVisibility(countSelected > 0 ? View.VISIBLE : View.GONE);
    }

    private void showProgressBar() {
        pb_load_skylab.setVisibility(View.VISIBLE);
    }

    final void hideProgressBar() {
        pb_load_skylab.setVisibility(View.GONE);
    }

    /**
     * Linear scan of the adapter's data; the link callbacks also call it, so the count recorded is
     * the selection at the moment the link returns.
     */
    final int countSelected() {
        int countSelected = 0;
        for (Contact tmp : inviteFriendsAdapter.getDataSource()) {
            if (tmp.isSelected) {
                countSelected++;
            }
        }
        return countSelected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard if a view still holds focus, so it is not left open after the screen
        // closes.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public Context getContext() {
        // Supplies the activity itself for dialogs, Navigator calls and the repository built in
        // onClickInvited.
        return this;
    }

}
