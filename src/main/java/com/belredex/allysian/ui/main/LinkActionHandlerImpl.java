/*
 * Maps link strings from the server to integer action codes and carries out the action for a code:
 * navigation, the share sheet, or a next-lesson lookup. An attached IActionPerformListener
 * supplies the calling activity, the request code, and the progress and error UI.
 * processLinkAction does nothing until a listener is added. Removing the listener also cancels any
 * pending share-count request, the only asynchronous state the class keeps between calls.
 */
package com.belredex.allysian.ui.main;

import android.content.Context;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.LinkToData;
import com.belredex.allysian.data.repository.ViralityStatsRepository;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.ShareUtils;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkActionHandlerImpl implements LinkActionHandler {
    private IViralityStatsRepository repository;
    private ServerAPI serverAPI;
    private Context context;
    private IActionPerformListener listener;
    /**
     * Holds the latest share-count request so that a new share or removeActionPerformListener can
     * cancel it.
     */
    private Subscription subscription;

    public LinkActionHandlerImpl(Context context, ServerAPI serverAPI) {
        this.context = context;
        this.serverAPI = serverAPI;

        // The statistics repository talks to the same ServerAPI passed in.
        this.repository = new ViralityStatsRepository(serverAPI);
    }


    @Override
    public void processLinkAction(int action, LinkToData data) {
        // With no listener attached, every action is ignored, including those that use only the
        // context.
        if (listener == null) return;

        switch (action) {
            // Code 2 opens through the listener's activity with its request code, so the result
            // comes back to that activity.
            case 2:
                Navigator.openEditInterestedTagsByMainActivity(listener.getActionCallActivity(), listener.getRequestCode());
                break;
            case 5:
                // A null data object passes an empty title rather than null.
                Navigator.openUserChangeEcosystems(context,data != null ? data.getTitle() : "");
                break;
            case 6:
                Navigator.openContacts(context);
                break;
            // After the share flow reports back, any earlier count request is cancelled and a new
            // one adds 1. Both its result and any error are ignored.
            case 4:
                ShareUtils shareUtils = new ShareUtils(context);
                shareUtils.shareTheApp(() -> {
                    if (subscription != null && !subscription.isUnsubscribed()) {
                        subscription.unsubscribe();
                    }

                    subscription = repository.increaseShareCountStats(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> { }, throwable -> { });
                });
                break;
            // Codes 1, 3 and 7 and any unknown code do nothing here.
            default:
                break;
        }
    }

    @Override
    public int getActionType(String link) {
        // Null or empty links map to 1, as do unknown ones. For example, "contacts" gives 6 and
        // "about" gives 1.
        if (TextUtils.isEmpty(link)) return 1;

        switch (link) {
            case "next_available_lesson":
                return 3;
            case "set-interests":
                return 2;
            case "share_the_app":
                return 4;
            case "change-ecosystem":
                return 5;
            case "contacts":
                return 6;
            case "task_type":
                return 7;
            default:
                return 1;
        }
    }

    @Override
    public void addActionPerformListener(IActionPerformListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.listener = listener;
    }

    @Override
    public void removeActionPerformListener() {
        this.listener = null;
        // Cancelling here keeps a share-count response from arriving after the listener is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Shows progress, then opens the returned lesson using its level id, tier id, tier title and
     * own id. A null response shows the learn message. An HttpException shows it only for code
     * 404; any other exception always shows it. Progress is dismissed on both the success and the
     * error path.
     */
    private void checkNextAvailableLessonAndOpen() {
        listener.showLoadingProgress();
        serverAPI.getNextOpenLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nextOpenLessonResponse -> {
                    listener.dismissLoadingProgress();
                    if (nextOpenLessonResponse == null) {
                        listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                    } else {
                        Navigator.openTrainingPostDetail(context, nextOpenLessonResponse.level.id, nextOpenLessonResponse.tier.id, nextOpenLessonResponse.tier.title, nextOpenLessonResponse.id);
                    }
                }, throwable -> {
                    if (throwable instanceof HttpException) {
                        if (((HttpException) throwable).code() == 404) {
                            listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                        }
                    } else {
                        listener.showErrorMessage(context.getString(R.string.home_dialog_learn_message));
                    }

                    listener.dismissLoadingProgress();
                });
    }
}
