/*
 * Slide-down in-app notification for a push event, with an inline reply box.
 * setNewChatMessageEvent fills the avatar, name and message and decides whether the reply bar is
 * shown. showChatNotification and hideChatNotification slide the view with translationY, and a
 * shared listener switches visibility at the ends of each slide. Pressing Enter passes the typed
 * text and the event's room id to a ChatNotificationPresenter, which this view builds and binds in
 * init, then clears the field and slides up. Tapping the message opens
 * ResourceNotificationActivity for events that carry a resource id.
 */
package com.belredex.allysian.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.event_bus.models.EventPushNotification;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class ChatNoficationView extends LinearLayout implements ChatNotificationPresenter.View {

    @BindView(R.id.ivChatText)
    EditText ivChatText;
    @BindView(R.id.llMainBottom)
    LinearLayout llMainBottom;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvChatContent)
    TextView tvChatContent;
    @BindView(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;

    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * The latest event accepted by setNewChatMessageEvent. The click and Enter handlers read it
     * when they fire, so they act on the current event, not the one present when they were
     * attached.
     */
    private EventPushNotification data;
    private ChatNotificationPresenter chatNotificationPresenter;
    /**
     * Records the target of the last show or hide call, not whether its animation has finished.
     * The listener reads it when an animation starts and when it ends.
     */
    private boolean isShow;
    /**
     * -1 means not yet measured. It is cached on the first hide that actually animates and is not
     * refreshed after that.
     */
    private int mHeight = -1;
    private ChangeFocusListener changeFocusListener;

    public ChatNoficationView(Context context) {
        super(context);
        init(context);
    }

    public ChatNoficationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setChangeFocusListener(ChangeFocusListener changeFocusListener) {
        this.changeFocusListener = changeFocusListener;
    }

    public void showChatNotification() {
        if (!isShow) {
            // Translations are absolute, not relative. With a height of 120 px, showing moves the
            // view back to 0, its laid-out place, and hiding moves it to -120. The flag makes
            // repeated calls no-ops.
            ViewPropertyAnimator.animate(this).setDuration(300).translationY(0)
                    .setListener(animationListener);
        }
        isShow = true;
    }

    /**
     * Once cached, the value stays fixed. A later message that makes the view taller is still
     * moved up by only the first height.
     */
    private int getHeightView() {
        if (mHeight == -1) {
            mHeight = getHeight();
        }
        return mHeight;
    }

    public void hideChatNotification() {
        if (isShow) {
            ViewPropertyAnimator.animate(this).setDuration(300).translationY(-getHeightView())
                    .setListener(animationListener);
        }
        // The listener reads this flag when the animation starts and ends, so it must be updated
        // within this same call.
        isShow = false;
    }

    public void setNewChatMessageEvent(EventPushNotification data) {

        // An event without a user is dropped entirely; the previous event and its display stay in
        // place.
        if (data == null || data.user == null) {
            return;
        }

        this.data = data;

        // A remote avatar needs both path and name; otherwise the event's own icon resource is
        // shown.
        if (!TextUtils.isEmpty(data.user.image_path) && !TextUtils.isEmpty(data.user.image_name)) {
            AWSUtils.displayCircularImage(getContext(), ivUserIcon, data.user.image_path, data.user.image_name);
        } else {
            ivUserIcon.setImageResource(data.icon);
        }
        tvChatContent.setText(data.message);
        tvUserName.setText(!TextUtils.isEmpty(data.user.first_name) ? data.user.first_name : "");
        tvUserName.setVisibility(!TextUtils.isEmpty(data.user.first_name) ? VISIBLE : GONE);

        // The reply bar is hidden only when the room id is empty and the type is not CHAT. A CHAT
        // event, or any event with a room id, shows the bar and reattaches the key and focus
        // listeners. For example, a non-chat event with room id "" hides the bar.
        if (TextUtils.isEmpty(data.room_id) && data.type != NotificationActionType.CHAT.getValue()) {
            llMainBottom.setVisibility(GONE);
        } else {
            event();
            llMainBottom.setVisibility(VISIBLE);
        }

    }

    /**
     * Visibility is switched at the animation ends rather than in show or hide. The view becomes
     * VISIBLE when a show starts and GONE when a hide ends, so the slide-out stays visible until
     * it finishes.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (ChatNoficationView.this.isShow) {
                ChatNoficationView.this.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Reads the current flag, not its value when this animation began.
            if (!isShow) {
                setVisibility(GONE);
            }

        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    /**
     * Builds its own presenter from the ServerAPI in Dependencies and binds it before inflating.
     * The presenter calls back into this view only to report a failed send.
     */
    private void init(Context context) {
        ServerAPI serverAPI = Dependencies.getServerAPI();
        ChatRoomsRepository chatRoomsRepository = new ChatRoomsDataRepository(serverAPI);
        chatNotificationPresenter = new ChatNotificationPresenter(chatRoomsRepository);
        chatNotificationPresenter.bindView(this);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_notification, this);
        ButterKnife.bind(this, view);
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        // Opens the resource screen only if the current event has a resId; the numeric type is
        // passed as a string.
        llMessage.setOnClickListener(v -> {
            if (data != null && data.resId != null) {
                Intent intent = new Intent(getContext(), ResourceNotificationActivity.class);
                intent.putExtra("RESOURCE_ID_KEY", data.resId);
                intent.putExtra("RESOURCE_TYPE_KEY", String.valueOf(data.type));
                intent.putExtra("message", data.message);
                getContext().startActivity(intent);
            }
        });

        ChatNoficationView.this.hideChatNotification();
        if (data != null && !TextUtils.isEmpty(data.room_id)) {
            event();
        }

    }

    /**
     * Setting a listener replaces the previous one, so calling this on every event leaves one key
     * listener and one focus listener.
     */
    private void event() {
        ivChatText.setOnKeyListener((view, keyCode, event) -> {
            // Only ENTER on key-down is consumed. Returning true keeps the newline out of the
            // field, and every other key goes to the EditText.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        InputMethodManager imm = (InputMethodManager) view.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Sends the text as typed, even if it is empty. The field is then cleared
                        // and the view slides up regardless of the send's outcome.
                        if (data != null) {
                            chatNotificationPresenter.sendNewMessage(this.ivChatText.getText().toString(), data.room_id);
                        }
                        ivChatText.setText("");
                        hideChatNotification();
                        return true;
                }
            }
            return false;
        });
        ivChatText.setOnFocusChangeListener((view, hasFocus) -> {
            if (changeFocusListener != null) {
                changeFocusListener.onChangeFocus(hasFocus);
            }
        });
    }

    public interface ChangeFocusListener {
        void onChangeFocus(boolean focus);
    }

    /**
     * Required by the presenter's View interface. The Enter handler already hides the keyboard
     * itself.
     */
    @Override
    public void hideSoftKeyboard() {

    }

    /**
     * The error detail is not shown; every failure gives the same toast.
     */
    @Override
    public void showSendMessageErrorUi(@NonNull Throwable error) {
        Toast.makeText(getContext(), R.string.error_sent_message, Toast.LENGTH_SHORT).show();
    }
}
