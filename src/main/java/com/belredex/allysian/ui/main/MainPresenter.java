package com.belredex.allysian.ui.main;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TabHost;

import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.chat.IChatManager;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.GetBadgeResponse;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.db.MessageEntity;
import com.belredex.allysian.data.db.SkylabDatabase;
import com.belredex.allysian.data.entities.ContentRequest;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.ChatRepositoryImpl;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.repository.BadgesRepository;
import com.belredex.allysian.domain.repository.IChatRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.event_bus.models.EventAudioPlayerUpdateButton;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.Navigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import ul.media.audio.AudioModel;

/**
 * The main shell's presenter: unseen counters for the top and tab bars, the live-stream
 * indicator, the next lesson shortcut, audio completion and logout.
 */
public class MainPresenter extends Presenter<MainPresenter.View> {

    /** Across-planet flag of the last live-stream config request, 1 or 0. */
    public int mFlag;

    private final UserLogOut userLogOut;
    private final IChatManager chatManager;
    private final ServerAPI serverAPI;
    private final BadgesRepository badgesRepository;
    private final IChatRepository chatRepository;
    private final IViralityStatsRepository viralityStatsRepository;

    @Inject
    public MainPresenter(UserLogOut userLogOut, IChatManager chatManager, Context context) {
        this.userLogOut = userLogOut;
        this.chatManager = chatManager;
        this.serverAPI = Dependencies.getServerAPI();
        this.badgesRepository = new BadgesDataRepository(new BadgeDataStoreFactory(context));
        this.chatRepository = new ChatRepositoryImpl(SkylabDatabase.getDatabase(context));
        this.viralityStatsRepository = new ViralityStatsRepository(serverAPI);
    }

    private <T> void call(Observable<T> observable, Action1<T> onNext) {
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, Throwable::printStackTrace));
    }

    private String envId() {
        return AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID);
    }

    public void getCountNotificationUnseen() {
        call(serverAPI.getCountNotificationUnseen(), response -> {
            View view = view();
            if (view != null && response != null) view.showNotificationUnseen(response.count);
        });
    }

    public void getBadge() {
        call(serverAPI.getBadge(), (GetBadgeResponse response) -> {
            View view = view();
            if (view != null && response != null) view.showBadeView(response);
        });
    }

    /**
     * Counts the conversations of the local chat store that hold an unread message.
     */
    public void getUnreadChatsCount() {
        // Socket listeners call this off the main thread, and LiveData is observed on it.
        new Handler(Looper.getMainLooper()).post(() -> {
            LiveData<List<MessageEntity>> unread = chatRepository.getUnreadMessagesCount();
            unread.observeForever(new Observer<List<MessageEntity>>() {
                @Override
                public void onChanged(List<MessageEntity> messages) {
                    unread.removeObserver(this);
                    View view = view();
                    if (view != null) view.updateUnreadChatsCount(messages != null ? messages.size() : 0);
                }
            });
        });
    }

    public void trackLogin() {
        call(badgesRepository.trackLogin(), ignored -> {
        });
    }

    public void openChat(String messageJson) {
        chatManager.openChatByNotification(messageJson);
    }

    public void getNextOpenLesson() {
        View view = view();
        if (view == null) return;
        view.showLoadingLoginUi();
        subscriptions.add(serverAPI.getNextOpenLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lesson -> {
                    view.hideLoadingLoginUi();
                    if (lesson == null) {
                        view.showLearnDialogUi();
                    } else {
                        Navigator.openTrainingPostDetail(view.getContext(), lesson.level.id, lesson.tier.id,
                                lesson.tier.title, lesson.id);
                    }
                }, error -> {
                    view.hideLoadingLoginUi();
                    if (!(error instanceof HttpException) || ((HttpException) error).code() == 404) {
                        view.showLearnDialogUi();
                    }
                }));
    }

    /**
     * Marks a finished audio content of a post as completed.
     */
    public void updateAudioPost(EventAudioPlayerUpdateButton event) {
        AudioModel audioModel = event.getAudioModel();
        if (audioModel == null || audioModel.completed) return;
        List<ContentRequest> contents = new ArrayList<>();
        contents.add(new ContentRequest(audioModel.postId, audioModel.contentId, 100));
        call(serverAPI.updateCompletionContent(new PostCompleteContentRequest(contents)), ignored -> audioModel.completed = true);
    }

    public void shareApp() {
        call(viralityStatsRepository.increaseShareCountStats(1), ignored -> {
        });
    }

    public void processLogout(Activity activity) {
        View view = view();
        if (view != null) view.showLoadingLoginUi();
        userLogOut.logOutUser();
    }

    // ---- live stream ----

    public void getLiveStreamConfigforAdmin(int flag) {
        mFlag = flag;
        call(serverAPI.getLiveConfig(envId(), String.valueOf(flag)), config -> {
            View view = view();
            if (view != null && config != null) view.lifeStreamConfigResponse(config);
        });
    }

    public void getLiveStreamConfigforAdminLiveStatus(int flag) {
        mFlag = flag;
        call(serverAPI.getLiveConfig(envId(), String.valueOf(flag)), config -> {
            View view = view();
            if (view != null && config != null) view.lifeStreamConfigResponseForLiveStatus(config);
        });
    }

    public void fetchLiveStatus() {
        call(serverAPI.isChildLive(envId()), response -> {
            View view = view();
            if (view != null) view.liveStreamIsLive(response);
        });
    }

    public void fetchLiveStatusforBlink() {
        call(serverAPI.isChildLive(envId()), response -> {
            View view = view();
            if (view != null) view.liveStreamIsLiveBlink(response);
        });
    }

    public void getLiveVideo(int flag) {
        View view = view();
        if (view != null) view.showLoadingLoginUi();
        subscriptions.add(serverAPI.fetLiveStream(envId(), String.valueOf(flag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.hideLoadingLoginUi();
                        view.goToViewLiveStream(response);
                    }
                }, error -> {
                    if (view != null) view.hideLoadingLoginUi();
                }));
    }

    public void getLiveVideoStatus(int flag) {
        call(serverAPI.fetLiveStream(envId(), String.valueOf(flag)), response -> {
            View view = view();
            if (view != null) view.liveStreamStatus(response);
        });
    }

    public void getDeepLinkVideo(String videoId) {
        call(serverAPI.fetLiveStream(envId(), String.valueOf(mFlag)), response -> {
            View view = view();
            if (view != null) view.deepLinkVideo(response);
        });
    }

    /**
     * Ends the admin's own stale live stream.
     */
    public void closeLiveStream(int configId, String videoId, int streamId, String title) {
        Map<String, Object> params = new HashMap<>();
        params.put(Constants.VIDEO_ID, videoId);
        params.put(Constants.ADMIN_ID, DataMapper.getUser().user_id);
        params.put(Constants.EXPERIENCE_ID, envId());
        params.put(Constants.TITLE, title);
        params.put(Constants.IS_LIVE, false);
        params.put(Constants.IS_CHAT, false);
        params.put(Constants.IS_SuperCHAT, false);
        params.put(Constants.CONFIG, configId);
        params.put(Constants.ORIENTATION, 1);
        View view = view();
        subscriptions.add(serverAPI.closeLLiveStream(String.valueOf(streamId), String.valueOf(mFlag), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    if (view != null) view.liveStreamCloseStatus(true);
                }, error -> {
                    if (view != null) view.liveStreamCloseStatus(false);
                }));
    }

    public interface View extends MvpView, SecondNavigationAdapter.Listener, TabHost.OnTabChangeListener {

        void showNotificationUnseen(int count);

        void showBadeView(GetBadgeResponse badgeResponse);

        void updateUnreadChatsCount(int count);

        void showLearnDialogUi();

        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void lifeStreamConfigResponse(LiveConfigResponse config);

        void lifeStreamConfigResponseForLiveStatus(LiveConfigResponse config);

        void goToViewLiveStream(FetchLiveStreamResponse response);

        void deepLinkVideo(FetchLiveStreamResponse response);

        void liveStreamStatus(FetchLiveStreamResponse response);

        void liveStreamCloseStatus(boolean status);

        void liveStreamIsLive(LiveStreamAcrossResponse response);

        void liveStreamIsLiveBlink(LiveStreamAcrossResponse response);
    }
}
