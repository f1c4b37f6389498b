/*
 * Plays a live stream in an embedded YouTube player and lays chat, emoji, heart animations and a
 * paid "super chat" purchase over it. onCreate reads the stream record from the launching intent,
 * builds the chat, emoji and paid-message lists, asks the presenter for paid-chat packages, starts
 * the player and connects the socket listener. The presenter then pushes data back through the
 * View callbacks: chat lists, viewer counts, received hearts and paid messages. A paid message
 * goes from the paid-chat button to the bottom sheet and seek bar, then a product key goes to the
 * presenter's buy call. The purchase result comes back in updateUi, is reported to the server, and
 * the server's answer in updateSuccessResponseToServer sends the message. Several fields carry
 * state across that chain: priceTextTimeColorModel, etMessage, iabResult, serverModel and
 * productNumber.
 */
package com.belredex.allysian.live_stream;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.live_stream.adapter.EmojiRecyclerViewAdapter;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.adapter.PaidUserListAdapter;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatInfo;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.inapp_purchase.IabBroadcastReceiver;
import com.belredex.allysian.ui.inapp_purchase.IabDataModel;
import com.belredex.allysian.ui.inapp_purchase.IabResult;
import com.belredex.allysian.ui.inapp_purchase.PriceTextTimeColorModel;
import com.belredex.allysian.ui.inapp_purchase.Purchase;
import com.belredex.allysian.ui.inapp_purchase.SendSuccessResponseToServerModel;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.plattysoft.leonids.ParticleSystem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the presenter's view and as the click listener for the subscription choice dialog; the
 * billing broadcast callback receivedBroadcast is left empty.
 */
public class ViewLiveStreamActivity extends BaseActivity implements IabBroadcastReceiver.IabBroadcastListener,
        DialogInterface.OnClickListener, ViewLiveStreamPresenter.View {

    /**
     * Log tag used by the dialog click handler and by onActivityResult.
     */
    private static final String TAG = "ViewLiveStreamActivity";
    /**
     * Request code checked in onActivityResult; a result with this code is re-launched as an
     * intent rather than passed to the presenter's billing handler.
     */
    public static final int SHARE_REQUEST = 21;
    /**
     * Incremented once for each heart the viewer taps in onViewClicked; starts at zero for each
     * activity instance.
     */
    public int mHeartCount;
    /**
     * Picks a random drawable from Utils.heartRes for every heart particle, both tapped and
     * received.
     */
    private Random mRandom;
    /**
     * ButterKnife.bind in onCreate fills this and the other bound views, so they must not be
     * touched before that call.
     */
    @BindView(R.id.youtube_view)
    YouTubePlayerView youtubeView;
    @BindView(R.id.lin_start_live)
    LinearLayout linStartLive;
    @BindView(R.id.cir_image)
    ImageView cirImage;
    @BindView(R.id.txt_name)
    AppCompatTextView txtName;
    @BindView(R.id.txt_live_count)
    AppCompatTextView txtLiveCount;
    @BindView(R.id.txt_start)
    AppCompatTextView txtStart;
    @BindView(R.id.img_close)
    AppCompatImageView imgClose;
    @BindView(R.id.rel_top)
    RelativeLayout relTop;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    /**
     * Vertical chat list; both setChatOnOff overloads show and hide it together with recyclerEmoji
     * and relBottom.
     */
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;
    @BindView(R.id.aet_message)
    AppCompatEditText aetMessage;
    /**
     * Shown only when the stream allows super chat and SkylabApplication.paidChatFlag() is true.
     */
    @BindView(R.id.img_paid_chat)
    AppCompatImageView imgPaidChat;
    @BindView(R.id.img_heart)
    AppCompatImageView imgHeart;
    /**
     * Send control, kept visible only while aetMessage holds at least one character.
     */
    @BindView(R.id.img_send)
    AppCompatTextView imgSend;
    @BindView(R.id.recycler_emoji)
    RecyclerView recyclerEmoji;
    @BindView(R.id.img_share)
    AppCompatImageView imgShare;
    /**
     * Made visible after the viewer sends a plain chat message.
     */
    @BindView(R.id.paid_heart_layout)
    LinearLayout paidHeartLayout;
    /**
     * Its selected state mirrors whether the chat views are showing, and the manual toggle reads
     * it to decide which way to switch.
     */
    @BindView(R.id.img_chat_on_off)
    AppCompatImageView imgChatOnOff;
    @BindView(R.id.img_bottom)
    AppCompatImageView img_bottom;
    /**
     * Only one of this list and recyclerSuperChat gets the paid-user adapter; onCreate picks it
     * from the stream orientation and the screen orientation, and the other list is hidden.
     */
    @BindView(R.id.recycler_paid_users)
    RecyclerView recyclerPaidUsers;
    @BindView(R.id.recycler_super_chat)
    RecyclerView recyclerSuperChat;


    @BindView(R.id.img_icon)
    ImageView imgIcon;

    /**
     * Created in onCreate and bound to this activity; every network, billing and chat operation
     * goes through it.
     */
    private ViewLiveStreamPresenter mViewLiveStreamPresenter;
    /**
     * Backing list handed to PaidUserListAdapter when either list adapter is built; starts empty,
     * and the presenter callbacks add to the adapter.
     */
    private List<ModifiedPaidChatLiveStream> paidChatBeanList;
    // Current Live Stream
    public FetchLiveStreamResponse mFetchLiveStreamResponse;
    private PaidUserListAdapter mPaidUserListAdapter;
    /**
     * Filled once from R.array.emoji in setEmojiAdapter.
     */
    private List<String> mEmogi;
    private EmojiRecyclerViewAdapter mEmojiAdapter;
    private UserEntity mUser;
    /**
     * Replaced as a whole by notifyAdapter, which then rebuilds the chat adapter around the new
     * list.
     */
    private List<SendMessageBean> mListMessageList;
    private FetchLiveChatRecyclerAdapter mAdapter;
    /**
     * The currently chosen super-chat package. The bottom sheet sets it to the first package and
     * the seek bar changes it; after purchase its message is set and it is sent as the paid chat.
     */
    private PriceTextTimeColorModel priceTextTimeColorModel;
    /**
     * Single purchase report reused for each purchase: the bottom sheet fills package and text,
     * and updateUi adds stream, user, status and transaction id.
     */
    private SendSuccessResponseToServerModel serverModel;
    /**
     * Message field of the most recently opened bottom sheet; it stays null until
     * showBottomSheetDialog runs and is read after the sheet is dismissed.
     */
    AppCompatEditText etMessage;
    /**
     * Purchase result kept from updateUi so the later server answer can be checked against it.
     */
    private IabResult iabResult;
    /**
     * Package list from the presenter; seek bar progress is used directly as an index into it.
     */
    private List<PriceTextTimeColorModel> priceTextTimeColorModelList;
    /**
     * Last seek bar progress; it picks the product key at purchase time and is not reset when the
     * sheet is reopened.
     */
    private int productNumber = 0;
    /**
     * Product key passed to the buy call. For a productNumber outside 0 to 10 the switch leaves it
     * unchanged, so the previous key, initially empty, is reused.
     */
    private String key = "";
    /**
     * Computed from the display size in onCreate and handed to the chat and paid-user adapters.
     */
    private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Both flags are copied from the stream record; they stay false when the intent lacks that
     * record.
     */
    private boolean isChatEnable;
    private boolean isSuperChatEnable;
    /**
     * Last count from liveUserCount, shown again in the end-of-stream dialog.
     */
    private int viewersCount = 0;
    /**
     * Handed to the socket manager in listenSocketEvent. The overrides that call super keep the
     * base behaviour, comment and like events are only logged, and the rest do nothing.
     */
    private SimpleListener simpleListener = new SimpleListener() {
        @Override
        public void onNewNotification(NewNotificationEvent event) {

        }

        @Override
        public void onNewMessage(NewChatMessageEvent event) {

        }

        // TargetApi only silences the lint API-level check for this override; it does not change
        // behaviour at runtime.
        @Override
        @TargetApi(VERSION_CODES.JELLY_BEAN_MR1)
        public void onNewUnseenChannel() {
            super.onNewUnseenChannel();
        }

        @Override
        public void onDeleteRoomEvent(ChatRoomItem event) {
            super.onDeleteRoomEvent(event);
        }

        @Override
        public void onLiveStreamStopEvent(LiveStreamEvent event) {
            super.onLiveStreamStopEvent(event);
        }

        @Override
        public void onLiveStreamEvent(LiveStreamEvent event) {
            super.onLiveStreamEvent(event);
        }

        @Override
        public void onLiveConfigUpdate(LiveStreamConfig event) {
            super.onLiveConfigUpdate(event);
        }

        @Override
        public void onLiveConfigInsert(LiveStreamConfig event) {
            super.onLiveConfigInsert(event);
        }

        @Override
        public void onCommentEvent(CommentEvent event) {
            Log.d("Socket", "onCommentEvent");
        }

        @Override
        public void onLikeEvent(LikeEvent event) {
            Log.d("Socket", "onLikeEvent");
        }

        @Override
        public void onCompleteChallenge(CompleteChallenge event) {

        }

        @Override
        public void onHaveSharingUser(AppSharingContestEvent event) {

        }

        @Override
        public void onCloseSharingContest(CloseAppSharingContestEvent event) {

        }

        @Override
        public void onCompleteChallengeStep(CompleteStep event) {

        }

        @Override
        public void onRedeemChallenge(RedeemChallenge event) {

        }

        @Override
        public void onRedeemStep(RedeemStep event) {

        }

        @Override
        public void onUploadPhoto(String s, UploadPhotoEventModel uploadPhotoEventModel) {

        }

        @Override
        public void onVote(String s, VoteEventModel voteEventModel) {

        }

        @Override
        public void onNormalWinBadge(WinBadge event) {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and the fullscreen flag is set
        // before the layout inflates, so these two calls must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_live_stream);
        // Binds the annotated views and the onViewClicked handler; every view access below depends
        // on this call.
        ButterKnife.bind(this);
        mRandom = new Random();
        mUser = DataMapper.getUser();

        // Get Live Stream Data
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras. initView reads mFetchLiveStreamResponse without a null
        // check, so callers are expected to supply live_stream_data.
        if (bundle.containsKey("live_stream_data")) {
            mFetchLiveStreamResponse = bundle.getParcelable("live_stream_data");
            isChatEnable = mFetchLiveStreamResponse.getChat();
            isSuperChatEnable = mFetchLiveStreamResponse.getSuperchat();
        }

        priceTextTimeColorModel = new PriceTextTimeColorModel();
        mListMessageList = new ArrayList<>();
        mEmogi = new ArrayList<>();
        paidChatBeanList = new ArrayList<>();
        // The presenter is built and bound before any request below, because getPaidChatPackage
        // and the adapters' callbacks go through it.
        mViewLiveStreamPresenter = new ViewLiveStreamPresenter(this, this);
        mViewLiveStreamPresenter.bindView(this);
        serverModel = new SendSuccessResponseToServerModel();
        // Must be computed before setAdapter and the paid-list setup, since both pass it to their
        // adapters.
        screenOrientation = getScreenOrientation();
        setChatOnOff(isChatEnable, isSuperChatEnable);
        setAdapter();
        setEmojiAdapter();
        // The package list arrives later through getPackageList; until then a tap on the paid-chat
        // button shows an error toast.
        getPaidChatPackage();
        initView();

        // Stream orientation 2 on a portrait screen uses the super-chat list, and on a landscape
        // screen the paid-user list. Orientation null or 1 always uses the paid-user list. Any
        // other value builds neither, so mPaidUserListAdapter stays null.
        if (mFetchLiveStreamResponse != null && mFetchLiveStreamResponse.getOrientation() != null
                && mFetchLiveStreamResponse.getOrientation() == 2) {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setSuperChatListAdapter();
            } else {
                setPaidUserListAdapter();
            }

        } else if (mFetchLiveStreamResponse != null && (mFetchLiveStreamResponse.getOrientation() == null
                || mFetchLiveStreamResponse.getOrientation() == 1)) {
            setPaidUserListAdapter();
        }

        // Connects the socket only after all views and adapters are ready, so incoming events find
        // them in place.
        listenSocketEvent();
    }

    /**
     * Horizontal list inside recyclerSuperChat; the other paid list is hidden so only one shows.
     */
    private void setSuperChatListAdapter() {
        recyclerPaidUsers.setVisibility(View.GONE);
        mPaidUserListAdapter = new PaidUserListAdapter(paidChatBeanList, this, screenOrientation);
        recyclerSuperChat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerSuperChat.setAdapter(mPaidUserListAdapter);
    }

    /**
     * Compares display width to height. A 1080 by 1920 screen gives portrait, while a square or
     * wider screen gives landscape.
     */
    private int getScreenOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int orientation;
        if (display.getWidth() < display.getHeight()) {
            orientation = Configuration.ORIENTATION_PORTRAIT;    //Orientation portrait
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;   //Orientation landscape
        }
        return orientation;
    }

    /**
     * Fills the header and starts the player; mFetchLiveStreamResponse must be set.
     */
    private void initView() {
        imgSend.setVisibility(View.GONE);
        // Loads the streamer's image cropped to a circle, using user_image both while loading and
        // on failure.
        Glide.with(this).load(AWSUtils.getUri(mFetchLiveStreamResponse.getImagePath(), mFetchLiveStreamResponse.getImageName()))
                .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image).apply(RequestOptions.circleCropTransform()))
                .into(cirImage);
        txtName.setText(mFetchLiveStreamResponse.getFirstName());
        // Repeats the chat visibility rule from setChatOnOff using the stream's chat flag.
        if (mFetchLiveStreamResponse.getChat()) {
            relBottom.setVisibility(View.VISIBLE);
            recyclerEmoji.setVisibility(View.VISIBLE);
            recyclerViewChat.setVisibility(View.VISIBLE);
        } else {
            relBottom.setVisibility(View.GONE);
            recyclerEmoji.setVisibility(View.GONE);
            recyclerViewChat.setVisibility(View.GONE);
        }

        // The video loads only once the player reports ready, starting at second 0 with the
        // stream's video id.
        youtubeView.initialize(youTubePlayer -> youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady() {
                youTubePlayer.loadVideo(mFetchLiveStreamResponse.getVideoId(), 0);
            }
        }), true);

        // Hides the seek bar, title, duration, time and the other controls; showUI(false) then
        // hides the player's own UI layer as a whole.
        youtubeView.getPlayerUIController().showSeekBar(false);
        youtubeView.getPlayerUIController().showFullscreenButton(false);
        youtubeView.getPlayerUIController().showPlayPauseButton(true);
        youtubeView.getPlayerUIController().showVideoTitle(false);
        youtubeView.getPlayerUIController().showYouTubeButton(false);
        youtubeView.getPlayerUIController().showDuration(false);
        youtubeView.getPlayerUIController().showUI(false);
        youtubeView.getPlayerUIController().showCurrentTime(false);

        // Orientation 2 keeps the player out of fullscreen; 1, null or any other value enters
        // fullscreen.
        if (mFetchLiveStreamResponse.getOrientation() != null && mFetchLiveStreamResponse.getOrientation() == 2) {
            youtubeView.exitFullScreen();
        } else {
            youtubeView.enterFullScreen();
        }

        // Shows the send control as soon as the field has text and hides it when the field
        // empties. Programmatic setText calls trigger this too.
        aetMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgSend.setVisibility(View.VISIBLE);
                } else {
                    imgSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Mirror of setSuperChatListAdapter that targets recyclerPaidUsers and hides
     * recyclerSuperChat.
     */
    private void setPaidUserListAdapter() {
        recyclerSuperChat.setVisibility(View.GONE);
        mPaidUserListAdapter = new PaidUserListAdapter(paidChatBeanList, this, screenOrientation);
        recyclerPaidUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPaidUsers.setAdapter(mPaidUserListAdapter);
    }

    /**
     * Appends every string of R.array.emoji to mEmogi, so a second call would duplicate the row;
     * onCreate calls it once.
     */
    private void setEmojiAdapter() {
        String array[] = getResources().getStringArray(R.array.emoji);
        for (int i = 0; i < array.length; i++) {
            mEmogi.add(array[i]);
        }
        mEmojiAdapter = new EmojiRecyclerViewAdapter(mEmogi, this);
        recyclerEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerEmoji.setAdapter(mEmojiAdapter);
    }

    /**
     * Builds a fresh adapter around the current mListMessageList on every call, so each presenter
     * update replaces the adapter rather than notifying it.
     */
    private void setAdapter() {

        mAdapter = new FetchLiveChatRecyclerAdapter(mListMessageList, this, screenOrientation);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The null check lets this run safely even when the view is not bound.
        if (recyclerViewChat != null) {
            recyclerViewChat.setLayoutManager(layoutManager);
            recyclerViewChat.setHasFixedSize(true);
            recyclerViewChat.setAdapter(mAdapter);

            // For an empty list it skips scrolling, which avoids asking for position -1. Otherwise
            // it jumps to the last item at once, then smooth-scrolls after the next layout pass.
            if (mListMessageList.size() > 0) {
                recyclerViewChat.scrollToPosition(mListMessageList.size() - 1);
                recyclerViewChat.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerViewChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        }
    }

    private void getPaidChatPackage() {
        mViewLiveStreamPresenter.getPackageListFOrPaidChat();
    }

    //Start of Presenter callback
    @Override
    public void notifyAdapter(List<SendMessageBean> allMessageList) {
        // Takes the presenter's complete message list as the new backing list; with 10 messages
        // the chat ends scrolled to index 9.
        mListMessageList = allMessageList;
        setAdapter();
    }

    /**
     * The count is stored and shown only when the counter view is bound; it is displayed as a
     * plain number, such as 42.
     */
    @Override
    public void liveUserCount(int count) {
        if (txtLiveCount != null) {
            viewersCount = count;
            txtLiveCount.setText(count + "");
        }
    }

    /**
     * Locks chat for a reported user: the field shows a notice and the send, paid-chat, heart and
     * emoji controls are disabled or hidden.
     */
    @Override
    public void disableUserChat() {
        if (aetMessage != null) {
            aetMessage.setEnabled(false);
            aetMessage.setText("You have been reported");
            // The setText above fires the text watcher, which shows the send control because the
            // notice is non-empty, so it has to be hidden after that.
            if (imgSend != null) {
                imgSend.setVisibility(View.GONE);
            }
            if (imgPaidChat != null) {
                imgPaidChat.setEnabled(false);
                imgPaidChat.setClickable(false);
            }

            if (imgHeart != null) {
                imgHeart.setEnabled(false);
                imgHeart.setClickable(false);
            }

            if (recyclerEmoji != null) {
                recyclerEmoji.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Clears the field, which makes the watcher hide the send control, and restores the hint. Only
     * the text field is re-enabled; the buttons disabled by disableUserChat keep their state.
     */
    @Override
    public void enableUserChat() {
        if (aetMessage != null) {
            aetMessage.setEnabled(true);
            aetMessage.setText("");
            aetMessage.setHint(getResources().getString(R.string.send_message));
        }
    }

    /**
     * These presenter callbacks only write their argument to the error log.
     */
    @Override
    public void complain(String message) {
        Log.e("message", "" + message);
    }

    @Override
    public void setWaitScreen(boolean visibility) {
        Log.e("set", "" + visibility);
    }

    @Override
    public void alert(String message) {
        Log.e("message", "" + message);
    }

    @Override
    public void updateUi(IabDataModel iabDataModel) {
        Log.e("iabDataModel", "" + iabDataModel);
    }

    /**
     * The second step of the paid flow. It stores the billing result, fills the server report with
     * stream, user, a status of "Success" or "Fail", and the order id, then sends it through the
     * presenter.
     */
    @Override
    public void updateUi(Purchase purchase, IabResult iabResult) {
        this.iabResult = iabResult;
        Log.e("iabDataModel", purchase + " , " + iabResult);
        serverModel.setLivestream(mFetchLiveStreamResponse.getId());
        serverModel.setUser(mUser.user_id);
        if (iabResult.isSuccess()) {
            serverModel.setStatus("Success");
        } else {
            serverModel.setStatus("Fail");
        }
        serverModel.setTransactionId(purchase.getOrderId());
        mViewLiveStreamPresenter.sendSuccessResponseToserver(serverModel);
    }

    /**
     * Stores the package list; position N matches seek bar progress N in the bottom sheet.
     */
    @Override
    public void getPackageList(List<PriceTextTimeColorModel> priceTextTimeColorModel) {
        priceTextTimeColorModelList = priceTextTimeColorModel;
    }

    /**
     * Sends the paid message only when both the local billing result and the server's answer
     * report success; the status compare ignores case. Any other combination shows a toast.
     */
    @Override
    public void updateSuccessResponseToServer(SendSuccessResponseToServerModel sendSuccessResponseToServerModel) {
        if (iabResult != null && sendSuccessResponseToServerModel != null && iabResult.isSuccess() && sendSuccessResponseToServerModel.getStatus().equalsIgnoreCase("Success")) {
            // etMessage still refers to the dismissed sheet's field. With a text limit of 50 and a
            // 72-character entry, only the first 50 characters are sent.
            if (etMessage.getText().length() > priceTextTimeColorModel.getTextLimit()) {
                priceTextTimeColorModel.setMessage(etMessage.getText().toString().substring(0, priceTextTimeColorModel.getTextLimit()));
            } else {
                priceTextTimeColorModel.setMessage(etMessage.getText().toString());
            }
            // The chosen package is sent twice: once as a chat line and once as a timed entry for
            // the paid-user list.
            sendPaidChatMessage(priceTextTimeColorModel);
            sendPaidChat(priceTextTimeColorModel);
        } else {
            Toast.makeText(this, "Something Went Wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a normal chat message with a PaidChatInfo attached carrying amount and both colours,
     * and sends it through the same presenter call as plain chat.
     */
    public void sendPaidChatMessage(PriceTextTimeColorModel model) {
        PaidChatInfo chatInfo = new PaidChatInfo();
        chatInfo.setAmount(model.getAmount());
        chatInfo.setColor_f(model.getColorF());
        chatInfo.setColor_s(model.getColorS());

        SendMessageBean message = new SendMessageBean();
        // Concatenating with an empty string turns the image URI into text; a null result would
        // become the string "null".
        message.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
        message.setMsg(model.getMessage());
        message.setName(mUser.first_name + " " + mUser.last_name);
        message.setUserID(mUser.user_id);
        message.setTimeStamp(System.currentTimeMillis());
        message.setPaidChatInfo(chatInfo);
        message.setAdminStarted(false);
        mViewLiveStreamPresenter.sendLiveMessgeToFirebase(message);
    }

    /**
     * Builds the timed paid record that other viewers receive through paidChatRecieve.
     */
    public void sendPaidChat(PriceTextTimeColorModel model) {
        PaidChatLiveStream chatLiveStream = new PaidChatLiveStream();
        chatLiveStream.setAmount(model.getAmount());
        chatLiveStream.setColor_f(model.getColorF());
        chatLiveStream.setColor_s(model.getColorS());
        chatLiveStream.setText(model.getMessage());
        // Start time is local epoch milliseconds and show time is the package's time limit;
        // paidChatRecieve later copies show time into the expiry field.
        chatLiveStream.setStart_time(System.currentTimeMillis());
        chatLiveStream.setShow_time(model.getTimeLimit());
        chatLiveStream.setName(mUser.first_name + " " + mUser.last_name);
        chatLiveStream.setImage("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
        chatLiveStream.setUser_id(mUser.user_id);
        mViewLiveStreamPresenter.sendPaidMessageToFirebase(chatLiveStream);
    }

    /**
     * Plays one floating heart per received heart, spaced 200 ms apart. A count of 3 schedules
     * hearts at 200, 400 and 600 ms, and zero or a negative count schedules none.
     */
    @Override
    public void heartRecieveCount(int heartCount) {
        if (imgHeart != null) {
            // The Handler is created on the thread that calls this method; the posted hearts run
            // on that thread's looper.
            Handler handler = new Handler();
            for (int i = 1; i <= heartCount; i++) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One particle with a 2000 ms lifetime at half scale, drifting at angles
                        // 267 to 275 degrees, which point up the screen. It fades over its last
                        // 500 ms and is emitted from the heart button for 2000 ms.
                        ParticleSystem ps = new ParticleSystem(ViewLiveStreamActivity.this, 1, Utils.heartRes[mRandom.nextInt(Utils.heartRes.length)], 2000);
                        ps.setScaleRange(0.5f, 0.5f);
                        ps.setInitialRotationRange(5, 10);
                        ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275);
                        ps.setFadeOut(500, new AccelerateInterpolator());
                        ps.emit(imgHeart, 1, 2000);
                    }
                }, i * 200);
            }
        }
    }

    @Override
    public void paidChatNotify(List<ModifiedPaidChatLiveStream> paidChatBeanList1) {
        // Hands a batch of paid messages to the adapter in one call.
        mPaidUserListAdapter.addProduct1(paidChatBeanList1);
    }

    @Override
    public void paidChatRecieve(PaidChatLiveStream chatLiveStream, String firebaseKey, List<BlockUserBean> it) {
        // Entries with a show time of zero or less are dropped. Others are copied into an adapter
        // record whose expiry starts at the show time, and they are added along with the block
        // list.
        if (chatLiveStream.getShow_time() > 0) {
            ModifiedPaidChatLiveStream bean = new ModifiedPaidChatLiveStream();
            bean.setFirebaseKey(firebaseKey);
            bean.setAmount(chatLiveStream.getAmount());
            bean.setColor_f(chatLiveStream.getColor_f());
            bean.setColor_s(chatLiveStream.getColor_s());
            bean.setImage(chatLiveStream.getImage());
            bean.setName(chatLiveStream.getName());
            bean.setUser_id(chatLiveStream.getUser_id());
            bean.setText(chatLiveStream.getText());
            bean.setShow_time(chatLiveStream.getShow_time());
            bean.setStart_time(chatLiveStream.getStart_time());
            bean.setExpiredTime(chatLiveStream.getShow_time());
            mPaidUserListAdapter.addProduct(bean, it);
        }
    }

    /**
     * A single handler for all six buttons, dispatched by view id.
     */
    @OnClick({R.id.img_close, R.id.img_paid_chat, R.id.img_heart, R.id.img_send, R.id.img_share, R.id.img_chat_on_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_heart:
                // A local tap fires one particle with oneShot at a larger scale of 0.7 and a
                // quicker fade than received hearts; it is not sent anywhere from here.
                mHeartCount = mHeartCount + 1;
                ParticleSystem ps = new ParticleSystem(this, 1, Utils.heartRes[mRandom.nextInt(Utils.heartRes.length)], 2000);
                ps.setScaleRange(0.7f, 0.7f);
                ps.setInitialRotationRange(5, 10);
                ps.setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275);
                ps.setFadeOut(100, new AccelerateInterpolator());
                ps.oneShot(view, 1);
                break;

            case R.id.img_send:
                // Whitespace-only input is ignored. Otherwise it hides the keyboard, takes the
                // trimmed text, clears the field and sends it as plain chat.
                if (!TextUtils.isEmpty(aetMessage.getText().toString().trim())) {
                    UIUtils.hideKeyboard(this, aetMessage);
                    imgSend.setVisibility(View.GONE);
                    paidHeartLayout.setVisibility(View.VISIBLE);
                    String sendMessage = aetMessage.getText().toString().trim();
                    aetMessage.setText("");
                    sendMessage(sendMessage);
                }

                break;

            case R.id.img_paid_chat:
                // The package list must have arrived from the presenter before the purchase sheet
                // can open.
                if (priceTextTimeColorModelList != null) {
                    showBottomSheetDialog(priceTextTimeColorModelList);
                } else {
                    Toast.makeText(this, "Unexpected error occur", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.img_close:
                // Marks the viewer offline through the presenter before closing the screen.
                mViewLiveStreamPresenter.updateOnlineStatus(false);
                finish();
                break;

            case R.id.img_share:
                mViewLiveStreamPresenter.shareData();
                break;

            case R.id.img_chat_on_off:
                setChatOnOff();
                break;

        }
    }

    /**
     * Emoji go out as ordinary chat text through the same path as typed messages.
     */
    public void sendEmoji(String emogi) {
        sendMessage(emogi);
    }

    /**
     * Manual toggle: flips the selected state and shows or hides the chat list, emoji row and
     * input bar together.
     */
    private void setChatOnOff() {
        if (imgChatOnOff.isSelected()) {
            imgChatOnOff.setSelected(false);
            recyclerViewChat.setVisibility(View.GONE);
            recyclerEmoji.setVisibility(View.GONE);
            relBottom.setVisibility(View.GONE);
        } else {
            imgChatOnOff.setSelected(true);
            recyclerViewChat.setVisibility(View.VISIBLE);
            recyclerEmoji.setVisibility(View.VISIBLE);
            relBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the initial chat state from the stream flags. When chat is off, the toggle button
     * itself is hidden as well, so the viewer cannot turn chat on.
     */
    private void setChatOnOff(boolean isChatEnable, boolean isSuperChatEnable) {
        if (isSuperChatEnable && SkylabApplication.paidChatFlag()) {
            imgPaidChat.setVisibility(View.VISIBLE);
        } else {
            imgPaidChat.setVisibility(View.GONE);
        }

        imgChatOnOff.setSelected(isChatEnable);
        if (isChatEnable) {
            imgChatOnOff.setVisibility(View.VISIBLE);
            recyclerViewChat.setVisibility(View.VISIBLE);
            recyclerEmoji.setVisibility(View.VISIBLE);
            relBottom.setVisibility(View.VISIBLE);
        } else {
            imgChatOnOff.setVisibility(View.GONE);
            recyclerViewChat.setVisibility(View.GONE);
            recyclerEmoji.setVisibility(View.GONE);
            relBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a plain chat message from the signed-in user, with a local timestamp and no paid
     * info, and sends it through the presenter.
     */
    private void sendMessage(String emogi) {
        SendMessageBean bean = new SendMessageBean();
        bean.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
        bean.setMsg(emogi);
        bean.setName(mUser.first_name + " " + mUser.last_name);
        bean.setUserID(mUser.user_id);
        bean.setTimeStamp(System.currentTimeMillis());
        bean.setAdminStarted(false);
        mViewLiveStreamPresenter.sendLiveMessgeToFirebase(bean);
    }

    /**
     * Popup for a chat line: report goes straight to the presenter, while block first asks for
     * confirmation.
     */
    public void showPopup(SendMessageBean bean, View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.livechat_popup, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.live_report:
                        mViewLiveStreamPresenter.reportUser(bean);
                        break;

                    case R.id.live_block:
                        openBlockDialog(bean);
                        break;
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * openAnimatedDialog supplies the dialog content, and txt_ok and txt_cancel are then looked up
     * in it. The user is blocked only on OK; cancel just dismisses.
     */
    private void openBlockDialog(SendMessageBean bean) {
        Dialog dialog = new Dialog(this);
        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 2);
        AppCompatTextView txtOk = dialog.findViewById(R.id.txt_ok);
        AppCompatTextView txtCancel = dialog.findViewById(R.id.txt_cancel);

        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewLiveStreamPresenter.blockUser(bean);
                dialog.dismiss();
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Items 0 and 1 are list positions passed on as the period choice. BUTTON_NEGATIVE and
     * BUTTON_POSITIVE are negative constants, so they cannot clash with those positions.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int item) {
        if (item == 0) {
            mViewLiveStreamPresenter.mSelectedSubscriptionPeriod(0);
        } else if (item == 1) {
            mViewLiveStreamPresenter.mSelectedSubscriptionPeriod(1);
        } else if (item == DialogInterface.BUTTON_NEGATIVE) {
            // do nothing
        } else if (item == DialogInterface.BUTTON_POSITIVE) {
            mViewLiveStreamPresenter.mDialogPositiveButtonClicked();
        } else {
            Log.e(TAG, "Unknown button clicked in subscription dialog: " + item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // A share result is re-launched only when it resolves to another app's activity; anything
        // else is ignored.
        if (requestCode == SHARE_REQUEST) {
            if (data != null && isExternalActivity(data)) {
                // Masking with the inverse clears the four URI-grant bits and leaves every other
                // flag as it was.
                data.setFlags(data.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                startActivity(data);
            }
        } else if (!mViewLiveStreamPresenter.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by in-app billing, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(TAG, "onActivityResult handled by IABUtil.");
        }

    }

    /**
     * Returns false when no activity handles the intent or when the handler belongs to this app's
     * own package.
     */
    private boolean isExternalActivity(Intent intent) {
        ComponentName component = intent.resolveActivity(getPackageManager());
        return component != null && !getPackageName().equals(component.getPackageName());
    }

    @Override
    protected void onUpdateWL() {
    }

    @Override
    public void showLoadingLoginUi() {
    }

    @Override
    public void hideLoadingLoginUi() {
    }

    /**
     * Releases the player before the base teardown, then drops the listener field and unregisters
     * the presenter's broadcast.
     */
    @Override
    public void onDestroy() {
        youtubeView.release();
        super.onDestroy();
        simpleListener = null;
        mViewLiveStreamPresenter.unregisterBroadCast();
    }

    @Override
    public void receivedBroadcast() {
    }


    /**
     * Opens the purchase sheet. It defaults to package 0, draws colours and prices from it, then
     * lets the seek bar switch packages and the text watcher enforce the text limit.
     */
    public void showBottomSheetDialog(List<PriceTextTimeColorModel> priceTextTimeColorModelList) {
        this.priceTextTimeColorModelList = priceTextTimeColorModelList;
        View view = getLayoutInflater().inflate(R.layout.super_chat_dialog, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        TextView tvHelp = dialog.findViewById(R.id.tvHelp);
        ImageView ivProfile = dialog.findViewById(R.id.ivProfile);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvPrice = dialog.findViewById(R.id.tvPrice);
        TextView tvPrice1 = dialog.findViewById(R.id.tvPrice1);
        TextView tvTimeLimit = dialog.findViewById(R.id.tvTimeLimit);
        TextView tvTextLimit = dialog.findViewById(R.id.tvTextLimit);
        // Kept in a field because the purchase callback reads the text after this sheet has been
        // dismissed.
        etMessage = dialog.findViewById(R.id.etMessage);
        SeekBar seekBar = dialog.findViewById(R.id.seekBar);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearLayout);
        LinearLayout displayProfileLayout = dialog.findViewById(R.id.displayProfileLayout);
        LinearLayout displayStatusLayout = dialog.findViewById(R.id.displayStatusLayout);
        LinearLayout buyAndSendLayout = dialog.findViewById(R.id.buyAndSendLayout);
        // The second coloured panel starts hidden and appears only for seek bar progress above 0.
        displayStatusLayout.setVisibility(View.GONE);


        if (priceTextTimeColorModel == null)
            return;

        // The list must hold at least one package; its first entry is the default choice.
        priceTextTimeColorModel = this.priceTextTimeColorModelList.get(0);
        serverModel.setText("");
        // Converts the id through its string form, so an id of 3 becomes 3.0.
        serverModel.setPackage(Double.parseDouble(priceTextTimeColorModel.getId() + ""));
        LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.rounded_corner_paidchat);
        final GradientDrawable shape = (GradientDrawable) drawable.findDrawableByLayerId(R.id.paid_chat_shape);
        // The fill colour of the named layer comes from the package. Color.parseColor throws for
        // text that is not a valid colour, and trim removes stray spaces first.
        shape.setColor(Color.parseColor(priceTextTimeColorModel.getColorF().trim()));
        linearLayout.setBackground(drawable);

        LayerDrawable drawable1 = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.rounded_corner_paidchat1);
        final GradientDrawable shape1 = (GradientDrawable) drawable1.findDrawableByLayerId(R.id.paid_chat_shape1);
        shape1.setColor(Color.parseColor(priceTextTimeColorModel.getColorS().trim()));
        displayStatusLayout.setBackground(drawable1);

        tvTitle.setText(mFetchLiveStreamResponse.getFirstName());
        // "##.##" prints at most two decimals with no trailing zeros: 4.99 shows as $4.99, 5.0 as
        // $5 and 2.5 as $2.5.
        tvPrice.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));
        tvPrice1.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));

        Glide.with(this).load(AWSUtils.getUri(mFetchLiveStreamResponse.getImagePath(), mFetchLiveStreamResponse.getImageName()))
                .apply(new RequestOptions().placeholder(R.drawable.user_image).fitCenter().error(R.drawable.user_image).apply(RequestOptions.circleCropTransform()))
                .into(ivProfile);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length equal to the limit is still allowed. With a limit of 50, 50 characters
                // show "50/50" in black with buying enabled, while 51 shows "51/50" in red with
                // buying disabled.
                if (priceTextTimeColorModel.getTextLimit() >= s.length()) {
                    tvTextLimit.setText(s.length() + "/" + priceTextTimeColorModel.getTextLimit());
                    tvTextLimit.setTextColor(Color.BLACK);
                    buyAndSendLayout.setEnabled(true);
                    buyAndSendLayout.setBackgroundColor(Color.parseColor("#5384ED"));

                } else {
                    tvTextLimit.setText(s.length() + "/" + priceTextTimeColorModel.getTextLimit());
                    tvTextLimit.setTextColor(Color.RED);
                    buyAndSendLayout.setEnabled(false);
                    buyAndSendLayout.setBackgroundColor(Color.parseColor("#7f7f7f"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Progress is used directly as a list index, so the seek bar's maximum must not exceed the
        // package count minus one.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                Log.e("Progress", progress + "  " + String.valueOf(ViewLiveStreamActivity.this.priceTextTimeColorModelList));
                // Stored for the buy click, which turns it into a product key.
                productNumber = progress;
                if (progress == 0) {
                    displayStatusLayout.setVisibility(View.GONE);
                } else {
                    displayStatusLayout.setVisibility(View.VISIBLE);
                }
                priceTextTimeColorModel = ViewLiveStreamActivity.this.priceTextTimeColorModelList.get(progress);
                tvTimeLimit.setText(priceTextTimeColorModel.getTimeLimit().toString());
                // Both plain-limit texts set here are overwritten just below by the "count/limit"
                // form.
                tvTextLimit.setText(priceTextTimeColorModel.getTextLimit().toString());

                if (priceTextTimeColorModel.getTextLimit() >= etMessage.getText().toString().length()) {
                    tvTextLimit.setText(etMessage.getText().toString().length() + "/" + priceTextTimeColorModel.getTextLimit());
                    tvTextLimit.setTextColor(Color.BLACK);
                    buyAndSendLayout.setEnabled(true);

                } else {
                    tvTextLimit.setText(etMessage.getText().toString().length() + "/" + priceTextTimeColorModel.getTextLimit());
                    tvTextLimit.setTextColor(Color.RED);
                    buyAndSendLayout.setEnabled(false);
                }
                tvPrice.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));
                tvPrice1.setText("$" + new DecimalFormat("##.##").format(priceTextTimeColorModel.getAmount()));
                // Text and package are captured into the server report each time the seek bar
                // moves, so text typed afterwards is not reflected in the report.
                serverModel.setText(etMessage.getText().toString());
                serverModel.setPackage(Double.parseDouble(priceTextTimeColorModel.getId() + ""));
                // Recolours the same two drawables built above and reattaches them, so the sheet's
                // colours follow the chosen package.
                shape.setColor(Color.parseColor(priceTextTimeColorModel.getColorF().trim()));
                linearLayout.setBackground(drawable);
                shape1.setColor(Color.parseColor(priceTextTimeColorModel.getColorS().trim()));
                displayStatusLayout.setBackground(drawable1);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        buyAndSendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps progress 0 to 10 onto keys "product_0" through "product_10"; progress 4,
                // for example, buys "product_4".
                switch (productNumber) {
                    case 0:
                        key = "product_0";
                        break;
                    case 1:
                        key = "product_1";
                        break;
                    case 2:
                        key = "product_2";
                        break;
                    case 3:
                        key = "product_3";
                        break;
                    case 4:
                        key = "product_4";
                        break;
                    case 5:
                        key = "product_5";
                        break;
                    case 6:
                        key = "product_6";
                        break;
                    case 7:
                        key = "product_7";
                        break;
                    case 8:
                        key = "product_8";
                        break;
                    case 9:
                        key = "product_9";
                        break;
                    case 10:
                        key = "product_10";
                        break;
                }
                // The purchase result comes back later through updateUi, and the sheet closes
                // immediately without waiting for it.
                mViewLiveStreamPresenter.buyButtonClicked(key);
                dialog.dismiss();
            }
        });


        dialog.show();
    }


    /**
     * Removal of a paid entry is delegated to the presenter.
     */
    public void passdataForDelete(ModifiedPaidChatLiveStream model) {
        mViewLiveStreamPresenter.removeFromFirebase(model);
    }

    /**
     * Sends the current package and text through the same two paths as a confirmed purchase, but
     * without checking any billing or server result.
     */
    public void senddummydata() {
        if (etMessage.getText().length() > priceTextTimeColorModel.getTextLimit()) {
            priceTextTimeColorModel.setMessage(etMessage.getText().toString().substring(0, priceTextTimeColorModel.getTextLimit()));
        } else {
            priceTextTimeColorModel.setMessage(etMessage.getText().toString());
        }
        sendPaidChatMessage(priceTextTimeColorModel);
        sendPaidChat(priceTextTimeColorModel);
    }

    private void listenSocketEvent() {
        // Registers simpleListener with the shared socket manager.
        Dependencies.getSocketManager().connect(simpleListener);
    }

    /**
     * Wrapped in runOnUiThread so it can be called from a socket or network thread. The dialog
     * shows the last viewer count, and OK closes both the dialog and the screen.
     */
    private void liveStreramEndAlertDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(ViewLiveStreamActivity.this);
                Utils.getInstance().openAnimatedDialog(dialog, ViewLiveStreamActivity.this, (byte) 4);
                AppCompatTextView txtOk = dialog.findViewById(R.id.txt_ok);
                AppCompatTextView txtCount = dialog.findViewById(R.id.txt_count);

                txtCount.setText(viewersCount + " viewers");
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the default back handling runs; unlike the close button, it does not mark the
        // viewer offline.
        super.onBackPressed();
    }
}
