/*
 * Shows a chat conversation in a RecyclerView, with one row per ChatMessage. getItemViewType turns
 * each message's side (isMe) and type into a layout resource id, onCreateViewHolder switches on
 * that same id to build a text, image, audio or plain holder, and each holder's bindData fills its
 * row. Holders share the adapter's room mode, white-label bubble color and listeners, and they
 * read neighbouring messages. appendItem clears the avatar and arrow of the previous row from the
 * same sender, while isRoundTop and isRoundBottom choose bubble masks for stacked images. Messages
 * are edited, removed or flagged in place by id or by send time.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.Flags;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.ui.base.BaseAdapter;
import com.belredex.allysian.ui.base.BaseHolder;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.UIUtils;
import com.belredex.allysian.utils.decorations.SpaceItemDecoration;
import com.belredex.allysian.utils.listener.ListenerHandleMesssageError;
import com.belredex.allysian.utils.listener.ListenerSendMessageAgain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MessageAdapter extends BaseAdapter<ChatMessage, BaseHolder> {
    /**
     * Defaults to ONE_TO_ONE in the constructor. MessageHolder and ImageMessageHolder read it at
     * bind time to decide whether avatars and names show, so a change reaches rows bound
     * afterwards.
     */
    private RoomMode roomMode;
    private boolean isItemMessageRight=false;
    private ListenerHandleMesssageError listenerHandleMesssageError;
    private MessageOptionsListener messageOptionsListener;
    /**
     * Hex color string for own bubbles, read from the white-label presenter at construction. When
     * that is null, it is filled by the first TextMessageHolder bind that finds a stored color.
     * One value is shared by every holder, and it must be a string Color.parseColor accepts.
     */
    private String valueColorWLS;
    /**
     * settingWhiteLabel runs only here, so a color chosen later reaches this adapter only through
     * the stored-preference fallback in TextMessageHolder, and only while the field is still null.
     */
    MessageAdapter(LayoutInflater inflater, MessageOptionsListener messageOptionsListener) {
        super(inflater);
        roomMode=RoomMode.ONE_TO_ONE;
        settingWhiteLabel();
        this.messageOptionsListener = messageOptionsListener;
    }

    /**
     * Makes no notify call; the new mode shows when rows are next bound.
     */
    void setRoomMode(RoomMode roomMode) {
        this.roomMode = roomMode;
    }
    /**
     * Receives retry and delete requests from the error dialog opened in TextMessageHolder, so it
     * must be set before an error icon can be tapped.
     */
    void setListenerHandleMesssageError(ListenerHandleMesssageError listenerHandleMesssageError) {
        this.listenerHandleMesssageError = listenerHandleMesssageError;
    }
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout id from getItemViewType, so each case inflates the layout it
        // is named after. Text and audio layouts get MessageHolder subclasses, image layouts get
        // ImageMessageHolder, the system-time layout gets a plain BaseHolder, and any other id
        // falls back to the left text row.
        switch (viewType) {
            case R.layout.item_message_left:
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_left, parent, false));
            case R.layout.item_message_right:
                isItemMessageRight=true;
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_right, parent, false));
            case R.layout.item_message_image_left:
                return new ImageMessageHolder(inflater.inflate(R.layout.item_message_image_left, parent, false));
            case R.layout.item_message_image_right:
                return new ImageMessageHolder(inflater.inflate(R.layout.item_message_image_right, parent, false));
            case R.layout.item_message_audio_left:
                return new AudioMessageHolder(inflater.inflate(R.layout.item_message_audio_left, parent, false));
            case R.layout.item_message_audio_right:
                return new AudioMessageHolder(inflater.inflate(R.layout.item_message_audio_right, parent, false));
            case R.layout.item_message_system_time:
                return new BaseHolder<>(inflater.inflate(R.layout.item_message_system_time, parent, false));
            default:
                return new TextMessageHolder(inflater.inflate(R.layout.item_message_left, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Audio is tested before each switch, so it wins. Text and image map to their sided
        // layouts, and any other type falls through to the left text layout. Example: a message
        // with isMe() false and IMAGE_TYPE returns item_message_image_left.
        ChatMessage message = dataSource.get(position);
        if (message.isMe()) {
            if (message.type == ChatMessage.AUDIO_TYPE) {
                return R.layout.item_message_audio_right;
            }
            switch (message.type) {
                case ChatMessage.TEXT_TYPE:
                    return R.layout.item_message_right;
                case ChatMessage.IMAGE_TYPE:
                    return R.layout.item_message_image_right;
            }
        } else {
            if (message.type == ChatMessage.AUDIO_TYPE) {
                return R.layout.item_message_audio_left;
            }
            switch (message.type) {
                case ChatMessage.TEXT_TYPE:
                    return R.layout.item_message_left;
                case ChatMessage.IMAGE_TYPE:
                    return R.layout.item_message_image_left;
            }
        }
        return R.layout.item_message_left;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The tag is set after the base bind. handleErrorClick reads it when deleting a failed
        // message, so it holds the position from this row's latest bind.
        holder.itemView.setTag(position);
    }

    /**
     * Flattens the assets of every image message in list order; for example, two image messages
     * with 2 and 3 assets give a list of 5. It assumes data and data.assets are non-null for image
     * messages, unlike ImageMessageHolder.bindData, which checks assets.
     */
    List<AssetData> getAllAssets() {
        List<AssetData> allAssets = new ArrayList<>();
        List<ChatMessage> messages = getDataSource();
        for (ChatMessage message : messages) {
            if (message.type == ChatMessage.IMAGE_TYPE) {
                for (AssetData asset : message.data.assets) {
                    allAssets.add(asset);
                }
            }
        }
        return allAssets;
    }

    /**
     * Picks the bubble mask passed to AssetAdapter from the two neighbour checks. It starts from
     * the sender side's "none" variant, and a rounded top upgrades it to the "top" variant; with
     * null flags that is final. Otherwise a rounded bottom picks arrow-bottom or bottom by
     * show_arrow, and rounded at both ends picks the full bubble (arrow) or "all" (no arrow).
     * Example: own message, both ends rounded, show_arrow true gives img_chat_outboundbubble.
     */
    private int getMaskId(ChatMessage message) {
        int maskId = message.isMe() ? R.drawable.img_chat_outboundbubble_none : R.drawable.img_chat_inboundbubble_none;
        boolean isRoundTop = isRoundTop(message);
        boolean isRoundBottom = isRoundBottom(message);
        if (isRoundTop)
            maskId = message.isMe() ? R.drawable.img_chat_outboundbubble_top : R.drawable.img_chat_inboundbubble_top;
        if (message.flags == null) return maskId;
        if (isRoundBottom)
            maskId = message.flags.show_arrow ?
                    (message.isMe() ? R.drawable.img_chat_outboundbubble_arrow_bottom : R.drawable.img_chat_inboundbubble_arrow_bottom) :
                    (message.isMe() ? R.drawable.img_chat_outboundbubble_bottom : R.drawable.img_chat_inboundbubble_bottom);
        if (isRoundTop && isRoundBottom)
            maskId = message.flags.show_arrow ?
                    (message.isMe() ? R.drawable.img_chat_outboundbubble : R.drawable.img_chat_inboundbubble) :
                    (message.isMe() ? R.drawable.img_chat_outboundbubble_all : R.drawable.img_chat_inboundbubble_all);
        return maskId;
    }

    /**
     * Returns false only when this message and the previous one are both images from the same
     * user_id, the previous one has data with an empty caption, and this one has no flags or
     * show_timestamp false. Every other case is rounded, including the first row and a message not
     * found (indexOf gives -1). Example: two captionless images from one user, with no timestamp
     * on the second, leave the second without a rounded top.
     */
    boolean isRoundTop(ChatMessage message) {
        int position = dataSource.indexOf(message);
        if (position > 0) {
            ChatMessage topMessage = dataSource.get(position - 1);
            if (message.type == ChatMessage.IMAGE_TYPE && topMessage.type == ChatMessage.IMAGE_TYPE && message.user.user_id.equals(topMessage.user.user_id)) {
                if (topMessage.data != null) {
                    if (TextUtils.isEmpty(topMessage.data.caption) && (message.flags == null || !message.flags.show_timestamp))
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Mirrors isRoundTop against the next message. It returns false only when both are images from
     * the same user, this one has data with an empty caption, and the next one does not show its
     * timestamp; the last row is always rounded. nextMessage.flags is read directly, so the next
     * image message must carry flags.
     */
    boolean isRoundBottom(ChatMessage message) {
        int position = dataSource.indexOf(message);
        if (position < dataSource.size() - 1) {
            ChatMessage nextMessage = dataSource.get(position + 1);
            if (message.type == ChatMessage.IMAGE_TYPE && nextMessage.type == ChatMessage.IMAGE_TYPE && message.user.user_id.equals(nextMessage.user.user_id)) {
                if (message.data != null) {
                    if (TextUtils.isEmpty(message.data.caption) && !nextMessage.flags.show_timestamp)
                        return false;
                }
            }
        }
        return true;
    }

    @Override
    public void appendItem(ChatMessage item) {
        // Ignores a message already in the list, compared by equals.
        if (!dataSource.contains(item)) {
            super.appendItem(item);
            if (getItemCount() >= 2) {
                ChatMessage prevMessage = dataSource.get(getItemCount() - 2);
                // If the new message has the same sender as the row before it, that earlier row
                // loses its avatar and arrow and is redrawn, so only the last message in a run
                // keeps them. Missing flags are created first so the change is stored. Example:
                // with list [A1], appending A2 sets A1's show_avatar and show_arrow to false and
                // refreshes row 0.
                if (item.sender.equals(prevMessage.sender)) {
                    if (prevMessage.flags == null) prevMessage.flags = new Flags();
                    prevMessage.flags.show_avatar = false;
                    prevMessage.flags.show_arrow = false;
                    notifyItemChanged(getItemCount() - 2);
                }
            }
        }
    }

    /**
     * Copies isError onto the first listed message with the same timeSendMess. Only the flag
     * changes and no notify call is made, so the row shows the new state on its next bind.
     */
    void updateUI_MessError(ChatMessage item) {
        for (ChatMessage messageTmp : getDataSource()) {
            if (item.timeSendMess == messageTmp.timeSendMess) {
                messageTmp.isError = item.isError;
                break;
            }
        }
    }

    /**
     * Removes every message whose timeSendMess matches, not just the first, and makes no notify
     * call.
     */
    void removeMessError(ChatMessage item) {
        Iterator<ChatMessage> iterator = getDataSource().iterator(); // to avoid concurrent modification
        while (iterator.hasNext()){
            ChatMessage messNew = iterator.next();
            if (messNew.timeSendMess == item.timeSendMess) {
                iterator.remove();
            }
        }
    }

    /**
     * Takes the main color from the static presenter held by WhiteLabelSettingActivity when one
     * exists. Otherwise valueColorWLS stays null and TextMessageHolder falls back to the stored
     * preference.
     */
    private void settingWhiteLabel() {
        if (WhiteLabelSettingActivity.whiteLabelSettingPresenter!=null){
            this.valueColorWLS =WhiteLabelSettingActivity.whiteLabelSettingPresenter.colorMain();
        }
    }

    /**
     * Removes the first message whose id matches ignoring case, so id must be non-null. The loop
     * breaks right after remove, so the for-each iterator never steps over the changed list.
     * notifyDataSetChanged runs even when nothing matched.
     */
    void deleteMessage(String id) {
        for (ChatMessage message : getDataSource()) {
            if (id.equalsIgnoreCase(message.id)) {
                getDataSource().remove(message);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the message with the same id (ignoring case) and copies only the edited text: the
     * caption for image messages, whose stored data must be non-null, or the message body
     * otherwise. message.id must be non-null, and the whole list is redrawn afterwards.
     */
    void updateMessage(ChatMessage message) {
        for (ChatMessage msgTmp : getDataSource()) {
            if (message.id.equalsIgnoreCase(msgTmp.id)) {
                if(message.type==ChatMessage.IMAGE_TYPE){
                    msgTmp.data.caption=message.data.caption;
                }else {
                    msgTmp.message=message.message;
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Row for text messages on either side. It adds the message body, a long-press menu and the
     * failed-send state on top of MessageHolder's timestamp, arrow, avatar and name.
     */
    class TextMessageHolder extends MessageHolder {
        /**
         * Kept from the last bindData so the error dialog's retry callback acts on the message
         * currently shown in this row.
         */
        private ChatMessage chatMessage;
        @BindView(R.id.item_message_content)
        public AppCompatTextView txtContent;
        /**
         * This is a field initializer, so it runs after super(itemView) returns and itemView is
         * already available.
         */
        Context context=itemView.getContext();
        /**
         * Looked up by hand rather than bound, so it is null on layouts that lack the view, and
         * bindData then skips the whole error and color block.
         */
        private ImageView iv_mess_error;
        TextMessageHolder(View itemView) {
            super(itemView);
            // LinkMovementMethod lets links inside the message text respond to taps.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            iv_mess_error=itemView.findViewById(R.id.iv_mess_error);
        }

        @Override
        public void bindData(ChatMessage item) {
            super.bindData(item);
            chatMessage=item;
            txtContent.setText(item.message);
            // Returning false leaves the long press unconsumed, so other long-click handling on
            // the view can still run.
            txtContent.setOnLongClickListener(v->{
                showPopupWindows(v, item);
                return false;
            });
            // Mode 0 is Context.MODE_PRIVATE. Its "color_value" entry is the fallback source for
            // the bubble color.
            SharedPreferences preferencesWhiteLabelSetting= context.getSharedPreferences("ColorWLPreferences", 0);
            if (iv_mess_error!=null){
                // A failed send greys the bubble and arrow with #808080, whatever the white-label
                // color is.
                if (item.isError){
                    iv_mess_error.setVisibility(View.VISIBLE);
                    txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, "#808080"));
                    ivBottomArrow.setColorFilter(Color.parseColor("#808080"));
                }else {
                    iv_mess_error.setVisibility(View.GONE);
                    // Only own text messages are recolored. With neither a presenter color nor a
                    // stored one, the layout's own background stays. A stored color found here is
                    // cached in valueColorWLS, so later binds in any holder skip the preference
                    // read.
                    if (item.isMe() && item.type == ChatMessage.TEXT_TYPE) {
                        if (valueColorWLS!=null){
                            txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                            ivBottomArrow.setColorFilter(Color.parseColor(valueColorWLS));
                        }else {
                             String storedColor = preferencesWhiteLabelSetting.getString("color_value", "");
                            if (!TextUtils.isEmpty(storedColor)) {
                                valueColorWLS = storedColor;
                                txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                                ivBottomArrow.setColorFilter(Color.parseColor(valueColorWLS));
                            }
                        }
                    }

                }

                // Set on every bind whether or not the icon is visible; the listener reads
                // chatMessage at tap time.
                iv_mess_error.setOnClickListener(v -> {
                    handleErrorClick();
                });
            }

        }
        /**
         * Shows the edit, delete and copy menu above the pressed view. The save option and its
         * divisor are always hidden, and for other people's messages edit, delete and their
         * divisors are hidden too. The popup is focusable (last constructor argument) and closes
         * on outside touches.
         */
        private void showPopupWindows(final View view, final ChatMessage chatMessage) {
            final View layout =LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_tooltip_chat, null);
            PopupWindow popup = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            int[]location=new int[2];
            view.getLocationInWindow(location);
            // Outside-touch dismissal relies on the popup having a background drawable.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            final View editView=layout.findViewById(R.id.tooltip_chat_edit);
            layout.findViewById(R.id.tooltip_chat_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageOptionsListener.editMessage(chatMessage);
                    popup.dismiss();
                }
            });
            final View deleteView=layout.findViewById(R.id.tooltip_chat_delete);
            deleteView.setOnClickListener(view1 -> {
                messageOptionsListener.deleteMessage(chatMessage);
                popup.dismiss();
            });
            layout.findViewById(R.id.tooltip_chat_copy).setOnClickListener(view1 -> {
                Toast.makeText(view1.getContext(), view1.getContext().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message body as plain text; "label" is the clip's description.
                ClipData clip = ClipData.newPlainText("label", chatMessage.message);
                clipboard.setPrimaryClip(clip);
                popup.dismiss();
            });
            layout.findViewById(R.id.tooltip_chat_save).setVisibility(View.GONE);
            layout.findViewById(R.id.tooltip_divisor3).setVisibility(View.GONE);
            // 40 dp converted to pixels, for example 80 px at density 2.0. Others' popups sit at
            // the view's x and TOP_PIX above its top, while own popups also shift TOP_PIX left.
            // Example: a view at window (300, 900) at density 2.0 gives (300, 820) for others and
            // (220, 820) for own.
            int TOP_PIX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, itemView.getContext().getResources().getDisplayMetrics());
            if (!chatMessage.isMe()) {
                deleteView.setVisibility(View.GONE);
                editView.setVisibility(View.GONE);
                layout.findViewById(R.id.tooltip_divisor1).setVisibility(View.GONE);
                layout.findViewById(R.id.tooltip_divisor2).setVisibility(View.GONE);
                popup.showAtLocation(view, Gravity.NO_GRAVITY,location[0], location[1]-TOP_PIX);
            } else {
                popup.showAtLocation(view, Gravity.NO_GRAVITY,location[0]-TOP_PIX, location[1]-TOP_PIX);
            }
        }

        /**
         * Opens the resend dialog; the cast requires the row's context to be an Activity. Retry
         * passes the bound message, and delete also passes the position tagged in onBindViewHolder
         * at this row's latest bind.
         */
        private void handleErrorClick() {
            DialogFactory.createSendMessageAgainDialog((Activity) itemView.getContext(), new ListenerSendMessageAgain() {
                @Override
                public void onTryAgainButtonListener(DialogInterface dialog) {
                    listenerHandleMesssageError.onTryAgainButtonListener(chatMessage);
                }

                @Override
                public void onDeleteButtonListener(DialogInterface dialog) {
                    int position = (int) itemView.getTag();
                    listenerHandleMesssageError.onDeleteButtonListener(chatMessage, position);
                }
            }).show();
        }
    }

    /**
     * Row for image messages. It extends BaseHolder directly rather than MessageHolder and shows
     * assets in its own nested vertical list, plus an optional caption bubble, timestamp and
     * avatar.
     */
    class ImageMessageHolder extends BaseHolder<ChatMessage> {
        @BindView(R.id.item_message_images)
        RecyclerView rvImages;
        @BindView(R.id.item_message_arrow)
        ImageView ivArrow;
        /**
         * These views are looked up by hand in the constructor rather than bound by annotation.
         */
        ImageView ivAvatar;
        FrameLayout messageWrapper;
        AppCompatTextView txtTimeStamp;
        AppCompatTextView txtContent;
        /**
         * Each holder keeps one AssetAdapter for its lifetime; rebinding swaps that adapter's data
         * instead of creating a new adapter.
         */
        private AssetAdapter assetAdapter;
        ImageMessageHolder(View itemView) {
            super(itemView);
            ivAvatar= itemView.findViewById(R.id.item_message_avatar);
            txtTimeStamp =itemView.findViewById(R.id.item_message_time);
            txtContent =itemView.findViewById(R.id.item_message_content);
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());
            messageWrapper =itemView.findViewById(R.id.item_message_text_wrapper);
            Context context = itemView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            assetAdapter = new AssetAdapter(inflater, MessageAdapter.this);
            rvImages.setLayoutManager(layoutManager);
            int paddingTopImageMessage = context.getResources().getDimensionPixelSize(R.dimen.decoration_padding_top_image_message);
            // The decoration is added once here; adding it in bindData would stack another one on
            // every rebind.
            rvImages.addItemDecoration(new SpaceItemDecoration(0, 0, paddingTopImageMessage, 0));
            rvImages.setAdapter(assetAdapter);
        }
        @Override
        public void bindData(ChatMessage message) {
            Context context = itemView.getContext();
            // A non-empty caption shows the text wrapper and enables the long-press menu, which
            // opens only for messages that already have an id.
            if (!TextUtils.isEmpty(message.data.caption)) {
                messageWrapper.setVisibility(View.VISIBLE);
                txtContent.setText(message.data.caption);
                txtContent.setOnLongClickListener(veww->{
                    if (!TextUtils.isEmpty(message.id)){
                        showPopupWindows(veww,message);
                    }
                    return false;
                });
            } else {
                messageWrapper.setVisibility(View.GONE);
            }
            // Timestamp visibility changes only when flags exist. Its text is set only for a
            // positive published_at, multiplied by 1000 before formatting.
            if (message.flags != null) {
                txtTimeStamp.setVisibility(message.flags.show_timestamp ? View.VISIBLE : View.GONE);
            }
            if (message.published_at > 0) {
                txtTimeStamp.setText(DateUtils.getChatDisplayTimeNew(context, (long) (message.published_at * 1000)));
            }
            if (message.data.assets != null) {
                // The message and the mask id, computed from the neighbours, are handed over
                // before the asset list is set.
                assetAdapter.setChatMessage(message);
                assetAdapter.setMaskId(getMaskId(message));
                assetAdapter.setDataSource(message.data.assets);
            }
            // In group rooms, others' avatars follow flags.show_avatar (flags must be non-null
            // here), with INVISIBLE keeping the space when hidden; one-to-one rooms remove the
            // avatar with GONE. Own messages instead get the white-label color on the caption
            // bubble and arrow.
            if (!message.isMe()) {
                if (!roomMode.equals(RoomMode.ONE_TO_ONE)) {
                    if (message.flags.show_avatar) {
                        ivAvatar.setVisibility(View.VISIBLE);
                        AWSUtils.displayCircularImage(context, ivAvatar, message.user.image_path, message.user.image_name);
                    } else {
                        ivAvatar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivAvatar.setVisibility(View.GONE);
                }
            }else {
                if (valueColorWLS!=null){
                    txtContent.setBackground(UIUtils.getShapeDrawableColor(txtContent, valueColorWLS));
                    ivArrow.setColorFilter(Color.parseColor(valueColorWLS));
                }

            }
            assetAdapter.notifyLastItem();
        }
        /**
         * Same menu and placement as TextMessageHolder's version, except that copy takes the
         * caption instead of the message body.
         */
        private void showPopupWindows(final View view, final ChatMessage message) {
            final View layout =LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_tooltip_chat, null);
            PopupWindow popup = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
            int[]location=new int[2];
            view.getLocationInWindow(location);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(true);
            final View editView=layout.findViewById(R.id.tooltip_chat_edit);
            layout.findViewById(R.id.tooltip_chat_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageOptionsListener.editMessage(message);
                    popup.dismiss();
                }
            });
            final View deleteView=layout.findViewById(R.id.tooltip_chat_delete);
            deleteView.setOnClickListener(view1 -> {
                messageOptionsListener.deleteMessage(message);
                popup.dismiss();
            });
            layout.findViewById(R.id.tooltip_chat_copy).setOnClickListener(view1 -> {
                Toast.makeText(view1.getContext(), view1.getContext().getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
                ClipboardManager clipboard = (ClipboardManager) itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", message.data.caption);
                clipboard.setPrimaryClip(clip);
                popup.dismiss();
            });
            layout.findViewById(R.id.tooltip_chat_save).setVisibility(View.GONE);
            layout.findViewById(R.id.tooltip_divisor3).setVisibility(View.GONE);
            int TOP_PIX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, itemView.getContext().getResources().getDisplayMetrics());
            if (!message.isMe()) {
                deleteView.setVisibility(View.GONE);
                editView.setVisibility(View.GONE);
                layout.findViewById(R.id.tooltip_divisor1).setVisibility(View.GONE);
                layout.findViewById(R.id.tooltip_divisor2).setVisibility(View.GONE);
                popup.showAtLocation(view, Gravity.NO_GRAVITY,location[0], location[1]-TOP_PIX);
            } else {
                popup.showAtLocation(view, Gravity.NO_GRAVITY,location[0]-TOP_PIX, location[1]-TOP_PIX);
            }
        }
    }

    /**
     * Binds an audio icon and a timer view, while bindData adds nothing beyond MessageHolder's
     * shared handling.
     */
    class AudioMessageHolder extends MessageHolder {
        @BindView(R.id.item_message_audio_icon)
        ImageView ivAudio;
        @BindView(R.id.item_message_audio_time)
        AppCompatTextView txtTimer;

        AudioMessageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ChatMessage item) {
            super.bindData(item);
        }
    }

    /**
     * Shared base for text and audio rows, covering the timestamp, bottom arrow, sender name and
     * avatar. It never touches the avatar or name of own messages, so those follow the layout.
     */
    class MessageHolder extends BaseHolder<ChatMessage> {
        @BindView(R.id.item_message_time)
        AppCompatTextView txtTimeStamp;
        @BindView(R.id.item_message_arrow)
        ImageView ivBottomArrow;
        private AppCompatTextView txtUserName;
        public ImageView ivAvatar;
        MessageHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.item_message_avatar);
            txtUserName = itemView.findViewById(R.id.item_message_user_name);
        }
        @Override
        public void bindData(ChatMessage item) {
            final Context context = itemView.getContext();
            // Arrow and timestamp change only when flags exist. The arrow uses INVISIBLE so it
            // keeps its space, while the timestamp uses GONE, and the time text comes from
            // published_at times 1000.
            if (item.flags != null) {
                ivBottomArrow.setVisibility(item.flags.show_arrow ? View.VISIBLE : View.INVISIBLE);
                txtTimeStamp.setVisibility(item.flags.show_timestamp ? View.VISIBLE : View.GONE);
                String chatDisplayTime = DateUtils.getChatDisplayTimeNew(context, (long) (item.published_at * 1000));
                txtTimeStamp.setText(chatDisplayTime);
            }
            // In one-to-one rooms the other person's avatar and name are removed. In group rooms
            // the name is "first last" and shows only when flags.show_name is true, and the avatar
            // shows when show_avatar is true, otherwise INVISIBLE so it keeps its space.
            if (roomMode == RoomMode.ONE_TO_ONE) {
                if (!item.isMe()) {
                    ivAvatar.setVisibility(View.GONE);
                    txtUserName.setVisibility(View.GONE);
                }
            } else {
                if (!item.isMe()) {
                    txtUserName.setText(String.format("%s %s", item.user.first_name, item.user.last_name));
                    txtUserName.setVisibility(item.flags != null && item.flags.show_name ? View.VISIBLE : View.GONE);
                    if (item.flags != null && item.flags.show_avatar) {
                        ivAvatar.setVisibility(View.VISIBLE);
                        AWSUtils.displayUserThumbnail(itemView.getContext(), ivAvatar, item.user);
                    } else {
                        ivAvatar.setVisibility(View.INVISIBLE);
                    }
                    // Tapping the avatar opens that user's profile by user_id.
                    ivAvatar.setOnClickListener(v -> Navigator.openUserProfile(context, item.user.user_id));
                }
            }
        }
    }

    /**
     * Passed in through the constructor. The tooltip popups call these methods for edit and delete
     * and dismiss right after.
     */
    interface MessageOptionsListener {
        void deleteMessage(ChatMessage message);
        void editMessage(ChatMessage message);
    }
}
