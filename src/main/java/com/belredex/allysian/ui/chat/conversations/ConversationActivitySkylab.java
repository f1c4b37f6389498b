/*
 * Shows one chat room's conversation screen. onCreate reads the room from intent extras, builds a
 * ConversationPresenter over a ChatRoomsDataRepository and asks it to load the room. The presenter
 * reports back through the ConversationPresenter.View overrides, which fill the header, the
 * message list and the input row. An outgoing text message appears locally first and is tracked by
 * chatMessage and indexChat until addNewMessage confirms it or showSendMessageErrorUi marks it
 * failed. After messages are shown, socket events for the room are applied to the list. The input
 * text is saved per room as a draft when leaving and restored on create.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.chat.TChatMessageNotSend;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatMessageNotSend;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.view.BetterViewAnimator;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.StringUtil;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.SimpleTextWatcher;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.parceler.Parcels;

import ul.helpers.imagepicker.MediaItem;
import ul.helpers.imagepicker.utils.FileCache;

public class ConversationActivitySkylab extends BaseActivity implements ConversationPresenter.View {
    /**
     * Request code for EditMessageActivity; its result updates currentMessageToEdit in
     * onActivityResult.
     */
    private static final int REQUEST_EDIT_MESSAGE = 1;
    /**
     * Request code for the room detail screens; read in onActivityResult and passed to
     * finishActivity when the room is deleted.
     */
    public static final int REQUEST_INFO = 11;
    /**
     * Tag filter state copied from the room extras in onCreate. setDataChatRoomItem writes it back
     * into chatRoomItem before a detail screen opens. total_user can also change from a
     * REQUEST_INFO result and feeds the group and bcc titles.
     */
    private boolean dynamic_status;
    private int total_user;
    private String operator;
    private List<Tags> selectedList;


    /**
     * True after a retry is sent. The next outgoing addNewMessage then clears the error on
     * chatMessageTryAgain instead of adding a row.
     */
    private boolean isTryAgainMess = false;
    /**
     * Adapter position of the pending local message in chatMessage; -1 means nothing is pending.
     */
    private int indexChat = -1;

    /**
     * Set by editMessage and read when the REQUEST_EDIT_MESSAGE result arrives, so it must still
     * point at the edited message then.
     */
    private ChatMessage currentMessageToEdit;

    @BindView(R.id.conversation_info)
    ImageButton btnInfo;

    @BindView(R.id.conversation_parent)
    LinearLayout parent;
    @BindView(R.id.conversation_title)
    AppCompatEditText edtRoomTitle;
    @BindView(R.id.conversation_icon)
    ImageView ivIcon;
    @BindView(R.id.conversation_broadcast_message)
    AppCompatTextView txtBroadcastMessage;
    @BindView(R.id.edtNewMsg)
    AppCompatEditText edtNewMessage;
    @BindView(R.id.btn_send_message)
    Button btnSendMessage;
    @BindView(R.id.layoutExtendOptions)
    LinearLayout layoutExtendOptions;
    @BindView(R.id.conversation_messages)
    RecyclerView rvMessages;
    @BindView(R.id.conversation_animator)
    BetterViewAnimator animator;
    @BindView(R.id.conversation_animator_header)
    BetterViewAnimator animatorHeader;
    @BindView(R.id.conversation_animator_input_message)
    BetterViewAnimator animatorInputMessage;
    @BindView(R.id.conversation_line_loading)
    ProgressBar lineLoadingUi;
    @BindView(R.id.conversation_add_media)
    AppCompatCheckBox cbxAddMedia;
    @BindView(R.id.conversation_sending)
    AppCompatTextView txtSending;
    @BindView(R.id.conversation_input_wrapper)
    LinearLayout inputWrapper;

    /**
     * Current room. showRoomUi replaces it, setDataChatRoomItem mutates it, and onDestroy clears
     * it.
     */
    ChatRoomItem chatRoomItem;

    private ConversationPresenter conversationPresenter;
    private MessageAdapter messageAdapter;
    /**
     * Cache file that the photo dialog is given as a target. The REQUEST_CAMERA result reads its
     * path back.
     */
    private Uri imageURI;

    /**
     * Kept so the same room can be loaded again when the info screen reports that history was
     * deleted.
     */
    private Intent intent;
    /**
     * Locally shown text or image message that the server has not yet confirmed; paired with
     * indexChat.
     */
    private ChatMessage chatMessage;
    /**
     * Failed message being resent; addNewMessage clears its error flag when the resend succeeds.
     */
    private ChatMessage chatMessageTryAgain;
    /**
     * Title returned by the info screen. bindHeaderUi uses it once, ahead of the mode-based title,
     * and then clears it.
     */
    private String titleRoomUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen slides in from the right over the previous one, which slides out to the left.
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_conversation_skylab);

        // The adapter and list are set up before the presenter exists, because presenter callbacks
        // such as showMessages use messageAdapter.
        setupMessageUi();
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The room object and its filter fields come only from this extra. Without it
            // chatRoomItem stays null until showRoomUi sets it.
            if (bundle.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                chatRoomItem = Parcels.unwrap(bundle.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                dynamic_status = chatRoomItem.dynamic_status;
                operator = chatRoomItem.tag_operator;
                selectedList = chatRoomItem.selectedTags;
                total_user = chatRoomItem.total_participants;
            }
            // The operator from the tag selection screen is only a fallback when the room did not
            // carry one.
            if (operator == null && bundle.containsKey("SelectingTagsActivity.FILTER")) {
                operator = bundle.getString("SelectingTagsActivity.FILTER");
            }
        }
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChatRoomsDataRepository repository = new ChatRoomsDataRepository(serverAPI);
        conversationPresenter = new ConversationPresenter(repository);
        // The view is bound before loadRoom, so the presenter has a target for showRoomUi and the
        // loading callbacks.
        conversationPresenter.bindView(this);

        intent = getIntent();
        conversationPresenter.loadRoom(intent);
        // The socket manager is connected with the activity itself here. A second connect with a
        // message listener follows in listenSocketEvent once messages are shown.
        Dependencies.getSocketManager().connect(this);

        // Runs last so the draft lookup can use chatRoomItem.room_id. It restores nothing if the
        // room extra was absent.
        updateUITextChatMessageNotSend();

    }

    /**
     * Builds the vertical message list with top padding for avatar rows, wires the adapter, and
     * ties the send button to the input text.
     */
    private void setupMessageUi() {
        int paddingTopIconAvatar = getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_image_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMessages.setLayoutManager(layoutManager);
        rvMessages.addItemDecoration(new SpaceItemDecoration(0, 0, paddingTopIconAvatar, 0));
        messageAdapter = new MessageAdapter(getLayoutInflater(), this);
        rvMessages.setAdapter(messageAdapter);
        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any drag or fling hides the attachment panel and unchecks the add-media box, so
                // the two stay in sync.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (animatorInputMessage.getVisibility() == View.VISIBLE) {
                        animatorInputMessage.setVisibility(View.GONE);
                        cbxAddMedia.setChecked(false);
                    }
                }
            }
        });
        // Change animations are turned off, so notifyItemChanged redraws a row in place, as when a
        // sent image receives its server id, without a crossfade.
        RecyclerView.ItemAnimator itemAnimator = rvMessages.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator animator = (SimpleItemAnimator) itemAnimator;
            animator.setSupportsChangeAnimations(false);
        }
        edtNewMessage.clearFocus();
        edtNewMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is visible and enabled only for text that is non-empty after
                // trimming. For example, "  " hides it and " hi" shows it.
                boolean enabled = s.toString().trim().length() > 0;
                btnSendMessage.setVisibility(enabled ? View.VISIBLE : View.GONE);
                btnSendMessage.setEnabled(enabled);
            }
        });
        // Registers the activity as the adapter's handler for failed messages, which uses the
        // retry and delete callbacks further down.
        messageAdapter.setListenerHandleMesssageError(this);
    }

    /**
     * Needs chatRoomItem to be set; it returns the id of the current room.
     */
    public String getRoomId() {
        return this.chatRoomItem.room_id;
    }

    /**
     * Sets the header title, the icon and the editability of the title from the room mode. It then
     * installs the submit handlers for title edits.
     */
    private void bindHeaderUi(ChatRoomItem chatRoomItem) {

        UserDBEntity user = UserDBEntity.get();
        // The user is read before this guard, but nothing in the header changes when the room or
        // its mode is missing.
        if (chatRoomItem == null || chatRoomItem.mode == null) return;

        // A title returned by the info screen wins once. Clearing it lets the next bind fall back
        // to the mode rules.
        if (titleRoomUpdate != null) {
            edtRoomTitle.setText(titleRoomUpdate);
            titleRoomUpdate = null;
        } else {
            switch (RoomMode.get(chatRoomItem.mode)) {
                case ONE_TO_ONE:
                    // For one-to-one rooms the title is the recipient's first and last name. It is
                    // not editable, and the icon becomes the recipient's avatar.
                    UserEntity recipientUser = chatRoomItem.getRecipientUser();
                    if (recipientUser != null) {
                        chatRoomItem.title = String.format("%s %s", recipientUser.first_name, recipientUser.last_name);
                        edtRoomTitle.setText(chatRoomItem.title);
                        edtRoomTitle.setEnabled(false);
                        AWSUtils.displayCircularImage(this, ivIcon, recipientUser.image_path, recipientUser.image_name);
                        break;
                    }
                    break;
                case GROUP:
                    // Dynamic groups get the pulse icon tinted with the white-label colour; static
                    // groups get the plain group icon.
                    if (chatRoomItem.dynamic_status) {
                        setColorFilterWhiteLabel(ivIcon);
                        ivIcon.setImageResource(R.drawable.icn_chat_composeoptions_pulse);
                    } else {
                        ivIcon.setImageResource(R.drawable.icn_chatfilter_group);
                    }
                    setTitleRoomChat(chatRoomItem.mode);
                    break;
                case BCC:
                    // The bcc owner sees the bcc icon and a count-based title. Other members see
                    // the room like a one-to-one chat with the recipient.
                    if (user != null && chatRoomItem.owner.equals(user.user_id)) {
                        ivIcon.setImageResource(R.drawable.icn_chatfilter_bcc_active);
                        setTitleRoomChat(chatRoomItem.mode);
                    } else {
                        recipientUser = chatRoomItem.getRecipientUser();
                        if (recipientUser != null) {
                            chatRoomItem.title = String.format("%s %s", recipientUser.first_name, recipientUser.last_name);
                            edtRoomTitle.setText(chatRoomItem.title);
                            edtRoomTitle.setEnabled(false);
                            AWSUtils.displayCircularImage(this, ivIcon, recipientUser.image_path, recipientUser.image_name);
                        }
                        break;
                    }
                    break;
                case BROADCAST:
                    ivIcon.setImageResource(R.drawable.icn_chatfilter_broadcast_active);
                    setTitleRoomChat(chatRoomItem.mode);

                    // In a broadcast room, everyone but the owner loses the input row and sees the
                    // broadcast notice instead.
                    if (user != null && !user.user_id.equals(chatRoomItem.owner)) {
                        inputWrapper.setVisibility(View.GONE);
                        txtBroadcastMessage.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
        // Every bind empties the input and re-enables the send button.
        edtNewMessage.setText("");
        btnSendMessage.setEnabled(true);
        // The tag holds the last accepted title, so showUpdateTitleErrorUi can restore it after a
        // failed rename.
        edtRoomTitle.setTag(Objects.requireNonNull(edtRoomTitle.getText()).toString());

        // Owners of group, bcc and broadcast rooms may rename them. This undoes the
        // setEnabled(false) from the bcc branch.
        if (user != null && user.user_id.equals(chatRoomItem.owner) && !RoomMode.ONE_TO_ONE.equals(RoomMode.get(chatRoomItem.mode))) {
            edtRoomTitle.setEnabled(true);
        }

        edtRoomTitle.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // The Done action or an Enter key-down submits the title. An empty title shows an
            // error and sends nothing, and both cases consume the event.
            boolean handled = ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)));
            if (actionId == EditorInfo.IME_ACTION_DONE || handled) {
                String text = edtRoomTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    UIUtils.hideSoftKeyboard(this);
                    conversationPresenter.updateRoomTitle(text);
                } else {
                    edtRoomTitle.setError(getString(R.string.empty_title_chat));
                }
                return true;
            }
            return false;
        });
        edtRoomTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String text = edtRoomTitle.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Losing focus submits the title only when the trimmed text differs from
                    // chatRoomItem.title. Renaming to the current title makes no call.
                    if (!chatRoomItem.title.equals(text)) {
                        conversationPresenter.updateRoomTitle(text);
                    }
                } else {
                    edtRoomTitle.setError(getString(R.string.empty_title_chat));
                }
            }
        });
    }

    /**
     * Builds a default title only when the room has none. value is the raw mode string, matched
     * against "bcc", "group" and "broadcast".
     */
    private void setTitleRoomChat(String value) {
        if (chatRoomItem.title == null || chatRoomItem.title.equals("")) {
            // total_user is refreshed from the room only when its users list is non-empty.
            // Otherwise the value from extras or from the info screen is kept.
            if (chatRoomItem.users.size() > 0) {
                total_user = chatRoomItem.total_participants;
            }
            switch (value) {
                case "bcc":
                    // The count passed to the format is total_user - 1. For example, total_user 5
                    // gives 4 in the title.
                    chatRoomItem.title = String.format(getString(R.string.chat_title_bbc), total_user - 1);
                    break;
                case "group":
                    chatRoomItem.title = String.format(getString(R.string.chat_title_group), total_user - 1);
                    break;
                case "broadcast":
                    // The broadcast title is the owner's name, or the logged-in user's name when
                    // the room has no owner entry.
                    UserEntity userOwner = chatRoomItem.getUserOwner();
                    if (userOwner != null) {
                        chatRoomItem.title = String.format("%s %s", userOwner.first_name, userOwner.last_name);
                    } else {
                        UserDBEntity user = UserDBEntity.get();
                        if (user != null) {
                            chatRoomItem.title = String.format("%s %s", user.first_name, user.last_name);
                        }
                    }
                    break;
            }
            edtRoomTitle.setText(chatRoomItem.title);
        } else {
            edtRoomTitle.setText(chatRoomItem.title);
        }
    }

    @OnClick(R.id.conversation_info)
    public void onInfoClick() {
        // Writes the filter fields back into the room before it is passed on. One-to-one rooms
        // open the user detail screen, and other rooms open the group detail with the title
        // currently shown. The draft is saved because the screen is being left.
        if (this.chatRoomItem != null) {
            this.chatRoomItem = setDataChatRoomItem(dynamic_status, selectedList, operator, total_user);
            if (this.chatRoomItem.mode.equals(RoomMode.ONE_TO_ONE.getValue())) {
                Navigator.openChatDetail(this, this.chatRoomItem);
            } else {
                Navigator.openChatGroupDetail(this, this.chatRoomItem, Objects.requireNonNull(edtRoomTitle.getText()).toString());
            }
            saveTextMessageChatNotSend();

        }
    }

    /**
     * Mutates the current chatRoomItem in place and returns that same object, so the field
     * assignment in onInfoClick keeps the reference unchanged.
     */
    private ChatRoomItem setDataChatRoomItem(Boolean dynamic_status, List<Tags> selected_tag, String operation, int total_participants) {
        this.chatRoomItem.dynamic_status = dynamic_status;
        this.chatRoomItem.selectedTags = selected_tag;
        this.chatRoomItem.tag_operator = operation;
        this.chatRoomItem.total_participants = total_participants;
        return chatRoomItem;
    }

    @Override
    public void showRoomUi(@NonNull ChatRoomItem chatRoomItem) {
        // The field is set at once on the calling thread, while all view work runs on the UI
        // thread.
        this.chatRoomItem = chatRoomItem;
        runOnUiThread(() -> {
            bindHeaderUi(chatRoomItem);
            if (chatRoomItem.mode != null) {
                messageAdapter.setRoomMode(RoomMode.get(chatRoomItem.mode));
            }
            // An existing room loads its messages and shows the info button. A room not yet
            // created shows no info button and focuses the input with the keyboard open.
            if (chatRoomItem.isExits) {
                conversationPresenter.loadMessages();
                btnInfo.setVisibility(View.VISIBLE);
            } else {
                btnInfo.setVisibility(View.GONE);
                edtNewMessage.requestFocus();
                UIUtils.showSoftKeyboard(this, edtNewMessage);
            }
        });
    }

    @Override
    public void showGetMessagesLoadingUi() {
        runOnUiThread(() -> animator.setDisplayedChildId(R.id.conversation_loading));
    }

    @Override
    public void editMessage(ChatMessage chatMessage) {
        // Image messages open the editor with their caption, and other messages with their text.
        // The result is applied in onActivityResult.
        this.currentMessageToEdit = chatMessage;
        Intent intent = new Intent(getContext(), EditMessageActivity.class);
        intent.putExtra("text", chatMessage.type == ChatMessage.IMAGE_TYPE ? chatMessage.data.caption : chatMessage.message);
        startActivityForResult(intent, REQUEST_EDIT_MESSAGE);
    }

    @Override
    public void deleteMessage(ChatMessage chatMessage) {
        if (chatMessage != null) {
            conversationPresenter.deleteMessage(chatMessage);
        }
    }

    @Override
    public void showMessages(@NonNull List<ChatMessage> messageItems) {
        // Switches from the loading view to the list and jumps to the newest message. Socket
        // listening starts only after this.
        animator.setDisplayedChildId(R.id.conversation_messages);
        messageAdapter.setDataSource(messageItems);
        rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1);
        listenSocketEvent();
    }

    private void listenSocketEvent() {
        UserDBEntity userEntity = UserDBEntity.get();
        Dependencies.getSocketManager().connect(new SimpleListener() {
            @Override
            public void onNewMessage(NewChatMessageEvent newChatMessageEvent) {
                // Events are dropped when the user, the room or either id is missing.
                if (newChatMessageEvent == null || userEntity == null) return;
                if (chatRoomItem == null) return;
                if (StringUtil.isEmptyString(chatRoomItem.room_id) || StringUtil.isEmptyString(userEntity.user_id))
                    return;
                // Only messages for this room from other users are added here, as incoming. The
                // user's own messages already appear through addNewLocalMessage.
                if (chatRoomItem.room_id.equals(newChatMessageEvent.room_id) && !userEntity.user_id.equals(newChatMessageEvent.user_id)) {

                    runOnUiThread(() -> addNewMessage(newChatMessageEvent.message, false, true));
                }
            }

            @Override
            public void updateMessage(UpdateItem updateItem) {
                // Socket updates and deletes are handed to the adapter on the UI thread. Deletes
                // are matched by message id.
                runOnUiThread(() -> updateMessageAdapter(updateItem.message));
            }

            @Override
            public void deleteMessage(UpdateItem updateItem) {
                runOnUiThread(() -> deleteMessageAdapter(updateItem.message));
            }
        });
    }

    @Override
    public void deleteMessageAdapter(ChatMessage chatMessage) {
        // messageAdapter is nulled in onDestroy, and socket callbacks can still arrive after that,
        // so both methods check it first.
        if (messageAdapter != null) {
            messageAdapter.deleteMessage(chatMessage.id);
        }
    }

    @Override
    public void updateMessageAdapter(ChatMessage chatMessage) {
        if (messageAdapter != null) {
            messageAdapter.updateMessage(chatMessage);
        }
    }

    @Override
    public void showLoadingMessagesErrorUi(@NonNull Throwable e) {
        // A failed load shows a toast and closes the screen.
        Toast.makeText(this, R.string.message_erroe_while_loading_messages, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showSendMessageLoadingUi() {
        runOnUiThread(() -> btnSendMessage.setEnabled(false));
    }

    @Override
    public void showUploadPhotosLoadingUi(int processed, int total) {
        runOnUiThread(() -> {
            // Starts at 10 before any photo finishes. Later steps use integer math: for total 3
            // and processed 1, 100 / 3 = 33 and 33 * 1 = 33, and processed 3 gives 99.
            int progress = 10;
            if (processed != 0) {
                progress = (100 / total) * processed;
            }
            lineLoadingUi.setProgress(progress);
            lineLoadingUi.setVisibility(View.VISIBLE);
            animatorHeader.setDisplayedChildId(R.id.conversation_sending);
        });
    }

    @Override
    public void showUploadPhotosSuccessUi() {
        runOnUiThread(() -> {
            // Fills the bar to 100, then after 200 ms hides it and switches the header back from
            // the sending view.
            lineLoadingUi.setProgress(100);
            lineLoadingUi.postDelayed(() -> {
                lineLoadingUi.setVisibility(View.GONE);
                animatorHeader.setDisplayedChildId(R.id.conversation_header);
            }, 200);
        });
    }

    @Override
    public void showUploadPhotosErrorUi(@NonNull Throwable e) {
        Toast.makeText(this, R.string.message_error_update_photo_chat, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addNewMessage(@NonNull ChatMessage newMessage, boolean isCleanNewMessage, boolean isIncomming) {
        // Messages sent by the user clear the input and re-enable send. Incoming socket messages
        // pass false and leave the input alone.
        if (isCleanNewMessage) {
            this.edtNewMessage.setText("");
            this.btnSendMessage.setEnabled(true);
        }
        if (this.rvMessages == null) return;
        // There are three paths: confirming the user's own send, confirming a retry, and appending
        // an incoming message.
        if (!isIncomming) {
            if (!isTryAgainMess) {
                // A confirmed image keeps its local row at indexChat and only takes the server id.
                // A row already marked failed is left unchanged.
                if (newMessage.type == ChatMessage.IMAGE_TYPE) {
                    if (chatMessage != null && indexChat != -1) {
                        ChatMessage chat = messageAdapter.getDataSource().get(indexChat);
                        if (!chat.isError) {
                            chat.id = newMessage.id;
                            messageAdapter.notifyItemChanged(indexChat);
                            chatMessage = null;
                        }
                    }
                } else {
                    // A confirmed text message removes its local placeholder and appends the
                    // server copy. For example, a placeholder at index 3 in a list of 4 is
                    // removed, and the server message becomes index 3.
                    if (chatMessage != null && indexChat != -1) {
                        ChatMessage chat = messageAdapter.getDataSource().get(indexChat);
                        if (!chat.isError) {
                            messageAdapter.getDataSource().remove(indexChat);
                            chatMessage = null;
                        }
                    }
                    // A missing or empty list is replaced by a new one-item list, not appended to.
                    if (messageAdapter.getDataSource() == null || messageAdapter.getDataSource().size() == 0) {
                        List<ChatMessage> list = new ArrayList<>();
                        list.add(newMessage);
                        messageAdapter.setDataSource(list);
                    } else {
                        messageAdapter.getDataSource().add(newMessage);
                        messageAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A successful retry clears the error on the resent message; no row is added.
                chatMessageTryAgain.isError = false;
                messageAdapter.updateUI_MessError(chatMessageTryAgain);
                messageAdapter.notifyDataSetChanged();
                isTryAgainMess = false;
            }
        } else {
            messageAdapter.appendItem(newMessage);
        }
        // Every path ends by scrolling to the last item and saving the current input text as this
        // room's draft.
        rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        saveTextMessageChatNotSend();
    }

    @Override
    public void showSendMessageErrorUi(@NonNull Throwable e, int code, ChatMessage mChatMessage) {
        // Restores send and the header, then flags the message as failed so the adapter can show
        // it with retry and delete.
        this.btnSendMessage.setEnabled(true);
        this.lineLoadingUi.setVisibility(View.GONE);
        this.animatorHeader.setDisplayedChildId(R.id.conversation_header);
        mChatMessage.isError = true;
        messageAdapter.updateUI_MessError(mChatMessage);
        messageAdapter.notifyDataSetChanged();
        rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        Toast.makeText(this, R.string.error_sent_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdatedRoomTitleUi() {
        // The accepted title becomes both the room's title and the tag that is used to roll back
        // later renames.
        String title = Objects.requireNonNull(edtRoomTitle.getText()).toString();
        chatRoomItem.title = title;
        edtRoomTitle.setTag(title);
        Toast.makeText(this, R.string.update_title_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateTitleErrorUi(Throwable e) {
        // A failed rename puts back the last accepted title stored in the tag by bindHeaderUi or
        // showUpdatedRoomTitleUi.
        edtRoomTitle.setText(edtRoomTitle.getTag().toString());
        Toast.makeText(this, R.string.error_update_title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(this, R.string.message_error_occur, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showChangeTitleUi(String title) {
        // The presenter can replace the title directly; the cursor is hidden because editing is
        // not active.
        this.chatRoomItem.title = title;
        this.edtRoomTitle.setText(title);
        this.edtRoomTitle.setCursorVisible(false);
    }

    @OnFocusChange(R.id.edtNewMsg)
    public void onNewMessageFocusChange(boolean hasFocus) {
        // Focusing the input collapses the attachment panel. In both cases the list jumps to the
        // last item after a 200 ms delay.
        if (hasFocus && animatorInputMessage.getVisibility() == View.VISIBLE) {
            animatorInputMessage.setVisibility(View.GONE);
            cbxAddMedia.setChecked(false);
        }

        rvMessages.postDelayed(() -> rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1), 200);
    }

    @OnClick(R.id.edtNewMsg)
    public void onNewMsgClick() {
        rvMessages.postDelayed(() -> rvMessages.scrollToPosition(messageAdapter.getItemCount() - 1), 200);
    }

    @OnClick(R.id.conversation_back)
    public void onBackButtonClick() {
        onBackPressed();
    }

    @OnClick(R.id.conversation_icon)
    public void onUserIconClick() {
        // Only one-to-one rooms open a profile, that of the recipient.
        if (RoomMode.get(chatRoomItem.mode) == RoomMode.ONE_TO_ONE) {
            Navigator.openUserProfile(this, chatRoomItem.getRecipientUser().user_id);
        }
    }

    @OnClick(R.id.conversation_title)
    public void onTitleClick() {
        UserDBEntity user = UserDBEntity.get();
        // Only the owner of a group, bcc or broadcast room can focus the title for editing.
        if (!RoomMode.get(chatRoomItem.mode).equals(RoomMode.ONE_TO_ONE) && user != null && chatRoomItem.owner.equals(user.user_id)) {
            edtRoomTitle.requestFocus();
            edtRoomTitle.setCursorVisible(true);

            UIUtils.showSoftKeyboard(this, edtRoomTitle);
        }
    }

    @OnClick(R.id.conversation_add_media)
    public void onAddMedia() {
        // Each tap creates a new timestamped JPEG path in the image picker cache as the capture
        // target. The dialog colour comes from the white-label presenter when that static instance
        // exists.
        FileCache mFileCache = new FileCache(this);
        imageURI = Uri.fromFile(new File(mFileCache.getCacheDir().getAbsolutePath(), System.currentTimeMillis() + ".jpeg"));
        String selectedColorHEX = null;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            selectedColorHEX = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        Dialog dialog = DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, selectedColorHEX);
        dialog.show();
    }

    @OnClick(R.id.btn_send_message)
    public void onSendMessageButtonClick() {
        // Whitespace-only input shows an empty-message toast and sends nothing.
        String text = Objects.requireNonNull(edtNewMessage.getText()).toString().trim();
        if (!TextUtils.isEmpty(text)) {
            long current = System.currentTimeMillis();
            UserDBEntity user = UserDBEntity.get();
            // Needs a logged-in user; requireNonNull throws when there is none.
            ChatMessage message = new ChatMessage(text, Objects.requireNonNull(user).user_id, current);
            // In an existing room an empty title blocks sending. A changed title is pushed first,
            // then the message is shown locally and sent as text.
            if (chatRoomItem.isExits) {
                String newRoomTitle = Objects.requireNonNull(edtRoomTitle.getText()).toString().trim();
                if (TextUtils.isEmpty(newRoomTitle)) {
                    edtRoomTitle.setError(getString(R.string.empty_title_chat));
                } else {
                    if (!chatRoomItem.title.equals(newRoomTitle)) {
                        chatRoomItem.title = newRoomTitle;
                        conversationPresenter.updateRoomTitle(chatRoomItem.title);
                    }
                    addNewLocalMessage(message);
                    conversationPresenter.sendNewMessage(message, ChatMessage.TEXT_TYPE);
                }
            } else {
                // A room not yet created is made together with its first message. If the title is
                // empty, nothing happens and no error is shown.
                String titleRoom = Objects.requireNonNull(edtRoomTitle.getText()).toString().trim();
                if (!TextUtils.isEmpty(titleRoom)) {
                    chatRoomItem.title = titleRoom;
                    conversationPresenter.createRoomWithMessage(message.message, chatRoomItem.title);
                }
            }
        } else {
            Toast.makeText(this, R.string.empty_message, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.append_photo)
    public void onAddPhoto() {
        FileCache mFileCache = new FileCache(this);
        imageURI = Uri.fromFile(new File(mFileCache.getCacheDir().getAbsolutePath(), System.currentTimeMillis() + ".jpeg"));
        String color = null;
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null) {
            color = WhiteLabelSettingActivity.whiteLabelSettingPresenter.PhotoDialogSelectedColor();
        }
        Dialog dialog = DialogFactory.createSelectPhotoDialogChatConversation(this, imageURI, 2, color);
        dialog.show();
    }

    @OnClick(R.id.append_survey)
    public void onAddSurvey() {
        // Shows only a simple dialog with a fixed message; no survey is attached.
        DialogFactory.showSimpleDialog(this, getString(R.string.message_add_survey));
    }

    @OnClick(R.id.append_maps)
    public void onAddLocation() {
        // Shows only a simple dialog with a fixed message; no location is attached.
        DialogFactory.showSimpleDialog(this, getString(R.string.message_add_location));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request codes not listed here close the activity.
        if (resultCode == RESULT_OK) {
            ArrayList<MediaItem> mMediaItems = new ArrayList<>();
            switch (requestCode) {
                case Navigator.REQUEST_CAMERA:
                    // A camera result closes the attachment panel and sends the file at imageURI
                    // to the photos manager.
                    animatorInputMessage.setVisibility(View.GONE);
                    cbxAddMedia.setChecked(false);
                    mMediaItems.add(new MediaItem(imageURI.getPath()));
                    Navigator.openPhotosManager(this, mMediaItems);
                    break;
                case 20:
                    animatorInputMessage.setVisibility(View.GONE);
                    cbxAddMedia.setChecked(false);
                    // For request code 20, the "selectedMedia" list goes to the photos manager
                    // only when it is non-empty.
                    ArrayList<MediaItem> mediaItems = data.getParcelableArrayListExtra("selectedMedia");
                    if (mediaItems != null && mediaItems.size() > 0) {
                        Navigator.openPhotosManager(this, mediaItems);
                    }
                    break;
                case Navigator.REQUEST_PHOTOS_MANAGER:
                    Bundle bundle = data.getExtras();
                    // Both the media list and the caption must be present. The photos are sent to
                    // the existing room or used to create it, and offline sends show the upload
                    // error toast.
                    if (bundle != null && bundle.containsKey("PhotosManagerActivity.MEDIA_LIST") && bundle.containsKey("PhotosManagerActivity.MEDIA_CAPTION")) {
                        ArrayList<MediaItem> media = bundle.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");
                        String caption = bundle.getString("PhotosManagerActivity.MEDIA_CAPTION");
                        if (chatRoomItem.isExits) {
                            if (checkNetwork()) {
                                conversationPresenter.sendPhotos(media, caption);
                            } else {
                                showUploadPhotosErrorUi(null);
                            }
                        } else {
                            if (checkNetwork()) {
                                conversationPresenter.createRoomWithPhotos(media, caption);
                            } else {
                                showUploadPhotosErrorUi(null);
                            }
                        }

                        UIUtils.hideSoftKeyboard(this);
                    }
                    break;
                case REQUEST_EDIT_MESSAGE:
                    String text = data.getStringExtra("text");

                    // The edited text becomes the caption of an image or the text of any other
                    // message. The message is marked edited and sent through the presenter.
                    currentMessageToEdit.edited = true;
                    if (currentMessageToEdit.type == ChatMessage.IMAGE_TYPE) {
                        currentMessageToEdit.data.caption = text;
                    } else {
                        currentMessageToEdit.message = text;
                    }
                    conversationPresenter.editMessage(currentMessageToEdit);
                    break;
                case REQUEST_INFO:
                    // Deleted history reloads the room from the original intent. A returned title
                    // is kept in titleRoomUpdate so the next bindHeaderUi does not overwrite it.
                    if (data.getBooleanExtra("DeleteHistory", false)) {
                        conversationPresenter.loadRoom(intent);
                    }
                    if (!TextUtils.isEmpty(data.getStringExtra("title"))) {
                        titleRoomUpdate = data.getStringExtra("title");
                        chatRoomItem.title = titleRoomUpdate;
                        edtRoomTitle.setText(titleRoomUpdate);
                    }

                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // A returned participant count replaces total_user for the next title or
                        // info screen.
                        if (extras.containsKey("filter_user_size")) {
                            total_user = extras.getInt("filter_user_size");
                        }
                    }
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is unbound before the fields are cleared, so late presenter callbacks are
        // not aimed at this screen.
        conversationPresenter.unbindView(this);
        chatRoomItem = null;
        messageAdapter = null;
        imageURI = null;
        intent = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first. It then hides the keyboard, lets the presenter update
        // the room, and saves the draft.
        super.onBackPressed();
        UIUtils.hideSoftKeyboard(this);
        conversationPresenter.updateChatRoom();
        saveTextMessageChatNotSend();
    }

    @Override
    public void onDeleteRoomEvent(final ChatRoomItem item) {
        // Ignores events without a room or when this screen has no room id.
        if (item == null || this.chatRoomItem == null || this.chatRoomItem.room_id == null) {
            return;
        }
        if (this.chatRoomItem.room_id.equals(item.room_id)) {
            // Closes a detail screen started with REQUEST_INFO, then shows a dialog that cannot be
            // cancelled. Its OK button leaves through onBackPressed.
            finishActivity(REQUEST_INFO);
            runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getContext().getString(R.string.dialog_exploded_chat_room))
                        .setPositiveButton(getContext()
                                .getString(R.string.dialog_ok_button_title), (dialog, which) -> onBackPressed())
                        .setCancelable(false)
                        .create()
                        .show();
            });
        }
    }

    @Override
    public void addNewLocalMessage(ChatMessage newMessage) {
        runOnUiThread(() -> {
            // The send button stays disabled until addNewMessage or showSendMessageErrorUi
            // re-enables it.
            this.edtNewMessage.setText("");
            this.btnSendMessage.setEnabled(false);
            if (this.rvMessages == null) return;
            this.initValueNewMessageLocal(newMessage);
            chatMessage = newMessage;
            // indexChat is the list size before the append, which is the new row's position. For
            // example, 4 existing messages give indexChat 4.
            indexChat = messageAdapter.getDataSource().size();
            messageAdapter.appendItem(newMessage);
            messageAdapter.notifyDataSetChanged();
            rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        });
    }

    @Override
    public void onTryAgainButtonListener(ChatMessage message) {
        // The retry is always resent as text. Clearing the pending local tracking stops
        // addNewMessage from altering an unrelated row.
        this.chatMessageTryAgain = message;
        conversationPresenter.sendNewMessage(message, ChatMessage.TEXT_TYPE);
        isTryAgainMess = true;
        if (chatMessage != null) {
            chatMessage = null;
            indexChat = -1;
        }
    }

    @Override
    public void onDeleteButtonListener(ChatMessage message, int position) {
        // The message before the deleted last one becomes the last and shows avatar and arrow
        if (position == messageAdapter.getItemCount() - 1 && messageAdapter.getItemCount() > 1) {
            ChatMessage chatMessage = messageAdapter.getDataSource().get(messageAdapter.getItemCount() - 2);
            if (chatMessage.flags == null) {
                chatMessage.flags = new Flags();
            }
            chatMessage.flags.show_avatar = true;
            chatMessage.flags.show_arrow = true;
        }
        messageAdapter.removeMessError(message);
        messageAdapter.notifyDataSetChanged();
        rvMessages.smoothScrollToPosition(messageAdapter.getItemCount() - 1);
        // Removing rows shifts positions, so the pending index is dropped.
        if (chatMessage != null) {
            chatMessage = null;
            indexChat = -1;
        }
    }

    private boolean checkNetwork() {
        // Online check used before uploading photos.
        return UIUtils.isOnline(ConversationActivitySkylab.this);
    }

    /**
     * Sets the send time in seconds and the display flags for a local message, based on the last
     * message in the list.
     */
    private void initValueNewMessageLocal(ChatMessage newMessage) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getDefault());
        // Milliseconds divided by 1000 give seconds, and Timestamp.getTime returns that number
        // unchanged. For example, 5,000,123 ms becomes 5,000.
        Timestamp stamp = new Timestamp(cal.getTimeInMillis() / 1_000);
        newMessage.published_at = stamp.getTime();

        Flags flag = new Flags();
        flag.show_arrow = true;
        ChatMessage lastChatMessage = null;
        if (messageAdapter != null && messageAdapter.getDataSource() != null && messageAdapter.getItemCount() > 0) {
            lastChatMessage = messageAdapter.getDataSource().get(messageAdapter.getItemCount() - 1);
        }
        // The arrow is always shown. The timestamp shows for the first message, or when DateDiff
        // between the last and new send times reports more than 60 minutes.
        if (lastChatMessage != null) {
            Date d1 = new Date(((long) lastChatMessage.published_at) * 1000L);
            Date d2 = new Date(((long) newMessage.published_at) * 1000L);
            DateUtils.DateDiff diff = new DateUtils.DateDiff(d2, d1);
            if (diff.getMinutes() > 60) {
                flag.show_timestamp = true;
            } else {
                flag.show_timestamp = false;
            }
        } else {
            flag.show_timestamp = true;
        }
        newMessage.flags = flag;
    }

    private void saveTextMessageChatNotSend() {
        // Stores the raw input, even when empty, under this room's id. Needs chatRoomItem to be
        // set.
        String messText = Objects.requireNonNull(edtNewMessage.getText()).toString();
        ChatMessageNotSend message = new ChatMessageNotSend(chatRoomItem.room_id, messText);
        DataMapper.saveChatMessageNotSendLocal(chatRoomItem.room_id, message);
    }
    private String getTextMessageChatNotSend() {
        // Returns null when there is no room or no stored draft.
        if (this.chatRoomItem != null && this.chatRoomItem.room_id != null) {
            TChatMessageNotSend message = DataMapper.getChatMessageNotSendLocal(this.chatRoomItem.room_id);
            if (message != null) {
                return message.message;
            }
        }
        return null;
    }

    private void updateUITextChatMessageNotSend() {
        // The input is filled only when a stored draft exists.
        if (getTextMessageChatNotSend() != null) {
            edtNewMessage.setText(getTextMessageChatNotSend());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu and home keys save the draft before default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_HOME) {
            saveTextMessageChatNotSend();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * This and the other empty room callbacks below leave the screen unchanged.
     */
    @Override
    public void onReadRoomEvent(ChatReadRoomEvent roomEvent) {
    }

    @Override
    public void onCreateRoomEvent(ChatRoomItem chatRoomItem) {

    }

    @Override
    public void onNewChatRoomEvent(String roomId) {

    }

    @Override
    public void onLeaveEvent(UserEntity user, ChatRoomItem room) {

    }

    @Override
    public void onAddParticipantEvent(ParticipantRoomEvent participantRoomEvent) {

    }

    @Override
    public void onClearHistoryEvent(String roomId, ChatRoomItem chatRoomItem, int total_participant) {

    }

    @Override
    public void onLockChat(LockChat lockChat) {

    }

    @Override
    public void onUnLockChat(LockChat lockChat) {

    }

    /**
     * Touching the list or the background hides the keyboard and clears focus from the input, then
     * falls back to the activity's default touch result.
     */
    @Override
    @OnTouch(R.id.conversation_messages)
    public boolean onTouchEvent(MotionEvent event) {
        UIUtils.hideKeyboard(this, parent);
        edtNewMessage.clearFocus();
        return super.onTouchEvent(event);
    }

    @OnTouch(R.id.conversation_parent)
    public boolean onTouchConversationEvent(MotionEvent event) {
        UIUtils.hideKeyboard(this, parent);
        edtNewMessage.clearFocus();
        return super.onTouchEvent(event);
    }

    @Override
    public void onRemoveParticipantEvent(ParticipantRoomEvent participantRoomEvent) {

    }

    /**
     * The activity is its own context for the presenter and the dialogs.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
