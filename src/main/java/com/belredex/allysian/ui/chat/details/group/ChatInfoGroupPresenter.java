/*
 * Drives the group chat info screen. Each action reads the signed-in user's id from UserDBEntity,
 * sends one request through the chat rooms repository or the server API, and passes the result or
 * the error to a method of the attached view. The view reference is read once when an action is
 * called, and the callbacks keep using that same reference. Several actions show one shared,
 * non-cancelable progress dialog when the request is subscribed and close it on both success and
 * error, so only one such dialog is tracked at a time.
 */
package com.belredex.allysian.ui.chat.details.group;

import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.ParticipantRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.AssetData;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat.details.AudioAdapter;
import com.belredex.allysian.ui.chat.details.PhotoAdapter;
import com.belredex.allysian.ui.chat.details.VideoAdapter;
import com.belredex.allysian.utils.DataMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the group chat info screen. Each action sends one request on the io scheduler and
 * delivers its result on the main thread. Subscriptions go into the base presenter's
 * subscriptions.
 */
class ChatInfoGroupPresenter extends Presenter<ChatInfoGroupPresenter.View> {

    /**
     * Taken from Dependencies when the presenter is created. Only the room-exists check and the
     * asset lookup use it directly; every other request goes through the repository.
     */
    private ServerAPI serverAPI = Dependencies.getServerAPI();
    private ChatRoomsRepository chatRoomsRepository;
    /**
     * The single dialog shared by all actions. showProgressDialog replaces it and
     * dismissProgressDialog closes it. It stays null until the first dialog is shown.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the tags from the most recent successful loadListTag response and is replaced on each
     * load.
     */
    private List<Tags> listTag;

    ChatInfoGroupPresenter(ChatRoomsRepository chatRoomsRepository) {
        this.chatRoomsRepository = chatRoomsRepository;
    }

    /**
     * Closes any earlier dialog first, so a second action replaces the first dialog instead of
     * stacking another one over it. If no view is attached, nothing is shown and the field keeps
     * the old, already dismissed dialog.
     */
    private void showProgressDialog(String message) {
        dismissProgressDialog();
        View view = view();
        if (view != null) {
            progressDialog = new ProgressDialog(view.getContext());
            // Cannot be cancelled by the user, so only the result or error callback of the action
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception ignored) {
            // dialog may not exist yet or may already be detached
        }
    }

    /**
     * Returns without a request when no user is stored. Success and failure reach the view only if
     * a view was attached when this method was called.
     */
    void leaveRoom(String roomId) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null) {
            return;
        }
        subscriptions.add(chatRoomsRepository.leaveRoom(userDBEntity.user_id, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        aVoid -> {
                            if (view != null) {
                                view.leaveRoomSuccessFully();
                            }
                        },
                        throwable -> {
                            if (view != null) {
                                view.showErrorMessage(throwable);
                            }
                        }
                )
        );
    }

    /**
     * Asks the server whether a room already exists for this name and this set of member ids,
     * taken from DataMapper. A non-null response opens that room. With a null response and exactly
     * one member, a direct room is built locally with ChatRoomItem.createRoomWith. For example, a
     * null response with two members opens nothing.
     */
    public void checkExistRoom(String nameGroup, List<UserEntity> listUserEntities) {
        View view = view();
        // Falls back to an empty string when no user is stored, and the request is still sent.
        String user = "";

        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity != null) {
            user = userDBEntity.user_id;
        }

        subscriptions.add(serverAPI.checkRoomExist(user, new ExistChatRoomRequest(nameGroup, DataMapper.getUserIds(listUserEntities)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        if (response != null) {
                            view.openChatRoom(response.room);
                        } else if (listUserEntities.size() == 1) {
                            view.openChatRoom(ChatRoomItem.createRoomWith(listUserEntities.get(0)));
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage(throwable);
                    }
                })
        );
    }

    /**
     * Needs both a stored user and a room, or it returns without a request. The dialog shows the
     * clear_history string, and the view receives the room returned by the server.
     */
    void deleteChatRoom(ChatRoomItem chatRoomsItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || chatRoomsItem == null) {
            return;
        }
        subscriptions.add(chatRoomsRepository.deleteChatRoom(userDBEntity.user_id, chatRoomsItem.room_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    if (view != null) {
                        showProgressDialog(view.getContext().getString(R.string.clear_history));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    if (view != null) {
                        view.updateChatRoomsUIAfterDelete(response.room);
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    if (view != null) {
                        view.showLoadingChatRoomsError(throwable);
                    }
                }));
    }

    /**
     * Passes the user id from getUserId, which may be null. A null response, or one without a
     * room, is handled like an error and shown with the no-argument error message.
     */
    void getChatRoomDetail(String roomId) {
        View view = view();

        subscriptions.add(chatRoomsRepository.getChatRoomDetail(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.room != null) {
                        if (view != null) {
                            view.updateUIDetail(response.room);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Returns early when there is no attached view, so the callbacks below call it without null
     * checks. An empty selection sends nothing.
     */
    void removeParticipant(String roomId, List<String> listUserSeleted) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null || listUserSeleted.isEmpty()) {
            return;
        }
        // All selected ids go into one ParticipantRequest, so they are removed in a single call.
        subscriptions.add(chatRoomsRepository.removeParticipants(userDBEntity.user_id, roomId, new ParticipantRequest(listUserSeleted))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                            // This callback runs only on success. Failures are passed to the
                            // view as an error message.
                            view.showDeleteCompelete();
                        },
                        throwable -> view.showErrorMessage(throwable)
                )
        );
    }

    /**
     * Requires a stored user, a room and an attached view. Because of that check, the progress and
     * result callbacks use the view without testing it again.
     */
    void explodeChatRoom(ChatRoomItem chatRoomsItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || chatRoomsItem == null || view == null) {
            return;
        }
        subscriptions.add(
                chatRoomsRepository.explodeChatRoom(userDBEntity.user_id, chatRoomsItem.room_id)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> showProgressDialog(view.getContext().getString(R.string.exploding_room)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            view.updateChatRoomsUIAfterExplode(response.room);
                        }, throwable -> {
                            dismissProgressDialog();
                            view.showLoadingChatRoomsError(throwable);
                        }));
    }

    void snoozeChatRoom(ChatRoomItem chatRoomsItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || chatRoomsItem == null) {
            return;
        }
        // Every snooze sends the same constant 4 in the request body. The caller cannot pass
        // another value.
        SnoozeChatRoomRequest body = new SnoozeChatRoomRequest(4);
        subscriptions.add(
                chatRoomsRepository.snoozeChatRoom(userDBEntity.user_id, chatRoomsItem.room_id, body)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                showProgressDialog(view.getContext().getString(R.string.snoozing_room));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            if (view != null) {
                                // The view gets both the item that was snoozed and the Room object
                                // from the snooze response.
                                view.updateChatRoomsUIAfterSnoozed(chatRoomsItem, response.room);
                            }
                        }, throwable -> {
                            dismissProgressDialog();
                            if (view != null) {
                                view.showLoadingChatRoomsError(throwable);
                            }
                        }));
    }

    /**
     * Like explodeChatRoom, it returns early without a view, so the callbacks below skip null
     * checks. The dialog shows the unsnoozing_room string.
     */
    void unSnoozeChatRoom(ChatRoomItem chatRoomsItem) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || chatRoomsItem == null || view == null) {
            return;
        }
        subscriptions.add(chatRoomsRepository.unSnoozeChatRoom(userDBEntity.user_id, chatRoomsItem.room_id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgressDialog(view.getContext().getString(R.string.unsnoozing_room)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    view.updateChatRoomsUIAfterUnSnoozed(chatRoomsItem, response.room);
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Unlike the actions with a dialog, lock and unlock show no progress. Any failure, including a
     * null result, is reported with the no-argument error message, and the throwable is not passed
     * on.
     */
    void lockChatRoom(String roomId) {
        View view = view();

        subscriptions.add(chatRoomsRepository.lockChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(persionalRoom -> {
                    if (persionalRoom != null) {
                        if (view != null) {
                            view.updateChatRoomAfterLock(persionalRoom);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Mirrors lockChatRoom and calls the unlock request and the unlock view callback instead.
     */
    void unLockChatRoom(String roomId) {
        View view = view();

        subscriptions.add(chatRoomsRepository.unlockChatRoom(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(persionalRoom -> {
                    if (persionalRoom != null) {
                        if (view != null) {
                            view.updateChatRoomAfterUnLock(persionalRoom);
                        }
                    } else {
                        if (view != null) {
                            view.showErrorMessage();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Calls the server API directly. Only a non-empty result list reaches the view. A null
     * response, null results or an empty list leave the view unchanged, while a request error
     * shows the generic error.
     */
    void getAsset(String roomId) {
        View view = view();

        subscriptions.add(serverAPI.getAssetGroupDetail(getUserId(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null && response.results.size() > 0) {
                        if (view != null) {
                            view.updateAsset(response.results);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showErrorMessage();
                    }
                }));
    }

    /**
     * Wraps the new name in a Title. The response body is not passed on; the view is only told
     * whether the update finished or failed.
     */
    void updateRoomTitle(String nameRoom, String roomId) {
        View view = view();
        subscriptions.add(chatRoomsRepository.updateRoomTitle(getUserId(), roomId, new Title(nameRoom))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatRoomResponse -> {
                            if (view != null) {
                                view.showUpdatedRoomTitleUi();
                            }
                        },
                        e -> {
                            if (view != null) {
                                view.showUpdateTitleErrorUi(e);
                            }
                        }
                ));
    }

    /**
     * Stores the tags in listTag before notifying the view, so the field is updated even when no
     * view was attached. The view also gets the tag operator and owner from the same response.
     */
    void loadListTag(String roomId) {
        View view = view();

        subscriptions.add(
                chatRoomsRepository.getListTagsChatRoom(getUserId(), roomId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    listTag = response.tags;
                                    if (view != null) {
                                        view.showTagList(listTag, response.tag_operator, response.owner);
                                    }
                                },
                                e -> {
                                    if (view != null) {
                                        view.showLoadingChatRoomsError(e);
                                    }
                                }));
    }

    /**
     * Requires a stored user and an attached view. roomItem is read for its room_id with no null
     * check, so callers must pass a non-null item. The dialog shows the update_room string.
     */
    void updateTagsDynamicRomChat(ChatRoomItem roomItem, EditChatRoomRequest request) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null) {
            return;
        }
        subscriptions.add(
                chatRoomsRepository.editTagsDynamicChatRoom(userDBEntity.user_id, roomItem.room_id, request)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(() -> showProgressDialog(view.getContext().getString(R.string.update_room)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            dismissProgressDialog();
                            view.updateTagsDynamicRomChat(response.room);
                        }, throwable -> {
                            dismissProgressDialog();
                            view.showLoadingChatRoomsError(throwable);
                        }));
    }

    /**
     * Returns early without a user or a view. The dialog is closed on every outcome, but only a
     * response with a results list reaches the view. A null response or a null list just closes
     * the dialog.
     */
    void getListParticipant(String roomId, int page) {
        View view = view();
        UserDBEntity userDBEntity = UserDBEntity.get();
        if (userDBEntity == null || view == null) {
            return;
        }

        // Loads pages of 30 participants. The caller tracks page numbers.
        subscriptions.add(chatRoomsRepository.getListParticipant(userDBEntity.user_id, roomId, 30, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> showProgressDialog(view.getContext().getString(R.string.show_mess_update_participant_success)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.results != null) {
                        dismissProgressDialog();
                        view.updateParticipantList(response.results);
                    } else {
                        dismissProgressDialog();
                    }
                }, throwable -> {
                    dismissProgressDialog();
                    view.showLoadingChatRoomsError(throwable);
                }));
    }

    /**
     * Used by the actions that do not check for a stored user. When none exists they pass null on
     * to the request.
     */
    @Nullable
    private String getUserId() {
        UserDBEntity userEntity = UserDBEntity.get();
        return userEntity != null ? userEntity.user_id : null;
    }

    /**
     * Callbacks that the presenter invokes on the main thread. It also extends the participant,
     * photo, audio and video adapter listeners, so the class that implements it handles those
     * clicks as well.
     */
    public interface View extends MvpView,
            ParticipantAdapter.Listener,
            ParticipantAdapter.ContactListener,
            PhotoAdapter.ItemClickListener,
            AudioAdapter.ItemClickListener,
            VideoAdapter.ItemClickListener {

        void leaveRoomSuccessFully();

        void showLoadingContactsError();

        void showLoadingChatRoomsError(@NonNull Throwable throwable);

        void openChatRoom(ChatRoomItem items);

        void showErrorMessage();

        void showErrorMessage(Throwable throwable);

        void updateChatRoomsUIAfterDelete(ChatRoomItem item);

        void updateChatRoomsUIAfterExplode(@NonNull ChatRoomItem item);

        /**
         * The first argument is the item the caller passed to snoozeChatRoom, and the second is
         * the Room from the server response.
         */
        void updateChatRoomsUIAfterSnoozed(@NonNull ChatRoomItem persionalRoomsItem, SnoozeChatRoomResponse.Room room);

        void updateChatRoomsUIAfterUnSnoozed(@NonNull ChatRoomItem persionalRoomsItem, SnoozeChatRoomResponse.Room room);

        void updateUIDetail(ChatRoomItem chatRoomsItem);

        void updateChatRoomAfterUnLock(ChatRoomItem persionalRoom);

        void updateChatRoomAfterLock(ChatRoomItem persionalRoom);

        void updateAsset(List<AssetData> assets);

        void showNoAsset();

        void deleteRoomSuccess();

        void showUpdatedRoomTitleUi();

        void showUpdateTitleErrorUi(Throwable e);

        /**
         * tagSelectedOperator and owner come straight from the tag_operator and owner fields of
         * the tag list response.
         */
        void showTagList(List<Tags> listTag, String tagSelectedOperator, String owner);

        void updateTagsDynamicRomChat(ChatRoomItem chatRoomsItem);

        void updateParticipantList(List<UserEntity> userEntities);

        void showDeleteCompelete();

    }

}
