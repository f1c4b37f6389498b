/*
 * Drives a live-stream screen. It mirrors the Firebase Realtime Database nodes kept under the
 * current broadcast id into the view: chat, paid chat, heart flow, online users, blocks and
 * reports. It also writes chat messages, blocks and reports back, and calls the server to start
 * and close the stream. The constructor builds the database references and starts the block,
 * online-count and report listeners. Each block-list snapshot rebuilds mBlockUserList and then
 * re-registers the chat, heart and paid-chat listeners, so those feeds are filtered against the
 * newest block list. startLiveStreamApi stores the server's response, and closeLiveStreamApi later
 * reads it.
 */
package com.belredex.allysian.live_stream;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.HeartFlowBean;
import com.belredex.allysian.live_stream.model.LiveStreamResponseBean;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YoutubeLiveStreamPresenter extends Presenter<YoutubeLiveStreamPresenter.View> {

    private View view;
    /**
     * Set only by a successful startLiveStreamApi response; closeLiveStreamApi reads its id and
     * video id, so it stays null until a start call has succeeded.
     */
    public LiveStreamResponseBean liveStreamResponseBean;
    private UserEntity mUser;
    /**
     * Rebuilt in place on every chat snapshot, and the same list instance is passed to
     * view.notifyAdapter each time.
     */
    private List<SendMessageBean> mMessageList;
    /**
     * Points at the whole broadcast node, so deleting through it removes chat, paid chat, hearts,
     * users, blocks and reports together.
     */
    private DatabaseReference mDeleteRef;
    private DatabaseReference mMessagesDBRef;
    private DatabaseReference mPaidMessagesDBRef;
    private DatabaseReference mHeartDBRef;
    private DatabaseReference mUserDBRef;
    /**
     * Same path as mDeleteRef; it is used only as the base of the online-user query.
     */
    private DatabaseReference mOnlinneDBRef;
    private DatabaseReference mBlockUserDBRef;
    private DatabaseReference mGetReportDBRef;
    private DatabaseReference mPutReportDBRef;
    private List<ReportBean> mReportList;
    // Block user list
    private List<BlockUserBean> mBlockUserList;
    /**
     * Ends up holding the last report parsed from the latest snapshot; the full set is in
     * mReportList.
     */
    private ReportBean mGetReportUserStatus;
    /**
     * Paid messages that survive block filtering, each tagged with its database key so
     * removeFromFirebase can delete it later.
     */
    private List<ModifiedPaidChatLiveStream> mPaidChatList;
    private ServerAPI serverAPI;
    private YoutubeLiveStreamActivity mActivity;
    /**
     * The listener handles are kept so that a later re-registration and unbindView can detach
     * exactly the listener that was added.
     */
    private ValueEventListener mMessagesListener;
    private ValueEventListener mPaidMessagesListener;
    private ChildEventListener mHeartListener;
    private ValueEventListener mBlockUserListener;
    private ValueEventListener mReportListener;
    private ValueEventListener mOnlineListener;

    /**
     * The view and the activity are kept for the presenter's lifetime. The activity supplies the
     * broadcast id, title and stream settings used by the database paths and the API calls.
     */
    public YoutubeLiveStreamPresenter(View view, YoutubeLiveStreamActivity activity) {
        this.view = view;
        this.mActivity = activity;
        mMessageList = new ArrayList<>();
        mReportList = new ArrayList<>();
        mBlockUserList = new ArrayList<>();
        mPaidChatList = new ArrayList<>();
        this.serverAPI = Dependencies.getServerAPI();
        mUser = DataMapper.getUser();

        // All references hang off a root child named by mBroadcastId, so each broadcast has its
        // own chat, paid-chat, heart, user, block and report sub-nodes.
        mDeleteRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId);
        mMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("LiveChat");
        mPaidMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("PaidChat");
        mHeartDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("HeartFlow");
        mUserDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("User").child(mUser.user_id);
        mOnlinneDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId);
        mBlockUserDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("BlockUser");
        mGetReportDBRef = FirebaseDatabase.getInstance().getReference().child(activity.mBroadcastId).child("ReportUser");
        // Only the block listener is started here. The chat, heart and paid-chat listeners are
        // registered from its first snapshot, so those feeds stay silent until block data has
        // arrived once.
        getBlockUser();
        liveUserCount();
        getReportStatus();
    }

    /**
     * Rebuilds the whole paid-chat list on every change under PaidChat, drops entries from authors
     * the current user blocked, and hands the result to view.paidChatNotify.
     */
    private void recievePaidChat() {
        // Called again on each block-list change; detaching the previous listener first keeps a
        // single listener, so the list is not rebuilt twice per change.
        if (mPaidMessagesListener != null) {
            mPaidMessagesDBRef.removeEventListener(mPaidMessagesListener);
        }
        mPaidMessagesListener = mPaidMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                if (mPaidMessagesDBRef != null) {
                    mPaidChatList.clear();
                }
                for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {

                    PaidChatLiveStream data = childSnapshot.getValue(PaidChatLiveStream.class);
                    // An entry is hidden only when some block record has blockBy equal to the
                    // current user and blockTo equal to the entry's user id, compared
                    // case-insensitively. Blocks made by other users do not hide anything here.
                    if (mBlockUserList != null && mBlockUserList.size() > 0) {
                        int blockCount = 0;
                        for (int j = 0; j < mBlockUserList.size(); j++) {
                            if (mBlockUserList.get(j).getBlockBy().equalsIgnoreCase(mUser.user_id) && (mBlockUserList.get(j).getBlockTo().equalsIgnoreCase(data.getUser_id()))) {
                                blockCount = blockCount + 1;
                            }
                        }

                        if (blockCount == 0) {

                            // The snapshot key is copied along with the fields, because the view
                            // reports expired items back through removeFromFirebase, which deletes
                            // by that key.
                            ModifiedPaidChatLiveStream user = new ModifiedPaidChatLiveStream();
                            user.setFirebaseKey(childSnapshot.getKey());
                            user.setAmount(data.getAmount());
                            user.setColor_f(data.getColor_f());
                            user.setColor_s(data.getColor_s());
                            user.setImage(data.getImage());
                            user.setName(data.getName());
                            user.setUser_id(data.getUser_id());
                            user.setText(data.getText());
                            user.setShow_time(data.getShow_time());
                            user.setStart_time(data.getStart_time());
                            // The expiry value starts out equal to show_time. For example, a
                            // show_time of 30 gives an expiredTime of 30.
                            user.setExpiredTime(data.getShow_time());
                            mPaidChatList.add(user);
                        }
                    } else {
                        ModifiedPaidChatLiveStream user = new ModifiedPaidChatLiveStream();
                        user.setFirebaseKey(childSnapshot.getKey());
                        user.setAmount(data.getAmount());
                        user.setColor_f(data.getColor_f());
                        user.setColor_s(data.getColor_s());
                        user.setImage(data.getImage());
                        user.setName(data.getName());
                        user.setUser_id(data.getUser_id());
                        user.setText(data.getText());
                        user.setShow_time(data.getShow_time());
                        user.setStart_time(data.getStart_time());
                        user.setExpiredTime(data.getShow_time());
                        mPaidChatList.add(user);
                    }

                }

                // Called even when every entry was filtered out, so the view receives an empty
                // list and can clear what it shows.
                view.paidChatNotify(mPaidChatList);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    /**
     * Keeps mBlockUserList mirrored from the BlockUser node. Each snapshot replaces the whole list
     * rather than merging into it.
     */
    private void getBlockUser() {

        mBlockUserListener = mBlockUserDBRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mBlockUserDBRef != null) {
                    mBlockUserList.clear();
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        BlockUserBean data = childSnapshot.getValue(BlockUserBean.class);
                        mBlockUserList.add(data);

                    }
                    // The three feeds are re-registered after the list is rebuilt, so that their
                    // initial snapshots are filtered against the new block list. A new block
                    // therefore hides the blocked user's existing chat, hearts and paid messages
                    // at once.
                    recieveMsgFirebase();
                    recieveHeartCount();
                    recievePaidChat();

                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("Error", "Error");
            }
        });

    }

    /**
     * Keeps mReportList mirrored from the ReportUser node, which reportUser consults to decide
     * between creating, extending or refusing a report.
     */
    private void getReportStatus() {

        mReportListener = mGetReportDBRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("Success--->>>", "dataSnapshot");
                // A missing ReportUser node gives a null value, so the list is emptied. reportUser
                // then takes its first-report branch.
                if (dataSnapshot.getValue() != null) {

                    mReportList.clear();
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        mGetReportUserStatus = childSnapshot.getValue(ReportBean.class);
                        mReportList.add(mGetReportUserStatus);
                    }
                } else {
                    mReportList.clear();
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("ERROR--->>>", "dataSnapshot");
            }
        });
    }


    /**
     * Counts the users under the broadcast's User node whose onlineStatus equals true, and
     * forwards that count on every change.
     */
    public void liveUserCount() {

        // The query is filtered on the server side by onlineStatus == true, so getChildrenCount on
        // the snapshot is the number of online users.
        mOnlineListener = mOnlinneDBRef.child("User").orderByChild("onlineStatus").equalTo(true).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {

                }
                // Every count, zero included, is forwarded to the view.
                view.liveUserCount((int) dataSnapshot.getChildrenCount());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Watches HeartFlow children; each added child carrying a positive flow count is reported to
     * view.hearCount unless its author is blocked by the current user.
     */
    public void recieveHeartCount() {
        // The listener is re-created on every block-list change. Because a new child listener
        // first receives onChildAdded for all existing children, the view can be sent the existing
        // heart counts again.
        if (mHeartListener != null) {
            mHeartDBRef.removeEventListener(mHeartListener);
        }
        mHeartListener = mHeartDBRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                HeartFlowBean data = dataSnapshot.getValue(HeartFlowBean.class);

                if (data != null) {

                    if (mBlockUserList != null && mBlockUserList.size() > 0) {
                        int blockCount = 0;

                        for (int i = 0; i < mBlockUserList.size(); i++) {

                            // The child's key is compared with blockTo, so heart entries are keyed
                            // by the sending user's id rather than holding that id in a field.
                            if (mBlockUserList.get(i).getBlockBy().equalsIgnoreCase(mUser.user_id) && (mBlockUserList.get(i).getBlockTo().equalsIgnoreCase(dataSnapshot.getRef().getKey()))) {
                                blockCount = blockCount + 1;
                            }
                        }

                        // Zero or negative counts are never forwarded. A child with flowCount 3
                        // from a user who is not blocked calls hearCount(3).
                        if (blockCount == 0 && (data.getFlowCount() > 0)) {
                            view.hearCount(data.getFlowCount());
                        }
                    } else if (data.getFlowCount() > 0) {
                        view.hearCount(data.getFlowCount());
                    }
                }
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                Log.e("change", "change");
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {
                Log.e("change", "change");
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

    }

    /**
     * Rebuilds the full LiveChat message list on each change, filters out authors the current user
     * blocked, and pushes the list to view.notifyAdapter. It is re-registered after block-list
     * changes and after a successful block.
     */
    public void recieveMsgFirebase() {

        if (mMessagesListener != null) {
            mMessagesDBRef.removeEventListener(mMessagesListener);
        }
        mMessagesListener = mMessagesDBRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mMessagesDBRef != null) {
                    mMessageList.clear();
                    for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                        SendMessageBean data = childSnapshot.getValue(SendMessageBean.class);

                        if (mBlockUserList != null && mBlockUserList.size() > 0) {
                            int blockCount = 0;

                            for (int j = 0; j < mBlockUserList.size(); j++) {
                                // Each message's getUserID is matched case-insensitively against
                                // blockTo, counting only blocks whose blockBy is the current user.
                                if (mBlockUserList.get(j).getBlockBy().equalsIgnoreCase(mUser.user_id) && (mBlockUserList.get(j).getBlockTo().equalsIgnoreCase(data.getUserID()))) {
                                    blockCount = blockCount + 1;
                                }
                            }

                            if (blockCount == 0) {
                                mMessageList.add(data);
                            }
                        } else {
                            mMessageList.add(data);
                        }


                    }
                    view.notifyAdapter(mMessageList);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e("Error", "Error");
            }
        });

    }

    /**
     * push() creates a new unique child under LiveChat, so messages never overwrite each other.
     * The value listener then delivers the new message back to the view, and this callback only
     * logs the outcome.
     */
    public void sendLiveMessgeToFirebase(SendMessageBean sendMessageBean) {
        mMessagesDBRef.push().setValue(sendMessageBean).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                if (!task.isSuccessful()) {
                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());

                } else {

                    Log.e("ERROR--->>>", "Success");

                }
            }
        });
    }

    /**
     * Asks for confirmation before leaving. Only the positive button calls view.closeLiveStream,
     * and the negative button simply dismisses the dialog.
     */
    public void showExitLiveStreamDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(mActivity.getResources().getString(R.string.do_you_want_to_close_live_stream));

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                view.closeLiveStream();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Removes the entire broadcast node, not only the chat: paid chat, hearts, users, blocks and
     * reports under the same id all go with it.
     */
    public void deleteChatRef() {
        mDeleteRef.removeValue();
    }

    /**
     * Builds a shareable link through the Branch SDK, carrying the broadcast id in custom
     * metadata, and opens a system text-share chooser with it. It does nothing when there is no
     * stored user or no broadcast id.
     */
    public void shareData() {
        if (UserDBEntity.get() != null && mActivity.mBroadcastId != null) {

            ContentMetadata contentMetadata = new ContentMetadata();
            contentMetadata.addCustomMetadata("video_id", "video_id")
                    .addCustomMetadata("video_data", mActivity.mBroadcastId);

            BranchUniversalObject buo = new BranchUniversalObject()
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setTitle(mActivity.mTitle)
                    .setContentMetadata(contentMetadata);

            LinkProperties linkProperties = new LinkProperties();
            // URL generation is asynchronous. If the callback reports an error, no share sheet is
            // shown and nothing is reported to the user.
            buo.generateShortUrl(mActivity, linkProperties, (url, error) -> {
                if (error == null) {
                    String occasion = String.format(mActivity.getString(R.string.share_message_post), mActivity.mTitle,
                            mActivity.getString(R.string.app_name), url);
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, occasion);
                    shareIntent.setType("text/plain");
                    // Started for a result with request code 21, so the activity's result handler
                    // can recognise the return from sharing.
                    mActivity.startActivityForResult(shareIntent, 21);
                }
            });
        }
    }

    ///////////////////// Live Stream API call //////////////////////

    public void startLiveStreamApi() {
        // Collects the stream settings from the activity. The orientation is sent as 2 for
        // landscape and 1 for anything else, and the title is a prebuilt announcement combining
        // the user's name with the stream title.
        HashMap<String, Object> params = new HashMap<>();
        UserEntity user = DataMapper.getUser();
        params.put(Constants.VIDEO_ID, mActivity.mBroadcastId);
        params.put(Constants.ADMIN_ID, user.user_id);
        params.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(mActivity, AppSharedPreferences.PREF_KEY.ENV_ID));
        params.put(Constants.TITLE, user.first_name + " " + user.last_name + " just went live!\nCHECK US OUT going " + mActivity.mTitle + "!!!!");
        params.put(Constants.IS_LIVE, true);
        params.put(Constants.IS_CHAT, mActivity.isChatEnable);
        params.put(Constants.IS_SuperCHAT, mActivity.isSuperChatEnable);
        params.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        params.put(Constants.ORIENTATION, mActivity.mOrientation.equalsIgnoreCase(mActivity.getResources().getString(R.string.landscape)) ? 2 : 1);
        // The call runs on the IO scheduler and its result is observed on the main thread, so the
        // view callbacks below run on the UI thread.
        subscriptions.add(serverAPI.liveStream(mActivity.mConfigFlag, params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    // The body is read as a raw string and parsed with Gson. The parsed id is
                    // stored under LIVE_STREAM_ID and the bean is kept for closeLiveStreamApi.
                    if (view != null) {
                        liveStreamResponseBean = new LiveStreamResponseBean();
                        try {
                            Gson gson = new Gson();
                            String res = responseBody.string();
                            liveStreamResponseBean = gson.fromJson(res, LiveStreamResponseBean.class);
                            Log.e("PK-->>>>>", "" + liveStreamResponseBean.getId());
                            AppSharedPreferences.getInstance().putInt(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID, liveStreamResponseBean.getId());
                            view.createLIveStreamResponse();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    // Request errors are only logged; the view is not told that starting failed.
                    if (view != null) {
                        Log.d("Error-->>", throwable.toString());
                    }
                }));
    }

    ///////////////////// Live Stream Close API ///////////////

    public void closeLiveStreamApi() {

        // Sends the stream-ended state: chat and super chat disabled, IS_LIVE false and
        // orientation fixed at 1. The stream id from the start response goes into the request
        // path.
        HashMap<String, Object> params = new HashMap<>();
        // Earlier subscriptions in the inherited collection are dropped before this call is added,
        // so a call still pending from this presenter does not report back after the close.
        subscriptions.clear();
        UserEntity user = DataMapper.getUser();
        // Depends on liveStreamResponseBean, so this must follow a successful startLiveStreamApi.
        params.put(Constants.VIDEO_ID, liveStreamResponseBean.getVideoId());
        params.put(Constants.ADMIN_ID, user.user_id);
        params.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID));
        params.put(Constants.TITLE, mActivity.mTitle);
        params.put(Constants.IS_LIVE, false);
        params.put(Constants.IS_CHAT, false);
        params.put(Constants.IS_SuperCHAT, false);
        params.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        params.put(Constants.ORIENTATION, 1);
        subscriptions.add(serverAPI.closeLLiveStream(liveStreamResponseBean.getId() + "", mActivity.mConfigFlag, params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The loading UI is shown when the request is subscribed and hidden again on
                    // both success and error, so it never stays up after the call ends.
                    if (view != null) {
                        view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    if (view != null) {
                        view.hideLoadingLoginUi();

                        // On success both stored live-stream preferences are cleared before the
                        // view is told, so later screens no longer see an active stream.
                        AppSharedPreferences.getInstance().clearPrefs(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS);
                        AppSharedPreferences.getInstance().clearPrefs(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID);
                        view.closeLiveStreamApiSuccess();
                    }
                }, throwable -> {
                    if (view != null) {
                        Log.d("Error-->>", throwable.toString());
                        view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * Records that the current user blocks the author of the given message by pushing a new
     * BlockUser entry with a timestamp. Repeat blocks add further entries rather than updating
     * one.
     */
    public void blockUser(SendMessageBean sendMessageBean) {

        BlockUserBean blockUserBean = new BlockUserBean();
        blockUserBean.setBlockBy(mUser.user_id);
        blockUserBean.setBlockTo(sendMessageBean.getUserID());
        blockUserBean.setTimeStamp(System.currentTimeMillis());
        mBlockUserDBRef.push().setValue(blockUserBean).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                } else {
                    // The chat listener is re-registered so that the list is rebuilt; the block
                    // listener also fires on the new entry and refreshes all three feeds.
                    recieveMsgFirebase();
                    Log.e("Success--->>>", "Success");

                }
            }
        });
    }


    /**
     * Reports the message's author under ReportUser/<author id>. setValue replaces that whole
     * record, so an extended report copies the existing reporter list and adds the current user.
     * The decision uses the locally mirrored mReportList.
     */
    public void reportUser(SendMessageBean sendMessageBean) {

        // With no reports loaded, the else branch writes a first report: count 1 and a reporter
        // list holding only the current user.
        if (mReportList != null && mReportList.size() > 0) {

            for (int k = 0; k < mReportList.size(); k++) {
                List<String> reportList = new ArrayList<>();
                // A report aimed at this author that already lists the current user shows "Already
                // Reported" and stops the loop without writing anything.
                if (mReportList.get(k).getmReportByList().contains(mUser.user_id) && mReportList.get(k).getReportTo().equalsIgnoreCase(sendMessageBean.getUserID())) {
                    Toast.makeText(mActivity, "Already Reported", Toast.LENGTH_LONG).show();

                    break;

                } else if (!(mReportList.get(k).getReportTo().equalsIgnoreCase(sendMessageBean.getUserID())) && !isReported(sendMessageBean.getUserID())) {
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(sendMessageBean.getUserID());
                    reportList.add(mUser.user_id);
                    ReportBean reportBean = new ReportBean();
                    reportBean.setReportCount(1);
                    reportBean.setReportTo(sendMessageBean.getUserID());
                    reportBean.setmReportByList(reportList);

                    mPutReportDBRef.setValue(reportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                            } else {
                                Log.e("Success--->>>", "Success");

                            }
                        }
                    });
                    break;
                } else if (!mReportList.get(k).getmReportByList().contains(mUser.user_id) && mReportList.get(k).getReportTo().equalsIgnoreCase(sendMessageBean.getUserID())) {
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(sendMessageBean.getUserID());
                    // At most three reporters are stored. Example: a report by [a, b] with count 2
                    // becomes [a, b, current user] with count 3; once three reporters are listed,
                    // further reports write nothing.
                    if (mReportList.get(k).getmReportByList().size() < 3) {

                        reportList.addAll(mReportList.get(k).getmReportByList());
                        reportList.add(mUser.user_id);
                        ReportBean reportBean = new ReportBean();
                        reportBean.setReportCount(mReportList.get(k).getReportCount() + 1);
                        reportBean.setReportTo(sendMessageBean.getUserID());
                        reportBean.setmReportByList(reportList);
                        mPutReportDBRef.setValue(reportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                                } else {
                                    Log.e("Success--->>>", "Success");

                                }
                            }
                        });

                    }
                }
            }
        } else {
            mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(sendMessageBean.getUserID());
            List<String> reportList = new ArrayList<>();
            reportList.add(mUser.user_id);
            ReportBean reportBean = new ReportBean();
            reportBean.setReportCount(1);
            reportBean.setReportTo(sendMessageBean.getUserID());
            reportBean.setmReportByList(reportList);

            mPutReportDBRef.setValue(reportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                    } else {
                        Log.e("Success--->>>", "Success");

                    }
                }
            });
        }
    }

    /**
     * Deletes one paid message by the key saved in recievePaidChat. The paid-chat listener then
     * rebuilds and resends the list without it. A null or empty key does nothing.
     */
    public void removeFromFirebase(ModifiedPaidChatLiveStream data) {

        if (mPaidMessagesDBRef != null && !TextUtils.isEmpty(data.getFirebaseKey()))
        mPaidMessagesDBRef.child(data.getFirebaseKey()).removeValue();
    }

    /**
     * The screen is going away: every Firebase listener registered above is removed, so none keeps
     * this presenter and its screen alive or calls the view again.
     */
    @Override
    public void unbindView(View boundView) {
        mBlockUserDBRef.removeEventListener(mBlockUserListener);
        mGetReportDBRef.removeEventListener(mReportListener);
        // The same ordered and filtered query is built again here, because the listener was
        // attached to that query rather than to the plain reference.
        mOnlinneDBRef.child("User").orderByChild("onlineStatus").equalTo(true).removeEventListener(mOnlineListener);
        if (mMessagesListener != null) mMessagesDBRef.removeEventListener(mMessagesListener);
        if (mPaidMessagesListener != null) mPaidMessagesDBRef.removeEventListener(mPaidMessagesListener);
        if (mHeartListener != null) mHeartDBRef.removeEventListener(mHeartListener);
        super.unbindView(boundView);
    }

    /**
     * Returns true when any loaded report targets the given user id, compared case-insensitively,
     * and false for an empty list.
     */
    private boolean isReported(String userId) {
        for (ReportBean bean : mReportList) {
            if (bean.getReportTo().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Callbacks the presenter makes on the screen. The feed callbacks run from database listener
     * events, and the API callbacks run on the main thread.
     */
    public interface View extends MvpView {
        /**
         * Receives the number of users whose onlineStatus is true, including zero.
         */
        void liveUserCount(int count);

        /**
         * Receives one heart child's flow count, only when it is positive.
         */
        void hearCount(int size);

        /**
         * Receives the filtered chat list; it is the presenter's own list instance, which is
         * rebuilt on later updates.
         */
        void notifyAdapter(List<SendMessageBean> mMessageList);

        void createLIveStreamResponse();

        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void closeLiveStreamApiSuccess();

        void closeLiveStream();

        void paidChatRecieve(PaidChatLiveStream paidChatLiveStream, String firebaseKey, List<BlockUserBean> mBlockUserList);

        /**
         * Receives the filtered paid-chat list, which may be empty after a rebuild.
         */
        void paidChatNotify(List<ModifiedPaidChatLiveStream> mPaidChatList);

        void openDialog();
    }
}
