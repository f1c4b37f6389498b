/*
 * Drives the chat, reactions and server lifecycle of a YouTube live broadcast screen. The
 * constructor points Firebase Realtime Database references at the node named by the activity's
 * broadcast id and attaches listeners for blocked users, heart reactions, online viewers and
 * reports. Each block-list change rebuilds the in-memory block list and then re-attaches the one
 * chat listener, which drops messages from senders the current user has blocked before handing the
 * list to the View. The report listener keeps a local mirror that reportUser uses to choose
 * between a new record, an added reporter or a refusal. startLiveStreamApi must succeed before
 * closeLiveStreamApi runs, because the close call reads the id and video id from the response the
 * start call stores.
 */
package com.belredex.allysian.live_stream;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.HeartFlowBean;
import com.belredex.allysian.live_stream.model.LiveStreamResponseBean;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter typed on the nested View interface; Firebase listeners and Rx results both end in
 * calls on that View.
 */
public class YoutubeLivePresenter extends Presenter<YoutubeLivePresenter.View> {
    /**
     * Filled from the start call's response body and read by closeLiveStreamApi for its id and
     * video id, so it stays null until a start call has run.
     */
    public LiveStreamResponseBean liveStreamResponseBean;
    private View view;
    private LiveYoutubeActivity mActivity;
    private DatabaseReference mDeleteRef;
    private DatabaseReference mMessagesDBRef;
    private DatabaseReference mHeartDBRef;
    private DatabaseReference mOnlinneDBRef;
    private DatabaseReference mPutReportDBRef;
    private DatabaseReference mGetReportDBRef;
    private DatabaseReference mBlockUserDBRef;
    private DatabaseReference mUserDBRef;
    /**
     * Chat messages left after block filtering; cleared and refilled on every chat snapshot and
     * passed whole to the View.
     */
    private List<SendMessageBean> mMessageList;
    /**
     * Local mirror of the ReportUser node, replaced on every snapshot; reportUser reads it to find
     * an existing record for the target user.
     */
    private List<ReportBean> mReportList;
    /**
     * Scratch holder for the last report parsed in getReportStatus's loop.
     */
    private ReportBean mGetReportUserStatus;
    private UserEntity mUser;
    private ServerAPI serverAPI;
    /**
     * Blocks read from the BlockUser node; the chat filter reads this list, so the chat listener
     * is re-attached whenever it is rebuilt.
     */
    private List<BlockUserBean> mBlockUserList;
    /**
     * The chat listener currently attached, kept so recieveMsgFirebase can detach it before adding
     * a new one and only one listener refills the message list.
     */
    private ValueEventListener mMessagesListener;


    public YoutubeLivePresenter(View view, LiveYoutubeActivity activity) {
        this.view = view;
        this.mActivity = activity;
        mMessageList = new ArrayList<>();
        mReportList = new ArrayList<>();
        mBlockUserList = new ArrayList<>();
        serverAPI = Dependencies.getServerAPI();
        // The user must be non-null here, since its user_id builds mUserDBRef and later marks
        // blocks and reports.
        mUser = DataMapper.getUser();
        // mDeleteRef and mOnlinneDBRef both point at the broadcast root: the first is removed by
        // deleteChatRef, the second is the base of the online-user query.
        mDeleteRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId);
        mMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("LiveChat");
        mHeartDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("HeartFlow");
        mUserDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("User").child(mUser.user_id);
        mOnlinneDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId);
        mBlockUserDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("BlockUser");
        mGetReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser");
        // Started first because its callback is what attaches the chat listener, so chat shows
        // nothing until the block list has loaded once.
        getBlockUser();
        recieveHeartCount();
        liveUserCount();
        getReportStatus();
    }

    /**
     * Keeps mBlockUserList equal to the BlockUser node: each change clears the list, adds every
     * child, then re-runs recieveMsgFirebase so the messages are filtered again against the new
     * blocks.
     */
    private void getBlockUser() {
        mBlockUserDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mBlockUserDBRef != null) {
                    mBlockUserList.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        BlockUserBean mBlockUsers = ds.getValue(BlockUserBean.class);
                        mBlockUserList.add(mBlockUsers);
                    }
                    recieveMsgFirebase();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Error", "Error");

            }
        });
    }

    /**
     * Mirrors the ReportUser node into mReportList; when the node is absent its value is null and
     * the mirror is emptied, which sends reportUser down its first-report path.
     */
    private void getReportStatus() {
        mGetReportDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("Success--->>>", "dataSnapshot");
                if (dataSnapshot.getValue() != null) {
                    // each snapshot carries the full report state, so drop the previous entries
                    mReportList.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        mGetReportUserStatus = ds.getValue(ReportBean.class);
                        mReportList.add(mGetReportUserStatus);
                    }
                } else {
                    mReportList.clear();
                }


            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("ERROR--->>>", "dataSnapshot");
            }
        });
    }

    /**
     * Queries User children whose onlineStatus equals true and passes the match count to the View;
     * a count of zero is not sent, so the View keeps its previous number when nobody matches.
     */
    public void liveUserCount() {
        mOnlinneDBRef.child("User").orderByChild("onlineStatus").equalTo(true).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot item_snapshot : dataSnapshot.getChildren()) {

                }
                if (dataSnapshot.getChildrenCount() > 0) {
                    view.liveUserCount((int) dataSnapshot.getChildrenCount());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Listens per child of HeartFlow rather than to the whole node: the SDK reports existing
     * children through onChildAdded on attach and then each new one, and every positive flowCount
     * is forwarded. Changed and removed children are only logged.
     */
    public void recieveHeartCount() {

        mHeartDBRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot dataSnapshot, @Nullable String s) {
                HeartFlowBean count = dataSnapshot.getValue(HeartFlowBean.class);
                // Null values and counts of zero or below are not forwarded.
                if (count != null && count.getFlowCount() > 0) {
                    view.hearCount(count.getFlowCount());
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

    // recieves the firebase live messages

    public void recieveMsgFirebase() {
        // Detaching the previous listener first keeps exactly one chat listener attached, since
        // both getBlockUser and blockUser call this method again.
        if (mMessagesListener != null) {
            mMessagesDBRef.removeEventListener(mMessagesListener);
        }
        mMessagesListener = mMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (mMessagesDBRef != null) {
                    mMessageList.clear();
                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                        SendMessageBean mSendMessageBean = ds.getValue(SendMessageBean.class);
                        // A sender is hidden only when some block has blockBy equal to the current
                        // user and blockTo equal to that sender, both compared ignoring case;
                        // blocks made by other users hide nothing here. For example, with blocks
                        // me→u7 and u3→u9, a message from u7 is dropped and one from u9 is kept.
                        if (mBlockUserList != null && mBlockUserList.size() > 0) {
                            int decisionCount = 0;
                            for (int i = 0; i < mBlockUserList.size(); i++) {
                                if (mBlockUserList.get(i).getBlockBy().equalsIgnoreCase(mUser.user_id) && mBlockUserList.get(i).getBlockTo().equalsIgnoreCase(mSendMessageBean.getUserID())) {
                                    decisionCount++;
                                }
                            }
                            if (decisionCount == 0) {
                                mMessageList.add(mSendMessageBean);
                            }
                        } else {

                            mMessageList.add(mSendMessageBean);
                        }
                    }
                    // The View gets the same list object each time, refilled in place.
                    view.notifyAdapter(mMessageList);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Error", "Error");

            }
        });

    }

    //send live messages to firebase
    public void sendLiveMessgeToFirebase(SendMessageBean sendMsgObject) {
        // push() adds a child under LiveChat with a generated key, so messages never overwrite
        // each other; success and failure are both only logged.
        mMessagesDBRef.push().setValue(sendMsgObject).addOnCompleteListener(new OnCompleteListener<Void>() {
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
     * OK hands closing to the View through closeLiveStream; Cancel has an empty listener, so the
     * dialog just dismisses.
     */
    public void showExitLiveStreamDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        alertDialog.setMessage(mActivity.getResources().getString(R.string.do_you_want_to_close_live_stream));

        alertDialog.setPositiveButton("OK",
                (dialog, which) -> {
                    view.closeLiveStream();
                });
        alertDialog.setNegativeButton("Cancel",
                (dialog, which) -> {
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }


    /**
     * Removes the whole broadcast node, not only LiveChat: hearts, users, blocks and reports under
     * the same id go too, and the listeners attached here then receive empty data.
     */
    public void deleteChatRef() {
        mDeleteRef.removeValue();
    }


    public void shareData() {
        Intent wxIntent = new Intent();
        wxIntent.setAction(Intent.ACTION_SEND);
        // The shared text is a YouTube watch link whose video parameter is the broadcast id, sent
        // as plain text to whichever app the user picks.
        wxIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + mActivity.mBroadcastId);
        wxIntent.setType("text/plain");
        mActivity.startActivity(wxIntent);
    }

    /**
     * Registers the broadcast with the server as live, then parses and stores the returned record
     * for the later close call.
     */
    public void startLiveStreamApi() {
        HashMap<String, Object> mapData = new HashMap<>();
        UserEntity profile = DataMapper.getUser();

        mapData.put(Constants.VIDEO_ID, mActivity.mBroadcastId);
        mapData.put(Constants.ADMIN_ID, profile.user_id);
        mapData.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(
                mActivity, AppSharedPreferences.PREF_KEY.ENV_ID));
        // The title is announcement text built from the user's first and last name plus mTitle,
        // while the close call sends mTitle alone.
        mapData.put(Constants.TITLE, profile.first_name + " " + profile.last_name + " just went live! CHECK US OUT going " + mActivity.mTitle + "!!!!");
        mapData.put(Constants.IS_LIVE, true);
        mapData.put(Constants.IS_CHAT, mActivity.isChatEnable);
        mapData.put(Constants.IS_SuperCHAT, mActivity.isSuperChatEnable);
        mapData.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        // Orientation is coded 2 when mOrientation equals the landscape string resource ignoring
        // case; any other value gives 1.
        mapData.put(Constants.ORIENTATION, mActivity.mOrientation.equalsIgnoreCase(mActivity.getResources().getString(R.string.landscape)) ? 2
                : 1);

        // The request runs on the io scheduler and results are observed on the main thread, so the
        // View callbacks below run on the UI thread.
        subscriptions.add(serverAPI.liveStream("", mapData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        onSuccess -> {
                            if (view != null) {
                                liveStreamResponseBean = new LiveStreamResponseBean();
                                try {
                                    // ResponseBody.string() reads the body once; if reading fails
                                    // the IOException is only printed, the View is not told, and
                                    // the field keeps the empty bean created just above.
                                    liveStreamResponseBean = new Gson()
                                            .fromJson(((ResponseBody) onSuccess).string(), LiveStreamResponseBean.class);
                                    Log.e("PK-->>>>>", liveStreamResponseBean.getId() + "");
                                    // The server id is saved under LIVE_STREAM_ID so it outlives
                                    // this presenter; a successful closeLiveStreamApi clears it
                                    // again.
                                    AppSharedPreferences.getInstance().putInt(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID,
                                            liveStreamResponseBean.getId());
                                    view.createLIveStreamResponse();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, onError -> {
                            if (view != null) {
                                Log.d("Error-->>", onError.toString());

                            }
                        }));
    }


    /**
     * Precondition: liveStreamResponseBean must hold a parsed start response, because its id
     * becomes the path argument and its video id the VIDEO_ID field.
     */
    public void closeLiveStreamApi() {
        HashMap<String, Object> mapData = new HashMap<>();
        subscriptions.clear();

        UserEntity profile = DataMapper.getUser();

        mapData.put(Constants.VIDEO_ID, liveStreamResponseBean.getVideoId());
        mapData.put(Constants.ADMIN_ID, profile.user_id);
        mapData.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(
                AppSharedPreferences.PREF_KEY.ENV_ID));
        mapData.put(Constants.TITLE, mActivity.mTitle);
        // The stream is marked not live with chat and super chat off, and orientation is fixed at
        // 1 however the stream started.
        mapData.put(Constants.IS_LIVE, false);
        mapData.put(Constants.IS_CHAT, false);
        mapData.put(Constants.IS_SuperCHAT, false);
        mapData.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        mapData.put(Constants.ORIENTATION, 1);
        subscriptions.add(serverAPI.closeLLiveStream(liveStreamResponseBean.getId() + "", "", mapData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The loader is shown when the call is subscribed and hidden on both success
                    // and error, so either outcome clears it while view is set.
                    if (view != null) {
                        view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        onSuccess -> {
                            if (view != null) {
                                view.hideLoadingLoginUi();

                                // Both live-stream keys are cleared only on success; after an
                                // error they stay as stored.
                                AppSharedPreferences.getInstance().clearPrefs(mActivity,
                                        AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS);
                                AppSharedPreferences.getInstance().clearPrefs(mActivity,
                                        AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID);
                                view.closeLiveStreamApiSuccess();
                            }
                        }, onError -> {
                            if (view != null) {
                                Log.d("Error-->>", onError.toString());
                                view.hideLoadingLoginUi();

                            }
                        }));
    }

    /**
     * Writes a block record from the current user to the message's sender under a generated key.
     * On success the chat listener is re-attached, and the block-list listener also fires on the
     * same change, so messages from that sender drop out of the list.
     */
    public void blockUser(SendMessageBean sendMsg) {
        BlockUserBean mBlockUserBean = new BlockUserBean();
        mBlockUserBean.setBlockBy(mUser.user_id);
        mBlockUserBean.setBlockTo(sendMsg.getUserID());
        mBlockUserBean.setTimeStamp(System.currentTimeMillis());
        mBlockUserDBRef.push().setValue(mBlockUserBean).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (!task.isSuccessful()) {
                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                } else {
                    recieveMsgFirebase();
                    Log.e("Success--->>>", "Success");
                }
            }
        });


    }

    /**
     * Keeps one record per reported user at ReportUser/<target id>, and each write replaces that
     * whole record with one built from the local mirror.
     */
    public void reportUser(SendMessageBean sendMsg) {
        if (mReportList != null && mReportList.size() > 0) {
            for (int i = 0; i < mReportList.size(); i++) {

                // Checked entry by entry: the first entry that names this target and already lists
                // the current user ends the method with a toast and writes nothing.
                if (mReportList.get(i).getmReportByList().contains(mUser.user_id)
                        && mReportList.get(i).getReportTo().equalsIgnoreCase(sendMsg.getUserID())) {
                    Toast.makeText(mActivity, "Already Reported", Toast.LENGTH_LONG).show();
                    return;
                } else if (!hasReportEntryFor(sendMsg.getUserID())) {
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference()
                            .child(mActivity.mBroadcastId).child("ReportUser").child(sendMsg.getUserID());
                    ReportBean mPutReportUserStatus;

                    List<String> mNewReportByList = new ArrayList<>();

                    mNewReportByList.add(mUser.user_id);


                    mPutReportUserStatus = new ReportBean();
                    mPutReportUserStatus.setReportCount(1);
                    mPutReportUserStatus.setReportTo(sendMsg.getUserID());
                    mPutReportUserStatus.setmReportByList(mNewReportByList);
                    mPutReportDBRef.setValue(mPutReportUserStatus).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                            } else {
                                Log.e("Success--->>>", "Success");
                            }
                        }
                    });
                    return;
                } else if (!mReportList.get(i).getmReportByList().contains(mUser.user_id)
                        && mReportList.get(i).getReportTo().equalsIgnoreCase(sendMsg.getUserID())) {
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference()
                            .child(mActivity.mBroadcastId).child("ReportUser").child(sendMsg.getUserID());
                    ReportBean mPutReportUserStatus;

                    List<String> mNewReportByList = new ArrayList<>();


                    // Only records with fewer than three reporters grow, so through this method a
                    // record tops out at three: [a, b] becomes [a, b, me] with count + 1, while
                    // [a, b, c] is left unchanged and no toast is shown.
                    if (mReportList.get(i).getmReportByList().size() < 3) {
                        mNewReportByList.addAll(mReportList.get(i).getmReportByList());
                        mNewReportByList.add(mUser.user_id);


                        mPutReportUserStatus = new ReportBean();
                        mPutReportUserStatus.setReportCount(mReportList.get(i).getReportCount() + 1);
                        mPutReportUserStatus.setReportTo(sendMsg.getUserID());
                        mPutReportUserStatus.setmReportByList(mNewReportByList);
                        mPutReportDBRef.setValue(mPutReportUserStatus).addOnCompleteListener(new OnCompleteListener<Void>() {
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
            // With an empty mirror, a first-report record is written directly, replacing whatever
            // is stored at that path.
            mPutReportDBRef = FirebaseDatabase.getInstance().getReference()
                    .child(mActivity.mBroadcastId).child("ReportUser").child(sendMsg.getUserID());
            ReportBean mPutReportUserStatus;

            List<String> mNewReportByList = new ArrayList<>();

            mNewReportByList.add(mUser.user_id);


            mPutReportUserStatus = new ReportBean();
            mPutReportUserStatus.setReportCount(1);
            mPutReportUserStatus.setReportTo(sendMsg.getUserID());
            mPutReportUserStatus.setmReportByList(mNewReportByList);
            mPutReportDBRef.setValue(mPutReportUserStatus).addOnCompleteListener(new OnCompleteListener<Void>() {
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
     * Linear search of the mirror by reported user id, ignoring case; it lets reportUser tell a
     * new target from one whose entry sits later in the list.
     */
    private boolean hasReportEntryFor(String userId) {
        for (ReportBean report : mReportList) {
            if (report.getReportTo().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callbacks this presenter calls: chat, viewer and heart updates come from the Firebase
     * listeners, and the loading and result callbacks come from the server calls observed on the
     * main thread.
     */
    public interface View extends MvpView {

        void openDialog();

        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void createLIveStreamResponse();

        void closeLiveStreamApiSuccess();

        void notifyAdapter(List<SendMessageBean> list);

        void liveUserCount(int count);

        void hearCount(int count);

        void closeLiveStream();
    }

}
