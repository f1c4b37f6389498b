/*
 * Shows the user's tags in three tab fragments (identity, location, performance), filters the
 * visible fragment from a search box, and lets admin users pick tags to open a group or broadcast
 * chat. onCreate binds views, injects and binds the presenter and asks it for the branding colour,
 * and onStart asks it for the tags; the presenter answers through the View callbacks such as
 * initTagsTab, setBrandingColor and the show* methods. The compose path goes from onClickMessage
 * to onGroupClick or onBroadcastClick, which record `mode` and open the tag picker.
 * onActivityResult then stores the picked tags, ids and operator and calls checkExistRoomWith, and
 * openChatRoom adds that shared state to the returned room before navigating.
 */
package com.belredex.allysian.ui.tags;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.base.FragmentHelper;
import com.belredex.allysian.ui.base.NewBaseFragment;
import com.belredex.allysian.ui.chat.UserChatResultList;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.view.ClearableEditText;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.listener.ListenerUpdateWL;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * The activity to display user's tags
 */
@ActivityScope
public class TagMenuActivity extends BaseActivity implements TagsPresenter.View, ListenerUpdateWL {

    /**
     * One request code serves both the group and broadcast pickers; onActivityResult tells them
     * apart by `mode`, not by this code.
     */
    private static final int REQUEST_CODE_SELECT_TAG = 1;

    private FragmentHelper fragmentHelper;

    /**
     * Last colour string from the presenter; setIconClickChat reapplies it as a tint on the closed
     * compose icon and skips the tint while it is null or blank.
     */
    private String brandingColor;
    /**
     * Filled by initFragment in tab order: 0 identity, 1 location, 2 performance; fragmentHelper
     * page indexes are used directly as indexes here.
     */
    private TagsFragment[] fragmentTags;
    private UserDBEntity user;

    private ProgressDialog loadingProgressDialog;

    /**
     * Set by onGroupClick or onBroadcastClick before the picker opens; while it stays empty no
     * branch in onActivityResult matches, so no room is requested.
     */
    private String mode = "";
    /**
     * Tag-matching operator sent with the room request and copied onto the opened room; starts as
     * "OR" and is replaced only when the picker returns a FILTER extra.
     */
    private String operator = "OR";

    /**
     * Tag ids from the last picker result, passed to checkExistRoomWith; cleared and nulled in
     * onDestroy.
     */
    private List<Integer> selectedTagIds;

    /**
     * Slide-in and slide-out animations for the group and broadcast options, loaded in
     * setupAnimation and nulled in onDestroy.
     */
    private Animation fab_open, fab_close;
    /**
     * When the launching intent carries "ActionsFragment" here, the header shows a back button
     * instead of the menu button.
     */
    private String name_tag = null;

    @BindView(R.id.layout_header_tag_have_btn_menu)
    LinearLayout layoutHeaderTagHaveBtnMenu;
    @BindView(R.id.layout_header_tag_have_btn_back)
    LinearLayout layoutHeaderTagHaveBtnBack;
    @BindView(R.id.fl_Tags_Container)
    FrameLayout fl_Tags_Container;
    @BindView(R.id.edtSearch)
    ClearableEditText edtSearch;
    @BindView(R.id.segmentedTabs)
    SegmentedGroup segmentedTabs;
    @BindView(R.id.txtEdit)
    TextView txtEdit;
    @BindView(R.id.txtEdit1)
    TextView txtEdit1;
    @BindView(R.id.txtCancel)
    TextView txtCancel;
    @BindView(R.id.txtAddTag)
    TextView txtAddTag;
    @BindView(R.id.imgAdd)
    ImageView imgAdd;
    @BindView(R.id.fl_Chat)
    FrameLayout fl_Chat;
    @BindView(R.id.fl_Add)
    FrameLayout fl_Add;
    @BindView(R.id.txtSearch)
    AppCompatTextView txtSearch;
    @Inject
    protected TagsPresenter tagsPresenter;
    @BindView(R.id.lnEdiText)
    LinearLayout lnEdiText;
    @BindView(R.id.lnSearch)
    LinearLayout lnSearch;
    @BindView(R.id.lnContent)
    LinearLayout lnContent;
    @BindView(R.id.tagsEmpty)
    EmptyTagLayout emptyTagLayout;
    @BindView(R.id.pbTags)
    ProgressBar pbTags;
    @BindView(R.id.llFloatLayout)
    LinearLayout llFloatLayout;
    @BindView(R.id.llBroadcast)
    LinearLayout llBroadcast;
    @BindView(R.id.llGroup)
    LinearLayout llGroup;
    @BindView(R.id.llOverFloat)
    LinearLayout llOverFloat;
    @BindView(R.id.imgChat)
    ImageView imgChat;
    /**
     * True while the compose options are open; onClickMessage toggles it, and a tab change forces
     * it back to false.
     */
    private boolean state_clicked;
    /**
     * Tags from the last picker result, attached to the room in openChatRoom.
     */
    private List<Tags> selectedList;

    /**
     * Users read from UserChatResultList when a picker result arrives; its size plus one gives the
     * participant count and the default room title.
     */
    private List<UserEntity> userList;

    /**
     * Receiver built with this activity as its ListenerUpdateWL; registered in onCreate and
     * unregistered and nulled in onDestroy.
     */
    private UpdateWLSetting broadCast;
    @BindView(R.id.imgBorderBroadcast)
    ImageView imgBorderBroadcast;
    @BindView(R.id.imgBorderGroup)
    ImageView imgBorderGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tags_menu);
        // Injection and ButterKnife binding must come before any use of tagsPresenter or a bound
        // view below.
        SkylabApplication.getAppComponent().getTagMenuComponent().inject(this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Reads the optional "name_tag" extra; a missing intent, bundle or key leaves the menu
        // header as it is.
        if(null != intent) {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                if(bundle.containsKey("name_tag")){
                    name_tag = bundle.getString("name_tag");
                    if(name_tag != null && name_tag.equals("ActionsFragment")) {
                        //Show back button
                        layoutHeaderTagHaveBtnMenu.setVisibility(View.GONE);
                        layoutHeaderTagHaveBtnBack.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // The user is loaded before anything reads isAdmin(): the compose button here and the
        // options in onClickMessage.
        user = UserDBEntity.get();
        registerBroadcast();
        // The dialog is created here because showLoadingLoginUi calls show() on it without a null
        // check.
        loadingProgressDialog = DialogFactory.createLoadingDialog(this,
                getString(R.string.message_loading));
        // The view is bound before getBrandingColor so the presenter's answer can reach
        // setBrandingColor.
        tagsPresenter.bindView(this);
        tagsPresenter.getBrandingColor();

        txtSearch.setText(R.string.search_private_tags);
        edtSearch.setHint(R.string.search_private_tags);

        setupAnimation();
        eventKeyBoard();

        // fragmentHelper must exist before setupSegmentedControl, because check() there fires the
        // listener and that listener calls showFragment(0).
        if (fragmentHelper == null) {
            fragmentHelper = new FragmentHelper(this);
        }

        // Only admin users get the compose button.
        imgChat.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);

        setupSegmentedControl();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tags are requested on every start, so the lists reload when the user returns from the
        // edit or detail screens.
        tagsPresenter.callTags();
    }

    @Override
    protected void onDestroy() {
        // Each created fragment is released before the presenter is unbound.
        for (TagsFragment fragment : fragmentTags) {
            if (fragment != null) {
                fragment.release();
            }
        }

        // Unbinding and clearing the field drops the activity's link to the injected presenter.
        if (tagsPresenter != null) {
            tagsPresenter.unbindView(this);
            tagsPresenter = null;
        }
        fab_open = null;
        fab_close = null;
        if (selectedTagIds != null) {
            selectedTagIds.clear();
            selectedTagIds = null;
        }
        // Pairs with registerBroadcast in onCreate; done before super.onDestroy.
        unregisterBroadcast();
        super.onDestroy();
    }

    private void setupAnimation() {
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_bottom);
    }

    private void setupSegmentedControl() {
        // On each tab change, the listener first closes open compose options. It then shows the
        // fragment for the chosen tab and filters that fragment with the current search text, so a
        // query typed on one tab applies to the next.
        segmentedTabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (state_clicked) {
                llGroup.startAnimation(fab_close);
                llBroadcast.startAnimation(fab_close);
                llBroadcast.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                // Reached only when state_clicked is true, so the toggle always yields false and
                // the icon goes back to its closed-state image.
                state_clicked = !state_clicked;
                setIconClickChat(state_clicked);
            }
            try {
                switch (checkedId) {
                    case R.id.rbIdentity:
                        fragmentHelper.showFragment(0);
                        edtSearch.setEnabled(true);
                        fl_Add.setVisibility(View.GONE);
                        swapTabs(0);
                        break;
                    case R.id.rbLocation:
                        fragmentHelper.showFragment(1);
                        edtSearch.setEnabled(true);
                        fl_Add.setVisibility(View.GONE);
                        swapTabs(1);
                        break;
                    case R.id.rbPerformance:
                        fragmentHelper.showFragment(2);
                        edtSearch.setEnabled(true);
                        fl_Add.setVisibility(View.GONE);
                        swapTabs(2);
                        break;
                }
            } catch (Exception ignored) {
                // A failed tab switch still filters the current fragment below
            }
            // Filters whichever fragment fragmentHelper.peek() returns; exceptions from the switch
            // above are swallowed, so this still runs.
            filterTag(edtSearch.getText().toString());
            pbTags.setVisibility(View.GONE);

        });
        // RadioGroup.check fires the listener set above, so the identity tab is shown as soon as
        // the activity is created.
        segmentedTabs.check(R.id.rbIdentity);
    }

    private void registerBroadcast() {
        // Listens for the "com.belredex.allysian.update.wl" action; getContext() returns this
        // activity, so the receiver is tied to its lifetime.
        IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        // An existing receiver is reused rather than replaced.
        if (broadCast == null) {
            broadCast = new UpdateWLSetting(this);
        }
        getContext().registerReceiver(broadCast, filter);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    //For filter tags in fragment
    private void eventKeyBoard () {
        // Every text change refilters the shown fragment; only onTextChanged is used.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTag(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing when fragmentHelper is null or has no fragment to peek, for example before the
     * first tab is shown.
     */
    private void filterTag(String key){
        if (fragmentHelper != null) {
            TagsFragment fragment = (TagsFragment) fragmentHelper.peek();
            if (fragment != null) {
                fragment.filterTags(key);
            }
        }
    }

    /**
     * Returns null before initFragment has run; otherwise position must be 0 to 2, or the array
     * access throws.
     */
    private TagsFragment getFragment(int position) {
        if (fragmentTags == null) {
            return null;
        }
        return fragmentTags[position];
    }

    /**
     * Compose Options by Click Group or Broadcast
     *
     */
    @OnClick(R.id.fl_Chat)
    void onClickMessage() {
        // Each click flips the state: the first opens the options, the next closes them. Running
        // slides are cleared so the new animation starts from its beginning.
        state_clicked = !state_clicked;
        setIconClickChat(state_clicked);
        llBroadcast.clearAnimation();
        llGroup.clearAnimation();
        if (state_clicked) {
            llFloatLayout.setVisibility(View.VISIBLE);
            // The float layout is shown for everyone, but the group and broadcast options inside
            // it appear only for admin users.
            llBroadcast.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llGroup.setVisibility(user.isAdmin() ? View.VISIBLE : View.GONE);
            llBroadcast.startAnimation(fab_open);
            llGroup.startAnimation(fab_open);
        } else {
            llGroup.startAnimation(fab_close);
            llBroadcast.startAnimation(fab_close);
            llBroadcast.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
            llFloatLayout.setVisibility(View.GONE);
        }
    }


    /**
      * Group
      */
    @OnClick(R.id.llGroup)
    public void onGroupClick() {
        // mode is recorded before the picker opens so onActivityResult knows which room to
        // request; the picker starts with no selected ids and the "OR" operator.
        mode = RoomMode.GROUP.getValue();
        Navigator.openSelectingTags(this, new ArrayList<>(), "OR", REQUEST_CODE_SELECT_TAG, false);
    }

    /**
      * Broadcast
      */
    @OnClick(R.id.llBroadcast)
    public void onBroadcastClick() {
        // Same as the group path, but with the broadcast mode and the picker overload that takes
        // two flags.
        mode = RoomMode.BROADCAST.getValue();
        Navigator.openSelectingTags(this, new ArrayList<Integer>(), "OR", REQUEST_CODE_SELECT_TAG, true, false);
    }


    @OnClick(R.id.lnSearch)
    public void onClickLnSearch(){
        // Swaps the search label for the edit box, then focuses it and opens the keyboard.
        lnEdiText.setVisibility(View.VISIBLE);
        lnSearch.setVisibility(View.GONE);
        edtSearch.setVisibility(View.VISIBLE);
        edtSearch.requestFocus();
        UIUtils.showSoftKeyboard(this, edtSearch);
    }

    @OnClick(R.id.txtCancel)
    void onClickCancel() {
        // Clearing the text fires the TextWatcher, so the shown fragment is refiltered with an
        // empty key before the search box closes.
        edtSearch.setText("");
        lnEdiText.setVisibility(View.GONE);
        txtAddTag.setVisibility(View.GONE);
        lnSearch.setVisibility(View.VISIBLE);
        UIUtils.hideSoftKeyboard(this);
    }

    /**
     * Go to edit private tags
     */
    @OnClick({R.id.txtEdit, R.id.txtEdit1})
    void onClickEdit() {
        // The edit screen opens only when the presenter holds at least one tag; the search is then
        // closed as if Cancel were pressed.
        if (tagsPresenter.getTagsList() != null && tagsPresenter.getTagsList().size() > 0) {
            Navigator.openEditPrivateTags(this, tagsPresenter.getPrivateTags());
            onClickCancel();
        }
    }

    /**
     * Called when the button in the top header is clicked
     */
    @OnClick(R.id.layout_header_tag_have_btn_menu)
    public void onMenuButtonClick() {
        // When hosted inside MainActivity, the click is passed on to its menu handler; otherwise
        // the button acts as Back.
        if (getParent() instanceof MainActivity) {
            ((MainActivity) getParent()).onMenuButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    private void hideLoadingDialog() {
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
    }

    /**
     * Relies on the dialog created in onCreate.
     */
    private void showLoadingLoginUi() {
        loadingProgressDialog.show();
    }

    @Override
    public void showContentTagsUi(@NonNull List<Tags> tagsList) {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    @Override
    public void showContentTagsUi(@NonNull List<Tags> tagsList, @NonNull String error) {
        // Unlike the other overload, this one null-checks the container and also makes the
        // segmented tabs visible.
        if (fl_Tags_Container != null) {
            fl_Tags_Container.setVisibility(View.VISIBLE);
        }
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
        segmentedTabs.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingTagsUi() {
        // runOnUiThread lets the presenter call this from any thread.
        runOnUiThread(this::showLoadingLoginUi);
    }

    @Override
    public void showErrorLoadingUi(@NonNull Throwable throwable) {
        // The dialog is hidden only while the bound views are still present, checked through
        // pbTags.
        runOnUiThread(() -> {
            if (pbTags != null) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void showContentNewTagsUi() {
        fl_Tags_Container.setVisibility(View.VISIBLE);
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyTagUi() {
        hideLoadingDialog();
        emptyTagLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openChatRoom(ChatRoomItem chatRoomItem) {
        // Marks the room as dynamic and attaches the picked tags and the operator. The participant
        // count is the user count plus this user, for example 4 users give 5. It needs userList,
        // which onActivityResult sets first.
        runOnUiThread(() -> {
            if (chatRoomItem != null) {
                chatRoomItem.dynamic_status = true;
                chatRoomItem.selectedTags = selectedList;
                chatRoomItem.tag_operator = operator;
                chatRoomItem.total_participants = userList.size() + 1;

                Navigator.openConversation(this, chatRoomItem);
            }
        });
    }

    //Hide the loading dialog when search results are shown
    @Override
    public void showSearchTag(List<Tags> results) {
        // The results are not used here; this only hides the empty view and the loading dialog,
        // and swapTabs calls it with null.
        emptyTagLayout.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    //Update the UI for the list of tags in the selected tab
    private void swapTabs(int position) {
        String keyFragment = "";
        // Maps a tab index to its key; any index other than 0 to 2 leaves the key empty.
        switch (position) {
            case 0:
                keyFragment = "Identity";
                break;
            case 1:
                keyFragment = "Location";
                break;
            case 2:
                keyFragment = "Performance";
                break;
        }

        if(keyFragment.equals("Private")) {
            //Display Private tags
            List<Tags> privateTags = getFragment(0).getTags();
            if (privateTags == null || privateTags.size() == 0) {
                showEmptyTagUi();
            }
        } else {
            //Display Identity, Location, Performance
            showSearchTag(null);
        }
    }

    /**
     * Set image chat menu option
     */
    private void setIconClickChat(boolean status) {
        // The filter is cleared first so the close icon is shown untinted. Color.parseColor throws
        // IllegalArgumentException on a string that is not a colour such as "#1A2B3C".
        imgChat.setColorFilter(null);
        if(status) {
            imgChat.setImageResource(R.drawable.icn_chat_composeoptions_button_close);
        } else {
            if(brandingColor != null && !TextUtils.isEmpty(brandingColor.trim())) {
                imgChat.setColorFilter(Color.parseColor(brandingColor));
            }
            imgChat.setImageResource(R.drawable.icn_tags_chat_composeoptions);
        }
    }

    @Override
    public void onTagClick(Tags tags) {
        // Uses the fragment at the current page index. For tags of type "tag", that fragment's
        // full list is passed to the details screen; for other types null is passed.
        TagsFragment fragment = getFragment(fragmentHelper.getPageIndex());
        Navigator.openTagDetails(this, tags, tags.type.equals("tag") ? fragment.getTags() : null,  false);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a touch down outside the focused EditText, focus is dropped, the keyboard hidden and
        // txtAddTag hidden. The raw screen coordinates are compared with the field's global
        // visible rect.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    v.clearFocus();
                    UIUtils.hideSoftKeyboard(this);
                    txtAddTag.setVisibility(View.GONE);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //Close icon chat
        onClickMessage();

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request code goes on; data is then read without a null
        // check.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_TAG) {
            List<Tags> listTags = Parcels.unwrap(data
                    .getParcelableExtra("SelectingTagsActivity.TAGS"));

            selectedList = listTags;
            String selectedItems = null;
            // With exactly one tag, its title names the room; otherwise each branch below builds a
            // default title.
            if (listTags.size() == 1) {
                selectedItems = listTags.get(0).title;
            }
            userList = UserChatResultList.getInstance().getData();
            Bundle bundle = data.getExtras();
            // Both extras are needed; if either is missing, operator and selectedTagIds keep their
            // earlier values.
            if (bundle.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS") && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                selectedTagIds = new ArrayList<>();
                operator = bundle.getString("SelectingTagsActivity.FILTER");
                selectedTagIds = (ArrayList<Integer>) bundle.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
            }

            // The room type sent depends on mode: broadcast sends "broadcast", group sends
            // "smart", and BCC sends the mode value. For example, 3 users and two tags in group
            // mode give the title "Group(4)".
            if (mode.equals(RoomMode.BROADCAST.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, "broadcast",
                        selectedItems == null ? "Broadcast" : selectedItems,
                        selectedTagIds, operator);
            }
            else if (mode.equals(RoomMode.BCC.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, mode,
                        selectedItems == null ? "BBC:Group(" + (userList.size() + 1) + ")" : selectedItems,
                        selectedTagIds, operator);
            }
            else if (mode.equals(RoomMode.GROUP.getValue())) {
                tagsPresenter.checkExistRoomWith(userList, "smart",
                        selectedItems == null ? "Group(" + (userList.size() + 1) + ")" : selectedItems,
                        selectedTagIds, operator);
            }
        }
    }

    @OnClick(R.id.imgCancel)
    public void onCancelClick() {
        onBackPressed();
    }

    @Override
    public void updateWL() {
        // Called when the update broadcast is handled; fetches the branding colour again so
        // setBrandingColor re-tints the screen.
        tagsPresenter.getBrandingColor();
    }

    @Override
    public void setBrandingColor(String branding_color) {
        this.brandingColor = branding_color;
        // The same colour string is parsed for every view: tabs, compose icons, borders and text.
        // The add icon and both edit labels are then hidden.
        segmentedTabs.setTintColor(Color.parseColor(branding_color));
        imgChat.setColorFilter(Color.parseColor(branding_color));
        imgBorderBroadcast.setColorFilter(Color.parseColor(branding_color),  PorterDuff.Mode.SRC_ATOP);
        imgBorderGroup.setColorFilter(Color.parseColor(branding_color),  PorterDuff.Mode.SRC_ATOP);
        imgAdd.setColorFilter(Color.parseColor(branding_color));
        imgAdd.setVisibility(View.GONE);
        txtEdit.setTextColor(Color.parseColor(branding_color));
        txtCancel.setTextColor(Color.parseColor(branding_color));
        txtEdit1.setTextColor(Color.parseColor(branding_color));
        txtEdit.setVisibility(View.GONE);
        txtEdit1.setVisibility(View.GONE);
    }

    @Override
    public void initTagsTab(List<Tags> privateTags, List<Tags> locationTags, List<Tags> identityTags,
                            List<Tags> performanceTags) {
        // Lists are placed by tab index, not by argument order: identity comes third in the
        // arguments but goes to index 0. The current tab is then refreshed through swapTabs.
        fragmentTags[0].setTags(identityTags);//Identity
        fragmentTags[1].setTags(locationTags);//Location
        fragmentTags[2].setTags(performanceTags);//Performance
        swapTabs(fragmentHelper.getPageIndex());
        hideLoadingDialog();
    }

    @Override
    public NewBaseFragment[] initFragment() {
        // Creates three fragments, each with this activity as its listener; the array order
        // decides which list each tab index shows.
        fragmentTags = new TagsFragment[3];
        for (int i = 0, fragmentTagsLength = fragmentTags.length; i < fragmentTagsLength; i++) {
            fragmentTags[i] = TagsFragment.newInstance(getApplicationContext(), null);
            fragmentTags[i].setListener(this);
        }
        return fragmentTags;
    }

    @Override
    public FragmentManager setFragmentManager() {
        // Fragments are managed through the support FragmentManager.
        return getSupportFragmentManager();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // Returns the container view id where the tab fragments are placed, not a layout resource.
        return R.id.fl_Tags_Container;
    }

    @OnClick(2131362550)
    public void onClickFab() {
    }

}
