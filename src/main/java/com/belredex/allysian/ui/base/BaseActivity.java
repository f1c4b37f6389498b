/*
 * Base screen for the app's activities: it wraps each subclass layout in a shared frame holding
 * chat notification banners, a no-connection alert and a bottom audio player, and wires broadcast
 * receivers to them. Receivers come in lifecycle pairs: the white-label and connectivity receivers
 * live from onCreate to onDestroy, while the chat, exploded-chat and won-badge receivers live from
 * onStart to onStop. Won badges flow from the receiver through verifyBadgePopUp to a detail
 * dialog, or to the presenter when a dialog is already up. Dismissing the dialog asks the
 * presenter for more badges, which reach showBadgeList.
 */
package com.belredex.allysian.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.badges.GetBadgesListToShow;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.broadcast.UpdateWLSetting;
import com.belredex.allysian.event_bus.socket.SaveBadgeId;
import com.belredex.allysian.presentation.audioplayer.AudioFullScreenActivity;
import com.belredex.allysian.presentation.audioplayer.PlayerBottom;
import com.belredex.allysian.services.UpdateReceiver;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.chat.ChatHomeActivity;
import com.belredex.allysian.ui.chat.compose.ComposeChatActivity;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.badges.detail.BadgeDetailDialog;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tags.details.TagDetailsActivity;
import com.belredex.allysian.ui.training.comment.TrainingCommentActivity;
import com.belredex.allysian.ui.view.ChatExplodedView;
import com.belredex.allysian.ui.view.ChatNoficationView;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.LocaleUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public abstract class BaseActivity extends BaseLaunchActivity implements BaseActivityView, ChatNoficationView.ChangeFocusListener, BadgeDetailDialog.BadgeDetailDialogListener {
    /**
     * Static, so shared by every activity; when true, showAudioPlayer shows the bottom player on
     * screens outside its exclusion list, and when false it hides the player on every screen.
     */
    public static boolean isHideAudioPlayer = false;

    public static void setIsHideAudioPlayer(boolean isHide) {
        isHideAudioPlayer = isHide;
    }


    private Unbinder unbinder;
    ChatNoficationView chatNoficationView;
    ChatExplodedView chatExplodedView;

    private UpdateWLSetting broadCast;
    private TextView tvAlertNoConnection;


    private BaseActivityPresenter baseActivityPresenter;
    /**
     * True while a badge dialog is treated as open; set by verifyBadgePopUp and cleared only in
     * dismissBadgeDialog.
     */
    protected boolean isVisibleBadgePopUp = false;
    /**
     * Badge categories passed to the presenter; created in onCreate holding only "normal" and
     * extended by setBadgeKeys.
     */
    private List<String> badgeKeys;
    /**
     * Last badge accepted by verifyBadgePopUp, used to drop a repeated broadcast for the same
     * badge id.
     */
    private WinBadge lastWinBadge;

    /**
     * Read once in onCreate; while null, no badge dialog and no exploded-chat banner is shown.
     */
    @Nullable
    UserDBEntity currentUser;

    /**
     * Ignores a badge whose id equals the last accepted one, so a back-to-back duplicate broadcast
     * is dropped. Otherwise it shows the badge at once if no dialog is up, or hands it to the
     * presenter to save. Example: badge A arrives and is shown; B arrives while A's dialog is open
     * and is saved; a second A after B is accepted again, because only the latest id is compared.
     */
    public void verifyBadgePopUp(WinBadge badge) {
        if(lastWinBadge == null || !lastWinBadge.badge.id.equals(badge.badge.id)){
            lastWinBadge = badge;
            if(!isVisibleBadgePopUp){
                isVisibleBadgePopUp = true;
                showBadge(badge.badge);
            }else{
                baseActivityPresenter.saveBadge(badge);
            }
        }
    }

    /**
     * Hides the exploded-chat banner if it is still visible; posted with a 5-second delay by
     * hideExplodeChatNotification.
     */
    private Runnable explodeChatNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (chatExplodedView.isVisible()) chatExplodedView.hideChatNotification();
        }
    };

    @Override
    public void onChangeFocus(boolean focus) {
        // While the banner has focus the flag is false, so a pending chatNotificationRunnable
        // fires without hiding it; losing focus restarts the 5-second hide timer.
        isHideChatNotification = !focus;
        if (!focus) hideChatNotification();
    }

    private boolean isHideChatNotification = true;

    private Handler chatNotificationHandler = new Handler();

    /**
     * Hides the chat banner only if nothing has cleared isHideChatNotification while the delay was
     * running.
     */
    private Runnable chatNotificationRunnable = new Runnable() {
        @Override
        public void run() {
            if (isHideChatNotification) {
                chatNoficationView.hideChatNotification();
            }
        }
    };

    public static final String CHAT_MESSAGE = "chat_message";  // event chat thread
    public static final String PUSH_NOTIFICATION_IN_APP = "push_notification_in_app";
    /**
     * The chat and exploded-chat receivers are separate classes holding this activity, so they can
     * reach its views and hide methods.
     */
    private BroadcastReceiver chatReceiver = new ChatReceiver(this);

    public static final String EXPLOSE_CHAT_ROOM_MESSAGE = "explose_chat_room_message";  // event chat thread
    private Handler explodeChatNotificationHandler = new Handler();
    private BroadcastReceiver explodeChatRoomReceiver = new ExplodeChatRoomReceiver(this);

    public static final String WON_BADGE_MESSAGE = "won_badge";
    /**
     * Unwraps the WinBadge carried under WON_BADGE_MESSAGE and routes it through verifyBadgePopUp.
     */
    private BroadcastReceiver wonBadgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            WinBadge badge = Parcels.unwrap(intent.getParcelableExtra(BaseActivity.WON_BADGE_MESSAGE));
            verifyBadgePopUp(badge);
        }
    };

    /**
     * Removing before posting restarts the timer: each call moves the hide to 5 seconds after the
     * latest call instead of stacking runnables.
     */
    final void hideChatNotification() {
        isHideChatNotification = true;
        chatNotificationHandler.removeCallbacks(chatNotificationRunnable);
        chatNotificationHandler.postDelayed(chatNotificationRunnable, 5000);
    }

    /**
     * Same restart-the-timer scheme as hideChatNotification but with no flag, so the exploded
     * banner closes 5 seconds after the last call if it is still visible.
     */
    final void hideExplodeChatNotification() {

        explodeChatNotificationHandler.removeCallbacks(explodeChatNotificationRunnable);
        explodeChatNotificationHandler.postDelayed(explodeChatNotificationRunnable, 5000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkylabApplication.IS_APP_OPEN = true;
        // When hosted inside MainActivity, the white-label receiver is skipped here and in
        // onDestroy, which keeps register and unregister paired.
        if (!(getParent() instanceof MainActivity)) {
            registerBroadcast();
        }

        registerBroadcastConnection();
        LocaleUtil.changeLanguage(this, FileUtils.getCurrentLanguageCode(this));

        BadgeDataStoreFactory badgeDataStoreFactory = new BadgeDataStoreFactory(getContext());
        BadgesDataRepository badgesDataRepository = new BadgesDataRepository(badgeDataStoreFactory);
        badgeKeys = new ArrayList<>();
        badgeKeys.add("normal");
        currentUser = UserDBEntity.get();
        // Both use cases share one repository; the presenter drives them and reports back to this
        // activity as its view.
        GetBadgesListToShow badgesListToShowUserCase = new GetBadgesListToShow(badgeKeys, badgesDataRepository,
                new JobExecutor(), new UIThread());
        SaveBadgeId saveBadgeIdUserCase = new SaveBadgeId(new WinBadge(), badgesDataRepository,
                new JobExecutor(), new UIThread());
        baseActivityPresenter = new BaseActivityPresenter(badgesListToShowUserCase, saveBadgeIdUserCase);
        baseActivityPresenter.setView(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Always inflates activity_base and places the subclass layout into its contentView stub,
        // so every screen gets the shared banners, alert and player frame; layoutResID never
        // reaches super directly.
        super.setContentView(R.layout.activity_base);
        chatNoficationView = (ChatNoficationView) findViewById(R.id.chatNotification);
        chatExplodedView = (ChatExplodedView) findViewById(R.id.chatExploded);
        tvAlertNoConnection = (TextView) findViewById(R.id.tvAlertNoConnection);

        ViewStub viewStub = (ViewStub) findViewById(R.id.contentView);
        viewStub.setLayoutResource(layoutResID);
        viewStub.inflate();

        // Bound after the stub is inflated so ButterKnife finds the subclass's views; the unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        showAudioPlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared open flag goes false on pause and back to true on start and resume.
        SkylabApplication.IS_APP_OPEN = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SkylabApplication.IS_APP_OPEN = true;
        // Registered here and unregistered in onStop, so these receivers act only while the screen
        // is started.
        registerBroadcastChat();
        registerBroadcastExploseRoomChat();
        registerBroadcastBadge();
    }

    protected void registerBroadcastBadge() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.won_badge");
        getContext().registerReceiver(wonBadgeReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkylabApplication.IS_APP_OPEN = true;
        showAudioPlayer();
        // Requests the badges to show for badgeKeys on every resume; the presenter answers through
        // this view.
        getBadgeList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterBroadcastChat();
        unregisterBroadcastExploseRoomChat();
        unregisterBroadcastBadge();
    }

    protected void unregisterBroadcastBadge() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and only logged.
        try {
            unregisterReceiver(wonBadgeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (!(getParent() instanceof MainActivity)) unregisterBroadcast();
        unregisterBroadcastConnection();

        chatReceiver = null;

        // Drops pending hide runnables so none runs after the activity is destroyed.
        chatNotificationHandler.removeCallbacks(chatNotificationRunnable);
        explodeChatNotificationHandler.removeCallbacks(explodeChatNotificationRunnable);

        unbinder.unbind();
        baseActivityPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-back animation after the parent class has handled the back press.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Adds a new PlayerBottom fragment to audioPlayerFrame; showAudioPlayer calls it only when
     * that frame holds no fragment.
     */
    public void createAudioPlayer() {
        PlayerBottom playerBottom = new PlayerBottom();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.audioPlayerFrame, playerBottom);
        fragmentTransaction.commit();


    }

    private void showAudioPlayer() {

        CardView playerbottom = (CardView) findViewById(R.id.playerbottom);
        if (isHideAudioPlayer) {

            // Screens in this list never show the bottom player, even when the flag asks for it.
            if (this instanceof AudioFullScreenActivity || this instanceof TrainingCommentActivity || this instanceof CardDetailsActivity || this instanceof ComposeChatActivity ||
                    this instanceof ConversationActivitySkylab || this instanceof TagMenuActivity || this instanceof TagDetailsActivity
                    || this instanceof ChatHomeActivity) {


                playerbottom.setVisibility(View.GONE);
            } else {
                // Flushes queued transactions so that a PlayerBottom committed earlier, for
                // example from setContentView, is found here and onResume does not add a second
                // one.
                getSupportFragmentManager().executePendingTransactions();
                if (getSupportFragmentManager().findFragmentById(R.id.audioPlayerFrame) == null)
                    createAudioPlayer();
                playerbottom.setVisibility(View.VISIBLE);
            }
        } else {
            playerbottom.setVisibility(View.GONE);

        }
    }

    private UpdateReceiver updateReceiver;

    private void registerBroadcastConnection() {
        if (updateReceiver == null) {
            // Created once; the same instance is registered for the wifi-state and connectivity
            // actions and released in onDestroy.
            updateReceiver = new UpdateReceiver() {
                @Override
                public void handleConnection(int state) {
                    // The splash screen and screens hosted in MainActivity ignore connection
                    // changes; elsewhere the alert shows when state is 0 and hides for any other
                    // value.
                    if (BaseActivity.this instanceof SplashActivity)
                        return;

                    if (getParent() != null && getParent() instanceof MainActivity) return;

                    tvAlertNoConnection.setVisibility((state == 0) ? View.VISIBLE : View.GONE);

                }


            };
        }
        IntentFilter intentFilter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(updateReceiver, intentFilter);
    }

    private void unregisterBroadcastConnection() {
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
            updateReceiver = null;

        }
    }

    private void registerBroadcastChat() {
        IntentFilter intentFilter = new IntentFilter("com.belredex.allysian.new.message");
        getContext().registerReceiver(chatReceiver, intentFilter);
    }

    private void unregisterBroadcastChat() {
        if (chatReceiver != null)
            getContext().unregisterReceiver(chatReceiver);
    }

    private void registerBroadcastExploseRoomChat() {
        IntentFilter intentFilter = new IntentFilter("EXPLOSE_ROOM_CHAT");
        getContext().registerReceiver(explodeChatRoomReceiver, intentFilter);
    }

    private void unregisterBroadcastExploseRoomChat() {
        if (explodeChatRoomReceiver != null)
            getContext().unregisterReceiver(explodeChatRoomReceiver);
    }

    private void registerBroadcast() {
        final IntentFilter filter = new IntentFilter("com.belredex.allysian.update.wl");
        if (broadCast == null) {
            // On a white-label update broadcast, screens not hosted in MainActivity call
            // onUpdateWL, which finishes them unless a subclass overrides it.
            broadCast = new UpdateWLSetting(() -> {
                if (!(getParent() instanceof MainActivity))
                    onUpdateWL();
            });
        }

        getContext().registerReceiver(broadCast, filter);
    }

    protected void onUpdateWL() {
        finish();
    }

    protected void getBadgeList() {
        baseActivityPresenter.getBadgesListToShow(badgeKeys);
    }

    private void unregisterBroadcast() {
        if (broadCast != null) {
            getContext().unregisterReceiver(broadCast);
            broadCast = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();

            // Tapping outside a focused text field clears its focus and hides the keyboard, except
            // on the conversation screen; both the rectangle and the tap use screen coordinates.
            if (focusedView instanceof EditText && !(this instanceof ConversationActivitySkylab)) {
                Rect outRect = new Rect();
                focusedView.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focusedView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }
        // An exception from normal dispatch is swallowed and the event is reported as consumed.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Clears the open flag first, so the next badge from the presenter can open a dialog, then
     * asks for more badges.
     */
    @Override
    public void dismissBadgeDialog() {
        isVisibleBadgePopUp = false;
        baseActivityPresenter.getBadgesListToShow();
    }

    @Override
    public void redeemClicked() {

    }

    /**
     * Appends to the list created in onCreate, so it works only after BaseActivity.onCreate has
     * run. Example: setBadgeKeys(["x"]) gives ["normal", "x"]; duplicates are kept.
     */
    protected void setBadgeKeys(List<String> badgeKeys) {
        this.badgeKeys.addAll(badgeKeys);
    }

    /**
     * Each badge goes to showBadge, so one dialog opens per badge owned by the current user.
     */
    @Override
    public void showBadgeList(List<WinBadge> badges) {
        for (WinBadge badge : badges) {
            showBadge(badge.badge);
        }
    }

    /**
     * Opens the dialog only when the badge's user matches the stored, non-empty user id, ignoring
     * case; otherwise nothing is shown.
     */
    private void showBadge(BadgeEntity badge) {
        if (currentUser != null && !TextUtils.isEmpty(currentUser.user_id) && badge.user.equalsIgnoreCase(currentUser.user_id)) {
            DialogFactory.showBadgeDetailDialog(new Badge(badge), getSupportFragmentManager());
        }
    }

    /**
     * An IOException gets the connection message and any other throwable gets the generic one,
     * shown as a long toast.
     */
    protected void handleErrors(Throwable throwable) {
        String message = getString(R.string.errors_unexpected);
        if (throwable instanceof IOException) {
            message = getString(R.string.errors_connection);
        }
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG).show();
    }


}
