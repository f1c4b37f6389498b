/*
 * Sends a reply typed into the chat notification as a text chat message for the locally stored
 * user, and reports only failures back to its view. Each send is added to the base class's
 * subscriptions and runs off the main thread, with results delivered on the main thread.
 */
package com.belredex.allysian.ui.view;

import android.support.annotation.NonNull;

import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.ArrayList;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatNotificationPresenter extends Presenter<ChatNotificationPresenter.View> {

    private ChatRoomsRepository chatRoomsRepository;

    ChatNotificationPresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
    }

    void sendNewMessage(String textMessage, String roomId) {
        // Captured before the request, so the error callback uses this reference instead of asking
        // the base class again.
        View view = view();
        UserDBEntity user =UserDBEntity.get();
        // Without a stored user, nothing is sent and no error is shown.
        if (user == null) {
            return;
        }
        SendChatMessageRequest request = new SendChatMessageRequest();
        request.message = textMessage;
        // Each call gets a new random UUID, so a repeated send of the same text gets a different
        // id.
        request.message_id = UUID.randomUUID().toString();
        // An empty list, because this is a text message with no attachments.
        request.assets = new ArrayList<>();
        request.type = ChatMessage.TEXT_TYPE;
        // The successful response is ignored; only an error reaches the view.
        subscriptions.add(chatRoomsRepository.sendChatMessage(user.user_id, roomId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatMessageResponse -> {
                }, error -> {
                    // An error is reported only when a view was captured.
                    if (view != null) {
                        view.showSendMessageErrorUi(error);
                    }
                }));
    }

    /**
     * Callbacks the presenter may make. Only showSendMessageErrorUi is called in this class.
     */
    public interface View extends MvpView {

        void hideSoftKeyboard();

        void showSendMessageErrorUi(@NonNull Throwable error);
    }
}
