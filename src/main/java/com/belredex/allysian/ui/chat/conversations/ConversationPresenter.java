/*
 * Drives a chat conversation screen. It reads either an existing room or a pending room-creation
 * request from the launching intent, then loads history, sends, edits and deletes messages,
 * renames the room and uploads photos. Shared fields carry state between calls: chatRoomItem names
 * the room that most network calls target, chatRoomRequest is set while a room still has to be
 * created and cleared once creation succeeds, and assets with finishedUploads collect the results
 * of a batch of parallel photo uploads. Photos flow from sendPhotos to uploadPhoto for each item,
 * then to onNextUploadPhoto, which either creates the room through createChatRoom or posts an
 * image message through sendNewMessage. Each network request runs on the io scheduler, delivers on
 * the main thread and is added to subscriptions, using the view captured when the call began,
 * which may be null.
 */
package com.belredex.allysian.ui.chat.conversations;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ChatMessageAsset;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ChatMessage;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.listener.ListenerHandleMesssageError;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.helpers.imagepicker.MediaItem;

class ConversationPresenter extends Presenter<ConversationPresenter.View> {

    /**
     * Media of the current upload batch; its size is the target count that onNextUploadPhoto waits
     * for.
     */
    private List<MediaItem> photos;
    /**
     * Text sent with the photos, reused as the image message text once a batch finishes.
     */
    private String caption;
    /**
     * Room being shown; its room_id is dereferenced by history, send, title, edit and delete
     * calls, so those need it set first.
     */
    private ChatRoomItem chatRoomItem;
    /**
     * Pending creation request; onNextUploadPhoto reads null as meaning the room already exists.
     */
    private CreateChatRoomRequest chatRoomRequest;
    /**
     * Asset ids from successful uploads, attached to the first message on creation or to the next
     * sent message; set to null after a room is created.
     */
    private List<ChatMessageAsset> assets = new ArrayList<>();
    /**
     * Uploads of the current batch that have completed or failed; reset by sendPhotos.
     */
    private int finishedUploads;
    private ChatRoomsRepository chatRoomsRepository;
    private ServerAPI serverAPI;

    /**
     * Read once at construction; every call that uses it goes through Objects.requireNonNull, so
     * those calls throw NullPointerException when no user was stored.
     */
    @Nullable private UserDBEntity currentUser;
    private List<Integer> selectedTagIds = null;

    /**
     * The repository is injected, while the server API and current user come from static lookups
     * made here.
     */
    ConversationPresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
        serverAPI = Dependencies.getServerAPI();
        currentUser = UserDBEntity.get();
    }

    /**
     * Two launch modes: with "arg_create_room" the photos and creation request are unwrapped and
     * creation starts at once; otherwise an existing room from the extras is shown. Intents
     * without extras change nothing.
     */
    void loadRoom(Intent intent) {
        View view = view();

        Bundle info = intent.getExtras();
        if (info == null) return;

        if (info.containsKey("arg_create_room")) {
            photos = info.getParcelableArrayList("PhotosManagerActivity.MEDIA_LIST");
            chatRoomRequest = Parcels.unwrap(info.getParcelable("arg_create_room"));

            createRoomWithPhotos();

        } else {
            if (info.containsKey("ARG_CHAT_ROM_ITEM_OBJ")) {
                ChatRoomItem chatRoom = Parcels.unwrap(info.getParcelable("ARG_CHAT_ROM_ITEM_OBJ"));
                // A room already held is kept, so a repeated call ignores the room in the intent.
                if (chatRoomItem == null) {
                    chatRoomItem = chatRoom;
                }
            }

            // With no view attached, the room is still stored but neither shown nor used to fill
            // selectedTagIds.
            if (view != null) {
                if (chatRoomItem != null) {
                    view.showRoomUi(chatRoomItem);
                    selectedTagIds = chatRoomItem.dynamic_tags;
                }
            }

            info.containsKey("SelectingTagsActivity.FILTER");

            // The room's dynamic_tags win; the intent's ids are used only when that left
            // selectedTagIds null. The cast assumes the extra holds an ArrayList<Integer>.
            if (selectedTagIds == null && info.containsKey("SelectingTagsActivity.SELECTED_TAGS_IDS")) {
                selectedTagIds = (ArrayList<Integer>) info.get("SelectingTagsActivity.SELECTED_TAGS_IDS");
            }
        }
    }

    void loadMessages() {
        View view = view();

        subscriptions.add(chatRoomsRepository.getChatHistory(
                Objects.requireNonNull(currentUser).user_id,
                chatRoomItem.room_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) view.showGetMessagesLoadingUi();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(getChatHistoryResponse -> {
                    // The result list is reversed in place, so the view receives the messages in
                    // the opposite of the server's order.
                    Collections.reverse(getChatHistoryResponse.results);
                    return getChatHistoryResponse.results;
                })
                .subscribe(messages -> {
                    if (view != null) view.showMessages(messages);
                }, e -> {
                    if (view != null) view.showLoadingMessagesErrorUi(e);
                }));
    }

    /**
     * Needs chatRoomRequest set; the assets collected so far are copied onto its first message,
     * when it has one, before sending.
     */
    private void createChatRoom() {
        View view = view();

        if (chatRoomRequest.first_message != null) {
            chatRoomRequest.first_message.assets = assets;
        }

        // users is only dereferenced when tags is null. Null tags with an empty users list give
        // all_users 1 and dynamic_status true; any non-null tags, even an empty list, give
        // all_users 0.
        if (chatRoomRequest.tags == null && chatRoomRequest.users.size() < 1) {
        // no tags and no users: the conversation is with all users
            chatRoomRequest.all_users = 1;
            chatRoomRequest.dynamic_status = true;

        } else {
            chatRoomRequest.all_users = 0;
        }

        subscriptions.add(chatRoomsRepository.createChatRoom(
                Objects.requireNonNull(currentUser).user_id,
                chatRoomRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) view.showSendMessageLoadingUi();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createChatRoomResponse -> {
                    // Room state is updated whether or not a view is attached; the UI is
                    // updated only while one is.
                    chatRoomItem = createChatRoomResponse.room;
                    chatRoomItem.isExits = true;

                    if(view != null) {
                        view.showRoomUi(chatRoomItem);

                        if (chatRoomRequest.first_message != null && 1 == chatRoomRequest.first_message.type) {
                            view.showUploadPhotosSuccessUi();
                        }
                    }

                    // Clearing the request marks the room as created, so a later finished upload
                    // batch goes to sendNewMessage instead of creating another room;
                    // sendNewMessage tolerates the null assets.
                    chatRoomRequest = null;
                    assets = null;
                }, e -> {
                    // On failure the request and assets stay as they were.
                    if(view != null) view.showToastMessage(view.getContext().getString(R.string.cant_create_chat_room));
                }));
    }

    /**
     * Used by the create mode of loadRoom. With photos, the first message text becomes the caption
     * and creation waits for the uploads; without a first message the previous caption is kept.
     * Without photos the room is created at once with an empty asset list.
     */
    private void createRoomWithPhotos() {
        assets = new ArrayList<>();

        if(photos != null && !photos.isEmpty()) {
            if (chatRoomRequest.first_message != null) {
                caption = chatRoomRequest.first_message.message;
            }
            sendPhotos(photos, caption);

        } else {
            createChatRoom();
        }
    }

    /**
     * Builds a request from chatRoomItem, which must be non-null, with an empty photoId, and marks
     * its first message as an image; setting the type needs the built request to carry a
     * first_message. The room is created in onNextUploadPhoto after the uploads.
     */
    void createRoomWithPhotos(List<MediaItem> photos, String caption) {
        assets = new ArrayList<>();

        createChatRoomRequest(caption, "");
        chatRoomRequest.first_message.type = ChatMessage.IMAGE_TYPE;
        sendPhotos(photos, caption);
    }

    /**
     * Each photo is uploaded in its own subscription. Completion is detected by comparing the
     * number of finished uploads, failed ones included, with photos.size() in onNextUploadPhoto.
     * photos must be non-null.
     */
    void sendPhotos(List<MediaItem> photos, String caption) {
        // Stored so onNextUploadPhoto can compare counts and reuse the caption once the last
        // upload finishes.
        this.photos = photos;
        this.caption = caption;

        // Fresh list and counter start a new batch; all upload subscriptions of the batch share
        // both.
        assets = new ArrayList<>();
        finishedUploads = 0;
        View view = view();
        if (view != null) view.showUploadPhotosLoadingUi(0, photos.size());

        // Observable.from has no scheduler here, so it emits on the calling thread: every photo is
        // prepared by FileUtils and its upload started before sendPhotos returns. The context
        // passed is null when no view is attached.
        Observable.from(photos)
                .subscribe(photoItem -> {
                    MediaItem imageToUpload = FileUtils.getImageToUpload(view != null?view.getContext():null, photoItem);
                    uploadPhoto(imageToUpload);
                });

        if (view != null) {
            // A local placeholder with an empty id appears in the view immediately, before any
            // upload finishes.
            ChatMessage newPhotoMessage = ChatMessage.createPhotosMessage(this.photos, caption);
            newPhotoMessage.id = "";
            view.addNewLocalMessage(newPhotoMessage);
        }
    }

    /**
     * Each file is sent with its own random message_id form field; on success a second, separate
     * random id is paired with the returned asset_id. A failure still counts as finished so the
     * batch can complete.
     */
    private void uploadPhoto(MediaItem mediaItem) {
        View view = view();

        String messageId = UUID.randomUUID().toString();
        RequestBody requestBody = generateFileRequestBody(new File(mediaItem.path), messageId);

        subscriptions.add(serverAPI.uploadAsset(requestBody)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // Progress counts successful uploads so far, not uploads started, against the
                    // batch size.
                    if (view != null) view.showUploadPhotosLoadingUi(assets.size(), photos.size());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadResponse -> {
                    assets.add(new ChatMessageAsset(uploadResponse.asset.asset_id, UUID.randomUUID().toString()));
                    onNextUploadPhoto();
                }, e -> {
                    if (view != null) view.showUploadPhotosErrorUi(e);
                    onNextUploadPhoto();
                }));
    }

    private void onNextUploadPhoto() {
        View view = view();

        // Acts only when every upload has finished, failed ones included. With 3 photos, only the
        // call after the third finished upload proceeds, with the assets of those that succeeded;
        // when none did, nothing is sent. A null chatRoomRequest means the room already exists, so
        // a type-1 message is sent; otherwise the room is created with the assets.
        finishedUploads++;
        if (finishedUploads == photos.size() && !assets.isEmpty()) {
            // after uploaded all photos
            // send add photos(assets) to room
            // if new room -> create room
            if (chatRoomRequest == null) {
                //send add photo
                if (view != null) view.showUploadPhotosSuccessUi();

                // Only the caption goes on the message; sendNewMessage takes the uploaded assets
                // from the shared field.
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.message = caption;
                sendNewMessage(chatMessage, ChatMessage.IMAGE_TYPE);

            } else {
                //create room with the uploaded assets
                createChatRoom();
            }
        }
    }

    /**
     * Does nothing unless a room item is held; otherwise a fresh request is built from it and the
     * room is created immediately, carrying whatever assets holds.
     */
    void createRoomWithMessage(String text, String photoId) {
        if (chatRoomItem != null) {
            createChatRoomRequest(text, photoId);
            createChatRoom();
        }
    }

    /**
     * Selected tags with ids 3 and 7 give tagIds [3, 7] and the tag-aware constructor with
     * tag_operator and true; with no selected tags, or a null list, the shorter constructor
     * without tags is used. Needs chatRoomItem non-null.
     */
    private void createChatRoomRequest(String text, String photoId) {
        List<Integer> tagIds = new ArrayList<>();

        if(chatRoomItem.selectedTags != null && chatRoomItem.selectedTags.size() > 0) {
            for (Tags selectedTag : chatRoomItem.selectedTags) {
                tagIds.add(Integer.valueOf(selectedTag.tagId));
            }
        }

        if (tagIds.size() > 0){
            chatRoomRequest = new CreateChatRoomRequest(
                    photoId,
                    chatRoomItem.mode,
                    tagIds, DataMapper.getUserIds(chatRoomItem.users),
                    text,
                    chatRoomItem.tag_operator,
                    true);
        } else {
            chatRoomRequest = new CreateChatRoomRequest(
                    photoId,
                    chatRoomItem.mode,
                    DataMapper.getUserIds(chatRoomItem.users),
                    text);
        }
    }

    /**
     * Needs chatRoomItem and a stored user. When assets hold uploads they are attached and
     * message_id is sent empty; otherwise a fresh random UUID becomes the message_id.
     */
    void sendNewMessage(ChatMessage newLocalMessage, int type) {
        View view = view();

        SendChatMessageRequest sendChatMessageRequest = new SendChatMessageRequest();
        sendChatMessageRequest.message = newLocalMessage.message;

        if (assets != null && assets.size() > 0) {
            sendChatMessageRequest.message_id = "";
            sendChatMessageRequest.assets = assets;
        } else {
            sendChatMessageRequest.message_id = UUID.randomUUID().toString();
        }
        sendChatMessageRequest.type = type;

        subscriptions.add(chatRoomsRepository.sendChatMessage(
                Objects.requireNonNull(currentUser).user_id,
                chatRoomItem.room_id,
                sendChatMessageRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) view.showSendMessageLoadingUi();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newServerMessage -> {
                    // Cleared only after success, so the next text message is not sent with the
                    // same photos; on failure the assets stay and the view receives the original
                    // local message and type.
                    if (assets != null) assets.clear();

                    if (view != null) {
                        // Marked as the user's own message, with no notification.
                        view.addNewMessage(newServerMessage.message, true, false);
                        if (type == ChatMessage.IMAGE_TYPE)
                            view.showUploadPhotosSuccessUi();
                    }

                }, e -> {
                    if (view != null) {
                        view.showSendMessageErrorUi(e, type, newLocalMessage);
                    }
                }));
    }

    /**
     * Silent sync of the current room; success and failure are only logged, and nothing happens
     * without a room.
     */
    void updateChatRoom() {
        if (chatRoomItem != null) {
            subscriptions.add(chatRoomsRepository.updateChatRoom(
                    Objects.requireNonNull(currentUser).user_id,
                    chatRoomItem.room_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(okBody -> {
                        Timber.d("Update chat room successfully");

                    }, e -> {
                        Timber.d("Update chat room error.");
                    }));
        }
    }

    void updateRoomTitle(String roomTitle) {
        View view = view();
        // A room without a server id only has its title shown locally; a room with one has it sent
        // to the server. chatRoomItem must be non-null.
        if (chatRoomItem.room_id == null) {
            if (view != null) view.showChangeTitleUi(roomTitle);

        } else {
            //if change title in existing chat ROOM
            subscriptions.add(chatRoomsRepository.updateRoomTitle(
                    Objects.requireNonNull(currentUser).user_id,
                    chatRoomItem.room_id,
                    new Title(roomTitle))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateRoomTitleRequest -> {
                        if (view != null) view.showUpdatedRoomTitleUi();
                    }, e -> {
                        if (view != null) view.showUpdateTitleErrorUi(e);
                    }));
        }
    }

    /**
     * Multipart form with the file in a part named "file", labelled image/jpeg whatever its
     * content, plus a "message_id" text part.
     */
    @NonNull
    private RequestBody generateFileRequestBody(File photoFile, String messageId) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), photoFile);

        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", photoFile.getName(), requestFile)
                .addFormDataPart("message_id", messageId)
                .build();
    }

    /**
     * Image messages send their caption as the new text, others their message text, so the edit
     * must already be applied to the object; the author's user id is used, not currentUser. On
     * success the view refreshes that same object.
     */
    void editMessage(ChatMessage message) {
        View view = view();
        SendChatMessageRequest request = new SendChatMessageRequest();
        if (message.type == ChatMessage.IMAGE_TYPE) {
            request.message = message.data.caption;
        } else {
            request.message = message.message;
        }
        subscriptions.add(chatRoomsRepository.editMessage(
                message.user.user_id,
                chatRoomItem.room_id,
                message.id,
                request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (view != null) view.updateMessageAdapter(message);
                }, e -> {
                    if (view != null) view.showLoadingMessagesErrorUi(e);
                }));
    }

    /**
     * Uses the message author's id and the held room; the view removes the message only after the
     * server confirms.
     */
    void deleteMessage(ChatMessage message) {
        View view = view();

        subscriptions.add(chatRoomsRepository.deleteMessage(
                message.user.user_id,
                chatRoomItem.room_id,
                message.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (view != null) view.deleteMessageAdapter(message);
                }, e -> {
                    if (view != null) view.showLoadingMessagesErrorUi(e);
                }));
    }

    /**
     * Callbacks the presenter invokes; those from subscribers run on the main thread, while
     * doOnSubscribe hooks and direct calls run on the caller's thread.
     */
    public interface View extends MvpView, ChatEventListener, ListenerHandleMesssageError, MessageAdapter.MessageOptionsListener {
        void showRoomUi(@NonNull ChatRoomItem chatRoomItem);

        void showMessages(@NonNull List<ChatMessage> messages);

        void addNewMessage(@NonNull ChatMessage chatMessage, boolean isMyMessage, boolean showNotification);

        void addNewLocalMessage(ChatMessage chatMessage);

        void showGetMessagesLoadingUi();

        void showLoadingMessagesErrorUi(@NonNull Throwable e);

        void showSendMessageLoadingUi();

        void showSendMessageErrorUi(@NonNull Throwable e, int type, ChatMessage item);

        void showUploadPhotosLoadingUi(int currentIndex, int size);

        void showUploadPhotosErrorUi(Throwable e);

        void showUploadPhotosSuccessUi();

        void showChangeTitleUi(String title);

        void showUpdatedRoomTitleUi();

        void showUpdateTitleErrorUi(Throwable e);

        void showToastMessage(String error);

        void showErrorMessage();

        void deleteMessageAdapter(ChatMessage message);

        void updateMessageAdapter(ChatMessage message);
    }
}
