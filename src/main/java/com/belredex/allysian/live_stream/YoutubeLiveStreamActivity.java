package com.belredex.allysian.live_stream;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.adapter.EmojiRecyclerViewAdapter;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.adapter.PaidUserListAdapter;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.plattysoft.leonids.ParticleSystem;

import io.antmedia.android.broadcaster.ILiveVideoBroadcaster;
import io.antmedia.android.broadcaster.LiveVideoBroadcaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The admin's broadcast screen: streams the camera to the YouTube RTMP address it is given and
 * shows the viewers' chat, hearts and paid messages. The stream is announced to the backend only
 * once the broadcaster has really connected; otherwise the screen says why nothing is broadcast.
 * Finishing returns the broadcast id (result OK) when something was broadcast.
 */
public class YoutubeLiveStreamActivity extends BaseActivity implements YoutubeLiveStreamPresenter.View,
        LiveVideoBroadcaster.OpenCameraCallbacks {

    private static final int PERMISSION_REQUEST = 8954;

    public String mBroadcastId, mTitle, mOrientation, mConfigFlag;
    public boolean isChatEnable, isSuperChatEnable;
    public LiveConfigResponse liveConfigResponse;

    private String rtmpUrl;
    private TextView txtStatus, txtLiveCount;
    private EditText aetMessage;
    private View imgHeart;
    private GLSurfaceView cameraView;
    private RecyclerView recyclerChat;
    private PaidUserListAdapter paidAdapter;
    private YoutubeLiveStreamPresenter presenter;
    private ILiveVideoBroadcaster broadcaster;
    private UserEntity user;
    private boolean broadcasting;
    private Subscription connecting;
    private final Random random = new Random();

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            broadcaster = ((LiveVideoBroadcaster.LocalBinder) service).getService();
            broadcaster.init(YoutubeLiveStreamActivity.this, cameraView);
            if (broadcaster.isPermissionGranted()) {
                broadcaster.openCamera(1, broadcaster);
            } else {
                broadcaster.requestPermission();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            broadcaster = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        rtmpUrl = intent.getStringExtra(Constants.RTMP_URL_KEY);
        mBroadcastId = intent.getStringExtra(Constants.BROADCAST_ID_KEY);
        mOrientation = intent.getStringExtra(Constants.KEY_ORIENTATION);
        isChatEnable = intent.getBooleanExtra(Constants.IS_CHAT, false);
        isSuperChatEnable = intent.getBooleanExtra(Constants.IS_SuperCHAT, false);
        liveConfigResponse = intent.getParcelableExtra("live_stream_config");
        mTitle = intent.getStringExtra("live_stream_title");
        mConfigFlag = intent.getStringExtra("flag");
        user = DataMapper.getUser();
        setContentView(R.layout.activity_youtube_live_stream);

        cameraView = findViewById(R.id.cameraPreview_surfaceView);
        txtStatus = findViewById(R.id.txt_broadcast_status);
        txtLiveCount = findViewById(R.id.txt_live_count);
        aetMessage = findViewById(R.id.aet_message);
        imgHeart = findViewById(R.id.img_heart);
        recyclerChat = findViewById(R.id.recyclerView_chat);
        recyclerChat.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerEmoji = findViewById(R.id.recycler_emoji);
        recyclerEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerEmoji.setAdapter(new EmojiRecyclerViewAdapter(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.emoji))), this));
        RecyclerView recyclerPaid = findViewById(R.id.recycler_paid_users);
        recyclerPaid.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        paidAdapter = new PaidUserListAdapter(new ArrayList<>(), this, getResources().getConfiguration().orientation);
        recyclerPaid.setAdapter(paidAdapter);
        findViewById(R.id.chat_panel).setVisibility(isChatEnable ? View.VISIBLE : View.GONE);
        findViewById(R.id.img_close).setOnClickListener(v -> presenter.showExitLiveStreamDialog());
        findViewById(R.id.img_share).setOnClickListener(v -> presenter.shareData());
        findViewById(R.id.img_send).setOnClickListener(v -> {
            String text = aetMessage.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                aetMessage.setText("");
                sendMessage(text);
            }
        });

        presenter = new YoutubeLiveStreamPresenter(this, this);
        presenter.bindView(this);
        txtStatus.setText(R.string.live_opening_camera);
        Intent service = new Intent(this, LiveVideoBroadcaster.class);
        startService(service);
        bindService(service, connection, BIND_AUTO_CREATE);
    }

    /**
     * Connects to the RTMP address off the main thread; only a real connection makes the stream
     * live for the backend.
     */
    @Override
    public void opencamera(boolean isOpencamera) {
        if (!isOpencamera) {
            txtStatus.setText(R.string.live_camera_unavailable);
            return;
        }
        txtStatus.setText(R.string.live_connecting);
        connecting = Observable.fromCallable(() -> broadcaster != null && broadcaster.startBroadcasting(rtmpUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connected -> {
                    broadcasting = connected;
                    if (connected) {
                        presenter.startLiveStreamApi();
                    } else {
                        txtStatus.setText(R.string.live_connection_failed);
                    }
                }, throwable -> txtStatus.setText(R.string.live_connection_failed));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || broadcaster == null) return;
        if (broadcaster.isPermissionGranted()) {
            broadcaster.openCamera(1, broadcaster);
        } else {
            txtStatus.setText(R.string.app_doesnot_work_without_permissions);
        }
    }

    public void sendEmoji(String emoji) {
        sendMessage(emoji);
    }

    private void sendMessage(String text) {
        SendMessageBean message = new SendMessageBean();
        message.setMsg(text);
        message.setImgUrl("" + AWSUtils.getUri(user.image_path, user.image_name));
        message.setName(user.first_name + " " + user.last_name);
        message.setUserID(user.user_id);
        message.setTimeStamp(System.currentTimeMillis());
        message.setAdminStarted(true);
        presenter.sendLiveMessgeToFirebase(message);
    }

    public void showPopup(SendMessageBean message, View anchor) {
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.getMenuInflater().inflate(R.menu.livechat_popup, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.live_report) {
                presenter.reportUser(message);
            } else if (item.getItemId() == R.id.live_block) {
                Dialog dialog = new Dialog(this);
                Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 2);
                dialog.findViewById(R.id.txt_ok).setOnClickListener(v -> {
                    presenter.blockUser(message);
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.txt_cancel).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void onBackPressed() {
        presenter.showExitLiveStreamDialog();
    }

    @Override
    public void closeLiveStream() {
        if (presenter.liveStreamResponseBean != null) {
            presenter.closeLiveStreamApi();
        } else {
            endEvent();
        }
    }

    @Override
    public void closeLiveStreamApiSuccess() {
        endEvent();
    }

    private void endEvent() {
        if (broadcaster != null) broadcaster.stopBroadcasting();
        presenter.deleteChatRef();
        if (broadcasting) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(Constants.BROADCAST_ID_KEY, mBroadcastId));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    @Override
    public void createLIveStreamResponse() {
        txtStatus.setText(R.string.live_on_air);
    }

    @Override
    public void notifyAdapter(List<SendMessageBean> messages) {
        recyclerChat.setAdapter(new FetchLiveChatRecyclerAdapter(messages, this, getResources().getConfiguration().orientation));
        if (!messages.isEmpty()) recyclerChat.scrollToPosition(messages.size() - 1);
    }

    @Override
    public void liveUserCount(int count) {
        txtLiveCount.setText(String.valueOf(count));
    }

    @Override
    public void hearCount(int count) {
        Handler handler = new Handler();
        for (int i = 1; i <= count; i++) {
            handler.postDelayed(() -> new ParticleSystem(this, 1, Utils.heartRes[random.nextInt(Utils.heartRes.length)], 2000)
                    .setScaleRange(0.5f, 0.5f)
                    .setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275)
                    .setFadeOut(500, new AccelerateInterpolator())
                    .emit(imgHeart, 1, 2000), i * 200);
        }
    }

    @Override
    public void paidChatNotify(List<ModifiedPaidChatLiveStream> paidChats) {
        paidAdapter.addProduct1(paidChats);
    }

    @Override
    public void paidChatRecieve(PaidChatLiveStream paidChat, String firebaseKey, List<BlockUserBean> blockedUsers) {
        ModifiedPaidChatLiveStream item = new ModifiedPaidChatLiveStream();
        item.setFirebaseKey(firebaseKey);
        item.setName(paidChat.getName());
        item.setText(paidChat.getText());
        item.setAmount(paidChat.getAmount());
        item.setImage(paidChat.getImage());
        item.setUser_id(paidChat.getUser_id());
        item.setColor_f(paidChat.getColor_f());
        item.setColor_s(paidChat.getColor_s());
        item.setStart_time(paidChat.getStart_time());
        item.setShow_time(paidChat.getShow_time());
        item.setExpiredTime(paidChat.getShow_time());
        paidAdapter.addProduct(item, blockedUsers);
    }

    @Override
    public void openDialog() {
    }

    @Override
    public void showLoadingLoginUi() {
        txtStatus.setText(R.string.live_please_wait);
    }

    @Override
    public void hideLoadingLoginUi() {
    }

    @Override
    protected void onDestroy() {
        if (connecting != null) connecting.unsubscribe();
        presenter.unbindView();
        unbindService(connection);
        // The service started in onCreate would otherwise go on with the camera and the stream.
        stopService(new Intent(this, LiveVideoBroadcaster.class));
        super.onDestroy();
    }
}
