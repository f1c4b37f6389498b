/*
 * Carries out the actions of the single-chat info screen for one contact, calling back into the
 * bound view. setContact stores the contact and asks the server whether it is blocked; block and
 * unblock call the chat-rooms repository and then ask again, so the label follows the server. Mute
 * shows a duration picker and runs a mute task with the chosen end time, while unmute runs the
 * task with the current time. bindView must precede every other call, since all results go through
 * the view.
 */
package com.belredex.allysian.ui.chat_v2.group_info;

import android.app.AlertDialog;
import android.content.Context;

import com.applozic.mobicomkit.api.notification.MuteNotificationRequest;
import com.applozic.mobicomkit.api.notification.MuteUserNotificationAsync;
import com.applozic.mobicommons.people.contact.Contact;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.domain.repository.ChatRoomsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SingleChatInfoPresenter implements ISingleChatInforPresenter{

    private SingleChatInfoActivityView view;
    private IChatManager chatManager;
    /**
     * Mute timestamp shared by the duration dialog and the mute task; each mute or unmute call
     * resets it to the current UTC time.
     */
    private long millisecond;
    private Contact contact;
    private MuteNotificationRequest muteNotificationRequest;
    private ServerAPI serverAPI;
    private ChatRoomsRepository chatRoomsRepository;
    /**
     * Read once when the presenter is built; when it is null, block, unblock and friend-status
     * calls return without doing anything.
     */
    private final UserDBEntity user;

    @Inject
    public SingleChatInfoPresenter(IChatManager chatManager) {
        this.chatManager = chatManager;
        // The API comes from the static Dependencies holder, and the repository is built on that
        // same instance.
        this.serverAPI = Dependencies.getServerAPI();
        this.chatRoomsRepository = new ChatRoomsDataRepository(serverAPI);
        this.user = UserDBEntity.get();
    }

    @Override
    public void bindView(SingleChatInfoActivityView view) {
        this.view = view;
    }

    @Override
    public void deleteChatRoom(Contact contact) {
        chatManager.deleteHistory(contact);
    }

    @Override
    public void muteGroupChat(){
        CharSequence options[] = new CharSequence[]{view.getContext().getString(R.string.eight_Hours),view.getContext().getString(R.string.one_week),view.getContext().getString(R.string.one_year)};

        // Start time in epoch milliseconds; the chosen duration is added to it inside the dialog
        // callback.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        millisecond = cal.getTime().getTime();

        MuteUserNotificationAsync.TaskListener listener = new MuteUserNotificationAsync.TaskListener() {
            @Override
            public void onSuccess(String message, Context context) {
                // Success sets the switch on. onFailure sets it back off, since the contact was
                // not muted.
                view.isDND(true);
            }

            @Override
            public void onFailure(String message, Context context) { view.isDND(false); }
        };


        new AlertDialog.Builder(view.getContext())
                .setTitle(view.getContext().getResources().getString(R.string.mute_group_for))
                .setSingleChoiceItems(options, -1, (dialog, which) -> {
                    if (which == 0) {//eight hours
                        // Both products fit in an int: 8 hours is 28,800,000 ms and a week is
                        // 604,800,000 ms, added to a current time of T to give T+28,800,000 or
                        // T+604,800,000.
                        millisecond = millisecond+(1000*60*60*8);
                    } else if(which == 1){// 1 week
                        millisecond = millisecond+(1000*60*60*24*7);
                    } else if(which == 2){//1 year
                        // Written as a long literal because the value is above the int maximum of
                        // 2,147,483,647.
                        millisecond = millisecond+31558000000L;
                    }
                    // Uses the contact field set by setContact, unlike block and unblock, which
                    // take the contact as a parameter.
                    new MuteUserNotificationAsync(listener,millisecond,contact.getUserId(), view.getContext()).execute((Void)null);
                    dialog.dismiss();
                }).create().show();
    }

    @Override
    public void umuteGroupChat(){
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        millisecond = cal.getTime().getTime();
        MuteUserNotificationAsync.TaskListener listener = new MuteUserNotificationAsync.TaskListener() {
            @Override
            public void onSuccess(String message, Context context) {
                view.isDND(false);
            }

            @Override
            public void onFailure(String message, Context context) {
                view.isDND(true);
            }
        };
        // Sends the current time instead of a future one; the listener flips the switch back on if
        // the request fails.
        new MuteUserNotificationAsync(listener,millisecond,contact.getUserId(), view.getContext()).execute((Void) null);
    }

    @Override
    public void setContact(Contact contact) {
        this.contact = contact;
        // Stores the contact first, then queries the block status so the block label matches the
        // server.
        getUserIsFriend(contact);
    }

    @Override public void blockUser(Contact contact) {
        if (user == null) return;

        // The block request takes a list of ids; here it holds just this contact.
        List<String> ids = new ArrayList<>();
        ids.add(contact.getUserId());
        chatRoomsRepository.blockUser(user.user_id, new LockContactRequest(ids))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.updateBlockUser(true);
                    // After the view is updated, the status is read again from the server; errors
                    // are only printed and leave the view unchanged.
                    getUserIsFriend(contact);
                }, Throwable::printStackTrace);
    }

    @Override public void unblockUser(Contact contact) {
        if (user == null) return;

        chatRoomsRepository.unblockUser(user.user_id, contact.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.updateBlockUser(false);
                    getUserIsFriend(contact);
                }, Throwable::printStackTrace);
    }

    @Override
    public void getUserIsFriend(Contact contact) {
        if (user == null) return;
        // Network work runs on the io scheduler and the reply is handled on the main thread, so
        // updateBlockUser can touch views.
        serverAPI.checkFriendStatus(user.user_id, contact.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> view.updateBlockUser(response.isBlocked)
                    , throwable -> {
                        throwable.printStackTrace();
                    });
    }
}
