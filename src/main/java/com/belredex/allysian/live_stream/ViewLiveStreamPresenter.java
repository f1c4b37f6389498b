package com.belredex.allysian.live_stream;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.HeartFlowBean;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.inapp_purchase.IabBroadcastReceiver;
import com.belredex.allysian.ui.inapp_purchase.IabDataModel;
import com.belredex.allysian.ui.inapp_purchase.IabResult;
import com.belredex.allysian.ui.inapp_purchase.PriceTextTimeColorModel;
import com.belredex.allysian.ui.inapp_purchase.Purchase;
import com.belredex.allysian.ui.inapp_purchase.SendSuccessResponseToServerModel;
import com.belredex.allysian.utils.DataMapper;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A viewer of a live stream: the chat, paid chat, hearts, viewer count, reports and blocks kept
 * under the stream's Firebase node (named by its video id), the super chat packages, and the
 * purchase of a super chat. Google Play billing cannot be reached, so a purchase never goes through.
 */
public class ViewLiveStreamPresenter extends Presenter<ViewLiveStreamPresenter.View> {

    private static final int REPORTS_TO_MUTE = 3;
    private static final String[] SUBSCRIPTION_PERIODS = {"monthly", "yearly"};

    private final ViewLiveStreamActivity activity;
    private final ServerAPI serverAPI;
    private final UserEntity user;
    private final DatabaseReference streamRef;
    private final IabBroadcastReceiver iabReceiver;
    private final List<BlockUserBean> blockedUsers = new ArrayList<>();
    private final List<ReportBean> reports = new ArrayList<>();
    private final List<Runnable> listenerRemovals = new ArrayList<>();
    private DataSnapshot lastChat;
    private DataSnapshot lastPaidChat;
    private boolean chatDisabled;
    private int subscriptionPeriod;

    public ViewLiveStreamPresenter(ViewLiveStreamActivity activity, View view) {
        this.activity = activity;
        this.serverAPI = Dependencies.getServerAPI();
        this.user = DataMapper.getUser();
        this.streamRef = FirebaseDatabase.getInstance().getReference().child(activity.mFetchLiveStreamResponse.getVideoId());
        iabReceiver = new IabBroadcastReceiver(activity);
        activity.registerReceiver(iabReceiver, new IntentFilter(IabBroadcastReceiver.ACTION));
    }

    /**
     * Starts listening to the stream, marks this viewer online and sends taps on the heart every
     * two seconds.
     */
    @Override
    public void bindView(View view) {
        super.bindView(view);
        view.updateUi(new IabDataModel());
        removeListeners();
        listen(streamRef.child("BlockUser"), new SnapshotListener(snapshot -> {
            blockedUsers.clear();
            for (DataSnapshot child : snapshot.getChildren()) {
                blockedUsers.add(child.getValue(BlockUserBean.class));
            }
            showChat();
            showPaidChat();
        }));
        listen(streamRef.child("LiveChat"), new SnapshotListener(snapshot -> {
            lastChat = snapshot;
            showChat();
        }));
        listen(streamRef.child("PaidChat"), new SnapshotListener(snapshot -> {
            lastPaidChat = snapshot;
            showPaidChat();
        }));
        listen(streamRef.child("ReportUser"), new SnapshotListener(this::showReports));
        listen(streamRef.child("User").orderByChild("onlineStatus").equalTo(true), new SnapshotListener(snapshot -> {
            View v = view();
            if (v != null) v.liveUserCount((int) snapshot.getChildrenCount());
        }));
        ChildEventListener heartListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                HeartFlowBean hearts = snapshot.getValue(HeartFlowBean.class);
                View v = view();
                if (v != null && hearts != null && hearts.getFlowCount() > 0
                        && !snapshot.getKey().equals(user.user_id) && !isBlocked(snapshot.getKey())) {
                    v.heartRecieveCount(hearts.getFlowCount());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        streamRef.child("HeartFlow").addChildEventListener(heartListener);
        listenerRemovals.add(() -> streamRef.child("HeartFlow").removeEventListener(heartListener));
        updateOnlineStatus(true);
        subscriptions.add(Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> sendHearts(), Throwable::printStackTrace));
    }

    private void listen(Query query, ValueEventListener listener) {
        query.addValueEventListener(listener);
        listenerRemovals.add(() -> query.removeEventListener(listener));
    }

    private void removeListeners() {
        for (Runnable removal : listenerRemovals) removal.run();
        listenerRemovals.clear();
    }

    private boolean isBlocked(String userId) {
        for (BlockUserBean block : blockedUsers) {
            if (block != null && user.user_id.equalsIgnoreCase(block.getBlockBy()) && block.getBlockTo().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    private void showChat() {
        View v = view();
        if (v == null || lastChat == null) return;
        List<SendMessageBean> messages = new ArrayList<>();
        for (DataSnapshot child : lastChat.getChildren()) {
            SendMessageBean message = child.getValue(SendMessageBean.class);
            if (message != null && !isBlocked(message.getUserID())) messages.add(message);
        }
        v.notifyAdapter(messages);
    }

    private void showPaidChat() {
        View v = view();
        if (v == null || lastPaidChat == null) return;
        List<ModifiedPaidChatLiveStream> paidChats = new ArrayList<>();
        for (DataSnapshot child : lastPaidChat.getChildren()) {
            PaidChatLiveStream data = child.getValue(PaidChatLiveStream.class);
            if (data == null || isBlocked(data.getUser_id())) continue;
            ModifiedPaidChatLiveStream paidChat = new ModifiedPaidChatLiveStream();
            paidChat.setFirebaseKey(child.getKey());
            paidChat.setAmount(data.getAmount());
            paidChat.setColor_f(data.getColor_f());
            paidChat.setColor_s(data.getColor_s());
            paidChat.setImage(data.getImage());
            paidChat.setName(data.getName());
            paidChat.setUser_id(data.getUser_id());
            paidChat.setText(data.getText());
            paidChat.setShow_time(data.getShow_time());
            paidChat.setStart_time(data.getStart_time());
            paidChat.setExpiredTime(data.getShow_time());
            paidChats.add(paidChat);
        }
        v.paidChatNotify(paidChats);
    }

    /**
     * A viewer reported by REPORTS_TO_MUTE others can no longer chat.
     */
    private void showReports(DataSnapshot snapshot) {
        reports.clear();
        boolean muted = false;
        for (DataSnapshot child : snapshot.getChildren()) {
            ReportBean report = child.getValue(ReportBean.class);
            if (report == null) continue;
            reports.add(report);
            muted |= user.user_id.equalsIgnoreCase(report.getReportTo()) && report.getReportCount() >= REPORTS_TO_MUTE;
        }
        View v = view();
        if (v == null || muted == chatDisabled) return;
        chatDisabled = muted;
        if (muted) v.disableUserChat();
        else v.enableUserChat();
    }

    /**
     * Hearts tapped since the last call go out under this viewer's id; the entry is removed right
     * after, so the next batch is a new entry again.
     */
    private void sendHearts() {
        if (activity.mHeartCount <= 0) return;
        HeartFlowBean hearts = new HeartFlowBean();
        hearts.setFlowCount(activity.mHeartCount);
        activity.mHeartCount = 0;
        DatabaseReference ref = streamRef.child("HeartFlow").child(user.user_id);
        ref.setValue(hearts);
        ref.removeValue();
    }

    void updateOnlineStatus(boolean online) {
        Map<String, Object> status = new HashMap<>();
        status.put("onlineStatus", online);
        status.put("name", user.first_name + " " + user.last_name);
        streamRef.child("User").child(user.user_id).setValue(status);
    }

    void sendLiveMessgeToFirebase(SendMessageBean message) {
        streamRef.child("LiveChat").push().setValue(message)
                .addOnCompleteListener(task -> Log.d("LiveChat", "message sent: " + task.isSuccessful()));
    }

    void sendPaidMessageToFirebase(PaidChatLiveStream paidChat) {
        streamRef.child("PaidChat").push().setValue(paidChat);
    }

    void removeFromFirebase(ModifiedPaidChatLiveStream paidChat) {
        if (!TextUtils.isEmpty(paidChat.getFirebaseKey())) {
            streamRef.child("PaidChat").child(paidChat.getFirebaseKey()).removeValue();
        }
    }

    void blockUser(SendMessageBean message) {
        BlockUserBean block = new BlockUserBean();
        block.setBlockBy(user.user_id);
        block.setBlockTo(message.getUserID());
        block.setTimeStamp(System.currentTimeMillis());
        streamRef.child("BlockUser").push().setValue(block);
    }

    /**
     * One report per reporter: the reported user's entry keeps who reported them and how often.
     */
    void reportUser(SendMessageBean message) {
        ReportBean report = null;
        for (ReportBean existing : reports) {
            if (message.getUserID() != null && message.getUserID().equalsIgnoreCase(existing.getReportTo())) report = existing;
        }
        List<String> reporters = report != null && report.getmReportByList() != null
                ? new ArrayList<>(report.getmReportByList()) : new ArrayList<>();
        if (reporters.contains(user.user_id)) {
            Toast.makeText(activity, R.string.live_already_reported, Toast.LENGTH_LONG).show();
            return;
        }
        reporters.add(user.user_id);
        ReportBean updated = new ReportBean();
        updated.setReportTo(message.getUserID());
        updated.setReportCount(reporters.size());
        updated.setmReportByList(reporters);
        streamRef.child("ReportUser").child(message.getUserID()).setValue(updated);
    }

    /**
     * Shares a link that opens this stream in the app; the result comes back as SHARE_REQUEST.
     */
    void shareData() {
        ContentMetadata metadata = new ContentMetadata();
        metadata.addCustomMetadata("video_id", "video_id")
                .addCustomMetadata("video_data", activity.mFetchLiveStreamResponse.getVideoId());
        new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(activity.mFetchLiveStreamResponse.getTitle())
                .setContentMetadata(metadata)
                .generateShortUrl(activity, new LinkProperties(), (url, error) -> {
                    if (error == null) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, url);
                        share.setType("text/plain");
                        activity.startActivityForResult(share, ViewLiveStreamActivity.SHARE_REQUEST);
                    }
                });
    }

    void getPackageListFOrPaidChat() {
        subscriptions.add(serverAPI.getSuperChatPackages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packages -> {
                    View v = view();
                    if (v != null && packages != null && !packages.isEmpty()) v.getPackageList(packages);
                }, Throwable::printStackTrace));
    }

    /**
     * Reports a purchase outcome to the backend; the view hears the backend's answer, or null.
     */
    void sendSuccessResponseToserver(SendSuccessResponseToServerModel model) {
        subscriptions.add(serverAPI.sendSuperChatPurchase(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    View v = view();
                    if (v != null) v.updateSuccessResponseToServer(response);
                }, throwable -> {
                    throwable.printStackTrace();
                    View v = view();
                    if (v != null) v.updateSuccessResponseToServer(null);
                }));
    }

    /**
     * Google Play billing cannot be reached: the purchase is refused and nothing is bought.
     */
    void buyButtonClicked(String sku) {
        IabResult result = new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                activity.getString(R.string.billing_unavailable));
        View v = view();
        if (v != null) v.complain(sku + ": " + result);
        Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
    }

    void mSelectedSubscriptionPeriod(int period) {
        subscriptionPeriod = period;
    }

    void mDialogPositiveButtonClicked() {
        buyButtonClicked("subscription_" + SUBSCRIPTION_PERIODS[subscriptionPeriod]);
    }

    /**
     * No billing flow is ever started, so no activity result belongs to it.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The screen is going away: stop the billing receiver, go offline and stop updating it.
     */
    void unregisterBroadCast() {
        activity.unregisterReceiver(iabReceiver);
        removeListeners();
        updateOnlineStatus(false);
        unbindView();
    }

    /**
     * Firebase value listener that hands each snapshot on and logs a cancellation.
     */
    private static class SnapshotListener implements ValueEventListener {
        private final rx.functions.Action1<DataSnapshot> onData;

        SnapshotListener(rx.functions.Action1<DataSnapshot> onData) {
            this.onData = onData;
        }

        @Override
        public void onDataChange(DataSnapshot snapshot) {
            onData.call(snapshot);
        }

        @Override
        public void onCancelled(DatabaseError error) {
            Log.e("ViewLiveStream", "Firebase listener cancelled: " + error);
        }
    }

    public interface View extends MvpView {

        void notifyAdapter(List<SendMessageBean> allMessageList);

        void liveUserCount(int count);

        void heartRecieveCount(int heartCount);

        void disableUserChat();

        void enableUserChat();

        void complain(String message);

        void setWaitScreen(boolean visibility);

        void alert(String message);

        void updateUi(IabDataModel iabDataModel);

        void updateUi(Purchase purchase, IabResult iabResult);

        void getPackageList(List<PriceTextTimeColorModel> priceTextTimeColorModel);

        void updateSuccessResponseToServer(SendSuccessResponseToServerModel sendSuccessResponseToServerModel);

        void paidChatNotify(List<ModifiedPaidChatLiveStream> paidChatBeanList);

        void paidChatRecieve(PaidChatLiveStream chatLiveStream, String firebaseKey, List<BlockUserBean> blockedUsers);

        void showLoadingLoginUi();

        void hideLoadingLoginUi();
    }
}
