/*
 * Runs the broadcaster's live-stream screen: it starts and binds the LiveVideoBroadcaster service,
 * opens the camera into the GL surface, and then pushes video to the RTMP URL passed in the
 * launching intent. Chat lists, heart events and viewer counts arrive through the
 * YoutubeLivePresenter.View callbacks, while outgoing text and emoji are wrapped in a
 * SendMessageBean and handed to the presenter. Startup runs in a fixed order: onCreate starts the
 * service and reads the extras, onStart binds, onServiceConnected initialises and opens the
 * camera, and the opencamera callback schedules toggleBroadcasting. Closing goes through the
 * presenter's exit dialog and ends in endEvent, which stops streaming, drops the chat reference
 * and returns the broadcast id to the caller.
 */
package com.belredex.allysian.live_stream;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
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
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.adapter.EmojiRecyclerViewAdapter;
import com.belredex.allysian.live_stream.adapter.FetchLiveChatRecyclerAdapter;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.UIUtils;
import com.plattysoft.leonids.ParticleSystem;

import io.antmedia.android.broadcaster.ILiveVideoBroadcaster;
import io.antmedia.android.broadcaster.LiveVideoBroadcaster;
import io.antmedia.android.broadcaster.utils.Resolution;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import net.ossrs.rtmp.ConnectCheckerRtmp;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's View, the broadcaster's camera callback and an RTMP connection checker;
 * the RTMP status, surface and touch callbacks have empty bodies, so only the presenter and camera
 * callbacks drive this screen.
 */
public class LiveYoutubeActivity extends BaseActivity
	implements YoutubeLivePresenter.View, LiveVideoBroadcaster.OpenCameraCallbacks,
	ConnectCheckerRtmp, SurfaceHolder.Callback, View.OnTouchListener {

  @BindView(R.id.cir_image) ImageView cirImage;
  @BindView(R.id.txt_name) AppCompatTextView txtName;
  @BindView(R.id.txt_live_count) AppCompatTextView txtLiveCount;
  @BindView(R.id.img_close) AppCompatImageView imgClose;
  @BindView(R.id.img_switch_camera) AppCompatImageView imgSwitchCamera;
  @BindView(R.id.txt_start) AppCompatTextView txtStart;
  @BindView(R.id.lin_start_live) LinearLayout linStartLive;
  @BindView(R.id.aet_message) AppCompatEditText aetMessage;
  @BindView(R.id.img_icon) ImageView imgIcon;
  @BindView(R.id.img_send) AppCompatTextView img_send;
  @BindView(R.id.img_share) AppCompatImageView imgShare;
  @BindView(R.id.img_chat_on_off) AppCompatImageView imgChatOnOff;
  @BindView(R.id.recyclerView_chat) RecyclerView recyclerViewChat;
  @BindView(R.id.recycler_emoji) RecyclerView recyclerEmoji;
  @BindView(R.id.img_heart) AppCompatImageView imgHeart;
  @BindView(R.id.img_rotate) AppCompatImageView imgRotate;
  @BindView(R.id.transparent_cover) View transparentCover;
  @BindView(R.id.cameraPreview_surfaceView) GLSurfaceView mGLView;
  @BindView(R.id.rel_rotation_lock) RelativeLayout relRotationLock;
  @BindView(R.id.rel_bottom) RelativeLayout relBottom;
  private ProgressDialog loadingDialog;
  /**
   * Set from intent extras in onCreate and applied once by setChatOnOff(boolean, boolean); later
   * toggles change only the views, not these flags.
   */
  public boolean isChatEnable;
  public boolean isSuperChatEnable;
  public String mTitle, mBroadcastId, mOrientation;
  public LiveConfigResponse liveConfigResponse;
  private List<String> mEmogi;
  private OrientationEventListener mOrientationListener;
  /**
   * Measured again in onCreate before setAdapter, because the chat adapter is built with this
   * value.
   */
  private int screenOrientation = Configuration.ORIENTATION_PORTRAIT;
  private YoutubeLivePresenter mYoutubeLivePresenter;
  private Random mRandom;
  private FetchLiveChatRecyclerAdapter mAdapter;
  /**
   * Replaced wholesale by notifyAdapter, so it always holds the presenter's latest list rather
   * than an accumulated copy.
   */
  private List<SendMessageBean> mListMessageList;
  private EmojiRecyclerViewAdapter mEmojiAdapter;
  private DatabaseReference mMessagesDBRef;
  private String mRtmpUrl;
  private UserEntity mUser;
  /**
   * Null until onServiceConnected hands over the bound service and null again after a disconnect;
   * most callers check it before use.
   */
  private ILiveVideoBroadcaster mLiveVideoBroadcaster;
  private Resolution size;
  private Intent mLiveVideoBroadcasterServiceIntent;
  /**
   * Shown when the service first connects; opencamera acts only while this dialog is still
   * showing.
   */
  private ProgressDialog loadingCameraDialog;
  /**
   * Acquired in onCreate and released in onDestroy, keeping the screen dimly on for the whole
   * stream.
   */
  protected PowerManager.WakeLock mWakeLock;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow()
        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//Hide status bar

    PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

    // Released in onDestroy; a lock left held would keep the screen awake after this screen is
    // gone.
    mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        /*this code together with the one in onDestroy()
        will make the screen be always on until this Activity gets destroyed. */

    mWakeLock.acquire();

    mRandom = new Random();
    loadingCameraDialog = DialogFactory.createLoadingDialog(this,
        getString(R.string.message_wait_opencamera));
    // Starting the service first matters because onStart binds with flags 0, and a bind without
    // BIND_AUTO_CREATE does not create the service by itself.
    mLiveVideoBroadcasterServiceIntent = new Intent(this, LiveVideoBroadcaster.class);
    startService(mLiveVideoBroadcasterServiceIntent);
    setContentView(R.layout.activity_live_youtube);

    // Must follow setContentView; before it the @BindView fields are still null.
    ButterKnife.bind(this);

    if (mGLView != null) {
      mGLView.setEGLContextClientVersion(2);     // select GLES 2.0
    }

    loadingDialog = DialogFactory.showProgressDialog(this);
    mUser = DataMapper.getUser();
    mListMessageList = new ArrayList<>();
    mEmogi = new ArrayList<>();

    // The broadcast id serves three purposes: the Firebase child key, the value saved in
    // preferences, and the extra returned by endEvent.
    mBroadcastId = getIntent().getStringExtra(Constants.BROADCAST_ID_KEY);
    mRtmpUrl = getIntent().getStringExtra(Constants.RTMP_URL_KEY);
    mOrientation = getIntent().getStringExtra(Constants.KEY_ORIENTATION);
    isChatEnable = getIntent().getBooleanExtra(Constants.IS_CHAT, false);
    isSuperChatEnable = getIntent().getBooleanExtra(Constants.IS_SuperCHAT, false);

    liveConfigResponse = getIntent().getParcelableExtra("live_stream_config");
    mTitle = getIntent().getStringExtra("live_stream_title");

    // The orientation extra is compared against the string resources. Landscape picks 1280x720 and
    // locks landscape; portrait picks 1280x960 and locks portrait. Any other value leaves size
    // null and the orientation unlocked.
    if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.landscape))) {
      size = new Resolution(1280, 720);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.portrait))) {
      size = new Resolution(1280, 960);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    AppSharedPreferences.getInstance()
        .putString(this, AppSharedPreferences.PREF_KEY.LAST_VIDEO_ID, mBroadcastId);
    AppSharedPreferences.getInstance().putBoolean(this, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS, true);

    // Must run after mOrientation is read, because the sensor listener compares against it on
    // every event.
    checkScreenOrientation();

    setChatOnOff(isChatEnable, isSuperChatEnable);
    // Chat messages for this stream live under a Firebase child named by the broadcast id.
    mMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(mBroadcastId);
    mYoutubeLivePresenter = new YoutubeLivePresenter(this, this);
    mYoutubeLivePresenter.bindView(this);
    // The close button stays disabled until timerCheck enables it 30 seconds later.
    imgClose.setEnabled(false);

    screenOrientation = getScreenOrientation();
    setAdapter();
    setEmojiAdapter();
    timerCheck();
    initView();

    // Called last, after the views, adapters and presenter binding are all in place for the
    // callbacks it may trigger.
    mYoutubeLivePresenter.startLiveStreamApi();
  }

  /**
   * Compares raw display width and height. For example, 1080x1920 gives portrait and 1920x1080
   * gives landscape, and a square display counts as landscape.
   */
  private int getScreenOrientation() {
    Display display = getWindowManager().getDefaultDisplay();
    return display.getWidth() < display.getHeight() ? Configuration.ORIENTATION_PORTRAIT
        : Configuration.ORIENTATION_LANDSCAPE;
  }

  private void initView() {
    // The send button starts hidden, and the text watcher below reveals it once the field holds
    // any text.
    img_send.setVisibility(View.GONE);
    UserEntity userEntity = DataMapper.getUser();
    Glide.with(this)
        .load(AWSUtils.getUri(userEntity.image_path, userEntity.image_name))
        .apply(new RequestOptions().placeholder(R.drawable.user_image)
            .fitCenter()
            .error(R.drawable.user_image)
            .apply(RequestOptions.circleCropTransform()))
        .into(cirImage);

    txtName.setText(userEntity.first_name);

    aetMessage.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input still shows the button, but onViewClicked trims and ignores it.
        if (s.length() > 0) {
          img_send.setVisibility(View.VISIBLE);
        } else {
          img_send.setVisibility(View.GONE);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Builds a fresh adapter on every call, which is how notifyAdapter refreshes the chat. With 5
   * messages it jumps to position 4 at once, then posts a smooth scroll that runs after layout. An
   * empty list skips scrolling, so no position -1 is requested.
   */
  private void setAdapter() {
    if (recyclerViewChat != null) {
      mAdapter = new FetchLiveChatRecyclerAdapter(mListMessageList, this, screenOrientation);
      LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
      recyclerViewChat.setLayoutManager(mLayoutManager);
      recyclerViewChat.setHasFixedSize(true);
      recyclerViewChat.setAdapter(mAdapter);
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

  private void setEmojiAdapter() {
    // Cleared first so a repeated call does not append the emoji array twice.
    mEmogi.clear();
    String[] emojiArray = getResources().getStringArray(R.array.emoji);
    for (int i = 0; i < emojiArray.length; i++) {
      mEmogi.add(emojiArray[i]);
    }
    mEmojiAdapter = new EmojiRecyclerViewAdapter(mEmogi, this);
    recyclerEmoji.setLayoutManager(new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
    recyclerEmoji.setAdapter(mEmojiAdapter);
  }

  /**
   * Emoji take the same path as typed chat text, arriving as an ordinary message body.
   */
  public void sendEmoji(String emoji) {
    sendMessage(emoji);
  }

  private void timerCheck() {
    // The Timer fires on its own background thread, so the view change is posted back to the UI
    // thread through runOnUiThread.
    Timer timer = new Timer();
    //Set the schedule function
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (imgClose != null) {
              imgClose.setEnabled(true);
            }
          }
        });
      }
    }, 30000);
  }

  /**
   * Shows relRotationLock while the device is held against the stream's locked orientation, and
   * hides it otherwise.
   */
  private void checkScreenOrientation() {
    mOrientationListener = new OrientationEventListener(this,
        SensorManager.SENSOR_DELAY_NORMAL) {
      @Override public void onOrientationChanged(int rotation) {
        // For example, 90 or 270 degrees (sideways) reaches the inner test, which shows the
        // overlay only for a portrait stream. Values of 30 or below, 330 or above, and -1
        // (ORIENTATION_UNKNOWN, device flat) fall to the upright branch. A value such as 180
        // matches neither inner range and leaves the overlay as it was.
        if ((rotation > 30) && ((rotation < 330) || (rotation > 360))) {
          if ((rotation <= 120) && (rotation >= 60) || (rotation <= 300) && (rotation >= 240)) {
            if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.landscape))) {
              if (relRotationLock != null) {
                relRotationLock.setVisibility(View.GONE);
              }
            } else {
              if (relRotationLock != null) {
                relRotationLock.setVisibility(View.VISIBLE);
              }
            }
          }
        } else if (mOrientation.equalsIgnoreCase(getResources().getString(R.string.portrait))) {
          if (relRotationLock != null) {
            relRotationLock.setVisibility(View.GONE);
          }
        } else {
          if (relRotationLock != null) {
            relRotationLock.setVisibility(View.VISIBLE);
          }
        }
      }
    };

    // Enabled only when the sensor can report orientation; onDestroy disables it in either case.
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    } else {
      mOrientationListener.disable();
    }
  }

  @Override public void openDialog() {

  }

  /**
   * The selected state of the chat icon mirrors the chat visibility, so the no-argument toggle can
   * read it back later.
   */
  private void setChatOnOff(boolean isChatEnable, boolean isSuperChatEnable) {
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
   * Expects the broadcaster service to be bound, since it calls stopBroadcasting directly. The
   * result goes to the parent activity when this screen is embedded, and to the caller otherwise.
   */
  private void endEvent() {
    Intent intent = new Intent();
    mLiveVideoBroadcaster.stopBroadcasting();
    intent.putExtra(Constants.BROADCAST_ID_KEY, mBroadcastId);
    mYoutubeLivePresenter.deleteChatRef();
    if (getParent() == null) {
      setResult(Activity.RESULT_OK, intent);
    } else {
      getParent().setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

 /**
  * Runs startBroadcast on an io thread and reports the boolean on the main thread; the result is
  * only logged.
  */
 public void broadcastObserble() {
    final ContentLoadingProgressBar progressBar = new ContentLoadingProgressBar(LiveYoutubeActivity.this);
    progressBar.show();
    getStartEventObserble().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            progressBar.hide();
            Log.d("Error--->>>","error");
          }

          @Override public void onError(Throwable e) {
            Log.d("Error--->>>","error");
          }

          @Override public void onNext(Boolean s) {
            Log.d("Error--->>>",s+"" );

          }
        });
  }

  private Observable<Boolean> getStartEventObserble() {
    // Because of defer, startBroadcasting runs on the io scheduler at subscription time, not on
    // the calling thread when the Observable is built.
    return Observable.defer(new Func0<Observable<Boolean>>() {
      @Override public Observable<Boolean> call() {
        return Observable.just(startBroadcast());
      }
    });
  }

  private boolean startBroadcast() {
    return mLiveVideoBroadcaster.startBroadcasting(mRtmpUrl);
  }

  /**
   * Only starts streaming; if the broadcaster is already connected or not yet bound, it does
   * nothing, and it never stops a stream.
   */
  public void toggleBroadcasting() {
    if (mLiveVideoBroadcaster !=null) {
      if (!mLiveVideoBroadcaster.isConnected())
      {
        new AsyncTask<String, String, Boolean>() {
          ContentLoadingProgressBar progressBar;

          @Override
          protected void onPreExecute() {
            progressBar = new ContentLoadingProgressBar(LiveYoutubeActivity.this);
            progressBar.show();

          }

          @Override
          protected Boolean doInBackground(String... url) {
            // The RTMP URL arrives as the first execute argument, and the blocking connect runs
            // off the main thread.
            return mLiveVideoBroadcaster.startBroadcasting(url[0]);
          }

          @Override
          protected void onPostExecute(Boolean result) {
            progressBar.hide();
            System.out.print("toggleBroadcasting  "+result);
          }
        }.execute(mRtmpUrl);
      }
    }
  }

  /**
   * Switches the camera of the broadcaster
   * @param v the clicked view
   */
  public void changeCamera(View v) {
    // Before the service is bound, this does nothing.
    if (mLiveVideoBroadcaster != null) {
      mLiveVideoBroadcaster.changeCamera(mLiveVideoBroadcaster);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    // bind to Service
    bindService(mLiveVideoBroadcasterServiceIntent, mConnection, 0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Only request code 8954 is handled; other codes are ignored.
    switch (requestCode) {
      case 8954:
        // If permission is granted, camera 1 is opened. If both rationale checks are false, the
        // user is sent to this app's settings page, falling back to the general app list when that
        // screen cannot be resolved. Otherwise the broadcaster asks for permission again.
        if (mLiveVideoBroadcaster.isPermissionGranted()) {
          mLiveVideoBroadcaster.openCamera(1, mLiveVideoBroadcaster);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
            Manifest.permission.CAMERA) && !ActivityCompat.shouldShowRequestPermissionRationale(this,
            Manifest.permission.RECORD_AUDIO)) {
          new AlertDialog.Builder(this).setTitle(R.string.permission)
              .setMessage(getString(R.string.app_doesnot_work_without_permissions))
              .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  try {
                    Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                    startActivity(intent);
                  } catch (ActivityNotFoundException e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                    startActivity(intent);
                  }
                }
              })
              .show();
        } else {
          mLiveVideoBroadcaster.requestPermission();
        }
        break;
    }
  }

  /**
   * Service Connection of LiveVideoBroadcaster Service
   */
  private ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

      LiveVideoBroadcaster.LocalBinder binder = (LiveVideoBroadcaster.LocalBinder) service;
      // Initialisation happens only on the first connect, so a rebind after onStart reuses the
      // same broadcaster. Display orientation and openCamera still run on every connect.
      if (mLiveVideoBroadcaster == null) {
        mLiveVideoBroadcaster = binder.getService();
        if (loadingCameraDialog != null) {
          loadingCameraDialog.show();
        }
        mLiveVideoBroadcaster.init(LiveYoutubeActivity.this, mGLView);
        mLiveVideoBroadcaster.setAdaptiveStreaming(true);
      }
      mLiveVideoBroadcaster.setDisplayOrientation();
      mLiveVideoBroadcaster.openCamera(1,mLiveVideoBroadcaster);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Nulling the reference makes the null checks in onPause, changeCamera and
      // toggleBroadcasting skip the broadcaster.
      mLiveVideoBroadcaster = null;
    }
  };

  @Override
  protected void onPause() {
    super.onPause();

    if (mLiveVideoBroadcaster != null) {
      // Skipped when the service is not bound.
      mLiveVideoBroadcaster.pause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Paired with the bind in onStart; the started service itself keeps running.
    unbindService(mConnection);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      int rotation = newConfig.orientation;
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
  }

  @OnClick({
      R.id.img_close, R.id.img_share, R.id.img_chat_on_off, R.id.img_send
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.img_close:
        // Closing always goes through the presenter's confirmation, never straight to endEvent.
        mYoutubeLivePresenter.showExitLiveStreamDialog();
        break;
      case R.id.img_share:
        mYoutubeLivePresenter.shareData();
        break;
      case R.id.img_chat_on_off:
        setChatOnOff();
        break;
      case R.id.img_send:
        if (!TextUtils.isEmpty(aetMessage.getText().toString().trim())) {
          String message = aetMessage.getText().toString().trim();
          // Clearing the field also fires the text watcher, which hides the send button again.
          aetMessage.setText("");
          sendMessage(message);
        }
        break;
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  /**
   * Flips the chat views based on the icon's selected state, as set by setChatOnOff(boolean,
   * boolean).
   */
  private void setChatOnOff() {
    if (imgChatOnOff != null) {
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
  }

  @Override public void createLIveStreamResponse() {

  }

  @Override public void showLoadingLoginUi() {
    // loadingDialog is created in onCreate, so this assumes the presenter calls it only after that
    // point.
    loadingDialog.show();
  }

  @Override public void hideLoadingLoginUi() {
    hideLoadingDialog();
  }

  /**
   * Rather than notifying the old adapter, this swaps in the new list and rebuilds the adapter,
   * which also scrolls to the last message.
   */
  @Override public void notifyAdapter(List<SendMessageBean> list) {
    mListMessageList = list;
    setAdapter();
  }

  /**
   * Schedules one heart particle every 200 ms. For example, heartCount 3 fires at 200, 400 and 600
   * ms. Zero or a negative count schedules nothing.
   */
  @Override public void hearCount(int heartCount) {
    if (imgHeart != null) {
      int loopCount = 1;
      Handler handler = new Handler();
      for (int i = loopCount; i <= heartCount; i++) {
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            // Picks a random drawable from Utils.heartRes. Each particle lives 2000 ms at a fixed
            // half scale, moves within 267 to 275 degrees, and fades over its last 500 ms.
            ParticleSystem particleSystem =
                new ParticleSystem(LiveYoutubeActivity.this, 1, Utils.heartRes[mRandom.nextInt(
                    Utils.heartRes.length)], 2000);
            particleSystem.setScaleRange(.5f, .5f)
                .setInitialRotationRange(5, 10)
                .setSpeedModuleAndAngleRange(0.07f, 0.16f, 267, 275)
                .setFadeOut(500, new AccelerateInterpolator());
            particleSystem.emit(imgHeart, 1, 2000);
          }
        }, i * 200);
      }
    }
  }

  @Override public void liveUserCount(int count) {
    if (txtLiveCount != null) {
      txtLiveCount.setText(count + "");
    }
  }

  @Override public void closeLiveStream() {
    // When the presenter holds a response with an admin id, the stream is closed through the API,
    // and endEvent waits for closeLiveStreamApiSuccess. Otherwise the screen ends at once.
    if (mYoutubeLivePresenter.liveStreamResponseBean != null
        && mYoutubeLivePresenter.liveStreamResponseBean.getAdminId() != null) {
      mYoutubeLivePresenter.closeLiveStreamApi();
    } else {
      endEvent();
    }
  }

  @Override public void closeLiveStreamApiSuccess() {
    // The same admin-id check is repeated here, so a success with no such response does not end
    // the screen.
    if (mYoutubeLivePresenter.liveStreamResponseBean != null
        && mYoutubeLivePresenter.liveStreamResponseBean.getAdminId() != null) {
      endEvent();
    }
  }

  private void sendMessage(String message) {
    SendMessageBean bean = new SendMessageBean();
    bean.setMsg(message);
    // The empty-string concatenation turns the Uri from AWSUtils into text; the sender name is
    // first and last name joined by a space.
    bean.setImgUrl("" + AWSUtils.getUri(mUser.image_path, mUser.image_name));
    bean.setName(mUser.first_name + " " + mUser.last_name);
    // Hides the keyboard before handing the bean to the presenter for Firebase.
    UIUtils.hideKeyboard(this, relRotationLock);
    mYoutubeLivePresenter.sendLiveMessgeToFirebase(bean);
  }

  @Override
  public void onBackPressed() {
    // Back is blocked with a toast, so the close button is the only way out of the stream.
    Toast.makeText(getApplicationContext(), getResources().getString(R.string.backpress_disable), Toast.LENGTH_SHORT).show();
  }

  private void hideLoadingDialog() {
    // Dismissing only when showing avoids acting on a dialog that is already gone.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override public void onConnectionSuccessRtmp() {

  }

  @Override public void onConnectionFailedRtmp(String reason) {

  }

  @Override public void onDisconnectRtmp() {

  }

  @Override public void onAuthErrorRtmp() {

  }

  @Override public void onAuthSuccessRtmp() {

  }

  /**
   * Block asks for confirmation first, while report goes straight to the presenter; returning true
   * marks every item click as handled.
   */
  public void showPopup(SendMessageBean model, View v) {
    PopupMenu popup = new PopupMenu(this, v);
    MenuInflater inflater = popup.getMenuInflater();
    inflater.inflate(R.menu.livechat_popup, popup.getMenu());
    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
          case R.id.live_block:
            openBlockDialog(model);
            break;
          case R.id.live_report:
            mYoutubeLivePresenter.reportUser(model);
            break;
        }
        return true;
      }
    });
    popup.show();
  }

  private void openBlockDialog(SendMessageBean model) {
    final Dialog dialog = new Dialog(this);
    // The txt_ok and txt_cancel lookups below depend on openAnimatedDialog having given the dialog
    // a layout that contains them.
    Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 2);
    final AppCompatTextView txtOk, txtCancel;
    txtOk = (AppCompatTextView) dialog.findViewById(R.id.txt_ok);
    txtCancel = (AppCompatTextView) dialog.findViewById(R.id.txt_cancel);
    txtOk.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mYoutubeLivePresenter.blockUser(model);
        dialog.dismiss();
      }
    });
    txtCancel.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  @Override public void opencamera(boolean isOpencamera) {
    // Acts only while the camera loading dialog is still up. The local size shadows the field, so
    // 1280x720 is applied in either orientation.
    if (loadingCameraDialog != null && loadingCameraDialog.isShowing()) {
      final Resolution size = new Resolution(1280, 720);
      mLiveVideoBroadcaster.setResolution(size);
      Handler handler = new Handler();
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          loadingCameraDialog.dismiss();
          toggleBroadcasting();
        }
      }, 10000);
    }
  }


  @Override public void onDestroy() {
    // Releases the lock acquired in onCreate.
    mWakeLock.release();
    // The sensor listener enabled in onCreate would otherwise outlive the screen.
    mOrientationListener.disable();
    super.onDestroy();
  }
}
