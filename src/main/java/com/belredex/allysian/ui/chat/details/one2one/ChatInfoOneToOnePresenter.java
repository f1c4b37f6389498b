/*
 * Runs the server and repository calls behind the one-to-one chat info screen and reports their
 * results through the View callbacks. Each action runs its request on the io scheduler, delivers
 * the result on the main thread and adds the subscription to the inherited subscriptions. The
 * room-changing actions (delete, explode, snooze, unsnooze and tag edit) share one non-cancelable
 * progress dialog, which they close on success, on error or when the subscription is cancelled.
 * The lookups and the disturb toggles show no dialog. The user id is read again from UserDBEntity
 * on every call.
 */
package com.belredex.allysian.ui.chat.details.one2one;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ChatInfoOneToOnePresenter extends Presenter<ChatInfoOneToOnePresenter.View> {
    /**
     * Callbacks the screen implements; the presenter calls each one on the main thread.
     */
    public interface View extends MvpView {
        void showImageUI(List<AssetData> datas);
        void showNoImages();
        void showErrorMessage();
        void deleteRoomSuccess();
        void showLoadingChatRoomsError(@NonNull Throwable e);
        void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem chatRoomItem);
        void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room roon);
        void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem chatRoomItem, SnoozeChatRoomResponse.Room roon);
        void updateChatRoomsUIAfterDelete(ChatRoomItem chatRoomItem);
        void updateChatRoomsUIAfterNotDisturbCheck();
        void updateChatRoomsUIAfterNotDisturbUnCheck();
        void showDetailUI(ChatRoomItem chatRoomItem);
        void showTagList(List<Tags> listTag, String tagOperator, String owner);
        void updateTagsDynamicRomChat(ChatRoomItem room);
    }
    /**
     * Used only for the asset fetch; all other requests go through chatRoomsRepository.
     */
    private ServerAPI serverAPI;
    private ChatRoomsRepository chatRoomsRepository;
    ChatInfoOneToOnePresenter(ChatRoomsRepository chatRoomsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.chatRoomsRepository = chatRoomsRepository;
    }
    /**
     * Shared by every action that shows progress; starting a new one dismisses the dialog already
     * open.
     */
    private ProgressDialog progressDialog;
    /**
     * Any earlier dialog is dismissed first, so at most one is held. Nothing is shown when no view
     * is attached. Not cancelable: only a success or error callback, or unsubscription, closes it.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        View view = view();
        if (view != null) {
            progressDialog = new ProgressDialog(view.getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Swallows every exception, including the one thrown when no dialog has been created yet. This
     * lets the success handler and the later doOnUnsubscribe both call it without a check.
     */
    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) { }
    }

    void getAssetPhoto(String threadID, int assetTag){
        // The view is read once and captured, so every callback below reports to that instance or,
        // when it was null, reports nothing.
        View view = view();
        subscriptions.add(serverAPI.getAssetChatDetail(getUserId(),threadID,assetTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // An empty list is neither success nor error: with zero results neither
                    // showImageUI nor showNoImages is called. Only a failure shows the empty
                    // state.
                    if (res!=null && res.results!=null && res.results.size()>0) {
                        if (view != null) {
                            view.showImageUI(res.results);
                        }
                    }
                }, e-> {
                    if (view != null) {
                        view.showNoImages();
                    }
                }));
    }
    void deleteChatRoom(ChatRoomItem chatRoomItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        // Any missing piece ends the action silently, before a dialog is shown or a request is
        // made.
        if (userDBEntity == null || view == null || chatRoomItem == null) {
            return;
        }

        showProgressDialog(view.getContext().getString(R.string.clear_history));
        subscriptions.add(chatRoomsRepository.deleteChatRoom(userDBEntity.user_id, chatRoomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::dismissProgressDialog)
                .subscribe(response -> {
                    dismissProgressDialog();
                    // The server's returned room is reported, not the item passed in.
                    view.updateChatRoomsUIAfterDelete(response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }
        ));
    }
    void explodeChatRoom(ChatRoomItem chatRoomItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || chatRoomItem == null) {
            return;
        }

        showProgressDialog(view.getContext().getString(R.string.exploding_room));
        subscriptions.add(chatRoomsRepository.explodeChatRoom(userDBEntity.user_id, chatRoomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::dismissProgressDialog)
                .subscribe(response -> {
                    dismissProgressDialog();
                    view.updateChatRoomsUIAfterExplode(response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }
        ));
    }

    void snoozeChatRoom(ChatRoomItem chatRoomItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || chatRoomItem == null) {
            return;
        }

        showProgressDialog(view.getContext().getString(R.string.snoozing_room));
        // Every snooze sends the same fixed value, 4; callers have no way to choose another.
        SnoozeChatRoomRequest snoozeChatRoomRequest = new SnoozeChatRoomRequest(4);
        subscriptions.add(chatRoomsRepository.snoozeChatRoom(userDBEntity.user_id, chatRoomItem.room_id, snoozeChatRoomRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::dismissProgressDialog)
                .subscribe(response -> {
                    dismissProgressDialog();
                    // Unlike delete and explode, the view receives both the original item and the
                    // server's room.
                    view.updateChatRoomsUIAfterSnoozed(chatRoomItem, response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }
        ));
    }

    void unSnoozeChatRoom(ChatRoomItem chatRoomItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || chatRoomItem == null) {
            return;
        }

        showProgressDialog(view.getContext().getString(R.string.unsnoozing_room));
        subscriptions.add(chatRoomsRepository.unSnoozeChatRoom(userDBEntity.user_id, chatRoomItem.room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::dismissProgressDialog)
                .subscribe(response -> {
                    dismissProgressDialog();
                    view.updateChatRoomsUIAfterUnSnoozed(chatRoomItem, response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }
        ));
    }

    void disturbChatroom(String chatroomId){
        View view = view();
        subscriptions.add(chatRoomsRepository.disturbChatroom(getUserId(),chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A null result counts as a failure, so the switch UI is updated only on a
                    // real response.
                    if(res != null){
                        if(view != null)
                            view.updateChatRoomsUIAfterNotDisturbCheck();
                    } else {
                        if(view!= null)
                            view.showErrorMessage();
                    }
                }, e -> {
                    if(view != null)
                        view.showErrorMessage();
                }));
    }
    void unDisturbChatroom(String chatroomId){
        View view = view();
        subscriptions.add(chatRoomsRepository.undisturbChatroom(getUserId(), chatroomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Same rule as disturbChatroom: a null result shows the error message instead
                    // of the unchecked state.
                    if(res != null){
                        if(view != null)
                            view.updateChatRoomsUIAfterNotDisturbUnCheck();
                    } else {
                        if(view!= null)
                            view.showErrorMessage();
                    }
                }, e -> {
                    if(view != null)
                        view.showErrorMessage();
                }));
    }
    void getChatRoomDetail(String room_id){
        View view = view();
        subscriptions.add(chatRoomsRepository.getChatRoomDetail(getUserId(),room_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // A response without a room is treated like a failed request.
                    if(res!=null && res.room != null) {
                        if (view != null) {
                            view.showDetailUI(res.room);
                        }
                    }else{
                        if(view!=null){
                            view.showErrorMessage();
                        }
                    }
                }, e -> {
                    if(view!=null){
                        view.showErrorMessage();
                    }
                }));
    }
    /**
     * The most recently loaded tags; only loadListTag writes this field.
     */
    private List<Tags> listTag;
    void loadListTag(String tags) {
        View view = view();
        subscriptions.add(chatRoomsRepository.getListTagsChatRoom(getUserId(), tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // res is read without a null check, unlike the other lookups here.
                    listTag = res.tags;
                    if (view != null) {
                        view.showTagList(listTag,res.tag_operator,res.owner);
                    }
                }, e -> {
                    if(view != null){
                        view.showLoadingChatRoomsError(e);
                    }
                }));
    }

    void updateTagsDynamicRomChat(ChatRoomItem chatRoomItem, EditChatRoomRequest request) {
        View view = view();

        UserDBEntity userDBEntity = UserDBEntity.get();
        // Unlike the other room actions, this guard does not check chatRoomItem, so it must be
        // non-null when passed in.
        if (userDBEntity == null || view == null) return;

        subscriptions.add(chatRoomsRepository.editTagsDynamicChatRoom(userDBEntity.user_id, chatRoomItem.room_id, request)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgressDialog(view.getContext().getString(R.string.update_room)))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(this::dismissProgressDialog)
                .subscribe(response -> {
                    dismissProgressDialog();
                    view.updateTagsDynamicRomChat(response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }));
    }


    @Nullable
    private String getUserId(){
        UserDBEntity userDBEntity = UserDBEntity.get();
        return userDBEntity != null ? userDBEntity.user_id : null;
    }

}
