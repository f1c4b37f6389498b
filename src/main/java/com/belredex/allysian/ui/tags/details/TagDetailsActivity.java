/*
 * Shows one tag's details screen: its title, its member count and a paged list of member users,
 * with search, tag editing and starting a group or broadcast chat for the tag. The activity is a
 * passive view. onCreate injects TagDetailsPresenter, binds itself to it and starts loading, and
 * the presenter answers through the View callbacks such as showTagsUi, showContentUsersUi,
 * updateUsersCount and openChatRoom. Clicks, search text and scrolling near the end of the list go
 * to the presenter or to Navigator. Results from the edit and profile screens are passed back to
 * the presenter as fresh intent data.
 */
package com.belredex.allysian.ui.tags.details;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TagDetailsActivity extends BaseActivity implements TagDetailsPresenter.View, TagsUserAdapter.ContactListener {
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.lnBottomBar)
    LinearLayout lnBottomBar;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.txtChangeTitle)
    TextView txtChangeTitle;
    @BindView(R.id.ivBackArrow)
    ImageView ivBackArrow;

    @Inject
    protected TagDetailsPresenter tagDetailsPresenter;

    @BindView(R.id.recyclerUsers)
    RecyclerView recyclerUsers;

    @BindView(R.id.txtCountUsers)
    TextView txtCountUsers;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtCount)
    TextView txtCount;
    @BindView(R.id.pgUser)
    ProgressBar pgUser;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnTags)
    LinearLayout lnTags;

    private TagsUserAdapter tagsUserAdapter;
    private boolean isEdit = false;
    private Dialog loadingDialog;
    /**
     * Holds the room mode value picked last in the chat-type dialog; it stays empty until a choice
     * is made.
     */
    private String mode = "";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_tag);
        // Injection must happen before any use of tagDetailsPresenter below, because the field is
        // null until then.
        SkylabApplication.getAppComponent().getTagDetailsComponent().inject(this);
        loadingDialog = DialogFactory.createSimpleLoadingDialog(this);
        // The adapter is set up before the presenter is bound and asked for users, so callbacks
        // such as showContentUsersUi already find tagsUserAdapter in place.
        setupRecyclerView();
        this.tagDetailsPresenter.bindView(this);
        this.tagDetailsPresenter.getIntentData(getIntent());
        this.tagDetailsPresenter.removeTagFromList();
        this.tagDetailsPresenter.callUsers();
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerUsers.setLayoutManager(linearLayoutManager);
        // The listener asks for more once the items not yet shown fall within five of the first
        // visible position. For example, with 20 items, 8 visible and the first visible at 7, 20 -
        // 8 = 12 <= 7 + 5, so loadMoreUsers runs. It then waits until the item count grows before
        // it can fire again.
        recyclerUsers.addOnScrollListener(new EndlessRecyclerOnSrollListener() {
            @Override
            public void onLoadMore() {
                tagDetailsPresenter.loadMoreUsers();
            }
        });
        // Passing this as the ContactListener routes chat icon taps in a row to onChatIconClick.
        tagsUserAdapter = new TagsUserAdapter(getLayoutInflater(), this);
        recyclerUsers.setAdapter(tagsUserAdapter);
    }

    public void eventKeyBoard() {
        final TagDetailsActivity activity = this;
        // The listener runs on every layout pass, so the bottom bar and the button follow the
        // keyboard while this activity is shown.
        lnContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int heightDiff = activity.lnContent.getRootView().getHeight() - activity.lnContent.getHeight();
            // The threshold is integer math: on a 2000 px screen it is 2000 * 35 / 100 = 700, so a
            // root of 2000 around content of 1200 (a gap of 800) hides the bar and the button.
            if (heightDiff > (UIUtils.getScreenHeight(activity) * 35 / 100)) { // if more than 35% of the screen, its probably a keyboard...
                activity.lnBottomBar.setVisibility(View.GONE);
                activity.fab.setVisibility(View.GONE);
            } else {
                activity.lnBottomBar.setVisibility(View.VISIBLE);
                activity.fab.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The button is shown only for tags of type "tag"; for any other type it is hidden whatever
     * isShow says. When isHideAudioPlayer is set it gets right and bottom margins from dimension
     * resources, otherwise it is anchored bottom-right. getTags() must be non-null here, and the
     * cast needs the button to sit in a CoordinatorLayout.
     */
    private void showFab(boolean isShow) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) (fab.getLayoutParams());
        if(this.tagDetailsPresenter.getTags().type.equals("tag")){
            fab.setVisibility(isShow ? View.VISIBLE: View.GONE);
            if(isHideAudioPlayer){
                int left = 0;
                int top = 0;
                int margin_right = (int)getResources().getDimension(R.dimen.fab_margin_right_audio_player);
                int margin_bottom = (int)getResources().getDimension(R.dimen.fab_margin_top_audio_player);
                layoutParams.setMargins(left, top, margin_right, margin_bottom);
                fab.setLayoutParams(layoutParams);
            }else {
                layoutParams.anchorGravity = Gravity.BOTTOM | Gravity.RIGHT;
                fab.setLayoutParams(layoutParams);
            }
        }else {
            fab.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.lnSearch)
    public void onClickLnSearch() {
        // Swaps the search label for the text field and focuses it, so the soft keyboard opens on
        // it.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        this.edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, this.edtSearch);
    }

    @OnClick(R.id.txtCancel)
    public void onClickCancel() {
        lnEdiText.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        // An empty query goes to the presenter.
        this.tagDetailsPresenter.searchTabs("");
    }

    /**
     * Only admins may start a tag chat. A count equal to chat_max_participants passes here, as in
     * createRoomChat.
     */
    @OnClick(R.id.txtCountUsers)
    public void onBothMessageClick() {
        // With no stored user, or with a user who is not an admin, the click does nothing.
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null && userDBEntity.isAdmin()) {
            String nameChat = txtTitle.getText().toString();
            int totalParticipants = this.tagDetailsPresenter.getTags().userCount;
            if (totalParticipants <= whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
                // Dialog item 0 picks a group room and item 1 picks a broadcast room; both go on
                // to createRoomChat. Item 2 only closes the dialog.
                DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
                    switch (which) {
                        case 0:
                            mode = RoomMode.GROUP.getValue();
                            createRoomChat(nameChat, totalParticipants, mode);
                            break;
                        case 1:
                            mode = RoomMode.BROADCAST.getValue();
                            createRoomChat(nameChat, totalParticipants, mode);
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                };
                DialogFactory.createDialogChatTypes(this, onClickListener).show();
            } else {
                DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users),
                        getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
            }
        }
    }

    /**
     * Checks the participant limit again. It then asks the presenter about a room built from the
     * users now in the adapter, the chosen mode, the title, a list holding only this tag's id and
     * the "OR" operator.
     */
    private void createRoomChat(String nameChat, int totalParticipants, final String mode) {
        List<Integer> listId = new ArrayList<>();
        listId.add(this.tagDetailsPresenter.getTags().tagId);
        if (totalParticipants <= whiteLabelSettingPresenter.getWLData().chat_max_participants.value) {
            this.tagDetailsPresenter.checkExistRoomWith(tagsUserAdapter.getDataSource(), mode,
                    nameChat, listId, "OR");
        } else {
            DialogFactory.showConfirmDialog(this, getString(R.string.toast_header_total_users),
                    getString(R.string.toast_content_total_users_limit, whiteLabelSettingPresenter.getWLData().chat_max_participants.value), null).show();
        }
    }

    @OnClick(R.id.ivBackArrow)
    public void onClickBackArrow() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Toggles the back arrow, the button and the edit label together; here it is only called with
     * true.
     */
    private void setEnable(boolean enable) {
        ivBackArrow.setEnabled(enable);
        fab.setEnabled(enable);
        txtEdit.setEnabled(enable);
    }

    @OnClick(R.id.fab)
    public void onClickFab() {
        isEdit = true;
        Navigator.openEditContacts(this, this.tagDetailsPresenter.getTags(),this.tagDetailsPresenter.getUsers());
    }

    @OnClick({R.id.txtEdit, R.id.lnTags})
    public void onClickEdit() {
        // Unlike showFab, this checks getTags() for null before reading its type, and only tags of
        // type "tag" open the editor.
        if(this.tagDetailsPresenter.getTags() != null && this.tagDetailsPresenter.getTags().type.equals("tag")){
            isEdit = true;
            Navigator.openEditTags(this, this.tagDetailsPresenter.getUsers(), this.tagDetailsPresenter.getTags(), this.tagDetailsPresenter.getListTag());
        }
    }

    @OnTextChanged(R.id.edtSearch)
    void onTextChanged(CharSequence text) {
        // Runs on each change to the search text, through the TextWatcher that the binding adds.
        this.tagDetailsPresenter.searchTabs(text);
    }

    @Override
    public void showContentUsersUi(@NonNull List<UserEntity> userEntities) {
        pgUser.setVisibility(View.GONE);
        // Replaces the adapter's whole list with the presenter's result.
        tagsUserAdapter.setDataSource(userEntities);
    }

    @Override
    public void updateUsersCount(int userCount) {
        // The new count is written back into the presenter's Tags, so later limit checks and
        // total_participants in openChatRoom use it.
        this.tagDetailsPresenter.getTags().userCount = userCount;
        txtCountUsers.setText(String.valueOf(userCount));
        txtCount.setText(String.valueOf(userCount));
    }

    @Override
    public void showContentEditTagNameUi() {
        setEnable(true);
        // Calls the parent's onBackPressed directly to close the screen once the edit is done.
        super.onBackPressed();
    }


    @Override
    public void showLoadingUserUi() {
        pgUser.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorUsersUi(@NonNull Throwable throwable) {
        // pgUser may already be null here, since unbind in the binding clears the view fields.
        if (pgUser != null) pgUser.setVisibility(View.GONE);
    }

    @Override
    public void showTagsUi(@NonNull Tags tags) {
        int bg;
        // A category titled "Private" gets the pink background; a missing category or title, or
        // any other title, gets green.
        if (tags.tag_category != null && tags.tag_category.title != null) {
            bg = tags.tag_category.title.equals("Private") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius;
        } else {
            bg = R.drawable.bg_green_radius;
        }

        lnTags.setBackgroundResource(bg);
        txtTitle.setText(tags.title);
        txtCount.setText(String.valueOf(tags.userCount));
        txtCountUsers.setText(String.valueOf(tags.userCount));
        // Types "tag" and "Private" both show the private-tags title; any other type shows the
        // smart-tags title.
        txtChangeTitle.setText(tags.type.equals("tag") ? R.string.title_private_tags :
                tags.type.equals("Private") ? R.string.title_private_tags : R.string.title_smart_tags);
        // Setting tag color.
        settingWhiteLabel(tags);
        // Passing true still leaves the button hidden for types other than "tag".
        showFab(true);
        txtEdit.setVisibility(tags.type.equals("tag") ? View.VISIBLE : View.GONE);
    }

    /**
     * With the white-label presenter present and both colors non-null, the background becomes a
     * colored shape: types "tag" and "Private" take the private color and other types take the
     * smart color. With the presenter present but a color missing, the background is left as it
     * was. Without the presenter, it falls back to the pink or green drawables by the same type
     * rule.
     */
    private void settingWhiteLabel(Tags tags) {
        WhiteLabelSettingPresenter settingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        if (settingPresenter != null) {
            String privateTagsColor = settingPresenter.privateTagsSelectedColor();
            String smartTagsColor = settingPresenter.smartTagsSelectedColor();
            if(lnTags != null && (privateTagsColor != null && smartTagsColor != null)) {
                if (tags != null) {
                    // if is smart Tag, set drawable smartTag(green) else privateTag(pink)
                    String selectedColor = tags.type.equals("tag") || tags.type.equals("Private") ? privateTagsColor : smartTagsColor;
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), selectedColor));
                } else {
                    // A null tags, as passed from showDataIntentEditTagUi, takes the private
                    // color.
                    lnTags.setBackground(UIUtils.getShapeDrawableColor(getContext(), privateTagsColor));
                }
            }
        } else {
            int bg;
            if (tags != null) {
                bg = tags.type.equals("tag") || tags.type.equals("Private") ? R.drawable.bg_pink_radius : R.drawable.bg_green_radius;
            } else {
                // With no tags the fallback is the pink drawable, matching the private color used
                // above.
                bg = R.drawable.bg_pink_radius;
            }
            lnTags.setBackgroundResource(bg);
        }
    }


    @Override
    public void showDataIntentEditTagUi(@NonNull List<UserEntity> userEntities, String tagName) {
        if (!TextUtils.isEmpty(tagName)) {
            txtTitle.setText(tagName);
        }

        // Passing null applies the private-tag color.
        settingWhiteLabel(null);
        tagsUserAdapter.setDataSource(userEntities);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        // A null room is ignored and the screen stays as it is.
        if (chatRoomItem != null) {
            List<Tags> tags = new ArrayList<>();
            tags.add(this.tagDetailsPresenter.getTags());
            // The room is marked dynamic and tied to this single tag with the "OR" operator, the
            // same operator createRoomChat uses. Its total is one more than the tag's user count.
            chatRoomItem.dynamic_status = true;
            chatRoomItem.selectedTags = tags;
            chatRoomItem.tag_operator = "OR";
            chatRoomItem.total_participants = this.tagDetailsPresenter.getTags().userCount + 1;
            Navigator.openConversation(this, chatRoomItem);
        }
    }

    private ChatRoomItem chatRoomItem;

    @Override
    public void showErrorMessage(Throwable throwable) {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // Wrapped in runOnUiThread so the presenter may call this from any thread.
        runOnUiThread(() -> loadingDialog.show());
    }

    @Override
    public void hideLoadingDialog() {
        runOnUiThread(() -> {
            // Checks for null and isShowing so repeated or early calls do not dismiss a dialog
            // that is not shown.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showDoneAddTag() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results from the tag editor, the contact editor or the tag profile
        // reload data; every other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == Navigator.REQUEST_EDIT_TAGS || requestCode == Navigator.REQUEST_EDIT_CONTACTS || requestCode == Navigator.REQUEST_TAG_PROFILE) {
                this.tagDetailsPresenter.getIntentData(data);
            }
        }
    }

    @Override
    public void onChatIconClick(UserEntity userEntity) {
        this.tagDetailsPresenter.openOneToOneChat(userEntity);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter's View interface asks for.
        return this;
    }

}
